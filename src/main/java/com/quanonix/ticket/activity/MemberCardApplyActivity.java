/*
 * Runs a mobile member-card application: the user picks a city, then a cinema, then a card grade,
 * and sees that grade's fees before paying. The three pickers share one popup list. Flags record
 * which list is showing, and each pick clears the choices below it, since those depend on it.
 * After the form passes validation, a payment helper charges the summed fees and passes on the
 * card-creation parameters. When the payment message comes back, the code queries the payment
 * status. On success it reads the new card number, may send an SMS, and binds the card to the
 * logged-in user. If binding fails, the user is sent to a separate bind screen for a retry.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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
import com.quanonix.ticket.common.AppMessage;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.helper.order.PhoneMessageHelper;
import com.quanonix.ticket.helper.pay.AliPaymentHelper;
import com.quanonix.ticket.helper.pay.PaymentCallback;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.model.LocationObject;
import com.quanonix.ticket.model.MemberCardGrade;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.model.complex.AlipayTradeInfo;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.service.CinemaService;
import com.quanonix.ticket.service.MemberService;
import com.quanonix.ticket.service.OtherService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncProgressiveTask;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.StringUtil;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.webservice.WebService;
import com.quanonix.ticket.webservice.wcf.KsoapWebserviceUtil;
import com.quanonix.ticket.webservice.wcf.PaymentServiceWebservice;
import com.quanonix.ticket.widget.CustomPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * One click handler serves the header and form rows, and one item-click handler serves the shared
 * popup, whose meaning depends on the isShow* flags.
 */
