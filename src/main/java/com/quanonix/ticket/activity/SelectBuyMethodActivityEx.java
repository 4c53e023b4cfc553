/*
 * Lets the user pick a payment method, either for buying or booking tickets ("Ticket" mode) or for
 * a single purchase list ("Pos" mode), and hands the choice back to the caller as the activity
 * result. onCreate reads the intent extras and cinema config, binds the views, then initData sorts
 * the configured payment types into lists. It builds each ListView from three parts: a member-card
 * header, card rows from a MemberCardListAdapter, and a footer of radio rows for ALI, VOU and
 * CASH. The selection lives in two places, the adapter's selected index and the
 * SELECTED/UNSELECTED tags on the footer radio icons, and picking one clears the other. save reads
 * that state and finishes; reloading member cards rebuilds the whole screen.
 */
package com.quanonix.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.quanonix.ticket.helper.pos.MemberCardPosOrderHelper;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.BookingType;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.model.UserCards;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 购票方式
 *
 */
public class SelectBuyMethodActivityEx extends BaseActivity implements OnClickListener, OnItemClickListener{

	/**
	 * Selection states stored in ObjectTag/posObjectTag.isSelected; save only accepts a footer row
	 * whose tag equals SELECTED.
	 */
	public final static String UNSELECTED = "unselected";
	public final static String SELECTED   = "selected";
	public final static int CASH_FLAG = -3;
	public final static int VOU_FLAG  = -2;
	public final static int ALI_FLAG  = -1;
	/**
	 * Both request codes lead onActivityResult to reload the member cards when the started screen
	 * returns RESULT_OK.
	 */
	public final static int REQUEST_FOR_APPLY = 222;
	public final static int REQUEST_FOR_BIND = 111;
	
	private Button close = null;
	private  ListView lv_buy = null;
	private  ListView lv_book = null;
	private MemberCardListAdapter adapter_buy = null;
	private MemberCardListAdapter adapter_book = null;
	private  Button ensure = null;
	private  TextView title = null;
	private  Button back = null;
	private  Button buyBt = null;
	private  Button bookBt = null;
	/**
	 * Filled only in Ticket mode, from config entries whose booking method is "购票"; entries with
	 * any other booking method go to bookList or are dropped.
	 */
	private List<BookingType> buyList = null;  //购票
	private List<BookingType> bookList = null; //订票
	private CinemaConfig config = null;
	private UserCards userCards = null;
	private LinearLayout buyFootView = null;  //购票列表的底部视图
	private LinearLayout bookFootView = null; //订票列表的底部视图
	private View buyItem = null;
	private Cinema cinemaObject = null;
	private ImageView ivBg = null;
	private View buyHeaderView = null;
	private View bookHeaderView = null;
	/**
	 * True when any buy entry pays by MBC, which means the buy list has a header view; onItemClick
	 * then subtracts one from the clicked position.
	 */
	private boolean exist_MBC_buy = false;
	private boolean exist_MBC_book = false;
	private TextView noBuy = null;
	private TextView noBook = null;
	/**
	 * 购票与订票选择 滑动动画
	 */
	private TranslateAnimation animation1 = null;
	private TranslateAnimation animation2 = null;
	
	private int marginLeft = 0; //左边距
	private Point screenSize = null; //屏幕尺寸

	/**
	 * Status icons of the footer radio rows, each tagged with an ObjectTag; OtherPayItemListener,
	 * onItemClick and save walk these to clear or read the selection.
	 */
	private List<ImageView> otherItem_buy = new ArrayList<ImageView>();
	private List<ImageView> otherItem_book = new ArrayList<ImageView>();
	/** 购票或者订票状态标志 */
	private boolean isShowBuy = true;
	private RelativeLayout switcher = null;
	private ViewSwitcher viewSwitcher= null; //切换卡容器
	private RelativeLayout messageLay = null;
	private TextView messageText = null;
	float touchDownX = 0.0F;
	float touchUpX = 0.0F;
	int index = 0;
	
	/**
	 * "Ticket" or "Pos" picks the mode; initData builds no lists for any other value.
	 */
	private String from;
	
	/** 支付方式 */
	private final static String CASH = "CASH";
	private final static String VOU  = "VOU";
	private final static String ALI  = "ALI";
	
	/**
	 * Click counters for the member-card header of each tab: an odd value means the card list is
	 * currently expanded, so the first click collapses it.
	 */
	private int isOpenBuy = 1;
	private int isOpenBook = 1;
	
	/**
	 * The order matters. getParams_2 must set from before initView checks it, and the views must
	 * exist before initData builds the lists into them. setDisplayedChild(0) shows the buy tab,
	 * matching isShowBuy's initial true.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_buy_method);
		getParams_2();
		initView();
		initListener();
		initData();
		viewSwitcher.setDisplayedChild(0);
	}
	/**
	 * 标识是否有数据
	 */
	private boolean isNoData = false;
	
	/**
	 * 标识数据是否加载失败
	 */
	private boolean isLoadingFail = false;
	
