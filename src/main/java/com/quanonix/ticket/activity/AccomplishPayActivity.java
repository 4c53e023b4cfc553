/*
 * Shows the confirmation screen after a film ticket order. It reads the order, result, booking
 * type and cinema config from the launching Intent, fills the summary views, and sends an SMS when
 * the payment method and the cinema's SMS settings allow. For Alipay orders it queries the payment
 * status through AliPaymentHelper, and the PaymentCallback updates the ticket number, tips and
 * header button. The header button's action is held in status (POS, HOME or REFRESH), and onClick
 * dispatches on it.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.helper.order.PhoneMessageHelper;
import com.quanonix.ticket.helper.pay.AliPaymentHelper;
import com.quanonix.ticket.helper.pay.PaymentCallback;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.BookingType;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.model.MemberCardInfo;
import com.quanonix.ticket.model.OrderObject;
import com.quanonix.ticket.model.OrderResult;
import com.quanonix.ticket.model.OrderShow;
import com.quanonix.ticket.service.OrderService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.webservice.wcf.PaymentServiceWebservice;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParserException;

public class AccomplishPayActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Values for status, which decides what a tap on posBt does in onClick.
	 */
	private static final int REFRESH = 2000;
	private static final int POS = 2001;
	private static final int HOME = 2002;
	private Button backBt;
	private Button posBt;
	private ImageView smsIV;
	private TextView title;
	private TextView filmName;
	private TextView showDatetime;
	private TextView cinemaName;
	private TextView hall;
	private TextView seats;
	private TextView ticketType;
	private TextView ticketPrice;
	private TextView fee;
	private TextView totalMoney;
	private TextView totalMoneyLabel;
	private TextView ticketNumber;
	private TextView tips;
	private RelativeLayout message_box;
	private View feeLayout;
	private View feeLineLayout;
	private int status = POS;//pos界面还是整个结束界面
	
	
	private PaymentCallback callback;
	private AliPaymentHelper paymentHelper;
	/**
	 * Stays -1 when the Intent lacks "PaymentId"; this value is then passed to qryPaymentStatus.
	 */
	private int mPaymentId;
	private String mPhoneNumber ;
	private PhoneMessageHelper.OrderMethod oMethod;
	private BookingType mBookingType;
	
	private OrderShow mOrderShow;
	private OrderResult mOrderResult;
	private OrderObject mOrderObject;
	private CinemaConfig mConfig;
	private MemberCardInfo mMemberCardInfo;
	private String ticketCount = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_accomplish_pay);
		
		// Order matters. getParams_2 must precede initView because initTips reads mConfig and
		// mBookingType. The views must exist before initListener and initData use them.
		initHelper();
		getParams_2();
		initView();
		initListener();
		initData();
	}
	
	private void getParams_2(){
		Intent intent = this.getIntent();
		mOrderShow = (OrderShow) intent.getSerializableExtra("orderShow");
		mOrderResult = (OrderResult) intent.getSerializableExtra("orderResult");
		mOrderObject = (OrderObject) intent.getSerializableExtra("orderObject");
		mPhoneNumber = intent.getStringExtra("phoneNumber");
		mConfig = (CinemaConfig) intent.getSerializableExtra("config");
		mBookingType = (BookingType) intent.getSerializableExtra("bookingType");
		mPaymentId = intent.getIntExtra("PaymentId", -1);
		mMemberCardInfo = (MemberCardInfo) intent.getSerializableExtra("memberCardInfo");
		ticketCount = (String) intent.getSerializableExtra("ticketCount");
		Log.d("mydebug", "AccomplishPayActivity ticketCount:"+ticketCount);

		// Maps payment and booking method to an SMS order method. Within MBC and CASH, "订票" gives
		// the *_ORDER variant and any other booking method gives *_BUY; for example, CASH with
		// "购票" gives CASH_BUY. An unmatched payment method leaves oMethod null, so no SMS branch
		// in initData matches.
		if(mBookingType.getPaymentMethod().equals("MBC")){
			if(mBookingType.getBookingMethod().equals("订票")){
				oMethod = PhoneMessageHelper.OrderMethod.MEMBER_ORDER;
			}else{
				oMethod = PhoneMessageHelper.OrderMethod.MEMBER_BUY;
			}
		}else if(mBookingType.getPaymentMethod().equals("CASH")){
			if(mBookingType.getBookingMethod().equals("订票")){
				oMethod = PhoneMessageHelper.OrderMethod.CASH_ORDER;
			}else{
				oMethod = PhoneMessageHelper.OrderMethod.CASH_BUY;
			}
		}else if(mBookingType.getPaymentMethod().equals("ALI")){
			oMethod = PhoneMessageHelper.OrderMethod.ALI_BUY;
		}else if(mBookingType.getPaymentMethod().equals("VOU")){
			oMethod = PhoneMessageHelper.OrderMethod.VOUCHER_BUY;
		}
	}
	
	private void initHelper(){
		// Built before the Intent is read; callback closes over fields that initView fills later,
		// but it only runs after qryPaymentStatus is called from initData.
		paymentHelper = new AliPaymentHelper(AccomplishPayActivity.this,"ticketplaceorder",PaymentServiceWebservice.PaymentType.ALIPAY);
		callback = new PaymentCallback(){

			@Override
			public void qryCallbackByRfSuccess(Object response) {
				AndroidUtil.showNormalDialog(AccomplishPayActivity.this,getResources().getString(R.string.refund_success_film),getResources().getString(R.string.ok),null,null);
				tips.setText(getResources().getString(R.string.refund_success_film));
				ticketNumber.setText("暂无");
				posBt.setText("首页");
				status = HOME;
			}

			@Override
			public void qryCallbackByRfFailed(Object response) {
				AndroidUtil.showNormalDialog(AccomplishPayActivity.this,getResources().getString(R.string.refund_failed_film),getResources().getString(R.string.ok),null,null);
				tips.setText(getResources().getString(R.string.refund_failed_film));
				ticketNumber.setText("暂无");
				posBt.setText("首页");
				status = HOME;
				
			}

			@Override
			public void qryCallbackByUnkown(Object response) {
				AndroidUtil.showNormalDialog(AccomplishPayActivity.this,getResources().getString(R.string.unkown_error),getResources().getString(R.string.ok),null,null);
				tips.setText(getResources().getString(R.string.unkown_error));
				ticketNumber.setText("暂无");
				posBt.setText("刷新");
				status = REFRESH;
				
			}

			@Override
			public void qryCallbackByOpSuccess(Object response) {
				
				AndroidUtil.showToast(AccomplishPayActivity.this, "下单成功!");
				SoapObject soapResult = (SoapObject)response;
				SoapObject soapOpResult = (SoapObject)soapResult.getProperty("InternalOpeartionInfo");
				SoapPrimitive oprob = (SoapPrimitive)soapOpResult.getProperty("OpResult");
				try {
					mOrderResult = OrderService.orderResultParser(oprob);
					ticketNumber.setText(mOrderResult.getConfirmationId());
					AndroidUtil.saveTicket(AccomplishPayActivity.this, mOrderResult, mOrderObject,mOrderShow);
					//处理短信
					if(!AndroidUtil.isEmpty(mConfig.getFixTicketSms()) && oMethod == PhoneMessageHelper.OrderMethod.ALI_BUY){
						sendSMS();
					}
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(!AndroidUtil.isEmpty(mConfig.getPosTypeList())){
					posBt.setText("卖品");
					status = POS;
				}else{
					posBt.setText("首页");
					status = HOME;
				}
			}
		};
	}
	
	private void initView(){
		backBt = (Button)findViewById(R.id.headerBack);
		posBt = (Button)findViewById(R.id.headerRight);
		smsIV = (ImageView)findViewById(R.id.aap_sms);
		smsIV.setVisibility(View.GONE);
		title = (TextView)findViewById(R.id.headerName);
		filmName = (TextView)findViewById(R.id.aap_film_name);
		showDatetime = (TextView)findViewById(R.id.aap_show_datetime);
		cinemaName = (TextView)findViewById(R.id.aap_cinema_name);
		hall = (TextView)findViewById(R.id.aap_hall);
		seats = (TextView)findViewById(R.id.aap_seats);
		ticketType = (TextView)findViewById(R.id.aap_ticket_type);
		ticketPrice = (TextView)findViewById(R.id.aap_ticket_price);
		fee = (TextView)findViewById(R.id.aap_fee);
		totalMoney = (TextView)findViewById(R.id.aap_total_money);
		totalMoneyLabel = (TextView)findViewById(R.id.aap_total_money_label);
		ticketNumber = (TextView)findViewById(R.id.aap_ticket_number);
		tips = (TextView)findViewById(R.id.aap_tips);
		message_box = (RelativeLayout)findViewById(R.id.message_box);
		initTips();
		feeLayout = findViewById(R.id.aap_fee_layout);
		feeLineLayout = findViewById(R.id.aap_fee_layout_line);
		//界面初始化
		posBt.setBackgroundResource(R.drawable.select_section_selector);
		// The cast assumes the header button sits in a RelativeLayout; another parent type would
		// throw ClassCastException.
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams )posBt.getLayoutParams();   
        rl.rightMargin = 20;    
        posBt.setLayoutParams(rl);
		posBt.setText(getResources().getString(R.string.pos_text));
		posBt.setTextColor(getResources().getColor(R.color.white));
		
	}
	
	private void initTips(){
		// An empty value defaults to "30", and 10 is added; config "20" gives 30, which replaces
		// "{0}" in the notice. A non-numeric value makes parseInt throw NumberFormatException.
		String beforeShowTime = mConfig.getResBeforeShowTime();
		if(AndroidUtil.isEmpty(beforeShowTime)){
			beforeShowTime = "30";//默认值
		}
		int before = Integer.parseInt(beforeShowTime)+10;
		// For MBC, "购票" shows message_box unless MBCBuyTicketsShowConfirmId is "N", and "订票" hides
		// it. Any other MBC booking method leaves tips and message_box as they are. For other
		// payment methods, "购票" shows the box and everything else hides it.
		if("MBC".equals(mBookingType.getPaymentMethod())){
			if("购票".equals(mBookingType.getBookingMethod())){
				tips.setText(SessionManager.appConfig.getMBCOrderSuccessNotice().replace("{0}", before+""));
				if("N".equals(SessionManager.appConfig.getMBCBuyTicketsShowConfirmId())){
					message_box.setVisibility(View.GONE);
				}else{
					message_box.setVisibility(View.VISIBLE);
				}
				
			}else if("订票".equals(mBookingType.getBookingMethod())){
				tips.setText(SessionManager.appConfig.getMBCBookedSuccessNotice().replace("{0}", before+""));
				message_box.setVisibility(View.GONE);
			}
		}else{
			if("购票".equals(mBookingType.getBookingMethod())){
				tips.setText(SessionManager.appConfig.getOtherOrderSuccessNotice().replace("{0}", before+""));
				message_box.setVisibility(View.VISIBLE);
			}else{
				tips.setText(SessionManager.appConfig.getOtherBookedSuccessNotice().replace("{0}", before+""));
				message_box.setVisibility(View.GONE);
			}
		}
	}
	
	private void initComponent(){
		
		// Sets the initial button role. For Alipay, initData then changes only the text to "刷新"
		// while status stays as set here until the callback runs.
		if(mOrderShow.isPOS()){
			posBt.setText("卖品");
			status = POS;
		}else{
			posBt.setText("首页");
			status = HOME;
		}
		
		title.setText(getResources().getString(R.string.film_order_title));
		filmName.setText(mOrderShow.getFilmName());
		showDatetime.setText(mOrderShow.getShowTime());
		cinemaName.setText(mOrderShow.getCinemaName());
		hall.setText(mOrderShow.getShowHall());
		seats.setText(mOrderShow.getBuySeats());
		Log.d("mydebug", "mOrderShow.getBuyTickets():"+mOrderShow.getBuyTickets());
		ticketType.setText(mOrderShow.getBuyTickets());
		ticketPrice.setText("￥"+mOrderShow.getTicketMoney());
		fee.setText("￥"+mOrderShow.getFeeMoney());
		// Starts from the total. The label switches to points when UpgradePolicyCd is "5". A
		// count-pay card ("Y") replaces the amount with one computed from ticket money plus the
		// count, for example "<amount>(2次)", and hides the fee rows. When both apply, the
		// count-pay label is set last and wins.
		String tm = AndroidUtil.computeForGrade(mOrderShow.getTotalMoney(),mMemberCardInfo,false);
		if(mMemberCardInfo != null && 
			mMemberCardInfo.getUpgradePolicyCd() != null && 
			mMemberCardInfo.getUpgradePolicyCd().equals("5")){
			Log.d("mydebug", "mMemberCardInfo != null");
			totalMoneyLabel.setText("应付点数：");
		}
		if(mMemberCardInfo != null && "Y".equals(mMemberCardInfo.getIsCountPayCard())){
			Log.d("mydebug", "mMemberCardInfo != nullY");
			tm = new StringBuilder(AndroidUtil.computeForGrade(mOrderShow.getTicketMoney(),mMemberCardInfo,false)+"").append("(").append(ticketCount).append("次)").toString();
			totalMoneyLabel.setText("应付次数：");
			feeLayout.setVisibility(View.GONE);
			feeLineLayout.setVisibility(View.GONE);
		}
		totalMoney.setText(tm);
		// Can be null here, as in the Alipay case where the success callback fills it in later.
		if(mOrderResult != null){
			ticketNumber.setText(mOrderResult.getConfirmationId());
		}
	}
	private void initListener(){
		backBt.setOnClickListener(this);
		posBt.setOnClickListener(this);
		smsIV.setOnClickListener(this);
	}
	
	private void initData(){
		initComponent();
		// Uses endsWith, whereas getParams_2 uses equals("ALI"). Either way, Alipay orders skip
		// the SMS check below and get it from the success callback instead.
		if(mBookingType.getPaymentMethod().endsWith("ALI")){
			posBt.setText("刷新");
			paymentHelper.qryPaymentStatus(mPaymentId, callback);
		}else if((!AndroidUtil.isEmpty(mConfig.getResTicketSms()) && (oMethod == PhoneMessageHelper.OrderMethod.CASH_ORDER||oMethod == PhoneMessageHelper.OrderMethod.MEMBER_ORDER))
			|| (!AndroidUtil.isEmpty(mConfig.getFixTicketSms()) && (oMethod == PhoneMessageHelper.OrderMethod.CASH_BUY||oMethod == PhoneMessageHelper.OrderMethod.MEMBER_BUY||oMethod == PhoneMessageHelper.OrderMethod.VOUCHER_BUY ))){
			sendSMS();
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v == backBt){
			skipToHome();
		}else if(v== posBt){
			if(status == POS){
				skipToPos();
			}else if(status == HOME){
				skipToHome();
			}else if(status == REFRESH){
				paymentHelper.qryPaymentStatus(mPaymentId, callback);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After starting MainActivity, the key event still goes to super, which by default also
		// handles back for this activity.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			skipToHome();
		}
        return super.onKeyDown(keyCode, event);
	}
	
	private void skipToHome(){
		Intent intent = new Intent();
		intent.setClass(this,MainActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
		// and the activities above it, including this one, are cleared.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	private void skipToPos(){
		//打开pos界面
		if(mOrderObject != null){
			Cinema cinema = new Cinema();
			cinema.setId(mOrderObject.getCinemaId());
			cinema.setLinkId(mOrderObject.getCinemaLinkId());
			cinema.setName(mOrderShow.getCinemaName());
			cinema.setPosTypes(mConfig.getPosTypeList());
			
			Intent intent = new Intent(AccomplishPayActivity.this,PosListActivity.class);
			intent.putExtra("cinemaObject", cinema);
			startActivity(intent);
		}
	}
	
	private void sendSMS(){
		String bookMethod = "";
		PhoneMessageHelper.InvokeType iType = PhoneMessageHelper.InvokeType.FIXTICKET;
		// "购票" selects the FIXTICKET invoke type and "订票" selects RESTICKET. Any other booking
		// method keeps FIXTICKET with an empty verb in the message.
		if("购票".equals(mBookingType.getBookingMethod())){
			bookMethod = "购买";
			iType = PhoneMessageHelper.InvokeType.FIXTICKET;
		}else if("订票".equals(mBookingType.getBookingMethod())){
			bookMethod = "预订";
			iType = PhoneMessageHelper.InvokeType.RESTICKET;
		}
		// Dereferences mOrderObject and mOrderResult, so both must be non-null by the time sendSMS
		// is called.
		String msg = getResources().getString(R.string.msg_content_film,bookMethod,mOrderShow.getCinemaName(),mOrderObject.getTicketCount().toString(),mOrderResult.getConfirmationId(),mOrderShow.getShowTime());
		// Sends only when FixTicketSms is exactly "Y" and a phone number was passed, and this
		// holds for reservations too. The callback ignores every outcome.
		if("Y".equals(mConfig.getFixTicketSms())&&mPhoneNumber!= null && !"".equals(mPhoneNumber)){
			PhoneMessageHelper.getInstance().sendMessage(AccomplishPayActivity.this, mOrderObject.getCinemaLinkId(), mPhoneNumber, msg, iType, mOrderResult.getConfirmationId(), PhoneMessageHelper.SystemType.WAP, new ServiceCallback() {     
			    @Override
			    public void onPrevious() {
			    }
			    
			    @Override
			    public void onCancelled(Exception e) {
			    }
			    
			    @Override
			    public void onComplete(Object response) {
			    }
			});
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking; onPageStart and onResume here pair with onPageEnd and onPause in
		// onPause.
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.AccomplishPayActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.AccomplishPayActivity");
		MobclickAgent.onPause(this);
	}
}