public class MemberCardApplyActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private Button backBt;
	private TextView headerTv;
	private EditText searchET;
	private View ama_location_layout;
	private View ama_cinema_layout;
	private View ama_type_layout;
	private TextView ama_location;
	private TextView ama_cinema;
	private TextView ama_type;
	
	private TextView cardTransactFee,cardMinInAmt,cardTransactAmtMoney,cardEffectiveMonths;
	private EditText password,regname,idnumber,phonenum,birth;
	private Button ama_ensure;
	/**
	 * Loaded for each selected cinema in getCinemaConfig, and read later by sendPhoneMessage to
	 * decide whether an SMS is sent.
	 */
	private CinemaConfig cinemaConfig;
	
	private View popupSearchView;
	/**
	 * A single popup is reused for the city, cinema and grade lists; popupLocationList,
	 * popupCinemaList and popupGradeList swap its adapter and size before each show.
	 */
	private CustomPopupWindow popup;
	private RelativeLayout searchLayout;
	private RelativeLayout searchHint;
	
	/**
	 * Full city list from the server; searchLocations holds the subset matching the search text,
	 * in the same order as locationSearchList.
	 */
	private List<LocationObject> locations;
	private List<LocationObject> searchLocations;

	/**
	 * These string lists are display labels kept index-aligned with their model lists (cinemaList
	 * with cinemas, gradeList with grades), so a popup position indexes both; an empty label list
	 * means "not loaded yet" to onClick.
	 */
	private List<String> locationList = new ArrayList<String>();
	private List<String> locationSearchList = new ArrayList<String>();
	private List<String> cinemaList = new ArrayList<String>();
	private List<String> gradeList = new ArrayList<String>();
	
	private List<Cinema> cinemas;
	private List<MemberCardGrade> grades;
	
	private Cinema currentCinema;
	/**
	 * Starts as an entry from the grade list, then is replaced by the detail object fetched in
	 * getGradeInfo.
	 */
	private MemberCardGrade currentGrade; 
	
	private String currentCity;
	
	/**
	 * popupLocationList, popupCinemaList and popupGradeList each set exactly one of the first
	 * three flags; isSearchLocation tells whether the city popup shows the filtered list or the
	 * full one.
	 */
	private boolean isShowLocation = false;
	private boolean isShowCinema = false;
	private boolean isShowType = false;
	private boolean isSearchLocation = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_membercard_apply);
		// The saved city is shown in ama_location, and getCinemaList reads the city from that text
		// view rather than from this field.
		currentCity = SharedPreferencesService.getLocal(this);
		initView();
		initListener();
	}

	private void initView(){
		popupSearchView = LayoutInflater.from(this).inflate(R.layout.member_card_login_popup_layout, null);
		searchET = (EditText)popupSearchView.findViewById(R.id.searchEditer);
		searchLayout = (RelativeLayout) popupSearchView.findViewById(R.id.searchLayout);
		searchHint = (RelativeLayout) popupSearchView.findViewById(R.id.searchHint);
		// Created with zero size; setWinSize is called each time before it is shown.
		popup = new CustomPopupWindow( this, popupSearchView, 0, 0);
		popup.setOnItemClickListener(this);
		
		backBt = (Button)findViewById(R.id.headerBack);
		backBt.setOnClickListener(this);
		headerTv = (TextView)findViewById(R.id.headerName);
		headerTv.setText("会员卡申请");
		
		ama_location_layout = findViewById(R.id.ama_location_layout);
		ama_location_layout.setOnClickListener(this);
		ama_cinema_layout = findViewById(R.id.ama_cinema_layout);
		ama_cinema_layout.setOnClickListener(this);
		ama_type_layout = findViewById(R.id.ama_type_layout);
		ama_type_layout.setOnClickListener(this);
		ama_location = (TextView)findViewById(R.id.ama_location);
		ama_location.setText(currentCity);
		// When the app config supplies a non-empty city, the location row is disabled so the city
		// cannot be changed.
		if(SessionManager.appConfig != null && SessionManager.appConfig.getAppCity() != null && !"".equals(SessionManager.appConfig.getAppCity())){
			ama_location_layout.setEnabled(false);
		}
		ama_cinema = (TextView)findViewById(R.id.ama_cinema);
		ama_type = (TextView)findViewById(R.id.ama_type);
		
		cardTransactFee = (TextView) findViewById(R.id.cardTransactFee);
		cardMinInAmt = (TextView) findViewById(R.id.cardMinInAmt);
		cardTransactAmtMoney = (TextView) findViewById(R.id.cardTransactAmtMoney);
		cardEffectiveMonths = (TextView) findViewById(R.id.cardEffectiveMonths);
		
		password = (EditText) findViewById(R.id.ama_pass);
		regname = (EditText) findViewById(R.id.ama_name);
		idnumber = (EditText) findViewById(R.id.ama_id);
		phonenum = (EditText) findViewById(R.id.ama_phone);
		birth = (EditText) findViewById(R.id.ama_birth);
		// The birthday picker opens on today's date.
		Calendar calendar = Calendar.getInstance();
		AndroidUtil.initDatePicker(birth,this,calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

		ama_ensure = (Button) findViewById(R.id.ama_ensure);
		ama_ensure.setOnClickListener(this);
	}
	
	private void initListener(){
		searchET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty trimmed text filters the cities and switches the popup to the filtered
				// list; clearing the text restores the full list and the hint.
				if(s != null && !"".equals(s.toString().trim())){
					searchHint.setVisibility(View.GONE);
					searchLocations = AndroidUtil.SearchLocationObject(s.toString().trim(),locations);
					locationSearchList.clear();
					for(LocationObject l:searchLocations){
						locationSearchList.add(l.getCityName());
					}
					popup.setAdapter(R.layout.member_card_login_popup_item,R.id.textView, locationSearchList);
					isSearchLocation = true;
				}else{
					searchHint.setVisibility(View.VISIBLE);
					popup.setAdapter(R.layout.member_card_login_popup_item,R.id.textView, locationList);
					isSearchLocation = false;
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		if(v == backBt){
			finish();
		}else if(v == ama_location_layout){
			// Lists load lazily: when a list is empty, the fetch's onPostExecute opens the popup
			// itself, so a second tap reuses the cached list.
			if(locationList.isEmpty()){
				getLocationList();
			}else{
				popupLocationList();
			}
		}else if(v == ama_cinema_layout){
			if(cinemaList.isEmpty()){
				getCinemaList();
			}else{
				popupCinemaList();
			}
		}else if(v == ama_type_layout){
			// Grades are per cinema, so the grade row needs a selected cinema first.
			if(currentCinema != null){
				if(gradeList.isEmpty()){
					getMemberCardGradeList(currentCinema);
				}else{
					popupGradeList();
				}
			}else{
				AndroidUtil.showToast(this, "请先选择相关影院");
			}
		}else if(v == ama_ensure){
			// Payment starts only after every field check passes; checkParameterIsValue shows its
			// own toast on failure.
			if(checkParameterIsValue()){
				payAction();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes whichever list the popup last showed, so the flags choose which model
		// list it refers to.
		if(isShowLocation){//城市选择结果处理
			if(currentCity == null || currentCity != locationList.get(position)){
				// With a search active, position refers to locationSearchList, not locationList.
				if(!isSearchLocation){
					// Cinemas and grades depend on the city, so both are cleared before the new
					// city's cinemas load; that load opens the cinema popup when it returns.
					clearCinemaData();
					clearGradeData();
					currentCity = locationList.get(position);
					ama_location.setText(locationList.get(position));
					getCinemaList();
				}else{
					clearCinemaData();
					currentCity = locationSearchList.get(position);
					clearGradeData();
					ama_location.setText(locationSearchList.get(position));
					getCinemaList();
				}
			}
		}else if(isShowCinema){//影院选择结果处理
			// Cinemas are compared by link id. A new cinema clears its grades and loads the cinema
			// config, which decides whether the grade row and submit button stay enabled.
			if(currentCinema == null || cinemas.get(position).getLinkId() != currentCinema.getLinkId()){
				clearGradeData();
				currentCinema = cinemas.get(position);
				ama_cinema.setText(cinemaList.get(position));
				getCinemaConfig(currentCinema);
			}
		}else if(isShowType){//等级类型选择结果处理
			// Grades are compared by gradeId. A new grade blanks the fee labels until getGradeInfo
			// fills them in again.
			if(currentGrade == null || grades.get(position).getGradeId() != currentGrade.getGradeId()){
				clearGradeInfo();
				currentGrade = grades.get(position);
				ama_type.setText(currentGrade.getGradeDesc());
				getGradeInfo();
			}
		}
		// The popup closes after any item click, even when the choice did not change.
		popup.dismiss();
	}
	
	/**
	 * Does not clear grades; each caller also calls clearGradeData, because grades belong to the
	 * cinema.
	 */
	private void clearCinemaData(){
		cinemaList.clear();
		cinemas = null;
		currentCinema = null;
		ama_cinema.setText("");
	}
	
	/**
	 * Also blanks the fee labels through clearGradeInfo, so no fees from an old grade stay on
	 * screen.
	 */
	private void clearGradeData(){
		gradeList.clear();
		grades = null;
		currentGrade = null;
		ama_type.setText("");
		clearGradeInfo();
	}
	
	private void clearGradeInfo(){
		cardTransactFee.setText("");
		cardMinInAmt.setText("");
		cardTransactAmtMoney.setText("");
		cardEffectiveMonths.setText("");
	}
	
	/**
	 * Dismisses first so the shared popup can be re-adapted; only the city list shows the search
	 * bar. The height is half the screen height, for example 960 px on a 1920 px tall screen.
	 */
	private void popupLocationList(){
		popup.dismiss();
		isShowLocation = true;
		isShowCinema= false;
		isShowType = false;
		searchLayout.setVisibility(View.VISIBLE);
		if(isSearchLocation){
			popup.setAdapter(R.layout.member_card_login_popup_item,R.id.textView, locationSearchList);
		}else{
			popup.setAdapter(R.layout.member_card_login_popup_item,R.id.textView, locationList);
		}
		popup.setWinSize(ama_location_layout.getWidth(), AndroidUtil.getScreenSize(this).y/2);
		popup.show(ama_location_layout);
	}
	
	private void popupCinemaList(){
		popup.dismiss();
		isShowLocation = false;
		isShowCinema= true;
		isShowType = false;
		searchLayout.setVisibility(View.GONE);
		popup.setAdapter(R.layout.member_card_login_popup_item,R.id.textView, cinemaList);
		popup.setWinSize(ama_cinema_layout.getWidth(), AndroidUtil.getScreenSize(this).y/2);
		popup.show(ama_cinema_layout);
	}
	
	private void popupGradeList(){
		popup.dismiss();
		isShowLocation = false;
		isShowCinema= false;
		isShowType = true;
		searchLayout.setVisibility(View.GONE);
		popup.setAdapter(R.layout.member_card_login_popup_item,R.id.textView, gradeList);
		popup.setWinSize(ama_type_layout.getWidth(), AndroidUtil.getScreenSize(this).y/2);
		popup.show(ama_type_layout);
	}
	//call api//////////////////////////////////////////////////////
	
	private void getLocationList(){
		// The loading dialog is closed on both cancel and completion. A null result shows a toast;
		// otherwise the labels are rebuilt and the popup opens.
		new AsyncTaskEx<Void, Void, List<LocationObject>>(this, false) {
			@Override
			protected List<LocationObject> doInBackground(Void... params) throws Exception {
				List<LocationObject> listCity = CinemaService.qryLocation();
				return listCity;
			}
			@Override
			protected void onPreExecute() {
				AndroidUtil.ShowLoadingDialog(MemberCardApplyActivity.this, "正在加载...", false);
				super.onPreExecute();
			}

			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				super.onCancelled(e);
			}

			@Override
			protected void onPostExecute(List<LocationObject> listCity) {
				AndroidUtil.cancellLoadingDialog();
				if (listCity != null) {
					locationList.clear();
					locations = listCity;
					for (LocationObject location : listCity) {
						locationList.add(location.getCityName());
					}
					popupLocationList();
				} else {
					AndroidUtil.showToast(getContext(), "数据加载失败,请返回重试！");
				}
			}
		}.execute();
	}
	
    private void getCinemaList() {
    	// The query uses the city text shown on screen; a blank city shows a toast and no request
    	// is made.
    	final String location = ama_location.getText().toString().trim();
    	if(location.equals("")){
    		AndroidUtil.showToast(getApplicationContext(), "地区不能为空！");
		}else{
			new AsyncTaskEx<Void, Void, List<Cinema>>(this, false) {
				@Override
				protected List<Cinema> doInBackground(Void... params) throws Exception {
					return CinemaService.qrySearchSimpleCinema(location);
				}
				@Override
				protected void onPreExecute() {
					AndroidUtil.ShowLoadingDialog(MemberCardApplyActivity.this, "正在加载...", false);
					super.onPreExecute();
				}

				@Override
				protected void onCancelled(Exception e) {
					AndroidUtil.cancellLoadingDialog();
					super.onCancelled(e);
				}

				@Override
				protected void onPostExecute(List<Cinema> result) {
					AndroidUtil.cancellLoadingDialog();
					// A null or empty result both report that the area has no cinemas, and the
					// previous list stays as it was.
					if (result == null || (result != null && result.isEmpty())) {
						AndroidUtil.showToast(MemberCardApplyActivity.this, "该地区暂无影院！");
					} else {
						if(result != null){
							cinemas = result;
						}
						// Rebuilt from cinemas so that label positions match model positions for
						// onItemClick.
						cinemaList.clear();
						for (Cinema c : cinemas) {
							cinemaList.add(c.getName());
						}
						popupCinemaList();
					}
				}
			}.execute();
		}
	}
	
	private void getCinemaConfig(Cinema cinema){
		// The config is loaded through the Global loader with a callback instead of an
		// AsyncTaskEx; onPrevious shows the dialog and both endings close it.
		Global.sharedGlobal(this).loadCinemaConfig(cinema.getId(),cinema.getLinkId(), new ServiceCallback() {
			@Override
			public void onPrevious() {
				AndroidUtil.ShowLoadingDialog(MemberCardApplyActivity.this, "正在加载...", false);
			}
			@Override
			public void onComplete(Object o) {
				AndroidUtil.cancellLoadingDialog();
				cinemaConfig = (CinemaConfig) o;
				// A result of "0" counts as a usable config. Only a create permission of exactly
				// "N" disables the grade row and the submit button; any other value, or null,
				// enables them.
				if(cinemaConfig != null && cinemaConfig.getResult() != null && cinemaConfig.getResult().equals("0")){
					if(cinemaConfig.getCreatePermission() != null && cinemaConfig.getCreatePermission().equals("N")){
						AndroidUtil.showToast(getApplicationContext(), "该影院不支持手机开卡功能！");
						ama_ensure.setEnabled(false);
						ama_type_layout.setEnabled(false);
					}else{
						ama_ensure.setEnabled(true);
						ama_type_layout.setEnabled(true);
					}
				}else{
					// When the config cannot be read, a toast is shown and the controls are
					// re-enabled.
					AndroidUtil.showToast(getApplicationContext(), "获取影院配置出错，请返回重试！");
					ama_ensure.setEnabled(true);
					ama_type_layout.setEnabled(true);
				}
			}
			@Override
			public void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				AndroidUtil.showToast(getApplicationContext(), "获取影院配置出错，请重试！");
			}
		});
	}
	
	private void getMemberCardGradeList(Cinema cinema){
		// Id and link id are copied into finals here because the anonymous task reads them on a
		// background thread.
		final String cinemaId = cinema.getId();
		final String cinemaLinkId = cinema.getLinkId();
		new AsyncTaskEx<Void, Void, List<MemberCardGrade>>(this, false) {
			@Override
			protected List<MemberCardGrade> doInBackground(Void... params) throws Exception {
				return MemberService.qryGradeList(cinemaId, cinemaLinkId);
			}
			@Override
			protected void onPreExecute() {
				AndroidUtil.ShowLoadingDialog(MemberCardApplyActivity.this, "正在加载...", false);
				super.onPreExecute();
			}
			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				super.onCancelled(e);
			}
			@Override
			protected void onPostExecute(List<MemberCardGrade> argListMemberCardGrade) {
				AndroidUtil.cancellLoadingDialog();
				// A null list shows a toast. An empty list still opens the popup, which then has
				// no rows, and a later tap will fetch again because gradeList stays empty.
				if (argListMemberCardGrade != null) {
					grades = argListMemberCardGrade;
					gradeList.clear();
					for(MemberCardGrade grade : argListMemberCardGrade){
						gradeList.add(grade.getGradeDesc());
					}
					popupGradeList();
				} else {
					AndroidUtil.showToast(getApplicationContext(), "该影院暂无会员卡等级！");
				}
			}
		}.execute();
	}
	
	private void getGradeInfo(){
		new AsyncTaskEx<Void, Void, MemberCardGrade>(this,false) {
			@Override
			protected void onPreExecute() {
				AndroidUtil.ShowLoadingDialog(MemberCardApplyActivity.this, "正在加载...", false);
				super.onPreExecute();
			}
			@Override
			protected MemberCardGrade doInBackground(Void... params) throws Exception {
				// Reads currentCinema and currentGrade at run time, so both must stay set until
				// the request finishes.
				return MemberService.qryUsePolicyDetail(currentCinema.getId(), currentCinema.getLinkId(), currentGrade.getUsePolicyId());
			}
			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				super.onCancelled(e);
			}
			@Override
			protected void onPostExecute(MemberCardGrade argMemberCardGrade) {
				AndroidUtil.cancellLoadingDialog();
				if (argMemberCardGrade != null && argMemberCardGrade.getResult() != null && argMemberCardGrade.getResult().equals("0")) {
					// The detail object is given the list entry's description, type and use count.
					// The gradeId is saved before currentGrade is reassigned and written back
					// afterwards, so later steps and the comparison in onItemClick still have all
					// four.
					argMemberCardGrade.setGradeDesc(currentGrade.getGradeDesc());
					argMemberCardGrade.setGradeType(currentGrade.getGradeType());
					argMemberCardGrade.setConsumeTm(currentGrade.getConsumeTm());
					String gradeId = currentGrade.getGradeId();
					currentGrade = argMemberCardGrade;
					currentGrade.setGradeId(gradeId);
					cardTransactFee.setText("￥"+currentGrade.getTransactFee());
					if("C".equals(currentGrade.getGradeType())){// 计次卡
						// For example, a first minimum of "100" with consumeTm "10" shows
						// "￥100(10次)".
						cardMinInAmt.setText("￥"+currentGrade.getFirstMinInAmt()+"("+currentGrade.getConsumeTm()+"次)");
					}else{
						cardMinInAmt.setText("￥"+currentGrade.getFirstMinInAmt());
					}
					cardTransactAmtMoney.setText("￥"+currentGrade.getTransactAmtMoney());
					cardEffectiveMonths.setText(currentGrade.getTransactValidityPeriod()+"个月");
				}else{
					AndroidUtil.showToast(getApplicationContext(), "查询会员卡等级详情出错！");
					cardTransactFee.setText("");
					cardMinInAmt.setText("");
					cardTransactAmtMoney.setText("");
					cardEffectiveMonths.setText("");
				}
			}
		}.execute();
	}
	
	/**
	 * Checks run in order and stop at the first failure, which shows one toast and returns false.
	 * The password must be 6 characters, pass validateNumberEx, and be neither all the same
	 * character nor accepted by isSimple. Then the holder name, phone, ID, birthday, cinema and
	 * grade are checked.
	 */
	private boolean checkParameterIsValue(){
		boolean result = false;
		if (StringUtil.isEmpty(password.getText().toString().trim())) {
			AndroidUtil.showToast(getApplicationContext(), "请输入会员卡密码！");
		} else {
			String pass=password.getText().toString().trim();
			if(pass.length() != 6){
				AndroidUtil.showToast(getApplicationContext(), "会员卡密码必须为6位！");
			}else if(!AndroidUtil.validateNumberEx(pass)){
				AndroidUtil.showToast(getApplicationContext(), "会员卡密码只能全为数字");
			}else if(AndroidUtil.isAllSame(pass)){
				AndroidUtil.showToast(getApplicationContext(), "会员卡密码不能全为相同字符");
			}else if(AndroidUtil.isSimple(pass)){
				AndroidUtil.showToast(getApplicationContext(), "会员卡密码不能升序或降序");
			}else if (StringUtil.isEmpty(regname.getText().toString().trim())) {
				AndroidUtil.showToast(getApplicationContext(), "请输入持卡人姓名！");
			} else if(StringUtil.isEmpty(phonenum.getText().toString().trim())) {
				AndroidUtil.showToast(getApplicationContext(), "请输入您的手机号！");
			} else {
				String phone = phonenum.getText().toString().trim();
				// By this point the phone is known to be non-empty, so only its format is checked.
				if(phone != null && !"".equals(phone) && !AndroidUtil.validateMoblie(phone)){
					AndroidUtil.showToast(this, "无效的手机号码！");
				}else if (StringUtil.isEmpty(idnumber.getText().toString().trim())) {
					AndroidUtil.showToast(getApplicationContext(), "请输入您的身份证号！");
				}else  if (StringUtil.isEmpty(birth.getText().toString().trim())) {
					AndroidUtil.showToast(getApplicationContext(), "请输入您的生日！");
				}else if (currentCinema == null) {
					AndroidUtil.showToast(getApplicationContext(), "请选择影院！");
				}else if (currentGrade == null) {
					AndroidUtil.showToast(getApplicationContext(), "请选择会员卡等级！");
				}else if (currentGrade != null && currentGrade.getTransactAmtMoney() != null && !currentGrade.getTransactAmtMoney().equals("") && 
						((currentGrade.getTransactFee() != null && !currentGrade.getTransactFee().equals("")) && (currentGrade.getMinInAmt() != null && !currentGrade.getMinInAmt().equals("")))) {
					result = true;
				}else {
					AndroidUtil.showToast(getApplicationContext(), "会员卡等级信息有误，请返回重试！");
				}
			}
		}
		return result;
	}
	
	/**********************************************************************************************************
	 * 生成创建会员卡参数
	 * **********************************************************************************************************
	 */
	private String getCreateMemberCardParameter(String argCinemaId,
			String argCinemaLinkId, String argCardPass, String argGradeId,
			String argCardUserId, String argBalance, String argIdCard,
			String argAddress, String argMobilePhone, String argBirthdate,
			String argMailAddress, String argPhone, String argPaymentType,
			String argPaymentNo, String argAliOrderNo, String argBalanceTimes) {

		// Builds the create-card request string. A fresh random key is generated on every call,
		// the reason is always empty, and the token entry is null.
		Map<String, String> parameters = KsoapWebserviceUtil.createParameterMapKsoap();
		parameters.put("cinemaId", argCinemaId);
		parameters.put("cinemaLinkId", argCinemaLinkId);
		parameters.put("cardPass", argCardPass);
		parameters.put("gradeId", argGradeId);
		parameters.put("cardUserId", argCardUserId);
		parameters.put("balance", argBalance);
		parameters.put("idCard", argIdCard);
		parameters.put("address", argAddress);
		parameters.put("mobilePhone", argMobilePhone);
		parameters.put("birthdate", argBirthdate);
		parameters.put("mailAddress", argMailAddress);
		parameters.put("phone", argPhone);
		parameters.put("paymentType", argPaymentType);
		parameters.put("paymentNo", argPaymentNo);
		parameters.put("aliOrderNo", argAliOrderNo);
		parameters.put("reason", "");
		parameters.put("balanceTimes", argBalanceTimes);
		parameters.put("randKey", WebService.generateRandom());
		parameters.put("token", null);
		String parameterStr = KsoapWebserviceUtil.gernerateParameterStrKsoap(parameters);
		return parameterStr;
	}
	
	/**********************************************************************************************************
	 * 生成会员卡充值参数
	 * **********************************************************************************************************
	 */
	private String getModifyMemberCardBalanceParameter(String cinemaLinkId,
			String cardPass, String balance, String payment, String amountTimes) {

		// Builds a recharge request string with the same random key and empty reason.
		Map<String, String> parameters = KsoapWebserviceUtil.createParameterMapKsoap();
		parameters.put("cinemaLinkId", cinemaLinkId);
		parameters.put("cardPass", cardPass);
		parameters.put("balance", balance);
		parameters.put("payment", payment);
		parameters.put("reason", "");
		parameters.put("amountTimes", amountTimes);
		parameters.put("randKey", WebService.generateRandom());

		String parameterStr = KsoapWebserviceUtil.gernerateParameterStrKsoap(parameters);
		return parameterStr;
	}
	
	/**
	 * Builds a phone-user-to-card binding request string, with no random key added.
	 */
	private String getPhoneUserCardRelationParameter(String phoneUserName,String cinemaLinkId,String cardPass,String bindKey,String bindValue) {
		Map<String, String> parameters = KsoapWebserviceUtil.createParameterMapKsoap();
		parameters.put("phoneUserName", phoneUserName);
		parameters.put("cinemaLinkId", cinemaLinkId);
		parameters.put("cardPass", cardPass);
		parameters.put("bindKey", bindKey);
		parameters.put("bindValue", bindValue);
		String parameterStr = KsoapWebserviceUtil.gernerateParameterStrKsoap(parameters);
		return parameterStr;
	}
	
	private Map<PaymentServiceWebservice.OperationType, String> getMap(PaymentServiceWebservice.OperationType OT){
		// The password, holder name and ID card go into fields because the card number only
		// arrives after payment, and paySuccess and bindCardAction reuse these values then.
		cardPass=password.getText().toString().trim();
		cardUserName=regname.getText().toString().trim();
		cardIdCard=idnumber.getText().toString().trim();
		String cardPhone = phonenum.getText().toString().trim();
		String cardBirthday = birth.getText().toString().trim();
		currentGrade.getGradeId();
		String parameterStr;
		if("C".equals(currentGrade.getGradeType())) {// 计次卡
			// The payment type is "Ali", balance is the first minimum amount, balanceTimes is the
			// grade's use count, and address, mail, phone, payment number and order number are
			// sent as empty strings.
			parameterStr = MemberCardApplyActivity.this.getCreateMemberCardParameter(currentCinema.getId(), currentCinema.getLinkId() , cardPass, currentGrade.getGradeId(), cardUserName, currentGrade.getFirstMinInAmt(), cardIdCard , "" , cardPhone, cardBirthday , "", "" , "Ali" , "", "", currentGrade.getConsumeTm());
		} else { 
			parameterStr = MemberCardApplyActivity.this.getCreateMemberCardParameter(currentCinema.getId(), currentCinema.getLinkId() , cardPass, currentGrade.getGradeId(), cardUserName, currentGrade.getFirstMinInAmt(), cardIdCard , "" , cardPhone, cardBirthday , "", "" , "Ali" , "", "", currentGrade.getConsumeTm());
		}
		// The returned map holds one entry, keyed by the operation type passed in.
		Map<PaymentServiceWebservice.OperationType, String> hm = new LinkedHashMap<PaymentServiceWebservice.OperationType, String>();
		hm.put(OT, parameterStr);
		return hm;
	}
	
	private AlipayTradeInfo getTradeInfo(){
		// The total charged is first minimum amount + transaction fee + transaction amount, for
		// example 100 + 10 + 20 = 130. Building BigDecimal from the strings avoids floating-point
		// rounding, but a non-numeric string throws NumberFormatException.
		BigDecimal firstMinInAmt = new BigDecimal(currentGrade.getFirstMinInAmt());
		BigDecimal transactFee = new BigDecimal(currentGrade.getTransactFee());
		BigDecimal transactAmt = new BigDecimal(currentGrade.getTransactAmtMoney());
		BigDecimal totalMoney = firstMinInAmt.add(transactFee);
		totalMoney = totalMoney.add(transactAmt);
		
		String version = "";
		try {
			// The version name goes into the payment subject; if the package lookup fails it stays
			// empty.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Both the user name and the token come from SessionManager.getLoginUser(), which is
		// dereferenced directly, so a logged-in user is required before paying.
		AlipayTradeInfo alipayTradeInfo=new AlipayTradeInfo(
				currentCinema.getName()+"星河院线手机电影票(android"+AppConfig.AppFeature_2+version+"版)",
				"会员卡开卡费用",			
				totalMoney, 
				Configure.getUserId(),
				currentCinema.getLinkId(),
				SessionManager.getLoginUser().getUserName(),
				PaymentServiceWebservice.AlipayType.INTERGRATION,
				SessionManager.getLoginUser().getToken()
		);		
		return alipayTradeInfo;
	}
	
	private void payAction(){
		if(currentGrade != null){
			// The helper is kept in a field so that paySuccess can ask it for the payment id.
			// Results come back as messages to handler.
			helper = new AliPaymentHelper(this,getTradeInfo(), "membercardapply", PaymentServiceWebservice.PaymentType.ALIPAY,handler);
			// getTradeInfo runs inside the constructor call before getMap runs here, and getMap
			// fills the card fields before any payment callback can read them.
			helper.start(getMap(PaymentServiceWebservice.OperationType.MEMBERCARD_CREATE_V2));
		}else{
			AndroidUtil.showToast(this, "请先选择要申请的会员卡类型");
		}
	}
	
	/**
	 * Created as a field of the activity, so it is bound to the thread that constructs the
	 * activity. Any other message code is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9000://支付宝回调成功
				paySuccess();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	private AliPaymentHelper helper;
	
	/**
	 * Request code for the retry bind screen, checked in onActivityResult.
	 */
	private static final int BIND_AGAIN = 2022;
	private void paySuccess(){
		// The payment success message alone does not issue the card; the status query tells
		// whether the card operation succeeded or was refunded.
		helper.qryPaymentStatus(helper.getPaymentId(), new PaymentCallback() {
			
			@Override
			public void qryCallbackByUnkown(Object o) {
				AndroidUtil.showToast(getApplicationContext(), "未知异常！");
			}
			
			@Override
			public void qryCallbackByRfSuccess(Object o) {
				// Shows the server's message first, then the fixed refund text.
				AndroidUtil.showToast(getApplicationContext(), o.toString());
				AndroidUtil.showToast(getApplicationContext(), "开卡失败，退款成功！");
			}
			
			@Override
			public void qryCallbackByRfFailed(Object o) {
				AndroidUtil.showToast(getApplicationContext(), o.toString());
				AndroidUtil.showToast(getApplicationContext(), "开卡失败，退款失败，请联系客服！");
			}
			
			@Override
			public void qryCallbackByOpSuccess(Object o) {
				AndroidUtil.showToast(getApplicationContext(), "开卡成功！");
                if (o == null) {
                    AndroidUtil.showToast(MemberCardApplyActivity.this, "开卡成功，返回数据异常，请联系客服解决");
                } else {
                    // The card number is read from the response's first property, from its
                    // OpResult string, through OtherService.getValue. A response that is not a
                    // SoapObject throws ClassCastException.
                    SoapObject soapObject = (SoapObject) o;
                    SoapObject s = (SoapObject) soapObject.getProperty(0);
                    String result = s.getProperty("OpResult").toString();
                    //获取会员卡号
                    String cardNum = OtherService.getValue(result.toString());
                    // The SMS is sent before binding, so it goes out even if binding later fails.
                    sendPhoneMessage(cardNum);
                    //bind phone user card relation
                    String bindKey = "I;N";
                    // bindValue is the ID card and the holder name joined by ";", taken from
                    // fields captured in getMap.
                    String bindValue = cardIdCard + ";" + cardUserName;
                    bindCardAction(cardNum, cardPass, currentCinema.getLinkId(), bindKey, bindValue);
                }
			}
		});
	}
	
	/**
	 * Written in getMap and read after payment by paySuccess and bindCardAction.
	 */
	private String cardPass,cardUserName,cardIdCard;
	private void sendPhoneMessage(String cardId){
		// An SMS is sent only when the cinema config says "Y"; a missing config or flag means no
		// SMS.
		if(cinemaConfig != null && cinemaConfig.getCreateMemberCardSms() != null && cinemaConfig.getCreateMemberCardSms().equals("Y")){
			sendPhoneMessage(replaceAllMsg(cardId), null);
		}
	}
	
	/**
	 * 手机短信发送
	 * @param msg
	 * @param identity
	 */
	private void sendPhoneMessage(String msg,String identity){
		// The number is read again from the form at send time and must pass validateMoblie. The
		// callback is empty, so whether the send worked is ignored.
		String number = phonenum.getText().toString();
		if(number != null && !number.equals("") && AndroidUtil.validateMoblie(number)){
			PhoneMessageHelper pmh = new PhoneMessageHelper();
			pmh.sendMessage(this, currentCinema.getLinkId(), number, msg, PhoneMessageHelper.InvokeType.CREATEMEMBERCARD, identity, PhoneMessageHelper.SystemType.WAP, new ServiceCallback() {
				@Override
				public void onPrevious() {
				}
				@Override
				public void onComplete(Object o) {
					
				}
				@Override
				public void onCancelled(Exception e) {
				}
			});
		}
	}
	
	/**
	 * 替换message信息中占位符：@@ 影院名，## 卡号，CR 会员卡等级
	 * @param cardId
	 * @return
	 */
	private String replaceAllMsg(String cardId){
		// replaceAll treats its first argument as a regex and its second as a replacement pattern,
		// in which "$" and "\" are special, so cinema names and grade descriptions pass through
		// that syntax.
		String msg = getResources().getString(R.string.msg_content_create_card);
		msg = msg.replaceAll("@@", currentCinema.getName());
		msg = msg.replaceAll("##", cardId);
		msg = msg.replaceAll("CR", currentGrade.getGradeDesc());
		return msg;
	}
	
	private void bindCardAction(String cardNum,String cardPass,String cinemaLinkId,String key,String value) {
		// The login user is read on the main thread before the task starts, and its user name is
		// used in the background request.
		final User loginUser = SessionManager.getLoginUser();
		new AsyncProgressiveTask<Void, com.quanonix.ticket.model.Message>(this) {
			@Override
			protected void onPreExecute() {
				// Closes the task's own progress dialog and shows the shared loading dialog
				// instead, so that both ends use the same cancel call.
				dismissProgressDialog();
				AndroidUtil.ShowLoadingDialog(MemberCardApplyActivity.this, "正在绑定 ...", false);
			}

			@Override
			protected com.quanonix.ticket.model.Message doInBackground(Void... params) throws Exception {
				String tempCardNum = cardNum;
				com.quanonix.ticket.model.Message resulMessage = MemberService.phoneUserCardRelation(loginUser.getUserName(),cinemaLinkId, tempCardNum, cardPass, key, value);
				return resulMessage;
			}

			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				super.onCancelled(e);
			}

			@Override
			protected void onPostExecute(com.quanonix.ticket.model.Message message) {
				AndroidUtil.cancellLoadingDialog();
				// A result of "0" returns RESULT_OK to the caller and closes this screen.
				if (message != null && message.getResult().equals("0")) {
					AndroidUtil.showToast(getApplicationContext(), "绑定成功!");
					setResult(RESULT_OK);
					finish();
				} else {
					// Code and message stay empty when the response is null, and
					// AppMessage.getAppMessage turns them into the toast text.
					String msg = ""; 
					String code = "" ;
					if(message != null){
						msg = message.getMessage();
						code = message.getResult();
					}
					AndroidUtil.showToast(getApplicationContext(), "绑定失败,请重试!\n"+AppMessage.getAppMessage(code, msg));
					
					// Sends everything needed to retry the binding to the bind screen, including
					// the Cinema object as an extra.
					Intent intent = new Intent();
					intent.putExtra("cardNum", cardNum);
					intent.putExtra("cardPass", cardPass);
					intent.putExtra("cinema", currentCinema);
					intent.putExtra("key", key);
					intent.putExtra("value", value);
					intent.putExtra("userName",cardUserName);
					intent.setClass(MemberCardApplyActivity.this, MemberCardApplyBindActivity.class);
					startActivityForResult(intent, BIND_AGAIN);
				}
			}
		}.execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-OK result from a child screen cancels and closes this screen, whatever the
		// request code.
		if(resultCode != RESULT_OK){
			setResult(RESULT_CANCELED);
			finish();
		}
		switch (requestCode) {
			case BIND_AGAIN:
				// For the bind screen, RESULT_OK is passed up to the caller of this screen.
				if(resultCode != RESULT_OK) break;
				setResult(RESULT_OK);
				finish();
				break;
	
			default:
				break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page start and page end are paired across onResume and onPause, using the class name as
		// the page key.
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.MemberCardApplyActivity");
    	MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.MemberCardApplyActivity");
    	MobclickAgent.onPause(this);
	}
}
