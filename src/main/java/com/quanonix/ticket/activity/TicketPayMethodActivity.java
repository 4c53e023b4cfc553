/*
 * Drives the payment-method step of a ticket order. onCreate reads the order number, cinema, show,
 * locked seats and section from the intent, builds an OrderObject, starts an asynchronous seat
 * lock, binds the views and hands the order to a PayManager. PayManager reports back through
 * HelperHandler messages keyed by msg.what, which update the buy-method text, ticket types, totals
 * and loading dialogs. lockSeatState gates doPay, so payment can only go ahead after the lock
 * succeeds. Results from the buy-method, user-center and payment screens come back through
 * onActivityResult and are fed into the same PayManager.
 */
package com.quanonix.ticket.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.adapter.TicketTypeListAdapter;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.helper.order.PayManager;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.model.BookingType;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.model.MemberCardInfo;
import com.quanonix.ticket.model.MemberPrice;
import com.quanonix.ticket.model.OrderObject;
import com.quanonix.ticket.model.Seat;
import com.quanonix.ticket.model.SeatLock;
import com.quanonix.ticket.model.Section;
import com.quanonix.ticket.model.Show;
import com.quanonix.ticket.model.Ticket;
import com.quanonix.ticket.model.UserCards;
import com.quanonix.ticket.service.CinemaService;
import com.quanonix.ticket.umeng.analytics.AnalyticParamValue;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncProgressiveTask;
import com.quanonix.ticket.util.MyCountDownTimer;
import com.quanonix.ticket.util.SortUtil;
import com.quanonix.ticket.wanhua.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类说明:支付方式选择
 * 
 */
