/*
 * Recharges a member card through Alipay and reports the outcome to the screen that opened it. The
 * card relation, card info and cinema config come from Intent extras. initView fills the labels,
 * shows either a fixed-amount picker for count cards or a free amount field, and loads the card
 * grade in the background. Submit checks that the cinema accepts "ALI". rechargeAction then checks
 * the amount against the grade's minimum and the app's required multiple, and starts
 * AliPaymentHelper. Handler code 9000 leads to paySuccess, which queries the payment status and,
 * on success, may send an SMS before finishing with RESULT_OK.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.AppConfig;
import com.quanonix.ticket.Configure;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.helper.PhoneHelper;
import com.quanonix.ticket.helper.order.PhoneMessageHelper;
import com.quanonix.ticket.helper.pay.AliPaymentHelper;
import com.quanonix.ticket.helper.pay.PaymentCallback;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.model.MemberCardGrade;
import com.quanonix.ticket.model.MemberCardInfo;
import com.quanonix.ticket.model.complex.AlipayTradeInfo;
import com.quanonix.ticket.service.MemberService;
import com.quanonix.ticket.service.OtherService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncProgressiveTask;
import com.quanonix.ticket.util.MyCountDownTimer;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.webservice.WebServiceUtil;
import com.quanonix.ticket.webservice.wcf.KsoapWebserviceUtil;
import com.quanonix.ticket.webservice.wcf.PaymentServiceWebservice;
import com.quanonix.ticket.widget.CustomPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * 会员卡充值
 * 
 */