	/**
	 * Also used on reload, so both status flags are reset here before initData recomputes them;
	 * userCards may arrive null, which initData treats as a load failure.
	 */
	private void getParams_2(){
		isNoData = false;
		isLoadingFail = false;
		config = Global.sharedGlobal(this).getCinemaConfig(); //获得影院配置信息 
		Intent intent = getIntent();
		from = (String) intent.getSerializableExtra("from");
		userCards = (UserCards) intent.getSerializableExtra("userCards");
		cinemaObject = (Cinema) intent.getSerializableExtra("cinemaObject");
	}
	
	 
	private void initView(){
			noBuy = (TextView) findViewById(R.id.asbm_no_buy);
			noBook = (TextView) findViewById(R.id.asbm_no_book);
			messageLay = (RelativeLayout) findViewById(R.id.messageLay);
			switcher = (RelativeLayout) findViewById(R.id.asbm_switcher);
			// Pos mode uses only the buy list, so the buy/book tab bar and the notice bar are
			// hidden.
			if("Pos".equals(from)){
				switcher.setVisibility(View.GONE);
				messageLay.setVisibility(View.GONE);
			}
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
			// Must run before initAnimation, which reads the marginLeft and screenSize set here.
			computeSlideBar();
			initAnimation();
		    lv_buy = (ListView) findViewById(R.id.asbm_buy_listview);
		    lv_book = (ListView) findViewById(R.id.asbm_book_listview);
		    messageText = (TextView) findViewById(R.id.messageText);
	}
	

	private void initAnimation(){
		// Slide distance is one indicator width plus two margins. With a 1080px screen and
		// marginLeft of 10px: (1080 - 40) / 2 + 20 = 540. fillAfter keeps the indicator at its end
		// position, since a TranslateAnimation does not move the view's layout.
		int delta = (screenSize.x - marginLeft * 4) / 2 + marginLeft * 2;
		animation1 = new TranslateAnimation(0, delta, 0, 0);
		animation1.setDuration(500);
		animation1.setFillAfter(true);
		animation2 = new TranslateAnimation(delta, 0, 0, 0);
		animation2.setDuration(500);
		animation2.setFillAfter(true);
	}
	
	
	
	/**
	 * 计算购票与订票切换滑动条属性
	 */
	private void computeSlideBar(){
		marginLeft = AndroidUtil.dpToPx(5, this);
		screenSize = AndroidUtil.getScreenSize(this);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
		// Indicator width is half the screen after four margins; in the 1080px, 10px example that
		// is (1080 - 40) / 2 = 520.
		lp.width = (screenSize.x - marginLeft * 4) / 2;
		ivBg.setLayoutParams(lp);
	}
	
	private void initListener(){
		     close.setOnClickListener(this);
		     ensure.setOnClickListener(this);     
		     buyBt.setOnClickListener(this);
		     bookBt.setOnClickListener(this);
		     lv_buy.setOnItemClickListener(this);
		     lv_book.setOnItemClickListener(this);
	}
	
	/**
	 * Raw POS payment type strings copied from config in Pos mode.
	 */
	private List<String> posTypeList = null;
	
	private List<ImageView> posItem_buy = new ArrayList<ImageView>();
	/**
	 * True when the POS types include MBC, meaning lv_buy gets a header; onItemClick offsets
	 * positions by one when it is set.
	 */
	private boolean exist_Pos_MBC = false;
	
	/**
	 * Only does work when config and its booking type list are present. Ticket mode sorts entries
	 * by booking method and records whether either list has an MBC entry. Those results feed the
	 * isNoData/isLoadingFail flags that createListHeader turns into a no-data or refresh prompt.
	 */
	private void initData(){
		if(config != null && config.getBookingTypeList() != null){
			if("Ticket".equals(from)){
				buyList = new ArrayList<BookingType>();
				bookList = new ArrayList<BookingType>();
				for(int i = 0 ; i < config.getBookingTypeList().size() ; i ++){
					BookingType bt = (BookingType) config.getBookingTypeList().get(i);
					if ("购票" .equals(bt.getBookingMethod())) {
						buyList.add(bt);
						if("MBC".equals(bt.getPaymentMethod())){
							exist_MBC_buy = true;
						}
					}else if("订票" .equals(bt.getBookingMethod())){
						bookList.add(bt);
						if("MBC".equals(bt.getPaymentMethod())){
							exist_MBC_book = true;
						}
					}
				}
				
				// An MBC option with no cards to show marks the header with the no-data prompt.
				if((exist_MBC_buy||exist_MBC_book)&&userCards!=null&&AndroidUtil.isEmpty(userCards.getCardList())){
					isNoData = true;
				}
				
				// Ticket mode accepts result "0" or "51650" as a successful load. For example,
				// result "51650" with an empty card list sets isNoData but not isLoadingFail.
				if((exist_MBC_buy|| exist_MBC_book)&&userCards!=null&&!"0".equals(userCards.getResult())&&!"51650".equals(userCards.getResult())){
					isLoadingFail = true;
				}
				
				// A missing userCards extra counts as a failed load even without any MBC entry;
				// the flag is only shown when a member-card header is built.
				if(userCards == null){
					isLoadingFail = true;
				}
				
				initBuyListHeaderAndFooter();
				initBookListHeaderAndFooter();
			}else if("Pos".equals(from)){
				posTypeList = new ArrayList<String>();
				// The check at the top covers only getBookingTypeList, so this loop requires
				// config.getPosTypeList() to be non-null.
				for(int i = 0 ; i < config.getPosTypeList().size() ; i ++){
					String type = (String) config.getPosTypeList().get(i);
					if("MBC".equals(type)){
						exist_Pos_MBC = true;
					}
					posTypeList.add(type);
				}
				if(exist_Pos_MBC && userCards!=null && AndroidUtil.isEmpty(userCards.getCardList())){
					isNoData = true;
				}
				
				// Unlike Ticket mode, only result "0" counts as success here, so "51650" also
				// shows the refresh prompt.
				if(exist_Pos_MBC && userCards!=null && !"0".equals(userCards.getResult())){
					isLoadingFail = true;
				}
				
				if(userCards == null){
					isLoadingFail = true;
				}
				initPosBuyListHeaderAndFooter();
			}
		}
	}
	
	
	 /**
	  * Positive on the retry dialog starts another load; since a failed load shows this dialog
	  * again, the user can retry repeatedly.
	  */
	 NormalDialogCallback  callback = new NormalDialogCallback() {
			
			public void Positive() {
				loadMemberCardList();
			}
			
			public void Negative() {
			}
		};
		
