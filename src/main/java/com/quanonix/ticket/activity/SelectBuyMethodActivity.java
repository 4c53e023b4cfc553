/*
 * Lets the user choose how to pay for tickets, on two tabs: booking types whose booking method is
 * "购票" go on the buy tab and those with "订票" on the book tab, all read from the cinema config held
 * by Global. Each tab is a ListView whose header, built only when the tab offers MBC, expands to
 * list the user's member cards through MemberCardListAdapter, and whose footer holds radio-style
 * rows for ALI, VOU and CASH. Picking a card clears the footer rows, and picking a footer row sets
 * the adapter selection to -1, so at most one choice per tab is live when save() builds the
 * result. Card data comes from PayManager, whose handler rebuilds the whole screen after a reload,
 * so setup always runs in the order getParams_2, initView, initListener, initData.
 */
package com.quanonix.ticket.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.adapter.MemberCardListAdapter;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.helper.order.PayManager;
import com.quanonix.ticket.model.BookingType;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.model.UserCards;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is silenced because payHandler is an anonymous inner Handler that holds a
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class SelectBuyMethodActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	// 选择购票方式
	private Button close;
	private TextView title;
	private Button ensure, buyBt, bookBt;
	private Button back;
	/**
	 * True while the buy tab (child 0) is shown; every listener and save() read it to decide which
	 * tab's adapter, counter and footer rows to act on.
	 */
	private boolean isShowBuy = true;
	private ViewSwitcher viewSwitcher;
	private TranslateAnimation animation1;
	private TranslateAnimation animation2;
	private TextView noBuy, noBook;
	private CinemaConfig config = null;
	private List<BookingType> buyList, bookList;
	private PayManager helper;
	private UserCards userCards = null;
	private ImageView ivBg = null;
	/**
	 * Screen size and the 5 dp margin in pixels, both set in computeSlideBar and then used by
	 * initAnimation to size the tab slide.
	 */
	private Point screenSize;
	private int marginLeft = 0;
	float touchDownX = 0, touchUpX = 0;
	/**
	 * Mirrors the displayed switcher child, 0 for buy and 1 for book, and is written only in
	 * switchView.
	 */
	int index = 0;
	private ListView lv_buy = null, lv_book = null;
	/**
	 * An adapter is created only when its tab offers an MBC type, so it can stay null and the
	 * click listeners check it before use.
	 */
	private MemberCardListAdapter adapter_buy = null, adapter_book = null;
	private View buyItem = null;

	/**
	 * Adapter selection value meaning "no card chosen": OtherPayItemListener sets the adapter to
	 * -1, and save() compares getSelected() with this flag to tell a card choice from a footer
	 * choice.
	 */
	public static final int ALI_FLAG = -1;
	public static final int VOU_FLAG = -2;
	public static final int CASH_FLAG = -3;
	/**
	 * Set in initData when any type on that tab pays by MBC; onItemClick uses them to subtract the
	 * single header row from a clicked list position.
	 */
	private boolean exist_MBC_buy = false, exist_MBC_book = false;
	/**
	 * Status icons of the footer rows per tab; each icon carries an ObjectTag, and the listeners
	 * reset every icon in the list before marking one, which keeps the choice single.
	 */
	private List<ImageView> otherItem_buy = new ArrayList<ImageView>();
	private List<ImageView> otherItem_book = new ArrayList<ImageView>();
	/**
	 * Decide which tips row createListHeader shows; both are reset in getParams_2, so a rebuild
	 * works them out again.
	 */
	private boolean isNoData = false;
	private boolean isLoadingFail = false;
	private TextView messageText;
	/**
	 * Request codes for the apply and bind screens; onActivityResult reloads the card list when
	 * either one returns RESULT_OK.
	 */
	public final static int REQUEST_FOR_APPLY = 222;
	public final static int REQUEST_FOR_BIND = 111;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_buy_method);
		getParams_2();
		initView();
		initListener();
		initData();
		// Shows the buy tab first, matching the initial value of isShowBuy.
		viewSwitcher.setDisplayedChild(0);
	}
	
	/**
	 * Passing payHandler to PayManager routes its loading messages back to this activity, and
	 * userCards is read at once so initData can judge the card state.
	 */
	private void getParams_2(){
		isNoData = false;
		isLoadingFail = false;
		config = Global.sharedGlobal(this).getCinemaConfig();
		helper = PayManager.getInstance(this, payHandler);
		userCards = helper.getUserCards();
	}
	
	/**
	 * ivBg has to be found before computeSlideBar, and computeSlideBar has to run before
	 * initAnimation, because it sets the screenSize and marginLeft that the animation distance
	 * needs.
	 */
	private void initView(){
		// 初始化控件
		noBuy = (TextView) findViewById(R.id.asbm_no_buy);
		noBook = (TextView) findViewById(R.id.asbm_no_book);
		back = (Button) findViewById(R.id.headerBack);
		close = (Button) findViewById(R.id.headerRight);
		title = (TextView) findViewById(R.id.headerName);
		ensure = (Button) findViewById(R.id.asbm_ensure);
		buyBt = (Button) findViewById(R.id.asbm_buy_bt);
		bookBt = (Button) findViewById(R.id.asbm_book_bt);
		viewSwitcher = (ViewSwitcher) findViewById(R.id.asbm_view_switcher);
		ivBg = (ImageView) findViewById(R.id.asbm_ivBg);
		back.setVisibility(View.GONE);
		title.setText("选择购票方式");
		close.setBackgroundResource(R.drawable.bt_close_selector);
		computeSlideBar();
		initAnimation();
		lv_buy = (ListView) findViewById(R.id.asbm_buy_listview);
		lv_book = (ListView) findViewById(R.id.asbm_book_listview);
		messageText = (TextView) findViewById(R.id.messageText);
	}

	private void initAnimation() {
		// The slide distance is the bar width plus two margins, which works out to half the
		// screen: for a width of 1080 px and a margin of 15 px, the bar is (1080 - 60) / 2 = 510
		// and delta is 510 + 30 = 540.
		int delta = (screenSize.x - marginLeft * 4) / 2 + marginLeft * 2;
		animation1 = new TranslateAnimation(0, delta, 0, 0);
		animation1.setDuration(500);
		// Fill-after keeps the bar at its end position, because the animation alone does not
		// change the bar's layout position.
		animation1.setFillAfter(true);
		animation2 = new TranslateAnimation(delta, 0, 0, 0);
		animation2.setDuration(500);
		animation2.setFillAfter(true);
	}

	private void computeSlideBar() {
		marginLeft = AndroidUtil.dpToPx(5, this);
		screenSize = AndroidUtil.getScreenSize(this);
		RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
		// The tab indicator spans half the screen minus two margins on each side.
		lp.width = (screenSize.x - marginLeft * 4) / 2;
		ivBg.setLayoutParams(lp);
	}
	
	private void initListener() {
		close.setOnClickListener(this);
		ensure.setOnClickListener(this);
		buyBt.setOnClickListener(this);
		bookBt.setOnClickListener(this);
		lv_buy.setOnItemClickListener(this);
		lv_book.setOnItemClickListener(this);
	}

	/**
	 * With no config or no type list this returns before building any header or footer, so both
	 * lists stay empty of rows and the no-data labels keep their layout visibility.
	 */
	private void initData() {
		if (config == null)
			return;
		if (config.getBookingTypeList() == null)
			return;
		buyList = new ArrayList<BookingType>();
		bookList = new ArrayList<BookingType>();
		// Types whose booking method is neither "购票" nor "订票" are dropped here.
		for (int i = 0; i < config.getBookingTypeList().size(); i++) {
			BookingType bt = config.getBookingTypeList().get(i);
			if ("购票".equals(bt.getBookingMethod())) {
				buyList.add(bt);
				if("MBC".equals(bt.getPaymentMethod())){
					exist_MBC_buy = true;
				}
			} else if ("订票".equals(bt.getBookingMethod())) {
				bookList.add(bt);
				if("MBC".equals(bt.getPaymentMethod())){
					exist_MBC_book = true;
				}
			}
		}

		// No-data means MBC is offered and the cards loaded but the card list is empty.
		if((exist_MBC_buy || exist_MBC_book) && null != userCards && AndroidUtil.isEmpty(userCards.getCardList())){
			isNoData = true;
		}
		// Any result other than "0" counts as a failed load, even when a card list is present.
		if((exist_MBC_buy || exist_MBC_book) && null != userCards && !"0".equals(userCards.getResult())){
			isLoadingFail = true;
		}
		// A null card object always counts as a failed load; the tips it drives only appear in the
		// MBC header.
		if(null == userCards){
			isLoadingFail = true;
		}
		
		initBuyListHeaderAndFooter();
		initBookListHeaderAndFooter();
	}
	
	/**
	 * Asks PayManager to reload the cards, and the outcome comes back through payHandler.
	 */
	private void loadMemberCardList(){
		helper.loadMemberCardList(true, false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			if(requestCode == REQUEST_FOR_APPLY || requestCode == REQUEST_FOR_BIND){
				loadMemberCardList();
			}
		}
	}
	
	/**
	 * Expands or collapses a tab's card header. While it is collapsed the adapter holds an empty
	 * list, which is how the card rows vanish from the ListView.
	 */
	public class MemberCardItemListener implements View.OnClickListener{
		
		int open, close;
		ImageView status;
		View secondeLayout;
		
		public MemberCardItemListener(ImageView status, View view, int open, int close) {
			this.status = status;
			this.open = open;
			this.close = close;
			this.secondeLayout = view;
		}
		
		@Override
		public void onClick(View v) {
			// The counter is chosen by the visible tab rather than by which header was clicked.
			// With the counter at its start value of 1 (odd, expanded), the first click collapses
			// and moves it to 2, and the next click expands again and refills the adapter from
			// userCards.
			if(isShowBuy){
				if(isOpenBuy % 2 == 1){
					status.setImageResource(close);
					secondeLayout.setVisibility(View.GONE);
					List<CardRelation> datas = new ArrayList<CardRelation>();
					if(null != adapter_buy)
						adapter_buy.setDatas(datas);
				}else{
					status.setImageResource(open);
					secondeLayout.setVisibility(View.VISIBLE);
					if(null != adapter_buy){
						if(null != userCards && !AndroidUtil.isEmpty(userCards.getCardList())){
							adapter_buy.setDatas(userCards.getCardList());
						}else{
							adapter_buy.setDatas(new ArrayList<CardRelation>());
						}
					}
				}
				isOpenBuy++;
			}else{
				if(isOpenBook % 2 == 1){
					status.setImageResource(close);
					secondeLayout.setVisibility(View.GONE);
					List<CardRelation> datas = new ArrayList<CardRelation>();
					if(null != adapter_book)
						adapter_book.setDatas(datas);
				}else{
					status.setImageResource(open);
					secondeLayout.setVisibility(View.VISIBLE);
					if(null != adapter_book){
						if(null != userCards && !AndroidUtil.isEmpty(userCards.getCardList())){
							adapter_book.setDatas(userCards.getCardList());
						}else{
							adapter_book.setDatas(new ArrayList<CardRelation>());
						}
					}
				}
				isOpenBook++;
			}
		}
	}
	
	/**
	 * Inflates the member-card header, sets its tips, wires apply and bind to screens started for
	 * a result and refresh to a reload, then attaches it to the buy list when method is 1 and to
	 * the book list otherwise.
	 */
	private View createListHeader(View view, int method){
		LayoutInflater inflater = LayoutInflater.from(SelectBuyMethodActivity.this);
		View view1 = inflater.inflate(R.layout.select_buy_method_header, null);
		ImageView icon = (ImageView) view1.findViewById(R.id.sbmh_icon);
		TextView mainText = (TextView) view1.findViewById(R.id.sbmh_pay_method);
		TextView secondsText = (TextView) view1.findViewById(R.id.sbmh_tips);
		ImageView status = (ImageView) view1.findViewById(R.id.sbmh_status);
		TextView apply = (TextView) view1.findViewById(R.id.sbmh_apply);
		TextView binding = (TextView) view1.findViewById(R.id.sbmh_binding);
		
		View noData = view1.findViewById(R.id.sbmh_no_data);
		View refresh = view1.findViewById(R.id.refresh);
		View secondLayout = view1.findViewById(R.id.sbmh_second_layout);
		View tipsLayout = view1.findViewById(R.id.sbmh_tips_layout);
		noData.setVisibility(View.GONE);
		refresh.setVisibility(View.GONE);
		tipsLayout.setVisibility(View.GONE);
		
		if(config != null && config.getCreatePermission() != null){//不允许开卡时隐藏申请入口
			// The apply entry is hidden only when the cinema permission is present and either it
			// or the app-wide card-creation flag is "N".
			if("N".equals(config.getCreatePermission()) || (SessionManager.appConfig != null && "N".equals(SessionManager.appConfig.getCreateMemberCardFlg())))
				apply.setVisibility(View.GONE);
		}
		
		// The two checks are not exclusive, so when both flags are set the second block wins and
		// refresh shows instead of no-data.
		if(isNoData){
			tipsLayout.setVisibility(View.VISIBLE);
			noData.setVisibility(View.VISIBLE);
			refresh.setVisibility(View.GONE);
		}if(isLoadingFail){
			tipsLayout.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
			refresh.setVisibility(View.VISIBLE);
		}
		apply.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SelectBuyMethodActivity.this, MemberCardApplyActivity.class);
				startActivityForResult(intent, REQUEST_FOR_APPLY);
			}
		});
		binding.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SelectBuyMethodActivity.this, MemberCardBindActivity.class);
				startActivityForResult(intent, REQUEST_FOR_BIND);
			}
		});
		refresh.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				loadMemberCardList();
			}});
		noData.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
			}
		});
		
		icon.setImageResource(R.drawable.member_card_icon);
		if(method == 1){
			mainText.setText("会员卡购票");
		}else{
			mainText.setText("会员卡订票");
		}
		secondsText.setText("");
		secondsText.setVisibility(View.GONE);
		status.setImageResource(R.drawable.icon_turn_down);
		if(method == 1)
			lv_buy.addHeaderView(view1);
		else
			lv_book.addHeaderView(view1);
		// The whole header row toggles; icon_turn_down is used for the expanded state and
		// icon_turn_right for the collapsed one.
		view1.setOnClickListener(new MemberCardItemListener(status, secondLayout, R.drawable.icon_turn_down, R.drawable.icon_turn_right));
		return view1;
	}
	
	/**
	 * Handles a footer row click: every footer icon on the current tab is reset to unselected,
	 * this one is marked SELECTED, and the adapter selection is set to -1 so save() reads no card.
	 */
	public class OtherPayItemListener implements View.OnClickListener{
		
		int selected, unselected;
		ImageView status;
		
		public OtherPayItemListener(ImageView status, int selected, int unselected) {
			this.status = status;
			this.selected = selected;
			this.unselected = unselected;
		}
		
		@Override
		public void onClick(View v) {
			if(isShowBuy){
				if(!AndroidUtil.isEmpty(otherItem_buy)){
					for(ImageView iv : otherItem_buy){
						iv.setImageResource(unselected);
						ObjectTag tag = (ObjectTag) iv.getTag();
						if(null != tag){
							tag.setIsSelected(UNSELECTED);
						}
					}
				}
				status.setImageResource(selected);
				ObjectTag t = (ObjectTag) status.getTag();
				if(null != t){
					t.setIsSelected(SELECTED);
				}
				if(null != adapter_buy)
					adapter_buy.setOnClick(-1);
			}else{
				if(!AndroidUtil.isEmpty(otherItem_book)){
					for(ImageView iv : otherItem_book){
						iv.setImageResource(unselected);
						ObjectTag tag = (ObjectTag) iv.getTag();
						if(null != tag){
							tag.setIsSelected(UNSELECTED);
						}
					}
				}
				status.setImageResource(selected);
				ObjectTag t = (ObjectTag) status.getTag();
				if(null != t){
					t.setIsSelected(SELECTED);
				}
				if(null != adapter_book)
					adapter_book.setOnClick(-1);
			}
		}
	}
	
	/**
	 * Makes one footer row per ALI, VOU or CASH type, turns only the first MBC type into the
	 * header, and ignores any other payment method. Headers and footers are added before
	 * setAdapter, as older ListView versions require.
	 */
	private void initBuyListHeaderAndFooter() {
		if(!AndroidUtil.isEmpty(buyList)){
			noBuy.setVisibility(View.GONE);
			/* 尾布局 */
			LinearLayout footer = new LinearLayout(this);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			footer.setLayoutParams(lp);
			footer.setOrientation(LinearLayout.VERTICAL);
			
			boolean hasMBC = false;
			for (int i = 0; i < buyList.size(); i++) {
				LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.buy_method_item, null);
				ImageView icon = (ImageView) view.findViewById(R.id.bmi_icon);
				TextView mainText = (TextView) view.findViewById(R.id.bmi_pay_method);
				TextView secondsText = (TextView) view.findViewById(R.id.bmi_tips);
				ImageView status = (ImageView) view.findViewById(R.id.bmi_status);
				// For MBC the inflated row is not added to the list; only the header stands in for
				// member cards.
				if ("MBC".equals(buyList.get(i).getPaymentMethod())) {
					if(!hasMBC){
						hasMBC = true;
						createListHeader(view, 1);
					}
				}else if("ALI".equals(buyList.get(i).getPaymentMethod())) {
					icon.setImageResource(R.drawable.alix_pay_icon);
					mainText.setText("支付宝购票");
					secondsText.setText("需安装支付宝客户端");
					status.setImageResource(R.drawable.unselected_radio);
					// The tag ties this row to its configured BookingType, which save() returns
					// unchanged when the row is selected.
					status.setTag(new ObjectTag(UNSELECTED, buyList.get(i)));
					footer.addView(view);
					otherItem_buy.add(status);
					view.setOnClickListener(new OtherPayItemListener(status, R.drawable.selected_radio, R.drawable.unselected_radio));
				}else if("VOU".equals(buyList.get(i).getPaymentMethod())){
					icon.setImageResource(R.drawable.voucher_icon);
					mainText.setText("券购票");
					secondsText.setText("");
					secondsText.setVisibility(View.GONE);
					status.setImageResource(R.drawable.unselected_radio);
					status.setTag(new ObjectTag(UNSELECTED, buyList.get(i)));
					footer.addView(view);
					otherItem_buy.add(status);
					view.setOnClickListener(new OtherPayItemListener(status, R.drawable.selected_radio, R.drawable.unselected_radio));
				}else if("CASH".equals(buyList.get(i).getPaymentMethod())){
					icon.setImageResource(R.drawable.cash_icon);
					mainText.setText("现金购票");
					secondsText.setText("");
					secondsText.setVisibility(View.GONE);
					status.setImageResource(R.drawable.unselected_radio);
					status.setTag(new ObjectTag(UNSELECTED, buyList.get(i)));
					footer.addView(view);
					otherItem_buy.add(status);
					view.setOnClickListener(new OtherPayItemListener(status, R.drawable.selected_radio, R.drawable.unselected_radio));
				}
			}
			// The adapter is set only when MBC exists, so a tab without MBC has a footer but no
			// adapter.
			lv_buy.addFooterView(footer);
			if(hasMBC){//有会员卡则显示
				if(null != userCards && userCards.getCardList() != null){
					adapter_buy = new MemberCardListAdapter(this, userCards.getCardList());
					lv_buy.setAdapter(adapter_buy);
				}
				else{
					adapter_buy = new MemberCardListAdapter(SelectBuyMethodActivity.this, new ArrayList<CardRelation>());
					lv_buy.setAdapter(adapter_buy);
				}
			}
		}else{
			noBuy.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Mirrors the buy builder for the book tab, passing method 2 to createListHeader and using the
	 * member-card icon on every footer row.
	 */
	private void initBookListHeaderAndFooter() {
		if(!AndroidUtil.isEmpty(bookList)){
			noBook.setVisibility(View.GONE);
			LinearLayout footer = new LinearLayout(this);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			footer.setLayoutParams(lp);
			footer.setOrientation(LinearLayout.VERTICAL);
			boolean hasMBC = false;
			for (int i = 0; i < bookList.size(); i++) {
				LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.buy_method_item, null);
				ImageView icon = (ImageView) view.findViewById(R.id.bmi_icon);
				TextView mainText = (TextView) view.findViewById(R.id.bmi_pay_method);
				TextView secondsText = (TextView) view.findViewById(R.id.bmi_tips);
				ImageView status = (ImageView) view.findViewById(R.id.bmi_status);
				if ("MBC".equals(bookList.get(i).getPaymentMethod())) {
					if(!hasMBC){
						hasMBC = true;
						createListHeader(view, 2);
					}
				}else if("ALI".equals(bookList.get(i).getPaymentMethod())) {
					icon.setImageResource(R.drawable.member_card_icon);
					mainText.setText("支付宝 订票");
					secondsText.setText("需安装支付宝客户端");
					status.setImageResource(R.drawable.unselected_radio);
					status.setTag(new ObjectTag(UNSELECTED, bookList.get(i)));
					footer.addView(view);
					otherItem_book.add(status);
					view.setOnClickListener(new OtherPayItemListener(status, R.drawable.selected_radio, R.drawable.unselected_radio));
				}else if("VOU".equals(bookList.get(i).getPaymentMethod())){
					icon.setImageResource(R.drawable.member_card_icon);
					mainText.setText("券订票");
					secondsText.setText("");
					secondsText.setVisibility(View.GONE);
					status.setImageResource(R.drawable.unselected_radio);
					status.setTag(new ObjectTag(UNSELECTED, bookList.get(i)));
					footer.addView(view);
					otherItem_book.add(status);
					view.setOnClickListener(new OtherPayItemListener(status, R.drawable.selected_radio, R.drawable.unselected_radio));
				}else if("CASH".equals(bookList.get(i).getPaymentMethod())){
					icon.setImageResource(R.drawable.member_card_icon);
					mainText.setText("现金订票");
					secondsText.setText("");
					secondsText.setVisibility(View.GONE);
					status.setImageResource(R.drawable.unselected_radio);
					status.setTag(new ObjectTag(UNSELECTED, bookList.get(i)));
					footer.addView(view);
					otherItem_book.add(status);
					view.setOnClickListener(new OtherPayItemListener(status, R.drawable.selected_radio, R.drawable.unselected_radio));
				}
			}
			lv_book.addFooterView(footer);
			if(hasMBC){//有卡则显示
				if(null != userCards && userCards.getCardList() != null){
					adapter_book = new MemberCardListAdapter(this, userCards.getCardList());
					lv_book.setAdapter(adapter_book);
				}
				else{
					adapter_book = new MemberCardListAdapter(SelectBuyMethodActivity.this, new ArrayList<CardRelation>());
					lv_book.setAdapter(adapter_book);
				}
			}
		}else{
			noBook.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both tab buttons go through switchView, which works out the direction from the button passed
	 * in.
	 */
	@Override
	public void onClick(View v) {
		if (v == close) {
			finish();
			overridePendingTransition(R.anim.alpha_show_half_second,
					R.anim.translate_out_from_bottom);
		} else if (v == ensure) {
			save();
		} else if (v == buyBt) {
			switchView(v, true);
		} else if (v == bookBt) {
			switchView(v, true);
		}
	}
	
	/**
	 * Builds the result from the visible tab. A card choice yields a new BookingType carrying only
	 * the booking method and "MBC" plus the chosen CardRelation. A footer choice returns the
	 * configured BookingType with cardRelation left null.
	 */
	private void save(){
		boolean isSelect = false;
		CardRelation cardR = null;
		BookingType bType = new BookingType();
		if(isShowBuy){
			bType.setBookingMethod("购票");///设置购票方式为 购票
			// An adapter selection other than -1 together with a non-empty card list counts as a
			// card choice; it indexes the same list the adapter was built on.
			if (null != adapter_buy && null != userCards && adapter_buy.getSelected() != ALI_FLAG  && !AndroidUtil.isEmpty(userCards.getCardList())){//选择的是会员卡
				cardR = userCards.getCardList().get(adapter_buy.getSelected());
				bType.setPaymentMethod("MBC");
				isSelect = true;
			}else{
				// The scan keeps the last SELECTED tag it finds; the listeners keep at most one
				// tag marked.
				if(!AndroidUtil.isEmpty(otherItem_buy)){//选择其它支付方式
					for(ImageView iv : otherItem_buy){
						ObjectTag tag = (ObjectTag) iv.getTag();
						if(SELECTED.equals(tag.getIsSelected())){
							bType = tag.getbType();
							isSelect = true;
						}
					}
				}
			}
		}else{
			bType.setBookingMethod("订票");///设置购票方式为 订票
			// As in the buy branch, the non-card items are read whenever no card is chosen.
			if (null != adapter_book && null != userCards && adapter_book.getSelected() != ALI_FLAG  && !AndroidUtil.isEmpty(userCards.getCardList())){//选择的是会员卡
				cardR = userCards.getCardList().get(adapter_book.getSelected());
				bType.setPaymentMethod("MBC");
				isSelect = true;
			}else{
				if(!AndroidUtil.isEmpty(otherItem_book)){
					for(ImageView iv : otherItem_book){
						ObjectTag tag = (ObjectTag) iv.getTag();
						if(SELECTED.equals(tag.getIsSelected())){
							bType = tag.getbType();
							isSelect = true;
						}
					}
				}
			}
		}
		// With nothing chosen the screen stays open and a toast asks for a choice.
		if(isSelect){
			Intent data = new Intent();
			data.putExtra("bookingType", bType);
			data.putExtra("cardRelation", cardR);
			setResult(RESULT_OK, data);
			finish();
			overridePendingTransition(R.anim.alpha_show_half_second,
					R.anim.translate_out_from_bottom);
		}else{
			AndroidUtil.showToast(this, "请选择购票方式");
		}
	}

	/**
	 * Acts only when the tapped tab is not already shown, so repeated taps on the current tab do
	 * nothing. The buy tab slides the bar back with animation2 and the book tab moves it with
	 * animation1.
	 */
	public void switchView(View v, boolean isTab) {
		if (v == buyBt) {
			if (!isShowBuy) {
				viewSwitcher.setInAnimation(this, R.anim.translate_in_from_left);
				viewSwitcher.setOutAnimation(this,
						R.anim.translate_out_from_right);
				viewSwitcher.setDisplayedChild(0);
				isShowBuy = true;
				index = 0;
				ivBg.startAnimation(animation2);
				if(SessionManager.appConfig != null)
					messageText.setText(SessionManager.appConfig.getBuyNotice());
			}
		} else if (v == bookBt) {
			if (isShowBuy) {
				viewSwitcher.setInAnimation(this, R.anim.translate_in_from_right);
				viewSwitcher.setOutAnimation(this, R.anim.translate_out_from_left);
				viewSwitcher.setDisplayedChild(1);
				isShowBuy = false;
				index = 1;
				ivBg.startAnimation(animation1);
				if(SessionManager.appConfig != null){
					String beforeShowTime = null;
					if(config != null)
						beforeShowTime = config.getResBeforeShowTime();
					// An empty or missing ResBeforeShowTime falls back to "30". The notice shows
					// that value plus 10, so "30" puts 40 in place of "{0}".
					if(AndroidUtil.isEmpty(beforeShowTime))
						beforeShowTime = "30";
					int before = Integer.parseInt(beforeShowTime) + 10;
					messageText.setText(SessionManager.appConfig.getBookNotice().replace("{0}", before + ""));
				}
			}
		}
	}
	
	/**
	 * The back key closes the screen with the same exit animation as the close button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.alpha_show_half_second,
					R.anim.translate_out_from_bottom);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Per-row state for footer items: isSelected holds SELECTED or UNSELECTED, and bType is the
	 * configured type that save() hands back.
	 */
	public class ObjectTag{
		String isSelected;
		BookingType bType;
		
		public ObjectTag(String isSelected, BookingType bType) {
			this.isSelected = isSelected;
			this.bType = bType;
		}

		public String getIsSelected() {
			return isSelected;
		}
		public void setIsSelected(String isSelected) {
			this.isSelected = isSelected;
		}
		public BookingType getbType() {
			return bType;
		}
		public void setbType(BookingType bType) {
			this.bType = bType;
		}
	}

	/**
	 * ListView positions count the header row, so with MBC on the tab a position of 1 maps to card
	 * 0. Choosing a card also resets every footer row on that tab.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(isShowBuy){
			int i = exist_MBC_buy ? position - 1 : position;
			adapter_buy.setOnClick(i);
			if(!AndroidUtil.isEmpty(otherItem_buy)){
				for(ImageView iv : otherItem_buy){
					iv.setImageResource(R.drawable.unselected_radio);
					ObjectTag tag = (ObjectTag) iv.getTag();
					if(null != tag){
						tag.setIsSelected(UNSELECTED);
					}
				}
			}
		}else{
			int i = exist_MBC_book ? position - 1 : position;
			adapter_book.setOnClick(i);
			if(!AndroidUtil.isEmpty(otherItem_book)){
				for(ImageView iv : otherItem_book){
					iv.setImageResource(R.drawable.unselected_radio);
					ObjectTag tag = (ObjectTag) iv.getTag();
					if(null != tag){
						tag.setIsSelected(UNSELECTED);
					}
				}
			}
		}
	}
	
	/**
	 * 会员卡列表展开状态计数，奇数为展开
	 */
	private int isOpenBuy = 1, isOpenBook = 1;
	
	/**
	 * Message 4 shows a loading dialog and 6 dismisses it. Message 0 inflates a fresh layout and
	 * reruns the full setup, so new list views, headers and footers replace the old ones and the
	 * buy tab is shown again.
	 */
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4:
				AndroidUtil.ShowLoadingDialog(SelectBuyMethodActivity.this, "正在加载...", false);
				break;
			case 6:
				AndroidUtil.cancellLoadingDialog();
				break;
			case 0:
				// 会员卡加载完成后重建界面
				setContentView(R.layout.activity_select_buy_method);
				userCards = helper.getUserCards();
				isShowBuy = true;
				getParams_2();
				initView();
				initListener();
				initData();
				break;
			default:
				break;
			}
		}

	};
	
	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking: onPageStart/onPageEnd and onResume/onPause are paired across the
		// two lifecycle methods.
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.SelectBuyMethodActivity");
	    MobclickAgent.onResume(this);
	}
	  
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.SelectBuyMethodActivity");
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Tag states compared with equals in save(); any other value counts as not selected.
	 */
	public static final String SELECTED = "selected";
	public static final String UNSELECTED = "unselected";
}