public class MemberCardRechargeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private Button headerBack;
	private TextView headerName;
	
	private Button submitBt;
	private TextView cardNumTv;
	private TextView cardCinemaTv;
	private TextView cardNameTv;
	private EditText amr_money_et;	
	
	private RelativeLayout amr_phone_lay;
	private EditText amr_phone_et;	
	
	private RelativeLayout payTime_lay;
	
	private RelativeLayout arm_money_lay;
	private RelativeLayout amr_lay;
	private TextView amr_type;
	
	private TextView countTimeText; //倒计时
	/**
	 * Holds the "RechargeForPay" extra; only the value "payForbuy" turns on the countdown row in
	 * onResume.
	 */
	private String rechargeForPay;//从未支付的充值中点进来的标识

	private CinemaConfig cinemaConfig;
	private CardRelation cardRelation;
	private MemberCardInfo cardInfo;
	private MemberCardGrade cardGrade;
	private List<String> countList = new ArrayList<String>();
	
	private AliPaymentHelper helper;
	private CustomPopupWindow popup;
	/**
	 * recharge and rechargecounet are set only in onItemClick; until a row is picked, recharge is
	 * "0" and rechargecounet is null.
	 */
	private String recharge = "0";
	private String rechargecounet;
	/**
	 * Assigned in rechargeAction and read later by getMap and replaceAllMsg, so those must run
	 * after a recharge attempt has parsed the amount.
	 */
	private BigDecimal rechargeMoney;
    
	// 充值请求处理器 
	private Handler aliHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) 
			{ 
				case 9000:				// 支付宝充值支付成功
					paySuccess();
					break;
			} 
			super.handleMessage(msg); 
		} 
	};
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membercard_recharge);			
        
        cardRelation = (CardRelation) getIntent().getSerializableExtra("CardRelation");
        cardInfo = (MemberCardInfo) getIntent().getSerializableExtra("MemberCardInfo");
        cinemaConfig = (CinemaConfig) getIntent().getSerializableExtra("CinemaConfig");
        
        rechargeForPay = (String) getIntent().getSerializableExtra("RechargeForPay");
        initView();        
    }
	
	@Override
	protected void onResume(){
		super.onResume();	
		// Reattaches the shared global timer to this screen's text view on every resume, so the
		// countdown keeps running when the user returns from another screen.
		if(rechargeForPay != null && "payForbuy".equals(rechargeForPay)){
			payTime_lay.setVisibility(View.VISIBLE);
			if(MyCountDownTimer.globalTimer != null){
				MyCountDownTimer.globalTimer.setMyCountDownTimer(this, countTimeText);
			}
		}
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.MemberCardRechargeActivity");
		MobclickAgent.onResume(this);//统计时长  
	}
	
	private void initView() {
		

		// One popup is reused for the count list; this activity is its item listener, so
		// onItemClick receives the choice.
		popup = new CustomPopupWindow(this,R.layout.member_card_login_popup_layout,0,0);
	  	popup.setOnItemClickListener(this);			
        
		headerBack = (Button)findViewById(R.id.headerBack);
		headerBack.setOnClickListener(this);
		headerName = (TextView)findViewById(R.id.headerName);
		headerName.setText("会员卡充值");
		
		submitBt = (Button)findViewById(R.id.amr_submit);
		submitBt.setOnClickListener(this);
		
		cardNumTv = (TextView)findViewById(R.id.amr_cardnum);
		// cardRelation and cardInfo are dereferenced with no null check, so both extras must be
		// present when the activity starts.
		cardNumTv.setText(cardRelation.getCardFacadeCd());
		
		cardCinemaTv = (TextView)findViewById(R.id.amr_cardcinema);
		cardCinemaTv.setText(cardRelation.getCinemaName());
		
		cardNameTv = (TextView)findViewById(R.id.amr_cardname);
		cardNameTv.setText(cardInfo.getUserId());
		
		
		amr_phone_lay = (RelativeLayout)findViewById(R.id.amr_phone_lay);
		arm_money_lay = (RelativeLayout)findViewById(R.id.arm_money_lay);
		amr_lay = (RelativeLayout)findViewById(R.id.amr_lay);
		amr_lay.setOnClickListener(this);
		amr_type = (TextView)findViewById(R.id.amr_type);
		
		payTime_lay = (RelativeLayout)findViewById(R.id.payTime_lay);
		countTimeText = (TextView)findViewById(R.id.amr_countDownTextView);
		
		// The phone row appears and is pre-filled only when the cinema's SMS flag is exactly "Y";
		// this is the same condition that paySuccess uses before sending the balance SMS.
		if(cinemaConfig != null && cinemaConfig.getModifyMemberCardBalanceSms() != null && cinemaConfig.getModifyMemberCardBalanceSms().equals("Y")){
			getPhoneNumber();
			amr_phone_lay.setVisibility(View.VISIBLE);
		}
		else{
			amr_phone_lay.setVisibility(View.GONE);
		}
		
		// Count cards ("Y") pick an amount from the popup list instead of typing one, so the
		// typed-amount row is hidden.
		if("Y".equals(cardInfo.getIsCountPayCard())){
			amr_lay.setVisibility(View.VISIBLE);
			arm_money_lay.setVisibility(View.GONE);
		}else{
			amr_lay.setVisibility(View.GONE);
			arm_money_lay.setVisibility(View.VISIBLE);
		}
		
		amr_money_et = (EditText)findViewById(R.id.amr_money);	
		
		amr_phone_et = (EditText)findViewById(R.id.amr_phone);
		
		// cardGrade stays null until this task succeeds; before then rechargeAction shows the
		// load-failure toast and the popup list is empty.
		getCardGradeInfo();
	}

	@Override
	public void onClick(View v) {
		if (v == headerBack) {			
			setResult(RESULT_CANCELED);
			finish();	
		} 
		else if (v == submitBt) {				
			
			// Returns silently, with no toast, when the cinema config or its payment type list is
			// missing.
			if(cinemaConfig == null || cinemaConfig.getMembercardTypes() == null || cinemaConfig.getMembercardTypes().getPaymentType() == null){
				return;
			}
			
			Boolean hasALI = false; 
			for(int i = 0; i < cinemaConfig.getMembercardTypes().getPaymentType().size(); i ++){//查询支持的支付方式
				String bt = (String) cinemaConfig.getMembercardTypes().getPaymentType().get(i);
				if("ALI".equals(bt)){
					hasALI = true;
					break;
				} 
			}
			
			if(hasALI){
				rechargeAction();
			}else{
				AndroidUtil.showToast(this,"该影院不允许支付宝支付，请到前台开卡");
			}
		}
		else if( v== amr_lay){
			popupCountList();
		}
		
	}
	
	/**
	 * 组装充值金额和次数list
	 */
	private void makeCountList(){
		// Builds 100 rows; row i multiplies both the grade minimum and ConsumeTm by i. For
		// example, a minimum of 50 and ConsumeTm 5 give row 3 as "￥150(15次)". Integer.parseInt
		// throws if ConsumeTm is not an integer.
		countList.clear();
		for(int i =1; i <= 100; i++){
			BigDecimal MinInAmt = new BigDecimal(cardGrade.getMinInAmt());
			MinInAmt = MinInAmt.multiply(new BigDecimal(i));
			int count = Integer.parseInt(cardGrade.getConsumeTm());
			count = count * i;
			countList.add("￥"+MinInAmt+"("+count+"次)");
		}
	}
	
	/**
	 * 次卡充值
	 */
	private void popupCountList() {
		// Dismisses first so the adapter can be reset even when the popup is already open.
		popup.dismiss();
		popup.setAdapter(R.layout.member_card_login_popup_item,R.id.textView,countList);
		// Matches the width of the tapped row and uses half the screen height.
		popup.setWinSize(amr_lay.getWidth(), AndroidUtil.getScreenSize(this).y/2);
		popup.show(amr_lay);		
	}
	
	private void rechargeAction(){
		String money = "0";
		// Stays true for amount cards; count cards pass only when a picked count is numeric and
		// greater than zero.
		Boolean IscountNumber = true;
		
		if("Y".equals(cardInfo.getIsCountPayCard())){
			money = recharge;
			if(AndroidUtil.validateNumber(rechargecounet) && Integer.parseInt(rechargecounet) > 0){
				IscountNumber = true;
			}else{
				IscountNumber = false;
			}
		}
		else{			
			// An empty amount becomes "0", which the minimum check rejects; non-numeric text is
			// treated as 0 as well.
			if (amr_money_et.getText() == null || "".equals(amr_money_et.getText().toString().trim())) {		
				money = "0";		
			} else {
				money = amr_money_et.getText().toString().trim();									
			}
		}
		
		// Unparsable text becomes zero, which the positive-amount check below then rejects.
		try {
			rechargeMoney = new BigDecimal(money);
		} catch (NumberFormatException e) {
			rechargeMoney = BigDecimal.ZERO;
		}
		
		
		// Requires the card grade to have loaded with result "0"; this is the only guard against a
		// null cardGrade on this path.
		if (cardGrade != null && "0".equals(cardGrade.getResult())) {
			
			BigDecimal min = new BigDecimal(cardGrade.getMinInAmt());	
			
			BigDecimal paymoney = rechargeMoney;
		
			
			if (IscountNumber) {				
				
				// The amount must be positive and at least the grade minimum. For example, with a
				// minimum of 50, an amount of 30 shows the minimum toast.
				if (rechargeMoney.floatValue() > 0
						&& min.compareTo(rechargeMoney) <= 0) {
				String reChargeTimes = SessionManager.appConfig.getReChargeTimes();
				// reChargeTimes must be an integer string; "-1" disables the multiple rule.
				// Because the check uses floatValue, with a multiple of 100 an amount of 250
				// leaves 50 and is rejected, while 300 passes.
				int reChargeTimesInt = Integer.parseInt(reChargeTimes);
				
				if(!"-1".equals(reChargeTimes) && rechargeMoney.floatValue() % reChargeTimesInt != 0){				
					AndroidUtil.showToast(this, "充值金额需为"+reChargeTimesInt+"的倍数");
					return;
				}					
					
				if(SessionManager.getLoginUser() != null){	
					
					String version = "";
					try {
						// If the package lookup fails, the version name stays empty and the trade
						// subject is built without it.
						version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					
					// The trade carries the parsed amount (paymoney), the cinema link id, and the
					// logged-in user's name and token; the subject combines the cinema name, app
					// feature and version.
					AlipayTradeInfo alipayTradeInfo = new AlipayTradeInfo(
							cardRelation.getCinemaName()+ "示例影城手机电影票(android"+
									AppConfig.AppFeature_2+version+"版)",
							"会员卡充值", paymoney, Configure
									.getUserId(), cardRelation.getCinemaLinkId(),SessionManager.getLoginUser().getUserName(),
							PaymentServiceWebservice.AlipayType.INTERGRATION,SessionManager.getLoginUser().getToken());
					
					helper = new AliPaymentHelper(
							MemberCardRechargeActivity.this, alipayTradeInfo, "membercardrecharge", 
							PaymentServiceWebservice.PaymentType.ALIPAY, aliHandler);
					
					// The parameter string built by getMap goes to the helper along with the
					// trade, keyed by the member-card charge operation.
					helper.start(getMap(PaymentServiceWebservice.OperationType.MEMBERCARD_CHARGE));
				}
				else{
					AndroidUtil.showToast(this,"登录过期，请重新登录再试");
				}
				
				} else {
					AndroidUtil.showToast(this, "充值金额不能少于 " + min);
				}
			} else {
				AndroidUtil.showToast(this, "最少充值次数错误 ");
			}
		} else {
			AndroidUtil.showToast(this, "获取会员卡开卡数据失败，请返回重试");
		}
	}
	private Map<PaymentServiceWebservice.OperationType,String> getMap(PaymentServiceWebservice.OperationType ot) {
		
		String parameterStr = "";
		// Count cards send the chosen count as amountTimes; amount cards always send "0".
		if("Y".equals(cardInfo.getIsCountPayCard())){
			parameterStr = getModifyMemberCardBalanceParameter(cardRelation.getCinemaLinkId(),
					cardRelation.getCardFacadeCd(),cardRelation.getCardPass(),rechargeMoney.toString(),"Ali",rechargecounet);
		}
		else{
			parameterStr = getModifyMemberCardBalanceParameter(cardRelation.getCinemaLinkId(),
					cardRelation.getCardFacadeCd(),cardRelation.getCardPass(),rechargeMoney.toString(),"Ali","0");
		}
		
		// The map holds a single entry whose key is the operation type passed in.
		Map<PaymentServiceWebservice.OperationType, String> map = new LinkedHashMap<PaymentServiceWebservice.OperationType, String>();
		map.put(ot, parameterStr);
		return map;
	}
	
	/** 组装会员卡充值请求参数 **/
	private String getModifyMemberCardBalanceParameter(String cinemaLinkId,String cardFacadeCd,String cardPass,String balance
    		,String payment,String amountTimes) {		
		// The two KsoapWebserviceUtil calls build and then serialise the parameters; reason is
		// always empty, and randKey is regenerated on every call.
		Map<String, String> parameters = KsoapWebserviceUtil.createParameterMapKsoap();
		parameters.put("cinemaLinkId", cinemaLinkId);
		parameters.put("cardFacadeCd", cardFacadeCd);
		parameters.put("cardPass", cardPass);
		parameters.put("balance", balance);
		parameters.put("payment", payment);
		parameters.put("reason", "");
		parameters.put("amountTimes", amountTimes);
		parameters.put("randKey", WebServiceUtil.generateRandom());
		return KsoapWebserviceUtil.gernerateParameterStrKsoap(parameters);	
	}
	
	/** 支付宝充值支付成功 **/
	private void paySuccess() {
		// Queries the payment id held by the helper, so helper must already have been started in
		// rechargeAction; only the operation-success callback closes the screen.
		helper.qryPaymentStatus(helper.getPaymentId(), new PaymentCallback() {		
			@Override
			public void qryCallbackByUnkown(Object result) {
				AndroidUtil.showToast(getApplicationContext(),"未知异常！");
			}			
			@Override
			public void qryCallbackByRfSuccess(Object result) {
				AndroidUtil.showToast(getApplicationContext(),"充值失败，退款成功！");
			}			
			@Override
			public void qryCallbackByRfFailed(Object result) {
				AndroidUtil.showToast(getApplicationContext(),"充值失败，退款失败，请联系客服！");
			}
			
			@Override
			public void qryCallbackByOpSuccess(Object result) {
				
				AndroidUtil.showToast(getApplicationContext(),"充值成功！");
				
				// The success result is expected to be a SoapObject holding
				// InternalOpeartionInfo.OpResult; the value that OtherService.getValue returns
				// from it is used as the new balance in the SMS.
				SoapObject resp = (SoapObject) result;

				SoapObject InternalOpeartionInfoSoap = (SoapObject) resp
				.getProperty("InternalOpeartionInfo");

				SoapPrimitive oprob = (SoapPrimitive) InternalOpeartionInfoSoap
				.getProperty("OpResult");
				
				String s1 = oprob.toString();
				String balance = OtherService.getValue(s1);
				
				//充值成功发短信
				if(cinemaConfig != null && cinemaConfig.getModifyMemberCardBalanceSms() != null && cinemaConfig.getModifyMemberCardBalanceSms().equals("Y")){
					// The identify argument is passed as null; sendPhoneMessage quietly skips
					// sending when the phone field is empty or not a valid mobile number.
					sendPhoneMessage(replaceAllMsg(balance),null);
				}
				
				Intent intent = new Intent();
				// Lets the caller tell a finished recharge apart from a plain RESULT_OK.
				intent.putExtra("fromRechargeSuccess", true);
				setResult(RESULT_OK,intent);
				finish();
		}
		});
	}
	
	private void getCardGradeInfo() {
		new AsyncProgressiveTask<Void, MemberCardGrade>(this){
			protected void onPreExecute() {
				super.onPreExecute();
				// Closes the base class progress dialog and shows this screen's own loading dialog
				// in its place.
				dismissProgressDialog();
				AndroidUtil.ShowLoadingDialog(MemberCardRechargeActivity.this,"正在加载...",false);
			}
			@Override
			protected MemberCardGrade doInBackground(Void... params)
					throws Exception {
				return MemberService.qryUsePolicyDetail(cardRelation.getCinemaId(), cardRelation.getCinemaLinkId(), cardInfo.getUsePolicyId());
			}
			@Override
			protected void onCancelled(Exception e) {	
				AndroidUtil.cancellLoadingDialog();
			}
			@Override
			protected void onPostExecute(MemberCardGrade argMemberCardGrade) {
				AndroidUtil.cancellLoadingDialog();
				if(argMemberCardGrade == null || argMemberCardGrade.getResult() == null ||  !argMemberCardGrade.getResult().equals("0")){
					AndroidUtil.showToast(getApplicationContext(), "加载出错，请返回重试！");			
				}else{
					cardGrade = argMemberCardGrade;
					// The card's own ConsumeTm overrides the grade's value before the list is
					// built; count cards without one keep an empty countList.
					if("Y".equals(cardInfo.getIsCountPayCard()) && cardInfo.getConsumeTm() != null && !"".equals(cardInfo.getConsumeTm())){
						
						cardGrade.setConsumeTm(cardInfo.getConsumeTm());
						makeCountList();
						
					}
				}
			}
		}.execute();
	}

	/**
	 * 获取手机号
	 */
	private void getPhoneNumber(){
		PhoneHelper ph = new PhoneHelper(this);
		ph.setCallBack(new PhoneHelper.CallBack() {
			
			@Override
			public void getPhoneNumberAfter(String phoneNumber) {
				// A null number clears the field rather than leaving stale text.
				if(phoneNumber != null){
					amr_phone_et.setText(phoneNumber);
				}
				else{
					amr_phone_et.setText("");
				}
			}
		});
		ph.getPhoneName();
	}
	
	/**
	 * 发送短信
	 */
	private void sendPhoneMessage(String msg, String identify){
		String number = amr_phone_et.getText().toString();
		if(number == null || number.equals("") || !AndroidUtil.validateMoblie(number)){
			return;
		}
		PhoneMessageHelper pmh = new PhoneMessageHelper();
		// All three callbacks are empty, so the outcome of the SMS request is not reported to the
		// user.
		pmh.sendMessage(this, cardRelation.getCinemaLinkId(), number, msg, PhoneMessageHelper.InvokeType.MODIFYMEMCARDBALANCE, identify, PhoneMessageHelper.SystemType.WAP, new ServiceCallback(){

			@Override
			public void onPrevious() {
				
			}

			@Override
			public void onCancelled(Exception e) {
				
			}

			@Override
			public void onComplete(Object result) {
				
			}});
	}
	
	/**
	 * 充值内容替换
	 */
	private String replaceAllMsg(String balance) {
		// The placeholders CN, @@, ## and BL in the template are replaced through replaceAll,
		// which matches them as regular expressions.
		String msg = getResources().getString(R.string.msg_content_recharge_card);
		msg = msg.replaceAll("CN", cardRelation.getCinemaName());
		msg = msg.replaceAll("@@", cardRelation.getCardFacadeCd());
		msg = msg.replaceAll("##", rechargeMoney.toString());
		msg = msg.replaceAll("BL", balance);
		return msg;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {	
			// arg2 is the zero-based row, so arg2 + 1 matches makeCountList's multiplier. With a
			// minimum of 50 and ConsumeTm 5, row index 2 sets recharge to "150" and rechargecounet
			// to "15".
			amr_type.setText(countList.get(arg2));

			
			String minInAmt = cardGrade.getMinInAmt();
			BigDecimal MinInAmt = new BigDecimal(minInAmt);				
			recharge = MinInAmt.multiply(new BigDecimal(arg2+1)).toString();

        	int count = 0;	 
        	// A non-numeric ConsumeTm leaves count at 0, which rechargeAction then rejects because
        	// it requires a count greater than zero.
        	if(AndroidUtil.checkIsNumber(cardGrade.getConsumeTm())){
        		count = Integer.parseInt(cardGrade.getConsumeTm());
        	}	
			count = count*(arg2 + 1);
			 String s= String.valueOf(count);
			
        	rechargecounet = new StringBuilder(s).toString();  
			popup.dismiss();	
	}

	@Override
	public void onBackPressed() {     	
		// Matches the header back button, so the caller sees the same cancelled result either way.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}	
	@Override
	public void onPause() {
		super.onPause();
		// Closes the analytics page opened in onResume under the same page name.
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.MemberCardRechargeActivity");
		MobclickAgent.onPause(this);
	}
}