@SuppressLint("HandlerLeak")
public class TicketPayMethodActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	/**
	 * Obtained through PayManager.getInstance with this activity and _handler. It is fetched again
	 * in onResume and onActivityResult, and the shared instance is cleared by PayManager.resetNull
	 * in onDestroy.
	 */
	private PayManager _helper;
	/**
	 * Created in initData only when _orderObject was built; otherwise it stays null and PayManager
	 * is handed null.
	 */
	private HelperHandler _handler;
	
	/**
	 * Built in getParentParams only when every input is non-null and the order number is
	 * non-empty; a null value here makes initData show a toast instead of starting the helper.
	 */
	private OrderObject _orderObject;
	private String _orderNo;
	private Cinema _cinema;
	private CinemaConfig _config;
	private Show _showObject = null;
	private SeatLock _seatLock;
	private Section _section;
	
	private LinearLayout buyMethodLayou;
	private Button ensurePay;
	private TextView title;
	private TextView filmName;
	private TextView showDateTime;
	private TextView cinemaName;
	private TextView remainingTime, seat, tips, fee;
	private TextView buyMethod;
	private EditText phoneNumber;
	private TextView totalMoney;
	private Button back, userCenter;
	private TextView hallName;
	private Button atpm_ticket_type_allBtn;

	private ListView tickettypeListView;
	private TextView noTicketTip;
	/**
	 * Tracks whether noTicketTip is attached as the list footer, so it is added and removed at
	 * most once per state change.
	 */
	private boolean isAdd = false;
	private TicketTypeListAdapter ticketTypeListAdapter;

	/**
	 * Seat-lock states. lockSeatState starts at LOCKSEAT_ING and is moved to success or fail only
	 * by the lockSeat task.
	 */
	private static final int LOCKSEAT_ING = 1001;
	private static final int LOCKSEAT_FAIL = 1002;
	private static final int LOCKSEAT_SUCESS = 1003;

	private int lockSeatState = LOCKSEAT_ING;
	/**
	 * Request codes that onActivityResult switches on.
	 */
	public static final int SELECT_BUY_METHOD_REQUEST = 2000;
	public static final int USER_CENTER_REQUEST = 2001;

    
	/**
	 * True shows every ticket type of the section; false shows only those with getSelectNum() > 0.
	 * onCreate turns it on when the app config value is "Y".
	 */
	private boolean isShowAllTicketType = false;
	
	private ScrollView ticketMethodScrollView;
	/**
	 * Last MemberPrice received in handler message 1; refreshTicketTypeListViewData reads its
	 * ticket list when the show-all toggle changes.
	 */
	private MemberPrice mp;
	
	/**
	 * Values kept for analytics, filled in initView and in handler cases 0 and 2.
	 */
	private String analytic_cinemaName = "";
	private String analytic_filmName = "";
	private String analytic_showDateTime = "";
	private String analytic_buyMethod = "";
	private String analytic_totalMoney = "";
	private String analytic_ticketCount = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_pay_method);
		
		if(SessionManager.appConfig != null){
			if("Y".equals(SessionManager.appConfig.getIsShowAllTicketType())){
				isShowAllTicketType = true;
			}
		}
		
		// The parameters must be read first, because lockSeat and initView both dereference
		// _seatLock, _showObject, _cinema and _section.
		getParentParams(savedInstanceState);//获取父类参数
		// Runs asynchronously with showDialog false, so its result may arrive after initData has
		// already started the helper.
		lockSeat(false);//初始进入该页面执行锁座
		initView();
		initListener();
		initData();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Uses the same keys that the savedInstanceState branch of getParentParams reads back.
		outState.putSerializable("orderNo", _orderNo);
		outState.putSerializable("cinemaObject", _cinema);
		outState.putSerializable("showObject", _showObject);
		outState.putSerializable("lockSeats", _seatLock);
		outState.putSerializable("selectSection", _section);
		
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onResume() {
		// Rebinds the shared countdown timer to this activity's TextView and re-fetches PayManager
		// with this activity and _handler when the screen comes back into view.
		if(MyCountDownTimer.globalTimer != null)
			MyCountDownTimer.globalTimer.setMyCountDownTimer(this, remainingTime);//更新计时器的textview
		_helper = PayManager.getInstance(this, _handler);
        super.onResume();
        MobclickAgent.onPageStart("com.quanonix.ticket.activity.TicketPayMethodActivity");
        MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the PayManager instance and stops the global countdown when the screen is
		// destroyed.
		PayManager.resetNull();
		MyCountDownTimer.globalTimer.cancel();
		super.onDestroy();
	}
	
	public PayManager getHelper(){
		return this._helper;
	}
	
	public HelperHandler getHandler(){
		return this._handler;
	}
	
	/** 获取父类参数 */
	private void getParentParams(Bundle savedInstanceState){
		if(getIntent() != null){
			_orderNo = getIntent().getStringExtra("orderNo");
			_cinema = (Cinema) getIntent().getSerializableExtra("cinemaObject");
			_showObject = (Show) getIntent().getSerializableExtra("showObject");
			_seatLock = (SeatLock) getIntent().getSerializableExtra("lockSeats");
			_section = (Section) getIntent().getSerializableExtra("selectSection");
		}else{
			_orderNo = savedInstanceState.getString("orderNo");
			_cinema = (Cinema) savedInstanceState.getSerializable("cinemaObject");
			_showObject = (Show) savedInstanceState.getSerializable("showObject");
			_seatLock = (SeatLock) savedInstanceState.getSerializable("lockSeats");
			_section = (Section) savedInstanceState.getSerializable("selectSection");
		}
		// The cinema config comes from Global, not from the intent, and it must be non-null for
		// the order to be built.
		_config = Global.sharedGlobal(this).getCinemaConfig();
		
		if(_orderNo != null && !"".equals(_orderNo) && _cinema != null && 
			 _showObject != null && _seatLock != null && _section != null  && _config != null){
			_orderObject = new OrderObject();
			_orderObject.setCinemaId(_cinema.getId());
			_orderObject.setCinemaLinkId(_cinema.getLinkId());
			_orderObject.setFilmId(_showObject.getFilm().getId());
			_orderObject.setHallId(_showObject.getHallId());
			_orderObject.setOrderNo(_orderNo);
			// Requires a logged-in user, because getLoginUser() is dereferenced here.
			_orderObject.setPhoneUserName(SessionManager.getLoginUser().getUserName());
			_orderObject.setShowDate(_showObject.getDate());
			_orderObject.setShowSeqNo(_showObject.getShowSeqNo());
			_orderObject.setShowTime(_showObject.getTime());
		}
	}
	
	/** 初始化view */
	private void initView(){
		// Footer built in code and shown while no ticket types are available. It uses AbsListView
		// layout params because it lives inside the ListView.
		noTicketTip = new TextView(this);
		noTicketTip.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
		noTicketTip.setPadding(10, 10, 10, 10);
		noTicketTip.setGravity(Gravity.CENTER);
		noTicketTip.setText("暂无票类，请尝试切换购票方式！");
		noTicketTip.setTextSize(14);
		noTicketTip.setTextColor(getResources().getColor(R.color.red));
		
		title = (TextView) findViewById(R.id.headerName);
		filmName = (TextView) findViewById(R.id.atpm_film_name);
		showDateTime = (TextView) findViewById(R.id.atpm_show_datetime);
		cinemaName = (TextView) findViewById(R.id.atpm_cinema_name);
		remainingTime = (TextView) findViewById(R.id.atpm_remaining_time);
		seat = (TextView) findViewById(R.id.atpm_seats);
		tips = (TextView) findViewById(R.id.atpm_tips);
		fee = (TextView) findViewById(R.id.atpm_fee);
		hallName = (TextView) findViewById(R.id.atpm_hall);
		buyMethod = (TextView) findViewById(R.id.atpm_buy_ticket_method);
		totalMoney = (TextView) findViewById(R.id.atpm_total_money);
		phoneNumber = (EditText) findViewById(R.id.atpm_phone_number);
		buyMethodLayou = (LinearLayout) findViewById(R.id.atpm_buy_ticket_method_layout);
		ensurePay = (Button) findViewById(R.id.atpm_ensure_pay);
		back = (Button) findViewById(R.id.headerBack);
		userCenter = (Button) findViewById(R.id.headerRight);
		
		atpm_ticket_type_allBtn = (Button) findViewById(R.id.atpm_ticket_type_allBtn);
		initShowAllButton(atpm_ticket_type_allBtn);
		
		ticketMethodScrollView = (ScrollView) findViewById(R.id.ticketMethodScrollView);
		
		tickettypeListView = (ListView) findViewById(R.id.atpm_ticket_type_LV);

		title.setText("支付方式");
		userCenter.setBackgroundResource(R.drawable.bt_account_selector);
		
		// Dereferences _showObject and _cinema without checks, so the intent extras must be
		// present.
		filmName.setText(_showObject.getFilm().getName());
		showDateTime.setText(AndroidUtil.getShowDateTime(_showObject));
		cinemaName.setText(_cinema.getName());
		// Example: seats 5/7 and 5/8 are shown as "5排7号;5排8号;".
		seat.setText(formateSeatStr(_seatLock));
		hallName.setText(_showObject.getHallName());
		
		analytic_cinemaName = _cinema.getName();
		analytic_filmName = _showObject.getFilm().getName();
		analytic_showDateTime = AndroidUtil.getShowDateTime(_showObject);
		
		String s = SessionManager.appConfig.getPayMethodBuyNotice();//购票提示语
		if(s != null){
			// Turns the literal two-character sequence backslash-n from the config into real line
			// breaks.
			s = s.replace("\\n", "\n");
			tips.setText(s);//tips不可设置默认值了，我们的tips是从配置取的
		}
		
		initClock();//初始化倒计时
	}
	
	/** 初始化监听事件 */
	private void initListener(){
		buyMethodLayou.setOnClickListener(this);
		ensurePay.setOnClickListener(this);
		back.setOnClickListener(this);
		userCenter.setOnClickListener(this);
		atpm_ticket_type_allBtn.setOnClickListener(this);
		tickettypeListView.setOnItemClickListener(this);
		
		phoneNumber.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
					}
					@Override
					public void afterTextChanged(Editable arg0) {
						// Pushes the trimmed phone number to the helper after every edit, so
						// PayManager always holds the current value.
						_helper.setPhoneNumber(arg0.toString().trim());
					}
				});
	}
	
	/** 初始化数据 */
	private void initData() {
		// The footer is added before the adapter is set, so the list starts by showing only the
		// no-ticket tip.
		if(!isAdd){
			tickettypeListView.addFooterView(noTicketTip);
			isAdd = true;
		}
		// Starts with an empty adapter; real ticket types arrive later through handler message 1.
		ticketTypeListAdapter = new TicketTypeListAdapter(this, new ArrayList<Ticket>());
		tickettypeListView.setAdapter(ticketTypeListAdapter);
		setListViewHeight(tickettypeListView);
		// When the order could not be built, no helper is started and the user is asked to go back
		// and retry.
		if(_orderObject != null){
			_handler = new HelperHandler(getMainLooper());
			_helper = PayManager.getInstance(this,_handler);
			_helper.setParams(_orderObject, _cinema, _config, _seatLock, _section, _showObject);
			_helper.start();
		}else{
			AndroidUtil.showToast(this, "请返回重试!");
		}
	}
	
	/** 刷新票类 */
	private void refreshTicketTypeListViewData(boolean showAll){
	    // Does nothing unless mp holds a non-empty ticket list and the adapter exists; both
	    // branches resize the list afterwards so that the ScrollView shows all rows.
	    if(mp != null && mp.getSection() != null && 
	    		        mp.getSection().getListTicket() != null && !mp.getSection().getListTicket().isEmpty() && 
	    		            ticketTypeListAdapter != null){
	    	List<Ticket> tempList;
	    	if(showAll){
	    		tempList = mp.getSection().getListTicket();
	    		ticketTypeListAdapter.refreshData(tempList);
	    		ticketTypeListAdapter.notifyDataSetChanged();
	    		setListViewHeight(tickettypeListView);
	    	}else{
	    		// When show-all is off, only tickets that already have a selected count are
	    		// listed.
	    		tempList = filterTicketTypeListViewData(mp.getSection().getListTicket());//过滤数据
	    		ticketTypeListAdapter.refreshData(tempList);
	    		ticketTypeListAdapter.notifyDataSetChanged();
	    		setListViewHeight(tickettypeListView);
	    	}
	    }
	}
	
	
	/**
	 * Keeps, in their original order, only tickets with getSelectNum() > 0. Example: counts
	 * [0,2,0,1] keep the second and fourth tickets.
	 */
	private List<Ticket> filterTicketTypeListViewData(List<Ticket> ticketList){
		List<Ticket> newList = new ArrayList<Ticket>();
    	Iterator<Ticket> iterator = ticketList.iterator();
    	while (iterator.hasNext()) {
    		Ticket ticket = (Ticket) iterator.next();

    		if (ticket.getSelectNum()>0) {
    			newList.add(ticket);
    		}
    	}
		return newList;
	}

	
	/**将座位list集合转换成String*/
	private String formateSeatStr(SeatLock lockSeats){
		// Returns an empty string when lockSeats or its seat list is null or empty.
		String seatStr = "";
		if(lockSeats != null){
			List<Seat> listSeat = lockSeats.getSeatList();
			if(!AndroidUtil.isEmpty(listSeat)){
				for (int i = 0; i < listSeat.size(); i++){
					String rowId  = listSeat.get(i).getRowId();
					String colId = listSeat.get(i).getColumnId();
					seatStr += rowId + "排" + colId + "号;";
				}
			}
		}
		return seatStr;
	}
	
	/**初始化倒计时*/
	private void initClock(){
		// Initialises the shared MyCountDownTimer and points it at the remaining-time TextView.
		MyCountDownTimer.initMyCountDownTimer();
		if(MyCountDownTimer.globalTimer != null){
			MyCountDownTimer.globalTimer.setMyCountDownTimer(this, remainingTime);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Compares views by identity against the fields bound in initView.
		if(v == buyMethodLayou){
			skipToSelectBuyMethod();//跳转到选择购票或订票
		}else if(v == ensurePay){
			doPay();//确认支付
		}else if(v == back){
			skipBack();//返回
		}else if(v == userCenter){
			skipToUserCenter();//跳转到用户中心
		}else if(v == atpm_ticket_type_allBtn){
			// The button background is chosen from the old flag value before the flag flips. So
			// going from false to true shows the "up" drawable, the same one initShowAllButton
			// uses for true.
			toogleShowAllButton(atpm_ticket_type_allBtn);
			isShowAllTicketType = !isShowAllTicketType;
			refreshTicketTypeListViewData(isShowAllTicketType);
		}
	}
	
	private void toogleShowAllButton(Button btn){
		if(!isShowAllTicketType){
			btn.setBackgroundResource(R.drawable.aptm_ticket_type_up_selector);
		}else{
			btn.setBackgroundResource(R.drawable.aptm_ticket_type_down_selector);
		}
	}
	
	private void initShowAllButton(Button btn){
		if(isShowAllTicketType){
			btn.setBackgroundResource(R.drawable.aptm_ticket_type_up_selector);
		}else{
			btn.setBackgroundResource(R.drawable.aptm_ticket_type_down_selector);
		}
	}
	
	/** 跳转到选择支付方式界面 */
	private void skipToSelectBuyMethod(){
		Intent intent = new Intent();
		intent.putExtra("from", "Ticket");
		intent.putExtra("userCards", _helper.getUserCards());
		intent.putExtra("cinemaObject",_cinema);
		intent.setClass(this, SelectBuyMethodActivityEx.class);
		startActivityForResult(intent, SELECT_BUY_METHOD_REQUEST);
		this.overridePendingTransition(R.anim.translate_in_from_bottom, R.anim.alpha_hide_half_second);
	}
	
	/** 执行确认支付 */
	private void doPay(){
		// Payment needs a successful lock and a passing helper.check(). Payment method "MBC" opens
		// the helper's input dialog, "VOU" opens the voucher screen, and any other method places
		// the order directly.
		if(lockSeatState == LOCKSEAT_SUCESS){
			if(_helper.check()){
				if(_helper.getBookingType() != null){
					if("MBC".equals(_helper.getBookingType().getPaymentMethod())){
						_helper.popupInputDialog();
					}else if("VOU".equals(_helper.getBookingType().getPaymentMethod())){
						skipToVoucher();
					}else{
						_helper.placeOrder();//开始下单
					}
				}else{
					AndroidUtil.showToast(this, "请选择支付方式");
				}
			}
		}else if(lockSeatState == LOCKSEAT_ING){
			AndroidUtil.showToast(this, "服务器正在努力锁位中...");
		}else{
			showDialogTolockSeatAgain();
		}
	}

	/** 重新对话框--锁座位 */
	private void showDialogTolockSeatAgain(){
		// Result code "3" gets a dialog whose only action leads back; any other failure offers a
		// retry through lockSeat(true), which shows a loading dialog.
		if("3".equals(_seatLock.getResult())){
			AndroidUtil.showNormalDialog(this,
					"座位锁定失败,座位已被锁定，请返回重新选座", "确定", "",
					new NormalDialogCallback() {
						@Override
						public void Positive() {
							skipBack();
						}
						
						@Override
						public void Negative() {
						}
					});
		}else{
			AndroidUtil.showNormalDialog(this,
					"座位锁定失败,要重试吗亲？", "确定", "",
					new NormalDialogCallback() {
						@Override
						public void Positive() {
							lockSeat(true);
						}
						
						@Override
						public void Negative() {
						}
					});
		}
	}
	
	/** 跳转到选择代金券、充值券界面 */
	private void skipToVoucher(){
		// The order is handed to the helper before SelectVoucherActivity starts; that screen is
		// started without a request code, so its result does not reach onActivityResult.
		_helper.setOrderObject();
		Intent intent = new Intent();
		intent.setClass(this, SelectVoucherActivity.class);
		startActivity(intent);
	}
	
	/** 执行返回 */
	private void skipBack() {
		// Returns RESULT_OK to the caller, as onBackPressed also does.
		setResult(RESULT_OK);
		finish();
	}
	
	/** 跳转到用户中心界面 */
	private void skipToUserCenter(){
		Intent intent = new Intent();
		intent.setClass(this, UserCenterActivity.class);
		startActivityForResult(intent,USER_CENTER_REQUEST);
		this.overridePendingTransition(R.anim.translate_in_from_bottom, R.anim.alpha_hide_half_second);
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	/** 重新设置listView的高度,去掉滚动条,与scrollView配合使用 */
	private void setListViewHeight(ListView listView) {
		// Measures every row unconstrained (measure(0,0) is UNSPECIFIED in both directions), sums
		// the heights and adds a divider between each pair of rows. Example: 3 rows of 60 px with
		// a 2 px divider give 184 px. When a footer is attached, getAdapter returns the wrapping
		// adapter, so the footer row is counted too.
		if(listView != null){
			ListAdapter adapter = listView.getAdapter();
			if (adapter != null) {
				int count = adapter.getCount();
				float totalHeight = 0;
				for (int i = 0; i < count; i++) {
					View listItem = adapter.getView(i, null, listView);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
				totalHeight += (count - 1) * listView.getDividerHeight();
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = (int) totalHeight;
				listView.setLayoutParams(params);
			}
		}
	}

	/** 子Activity跳回来时的问题 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, and the helper is re-fetched first so it is bound to
		// this activity and handler.
		if(resultCode == RESULT_OK){
			_helper = PayManager.getInstance(this, _handler);
			//重新初始化_helper
			switch (requestCode) {
			case SELECT_BUY_METHOD_REQUEST:// 从选择购票方式那边回来
				Boolean isback = (Boolean)data.getSerializableExtra("isback");
				UserCards usercards = (UserCards)data.getSerializableExtra("usercards");
				BookingType bType = (BookingType)data.getSerializableExtra("bookingType");
				CardRelation cardR = (CardRelation)data.getSerializableExtra("selectMemberCard");
				// User cards are accepted only when their result code is "0".
				if(usercards != null && "0".equals(usercards.getResult())){
					_helper.setUserCards(usercards);
				}
				// When the buy-method screen was not simply backed out of, the chosen booking type
				// and member card are applied and the helper refreshes the buy method.
				if(!isback){
					_helper.setBookingType(bType);
					_helper.setCardRelation(cardR);
					_helper.updateBuyMethod();
				}
				break;
			case USER_CENTER_REQUEST:// 从用户中心界面回来
				// Coming back from the user center restarts the helper's whole loading sequence.
				_helper.start();
				break;

			// Request code 8 reloads the member card detail.
			case 8:
				_helper.loadMemberCardDetail();
				break;
			default:
				break;
			}

			// Maps the pay_result extra to a toast; "fail" also logs an analytics event, and any
			// other non-empty value shows an empty message.
			if (data != null) {
				Bundle bundle = data.getExtras();
				String str = bundle.getString("pay_result");
				if (!AndroidUtil.isEmpty(str)) {
					String message = "";
					if ("success".equalsIgnoreCase(str)) {
						message = "支付成功";
					} else if ("fail".equalsIgnoreCase(str)) {
						MobclickAgent.onEvent(this, "order", AnalyticParamValue.order_film_fail);
						message = "支付失败";
					} else if ("cancel".equalsIgnoreCase(str)) {
						message = "取消支付";
					}
					AndroidUtil.showToast(this, message);
				}
				// The base class is only called when result data is present.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		//菊花转时按返回键，菊花消失。非菊花转时按返回键，直接退出
		if(AndroidUtil.isLoadingDialog()){
			AndroidUtil.cancellLoadingDialog();
		}else{
			setResult(RESULT_OK);
			super.onBackPressed();
		}
	}
	
	/** 锁座 */
	private void lockSeat(final boolean showDialog) {
		// Without a logged-in user, the login screen is opened with request code 0 and no lock is
		// attempted; code 0 reaches the default branch of onActivityResult.
		if (SessionManager.getLoginUser() == null) {
			Intent intent = new Intent();
			intent.setClass(this, UserLoginActivity.class);
			startActivityForResult(intent, 0);
			this.overridePendingTransition(R.anim.translate_in_from_bottom, R.anim.alpha_hide_half_second);
		} else {
			final String phoneUserName = SessionManager.getLoginUser().getUserName();//登录用户名  用户名
			final List<Seat> listSeat = _seatLock.getSeatList();//座位
			// Seat ids are joined as "row:col" pairs separated by "|", for example "5:7|5:8".
			final String seatIdStr = createSeatId(listSeat);//座位String
			//AsyncProgressiveTask类属于异步
			new AsyncProgressiveTask<Void, SeatLock>(this) {
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					// The loading dialog appears only for user-triggered retries; the first lock
					// on entry runs silently.
					dismissProgressDialog();
					if(showDialog)
						AndroidUtil.ShowLoadingDialog(TicketPayMethodActivity.this, "正在锁定座位", false);
				}

				@Override
				protected SeatLock doInBackground(Void... params) throws Exception {
					// Reset at the start of every attempt, so doPay reports "locking" during a
					// retry.
					lockSeatState = LOCKSEAT_ING;
					SeatLock result =CinemaService.phoneLockSeat(
							phoneUserName, _orderNo, listSeat.size(),
							_cinema.getId(),	_cinema.getLinkId(),	_showObject.getHallId(),
							_section.getSectionId(), _showObject.getFilm().getId(),
							_showObject.getShowSeqNo(), _showObject.getDate(),
							_showObject.getTime(), seatIdStr);
					return result;
				}

				@Override
				protected void onPostExecute(SeatLock seatLockResult) {
					if(showDialog)
						AndroidUtil.cancellLoadingDialog();
					actionLockSeatResult(seatLockResult);
				}
				
				@Override
				protected void onCancelled(Exception e) {
					if(showDialog)
						AndroidUtil.cancellLoadingDialog();
					// An exception during locking marks the lock as failed and logs an analytics
					// event, but shows no dialog; the failure surfaces when the user taps pay.
					lockSeatState = LOCKSEAT_FAIL;
					MobclickAgent.onEvent(TicketPayMethodActivity.this, "click", AnalyticParamValue.click_seat_lockfail);
					super.onCancelled(e);
				}
				
				private void actionLockSeatResult(SeatLock seatLockResult) {
					// Result code "0" is treated as success.
					if ("0".equals(seatLockResult.getResult())) {
						lockSeatState = LOCKSEAT_SUCESS;
						// On success the server's SeatLock replaces the one passed in; on failure
						// only its result code and message are copied, so the original seat list
						// stays available for retries.
						_seatLock = seatLockResult;
						MobclickAgent.onEvent(TicketPayMethodActivity.this, "click", AnalyticParamValue.click_seat_locksuccess);//友盟统计
					} else {
						lockSeatState = LOCKSEAT_FAIL;
						_seatLock.setResult(seatLockResult.getResult());
						_seatLock.setMessage(seatLockResult.getMessage());
						// The retry dialog is shown only for user-triggered locks.
						if(showDialog)
							showDialogTolockSeatAgain();
					}
				}

			}.execute();
		}
	}
	
	/**生成seatId字符串 rId:cId|rId:cId...*/
	private String createSeatId(List<Seat> selectSeatList){
		// Returns null for an empty list. Example: seats 5/7 and 5/8 give "5:7|5:8".
		String seatIdStr = null;
		if (!selectSeatList.isEmpty()) {
			for (int i = 0; i < selectSeatList.size(); i++) {
				Seat tempSeat = selectSeatList.get(i);
				if (seatIdStr != null) {
					seatIdStr += "|" + tempSeat.getRowId() + ":" + tempSeat.getColumnId();
				} else {
					seatIdStr = tempSeat.getRowId() + ":"+ tempSeat.getColumnId();
				}
			}
		}
		return seatIdStr;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismisses any loading dialog so it does not outlive the visible screen.
		AndroidUtil.cancellLoadingDialog();
        MobclickAgent.onPageEnd("com.quanonix.ticket.activity.TicketPayMethodActivity"); 
        MobclickAgent.onPause(this);
	}


	/** 处理类 */
	class HelperHandler extends Handler {
		public HelperHandler(Looper mainLooper) {
			super(mainLooper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Shows the buy-method text and swaps the tips for the "购票" or "订票" notice from the
			// app config, depending on the current booking type.
			case 0:// 更新显示购票方式
				if (msg.obj != null) {
					buyMethod.setText(msg.obj.toString());
					analytic_buyMethod = msg.obj.toString();
				}
				if(_helper.getBookingType() != null){
					if("购票".equals(_helper.getBookingType().getBookingMethod())){
						String s = SessionManager.appConfig.getPayMethodBuyNotice();//购票提示语
						if(s != null){
							s = s.replace("\\n", "\n");
							tips.setText(s);//tips不可设置默认值了，我们的tips是从配置取的
						}
					}else if("订票".equals(_helper.getBookingType().getBookingMethod())){
						String s = SessionManager.appConfig.getPayMethodBookingNotice();//订票方式中的预售提示语
						if(s != null){
							s = s.replace("\\n", "\n");
							tips.setText(s);
						}
					}
				}
				break;
			case 1:// 票类显示
				// Sorts the ticket types, refreshes the list with the current show-all flag and
				// removes the no-ticket footer. When there are no tickets, the footer is restored
				// and an empty adapter is set instead.
				mp = (MemberPrice)msg.obj;
				if (mp != null && mp.getSection() != null && !AndroidUtil.isEmpty(mp.getSection().getListTicket())) {
					mp.getSection().setListTicket(SortUtil.sortByTicket(mp.getSection().getListTicket()));
					refreshTicketTypeListViewData(isShowAllTicketType);//刷新ListView
					
					if(isAdd){
						tickettypeListView.removeFooterView(noTicketTip);// 先移除它，再添加它，当票类有值的时候，将它移除
						isAdd = false;
					}
					setListViewHeight(tickettypeListView);// 重新设置listView的高度
				} else {
					AndroidUtil.showToast(TicketPayMethodActivity.this, "暂无票类");
					if(!isAdd){
						tickettypeListView.addFooterView(noTicketTip);// 票类为空的时候，添加它
						isAdd = true;
					}
					ticketTypeListAdapter = new TicketTypeListAdapter(TicketPayMethodActivity.this, new ArrayList<Ticket>());
					tickettypeListView.setAdapter(ticketTypeListAdapter);
					setListViewHeight(tickettypeListView);// 重新设置listView的高度
				}
				break;
			case 2:// 更新总金额
				if (msg.obj != null) {
					String totalmoney = msg.obj.toString();
					// The object is expected to read "total,fee" and must contain a comma.
					// Example: "70.00,4.00" shows "￥70.00(含手续费)" and a fee of "￥4.00".
					String money = totalmoney.substring(0,totalmoney.indexOf(","));
					String feeMoney = "￥" + totalmoney.substring(totalmoney.indexOf(",") + 1);
					totalMoney.setText("￥" + money + "(含手续费)");
					fee.setText(feeMoney);
					
					analytic_totalMoney = "￥" + money;
				}
				break;
			case 3:// ListAdapter数据更新了。
                if(ticketTypeListAdapter != null)
                	ticketTypeListAdapter.notifyDataSetChanged();
				break;
			// Cases 4 and 5 both show the loading dialog; case 6 dismisses it.
			case 4:
				AndroidUtil.ShowLoadingDialog(TicketPayMethodActivity.this, "正在加载...",false);
				break;
			case 5:
				AndroidUtil.ShowLoadingDialog(TicketPayMethodActivity.this, "正在加载...",false);
				break;
			case 6:
				AndroidUtil.cancellLoadingDialog();
				break;
			case 7:
				if (msg.obj != null) {
					// Asks the helper to show the member-card confirmation for the received card
					// info.
					MemberCardInfo info = (MemberCardInfo) msg.obj;
					_helper.popupInfoConfirm(info);
				}
				break;
			case 9://提示输入手机号码
				// Scrolls the page to the bottom before asking for the phone number.
				ticketMethodScrollView.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
				AndroidUtil.showToast(TicketPayMethodActivity.this, "请输入手机号码");
				break;
				
			case 9000:
				// Delegates message 9000 to the helper's success handling for that payment path.
				_helper.actionSuccessResultForAli();
				break;
				
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

}