	/**
	 * 加载用户的会员卡信息
	 */
	public void loadMemberCardList(){
		MemberCardPosOrderHelper.getInstance(this).setCinemaObject(cinemaObject);
		MemberCardPosOrderHelper.getInstance(this).loadMemberCardList(new ServiceCallback() {
			
			@Override
			public void onPrevious() {
				AndroidUtil.ShowLoadingDialog(SelectBuyMethodActivityEx.this, "正在加载...", false);
			}
			
			@Override
			public void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				AndroidUtil.showNormalDialog(SelectBuyMethodActivityEx.this, "读取会员卡失败，是否重新读取？", "是", "否", callback);
			}
			
			@Override
			public void onComplete(Object result) {
				AndroidUtil.cancellLoadingDialog();
				UserCards userCardstext = (UserCards) result;
				if(userCardstext != null && ("0".equals(userCardstext.getResult()) || "51650".equals(userCardstext.getResult()))){
					if(userCardstext.getCardList() != null && !userCardstext.getCardList().isEmpty()){
						// With no logged-in user the session's card data is cleared; otherwise it
						// is tied to the user's name and a copy made by getUsercards.
						if(SessionManager.getLoginUser() == null){
							SessionManager.setCardUser(null);
							SessionManager.setUsercards(null);
						}else{
							SessionManager.setCardUser(SessionManager.getLoginUser().getUserName());
							SessionManager.setUsercards(getUsercards(userCardstext));
						}
					}
					
					// Replacing the content view discards the old lists with their headers and
					// footers. getParams_2 re-reads the intent extras and so would restore the old
					// userCards, which is why the fresh result is assigned after it and before
					// initView/initData rebuild the screen.
					SelectBuyMethodActivityEx.this.setContentView(R.layout.activity_select_buy_method);
					isShowBuy = true;
					getParams_2();
					userCards = userCardstext;
					initView();
					initListener();
					initData();
				}else{
					// Any other result, or a null one, keeps the current screen and shows a toast
					// with the server message when there is one.
					AndroidUtil.showToast(SelectBuyMethodActivityEx.this, "数据异常" + (userCardstext != null ? userCardstext.getMessage() : ""));
				}
			}
		});
	}
	
	
	/**
	 * Makes a new UserCards with the same result code and a new list holding the same CardRelation
	 * objects. The caller has already checked that the card list is non-null and non-empty.
	 */
	private UserCards getUsercards(UserCards argUserCards){
		UserCards userCards = new UserCards();
		userCards.setResult(argUserCards.getResult());
		List<CardRelation> cards = new ArrayList<CardRelation>();
		for(int i=0;i<argUserCards.getCardList().size();i++){
			cards.add((CardRelation) argUserCards.getCardList().get(i));
		}
		userCards.setCardList(cards);
		return userCards;
	}
	
	/**
	 * After applying for or binding a card, reload the list so the new card shows up.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK && (requestCode == REQUEST_FOR_APPLY || requestCode == REQUEST_FOR_BIND)){
			loadMemberCardList();
		}
	}
	
	/**
	 * Inflates the member-card header row, adds it to a ListView and returns it. method 1 targets
	 * the buy list, 2 the book list, and any other value (3 from Pos mode) the buy list with a
	 * purchase label. Callers run this before setAdapter, the order older ListView versions
	 * require for addHeaderView.
	 */
	private View createListHeader(View view,int method){//会员卡标题栏
		LayoutInflater inflater = LayoutInflater.from(this);
		View headerView = inflater.inflate(R.layout.select_buy_method_header, null);
		 ImageView icon = (ImageView) headerView.findViewById(R.id.sbmh_icon);
		 TextView mainText = (TextView) headerView.findViewById(R.id.sbmh_pay_method);
		 TextView secondsText = (TextView) headerView.findViewById(R.id.sbmh_tips);
		 ImageView status = (ImageView) headerView.findViewById(R.id.sbmh_status);
		 TextView  apply = (TextView) headerView.findViewById(R.id.sbmh_apply);
		 TextView  binding = (TextView) headerView.findViewById(R.id.sbmh_binding);
		 View  noData = headerView.findViewById(R.id.sbmh_no_data);
		 View  refresh = headerView.findViewById(R.id.refresh);
		 View  secondLayout = headerView.findViewById(R.id.sbmh_second_layout);
		 View  tipsLayout = headerView.findViewById(R.id.sbmh_tips_layout);
		 
		 // All prompts start hidden; the flags below turn on at most one of noData/refresh.
		 noData.setVisibility(View.GONE);
		 refresh.setVisibility(View.GONE);
		 tipsLayout.setVisibility(View.GONE);
		
			// Hides "apply" when the cinema config's permission is "N", or when the app config's
			// flag is "N". This only applies if the cinema permission is non-null at all; a null
			// permission keeps apply visible whatever the app config says.
			if(config != null && config.getCreatePermission()!=null && ("N".equals(config.getCreatePermission()) || (SessionManager.appConfig != null && "N".equals(SessionManager.appConfig.getCreateMemberCardFlg())))){//不支持申请
				apply.setVisibility(View.GONE);
			}
		 
		if(isNoData){//如果没有会员卡列表
			tipsLayout.setVisibility(View.VISIBLE);
			noData.setVisibility(View.VISIBLE);
			refresh.setVisibility(View.GONE);
		 }
		 
		 // Runs after the isNoData block, so when both flags are set the refresh prompt replaces
		 // the no-data prompt.
		 if(isLoadingFail){//如果读取会员卡信息失败
			tipsLayout.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
			refresh.setVisibility(View.VISIBLE);
		 }
		
		  apply.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SelectBuyMethodActivityEx.this, MemberCardApplyActivity.class);
				startActivityForResult(intent, REQUEST_FOR_APPLY);
			}
		});
		  
		  binding.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("cinemaObject", cinemaObject);
					intent.setClass(SelectBuyMethodActivityEx.this, MemberCardBindActivity.class);
					startActivityForResult(intent, REQUEST_FOR_BIND);
				}
			});
		  
		  refresh.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					loadMemberCardList();
				}
			});
		  
		  noData.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
		  
		  
		icon.setImageResource(R.drawable.member_card_icon);
		if(method == 1){
			mainText.setText("会员卡购票");
		}else if(method == 2){
			mainText.setText("会员卡订票");
		}else{
			mainText.setText("会员卡购买");
		}
		
		secondsText.setText("");
		secondsText.setVisibility(View.GONE);
		status.setImageResource(R.drawable.icon_turn_down);
		if(method == 1){
			lv_buy.addHeaderView(headerView);
		}else if(method == 2){
			lv_book.addHeaderView(headerView);
		}else{
			lv_buy.addHeaderView(headerView);
		}
		
		// Clicking the header expands or collapses the card rows; the down icon marks expanded and
		// the right icon collapsed.
		headerView.setOnClickListener(new MemberCardItemListener(status,secondLayout,R.drawable.icon_turn_down,R.drawable.icon_turn_right));
		return headerView;
	}
	
	/**
	 * Builds the buy tab. The first MBC entry adds the card header, and each ALI, VOU or CASH
	 * entry adds a radio row to the footer. Other payment methods get a row inflated but never
	 * added. The adapter gets the user's cards only when an MBC entry exists.
	 */
	private void initBuyListHeaderAndFooter(){
		if(!AndroidUtil.isEmpty(buyList)){
			noBuy.setVisibility(View.GONE);
			buyFootView = new LinearLayout(this);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			buyFootView.setLayoutParams(lp);
			buyFootView.setOrientation(LinearLayout.VERTICAL);
			boolean hasMBC = false;
			for(int i = 0 ; i < buyList.size() ; i ++){
				LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.buy_method_item, null);
				ImageView icon = (ImageView) view.findViewById(R.id.bmi_icon);
				TextView mainText = (TextView) view.findViewById(R.id.bmi_pay_method);
				TextView secondsText = (TextView) view.findViewById(R.id.bmi_tips);
				ImageView status = (ImageView) view.findViewById(R.id.bmi_status);
				// Duplicate MBC entries still produce a single header, thanks to hasMBC.
				if("MBC".equals(buyList.get(i).getPaymentMethod())){
					if(!hasMBC){
						hasMBC = true;
						createListHeader(buyHeaderView, 1);
					} 
				}else if(ALI.equals(buyList.get(i).getPaymentMethod())){           //支付宝支付
					icon.setImageResource(R.drawable.alix_pay_icon);
					mainText.setText("支付宝购票");
					secondsText.setText("需安装支付宝客户端");
					status.setImageResource(R.drawable.unselected_radio);
	                // The tag pairs the radio state with its BookingType, which save returns
	                // unchanged when this row is chosen.
	                status.setTag(new ObjectTag(UNSELECTED,buyList.get(i)));
	                buyFootView.addView(view);
	                otherItem_buy.add(status);
	                view.setOnClickListener(new OtherPayItemListener(status,R.drawable.selected_radio,R.drawable.unselected_radio));
				}else if(VOU.equals(buyList.get(i).getPaymentMethod())){       //兑换券支付
					icon.setImageResource(R.drawable.voucher_icon);
					mainText.setText("券购票");
					secondsText.setText("");
					secondsText.setVisibility(View.GONE);
					status.setImageResource(R.drawable.unselected_radio);
	                status.setTag(new ObjectTag(UNSELECTED,buyList.get(i)));
	                buyFootView.addView(view);
	                otherItem_buy.add(status);
	                view.setOnClickListener(new OtherPayItemListener(status,R.drawable.selected_radio,R.drawable.unselected_radio));
				}else if(CASH.equals(buyList.get(i).getPaymentMethod())){     //现金购票
					icon.setImageResource(R.drawable.cash_icon);
					mainText.setText("现金购票");
					secondsText.setText("");
					secondsText.setVisibility(View.GONE);
					status.setImageResource(R.drawable.unselected_radio);
	                status.setTag(new ObjectTag(UNSELECTED,buyList.get(i)));
	                buyFootView.addView(view);
	                otherItem_buy.add(status);
	                view.setOnClickListener(new OtherPayItemListener(status,R.drawable.selected_radio,R.drawable.unselected_radio));
				}
			}
			// The footer is added before setAdapter, so the radio rows sit below the card rows.
			lv_buy.addFooterView(buyFootView);
			if(hasMBC){
				if(userCards != null && userCards.getCardList() != null){
					adapter_buy = new MemberCardListAdapter(this, userCards.getCardList());
					lv_buy.setAdapter(adapter_buy);
				}else{
					adapter_buy = new MemberCardListAdapter(this, new ArrayList<CardRelation>());
					lv_buy.setAdapter(adapter_buy);
				}
			}else{
				adapter_buy = new MemberCardListAdapter(this, new ArrayList<CardRelation>());
				lv_buy.setAdapter(adapter_buy);
			}
		}else{
			// adapter_buy stays null here, and save and the item handlers check for that before
			// using it.
			noBuy.setText("暂不支持购买");
			noBuy.setVisibility(View.VISIBLE);
		}
	}

	
	private View posHeaderView = null;
	private LinearLayout posFootView = null;
	
	/**
	 * Pos counterpart of the buy builder. Tags are posObjectTag holding the type string instead of
	 * a BookingType, rows go into posItem_buy, and an empty type list shows no message.
	 */
	private void initPosBuyListHeaderAndFooter(){
		if(!AndroidUtil.isEmpty(posTypeList)){
			noBuy.setVisibility(View.GONE);
			posFootView = new LinearLayout(this);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			posFootView.setLayoutParams(lp);
			posFootView.setOrientation(LinearLayout.VERTICAL);
			boolean hasMBC = false;
			for(int i = 0 ; i < posTypeList.size() ; i ++){
				LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.buy_method_item, null);
				ImageView icon = (ImageView) view.findViewById(R.id.bmi_icon);
				TextView mainText = (TextView) view.findViewById(R.id.bmi_pay_method);
				TextView secondsText = (TextView) view.findViewById(R.id.bmi_tips);
				ImageView status = (ImageView) view.findViewById(R.id.bmi_status);
				if("MBC".equals(posTypeList.get(i))){
					if(!hasMBC){
						hasMBC = true;
						createListHeader(posHeaderView, 3);
					} 
				}else if(ALI.equals(posTypeList.get(i))){           //支付宝支付
					icon.setImageResource(R.drawable.alix_pay_icon);
					mainText.setText("支付宝购买");
					secondsText.setText("需安装支付宝客户端");
					status.setImageResource(R.drawable.unselected_radio);
	                status.setTag(new posObjectTag(UNSELECTED,posTypeList.get(i)));
	                posFootView.addView(view);
	                posItem_buy.add(status);
	                view.setOnClickListener(new OtherPayItemListener(status,R.drawable.selected_radio,R.drawable.unselected_radio));
				}else if(VOU.equals(posTypeList.get(i))){       //兑换券支付
					icon.setImageResource(R.drawable.voucher_icon);
					mainText.setText("券购买");
					secondsText.setText("");
					secondsText.setVisibility(View.GONE);
					status.setImageResource(R.drawable.unselected_radio);
	                status.setTag(new posObjectTag(UNSELECTED,posTypeList.get(i)));
	                posFootView.addView(view);
	                posItem_buy.add(status);
	                view.setOnClickListener(new OtherPayItemListener(status,R.drawable.selected_radio,R.drawable.unselected_radio));
				}else if(CASH.equals(posTypeList.get(i))){     //现金购票
					icon.setImageResource(R.drawable.member_card_icon);
					mainText.setText("现金购买");
					secondsText.setText("");
					secondsText.setVisibility(View.GONE);
					status.setImageResource(R.drawable.unselected_radio);
	                status.setTag(new posObjectTag(UNSELECTED,posTypeList.get(i)));
	                posFootView.addView(view);
	                posItem_buy.add(status);
	                view.setOnClickListener(new OtherPayItemListener(status,R.drawable.selected_radio,R.drawable.unselected_radio));
				}
			}
			// Pos mode also uses lv_buy, the only list visible once the tab bar is hidden.
			lv_buy.addFooterView(posFootView);
			if(hasMBC){
				if(userCards != null && userCards.getCardList() != null){
					adapter_buy = new MemberCardListAdapter(this, userCards.getCardList());
					lv_buy.setAdapter(adapter_buy);
				}else{
					adapter_buy = new MemberCardListAdapter(this, new ArrayList<CardRelation>());
					lv_buy.setAdapter(adapter_buy);
				}
			}else{
				adapter_buy = new MemberCardListAdapter(this, new ArrayList<CardRelation>());
				lv_buy.setAdapter(adapter_buy);
			}
		}
	}
	
	
	/**
	 * Builds the book tab in the same way as the buy tab; when there is no MBC entry, an empty
	 * adapter is set.
	 */
	private void initBookListHeaderAndFooter(){ //加载订票列表头部视图和底部视图
		if(!AndroidUtil.isEmpty(bookList)){
			noBook.setVisibility(View.GONE);
			bookFootView = new LinearLayout(this);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			bookFootView.setLayoutParams(lp);
			bookFootView.setOrientation(LinearLayout.VERTICAL);
			boolean hasMBC = false;
			for(int i = 0 ; i < bookList.size() ; i ++){
				LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.buy_method_item, null);
				ImageView icon = (ImageView) view.findViewById(R.id.bmi_icon);
				TextView mainText = (TextView) view.findViewById(R.id.bmi_pay_method);
				TextView secondsText = (TextView) view.findViewById(R.id.bmi_tips);
				ImageView status = (ImageView) view.findViewById(R.id.bmi_status);
				if("MBC".equals(bookList.get(i).getPaymentMethod())){
					if(!hasMBC){
						hasMBC = true;
						createListHeader(bookHeaderView, 2);
					}
				}else if(ALI.equals(bookList.get(i).getPaymentMethod())){
					icon.setImageResource(R.drawable.member_card_icon);
					mainText.setText("支付宝 订票");
					secondsText.setText("需安装支付宝客户端");
					status.setImageResource(R.drawable.unselected_radio);
					status.setTag(new ObjectTag(UNSELECTED,bookList.get(i)));
	                bookFootView.addView(view);
	                otherItem_book.add(status);
	                view.setOnClickListener(new OtherPayItemListener(status,R.drawable.selected_radio,R.drawable.unselected_radio));
				}else if(VOU.equals(bookList.get(i).getPaymentMethod())){
					icon.setImageResource(R.drawable.member_card_icon);
					mainText.setText("券订票");
					secondsText.setText("");
					secondsText.setVisibility(View.GONE);
					status.setImageResource(R.drawable.unselected_radio);
					status.setTag(new ObjectTag(UNSELECTED,bookList.get(i)));
	                bookFootView.addView(view);
	                otherItem_book.add(status);
	                view.setOnClickListener(new OtherPayItemListener(status,R.drawable.selected_radio,R.drawable.unselected_radio));
				}else if(CASH.equals(bookList.get(i).getPaymentMethod())){
					icon.setImageResource(R.drawable.member_card_icon);
					mainText.setText("现金订票");
					secondsText.setText("");
					secondsText.setVisibility(View.GONE);
					status.setImageResource(R.drawable.unselected_radio);
					status.setTag(new ObjectTag(UNSELECTED,bookList.get(i)));
					bookFootView.addView(view);
	                otherItem_book.add(status);
	                view.setOnClickListener(new OtherPayItemListener(status,R.drawable.selected_radio,R.drawable.unselected_radio));
				}
			}
			lv_book.addFooterView(bookFootView);
			if(hasMBC){
				if(userCards != null && userCards.getCardList() != null){
					adapter_book = new MemberCardListAdapter(this, userCards.getCardList());
					lv_book.setAdapter(adapter_book);
				}else{
					adapter_book = new MemberCardListAdapter(this, new ArrayList<CardRelation>());
					lv_book.setAdapter(adapter_book);
				}
			}else{
				adapter_book = new MemberCardListAdapter(this, new ArrayList<CardRelation>());
				lv_book.setAdapter(adapter_book);
			}
		}else{
			// Unlike the buy tab, the text is not set here, so the layout's own text is shown.
			noBook.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Toggles the current tab's card rows, picked by isShowBuy, so Pos mode always uses isOpenBuy.
	 * Collapsing hides the second layout and gives the adapter an empty list; expanding restores
	 * userCards' cards, or an empty list if there are none.
	 */
	public class MemberCardItemListener implements OnClickListener{
		ImageView status;
		int open ;
		int close;
		View secondeLayout;
		public MemberCardItemListener(ImageView status,View secondLayout,int openId,int closedId){
			this.status = status;
			this.open = openId;
			this.close = closedId;
			this.secondeLayout = secondLayout;
		}
		@Override
		public void onClick(View v) {
			if(isShowBuy){
				// Trace: isOpenBuy starts at 1, so the first click collapses and makes it 2; the
				// second click finds 2 even, expands and makes it 3.
				if(isOpenBuy % 2 == 1){
					status.setImageResource(close);
					secondeLayout.setVisibility(View.GONE);
					List<CardRelation> datas = new ArrayList<CardRelation>();
					if(adapter_buy != null){
						adapter_buy.setDatas(datas);
					}
				}else{
					status.setImageResource(open);
					secondeLayout.setVisibility(View.VISIBLE);	
					if(adapter_buy != null){
						if(userCards != null && !AndroidUtil.isEmpty(userCards.getCardList())){
							adapter_buy.setDatas(userCards.getCardList());		
						}else{
							adapter_buy.setDatas(new ArrayList<CardRelation>());
						}
					}
				}	
				isOpenBuy ++;
			}else{
				if(isOpenBook % 2 == 1){
					status.setImageResource(close);
					secondeLayout.setVisibility(View.GONE);
					List<CardRelation> datas = new ArrayList<CardRelation>();
					if(adapter_book != null){
						adapter_book.setDatas(datas);
					}
				}else{
					status.setImageResource(open);
					secondeLayout.setVisibility(View.VISIBLE);	
					if(adapter_book != null){
						if(userCards != null && !AndroidUtil.isEmpty(userCards.getCardList())){
							adapter_book.setDatas(userCards.getCardList());		
						}else{
							adapter_book.setDatas(new ArrayList<CardRelation>());
						}
					}
				}	
				isOpenBook  ++;
			}
			
			
			
		}
	} 
	
	/**
	 * Close returns RESULT_OK with isback true and the current cards, so the caller receives any
	 * cards reloaded here. The two tab buttons go to switchView, which ignores a tap on the tab
	 * already shown.
	 */
	@Override
	public void onClick(View v) {
		if(v == close){
			 Intent	 data = new Intent();
			 data.putExtra("usercards",userCards);
			 data.putExtra("isback",true);
			 setResult(Activity.RESULT_OK, data);
			 finish();
			 overridePendingTransition(R.anim.alpha_show_half_second, R.anim.translate_out_from_bottom); 
		}else if(v == ensure){
			save();
		}else if(v == buyBt){
			switchView(v, true);
		}else if(v == bookBt){
			switchView(v, true);
		}
	}
	
	/**
	 * Ticket mode returns a BookingType: a selected member card takes precedence and sets MBC;
	 * otherwise the tagged footer row's BookingType is used. Pos mode returns just the type
	 * string. With nothing selected, a toast asks for a choice and the activity stays open.
	 */
	private void save(){
		boolean isSelect = false;
		String posBuyMethod = null;
		CardRelation cardR = null;
		String buyString = "购票";
		String bookString = "订票";
		String mbcString = "MBC";
		BookingType bType = new BookingType();
		if("Ticket".equals(from)){
			if(isShowBuy){
				bType.setBookingMethod(buyString);
				if(adapter_buy != null){
					// The adapter's index is used directly on userCards' list, which holds only
					// while the adapter was built from that same list.
					if(adapter_buy.getSelected() != -1 && (!AndroidUtil.isEmpty(userCards.getCardList()))){
						cardR = (CardRelation) userCards.getCardList().get(adapter_buy.getSelected());
						bType.setPaymentMethod(mbcString);
						isSelect = true;
					}else if(!AndroidUtil.isEmpty(otherItem_buy)){
						for(ImageView iv : otherItem_buy){
							ObjectTag tag = (ObjectTag) iv.getTag();
							if(SELECTED.equals(tag.getIsSelected())){
								// Replaces the fresh BookingType; the footer's entry came from
								// buyList, so its booking method is already "购票".
								bType = tag.getbType();
								isSelect = true;
							}
						}
					}
				}
			}else{
				bType.setBookingMethod(bookString);
				if(adapter_book != null){
					if(adapter_book.getSelected() != -1&&(!AndroidUtil.isEmpty(userCards.getCardList()))){
						cardR = (CardRelation) userCards.getCardList().get(adapter_book.getSelected());
						bType.setPaymentMethod(mbcString);
						isSelect = true;
					}else if(!AndroidUtil.isEmpty(otherItem_book)){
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
		}else{
			if(adapter_buy != null){
				// Pos mode also checks userCards for null before indexing into its card list.
				if(adapter_buy.getSelected() != -1 && userCards != null && (!AndroidUtil.isEmpty(userCards.getCardList()))){
					cardR = (CardRelation) userCards.getCardList().get(adapter_buy.getSelected());
					posBuyMethod = mbcString;
					isSelect = true;
				}
				else if(!AndroidUtil.isEmpty(posItem_buy)){
					for(ImageView iv : posItem_buy){
						posObjectTag tag = (posObjectTag) iv.getTag();
						if(SELECTED.equals(tag.getIsSelected())){
							posBuyMethod = tag.getbType();
							isSelect = true;
						}
					}
				}
			}
		}
		
		// selectMemberCard is null unless a card was picked; isback false tells the caller a
		// method was chosen rather than the screen dismissed.
		if(isSelect){
			 Intent	 data = new Intent();
			 if("Ticket".equals(from)){
				 data.putExtra("bookingType", bType);
			 }else{
				 data.putExtra("selectMethod", posBuyMethod);
			 }
			 data.putExtra("usercards",userCards);
			 data.putExtra("isback",false);
			 data.putExtra("selectMemberCard",cardR);
			 setResult(Activity.RESULT_OK, data);
			 finish();
			 overridePendingTransition(R.anim.alpha_show_half_second, R.anim.translate_out_from_bottom);
		}else{
			AndroidUtil.showToast(this, "请选择购票方式");
		}
	}
	
	/**
	 * Switches only when the other tab is shown, so tapping the active tab replays no animation.
	 * Each switch slides the indicator and updates the notice text from the app config.
	 */
	public void switchView(View v,boolean isTab){
		if(v == buyBt){
			if(!isShowBuy){
				viewSwitcher.setInAnimation(this, R.anim.translate_in_from_left);
				viewSwitcher.setOutAnimation(this, R.anim.translate_out_from_right);
				viewSwitcher.setDisplayedChild(0);
				isShowBuy = true;
				index = 0;
				ivBg.startAnimation(animation2);
				if(SessionManager.appConfig != null){
					messageText.setText(SessionManager.appConfig.getBuyNotice());
				}
				
			}
		}else if(v == bookBt){
			if(isShowBuy){
				viewSwitcher.setInAnimation(this, R.anim.translate_in_from_right);
				viewSwitcher.setOutAnimation(this, R.anim.translate_out_from_left);
				viewSwitcher.setDisplayedChild(1);
				isShowBuy = false;
				index = 1;
				ivBg.startAnimation(animation1);
				if(SessionManager.appConfig != null){
					String beforeShowTime = null;
					if(config != null){
						beforeShowTime = config.getResBeforeShowTime();
					}
					
					// Missing or empty reservation time falls back to 30.
					if(AndroidUtil.isEmpty(beforeShowTime)){
						beforeShowTime = "30"; //默认值30
					}
					// A non-numeric config value makes parseInt throw NumberFormatException. With
					// the default of 30, "{0}" in the book notice becomes "40".
					int before = Integer.parseInt(beforeShowTime) + 10;
					messageText.setText(SessionManager.appConfig.getBookNotice().replace("{0}", before+""));
				}
			}
		}
	}
	
	/**
	 * Back ends the screen just like the close button, with isback true; the event is still passed
	 * to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			 Intent	 data = new Intent();
			 data.putExtra("usercards",userCards);
			 data.putExtra("isback",true);
			 setResult(Activity.RESULT_OK, data);
			 finish();
			 overridePendingTransition(R.anim.alpha_show_half_second, R.anim.translate_out_from_bottom); 
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Positions count the header row, so one is subtracted when an MBC header exists. For example,
	 * with a header and two cards, tapping the second card gives position 2 and adapter index 1.
	 * Every footer radio is then cleared so only the card stays selected.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if("Ticket".equals(from)){
			if(isShowBuy){  //购票
					int i = exist_MBC_buy?position-1:position;
					adapter_buy.setOnClick(i);
					if(!AndroidUtil.isEmpty(otherItem_buy)){
						for(ImageView iv : otherItem_buy){
							iv.setImageResource(R.drawable.unselected_radio);
							ObjectTag tag = (ObjectTag) iv.getTag();
							if(tag != null){
								tag.setIsSelected(UNSELECTED);
							}
						}
					}
			}else{
					int i = exist_MBC_book?position-1:position;
					adapter_book.setOnClick(i);
					if(!AndroidUtil.isEmpty(otherItem_book)){
						for(ImageView iv : otherItem_book){
							iv.setImageResource(R.drawable.unselected_radio);
							ObjectTag tag = (ObjectTag) iv.getTag();
							if(tag != null){
								tag.setIsSelected(UNSELECTED);
							}
						}
					}
			}
		}else{
			
			int i = exist_Pos_MBC?position-1:position;
			adapter_buy.setOnClick(i);
			
			if(!AndroidUtil.isEmpty(posItem_buy)){
				for(ImageView iv : posItem_buy){
					iv.setImageResource(R.drawable.unselected_radio);
					posObjectTag tag = (posObjectTag) iv.getTag();
					if(tag != null){
						tag.setIsSelected(UNSELECTED);
					}
				}
			}
		}
		
		
	}
		
	/**
	 * Selects one footer radio row in the current mode's list. It first clears every icon and tag,
	 * then marks the clicked row, then clears the card selection with setOnClick(-1) so save falls
	 * through to the footer rows.
	 */
	public class OtherPayItemListener implements OnClickListener{
		ImageView status;
		int selected ;
		int unselected;
		public OtherPayItemListener(ImageView status,int selectedId,int unselected){
			this.status = status;
			this.selected = selectedId;
			this.unselected = unselected;
		}
		@Override
		public void onClick(View v) {
			if("Ticket".equals(from)){
				if(isShowBuy){
					if(!AndroidUtil.isEmpty(otherItem_buy)){
						for(ImageView iv : otherItem_buy){
							iv.setImageResource(unselected);
							ObjectTag tag = (ObjectTag) iv.getTag();
							if(tag != null){
								tag.setIsSelected(UNSELECTED);
							}
						}
					}
					status.setImageResource(selected);
					ObjectTag t = (ObjectTag) status.getTag();
					if(t != null){
						t.setIsSelected(SELECTED);
					}
					adapter_buy.setOnClick(-1);
				}else{
					if(!AndroidUtil.isEmpty(otherItem_book)){
						for(ImageView iv : otherItem_book){
							iv.setImageResource(unselected);
							ObjectTag tag = (ObjectTag) iv.getTag();
							if(tag != null){
								tag.setIsSelected(UNSELECTED);
							}
						}
					}
					status.setImageResource(selected);
					ObjectTag t = (ObjectTag) status.getTag();
					if(t != null){
						t.setIsSelected(SELECTED);
					}
					adapter_book.setOnClick(-1);
				}
			}else{
					if(!AndroidUtil.isEmpty(posItem_buy)){
						for(ImageView iv : posItem_buy){
							iv.setImageResource(unselected);
							posObjectTag tag = (posObjectTag) iv.getTag();
							if(tag != null){
								tag.setIsSelected(UNSELECTED);
							}
						}
					}
					status.setImageResource(selected);
					posObjectTag t = (posObjectTag) status.getTag();
					if(t != null){
						t.setIsSelected(SELECTED);
					}
					adapter_buy.setOnClick(-1);
			}
		}
	}
	/**
	 * Pos-mode radio state plus the POS type string that save returns as selectMethod.
	 */
	public class posObjectTag{
		String isSelected;
		String bType;
		public posObjectTag(String selected,String  type){
			this.isSelected = selected;
			this.bType = type;
		}
		public String getIsSelected() {
			return isSelected;
		}
		public void setIsSelected(String isSelected) {
			this.isSelected = isSelected;
		}
		public String getbType() {
			return bType;
		}
		public void setbType(String bType) {
			this.bType = bType;
		}
	}
	
	/**
	 * Ticket-mode radio state plus the BookingType that save returns as bookingType.
	 */
	public class ObjectTag{
		String isSelected;
		BookingType bType;
		public ObjectTag(String selected,BookingType  ty){
			this.isSelected = selected;
			this.bType = ty;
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
	 * Starts Umeng page and session tracking for this screen; onPause ends both.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(SelectBuyMethodActivityEx.class.getName());
		/** umeng* */
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(SelectBuyMethodActivityEx.class.getName());
		MobclickAgent.onPause(this);
	}
}
