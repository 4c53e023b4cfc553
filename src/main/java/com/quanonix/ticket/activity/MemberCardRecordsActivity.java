/*
 * Shows a member card's recharge records and points records for a chosen date range, in two lists
 * held by a ViewSwitcher, with a highlight bar that slides between the two tab buttons. onCreate
 * finds the views, sizes the bar, builds its two slide animations and then loads the recharge
 * records, so that tab is shown first. Switching tabs shows the matching list and fetches it only
 * when its cached Records is null. Picking a date clears both caches and refetches only the
 * visible tab. Both fetches read the range straight from the two date TextViews and share one
 * loading overlay, which the back key can hide.
 */
package com.quanonix.ticket.activity;

import android.app.DatePickerDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.adapter.RechargeRecordAdapter;
import com.quanonix.ticket.adapter.RecordsAdapter;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.model.Records;
import com.quanonix.ticket.service.MemberService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.TimeUtil;
import com.quanonix.ticket.wanhua.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MemberCardRecordsActivity extends BaseActivity implements View.OnClickListener{
	private Button back;
	private TextView recordTitle;
	private LinearLayout loadingLay;
	private View shade;
	private ViewSwitcher viewSwitcher;
	private ImageView member_select_Image;
	private Button memberRecords_bt;
	private Button memberRecharge_bt;
	private ListView recordslistview;
	private ListView rechargelistview;
	private RelativeLayout start_lay;
	private RelativeLayout end_lay;
	/**
	 * Last successful points response for the current range; null means the points tab must fetch
	 * again when shown.
	 */
	private Records records;
	/**
	 * Last successful recharge response for the current range, with the same null-means-refetch
	 * rule as records.
	 */
	private Records recharges;
	/**
	 * Card passed in by the caller; both fetches send its link id, card code and password.
	 */
	private CardRelation memberCard;

	private TextView start_time;
	private TextView end_time;
	
	/**
	 * Gap in pixels used to size the slide bar and its travel, set from 5dp in computeSlideBar.
	 */
	private int marginLeft = 0;
	private Point screenSize;
	private TranslateAnimation animation1;
	private TranslateAnimation animation2;
	private int index = 0;//0表示点的是充值记录 1表示点的是积分记录
	/**
	 * Created once with the activity, so the date picker always opens on that day, not on the date
	 * already shown in the field.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Default range bounds from TimeUtil, copied into the date text views in init; after that the
	 * text views, not these fields, hold the range sent with each request.
	 */
	private String startTime = TimeUtil.getMonthFormate(-1);
	private String endTime = TimeUtil.getDateFormat(1);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_membercard_records);
		init();
		computeSlideBar();
		initAnimation();
		getRecharge();
	}

	private void init(){
		// Both fetches dereference this in the background, so the caller must put a CardRelation
		// under this key.
		memberCard = (CardRelation) getIntent().getSerializableExtra("CardRelation");
		recordTitle = (TextView)findViewById(R.id.headerName);
		back = (Button)findViewById(R.id.headerBack);
		loadingLay = (LinearLayout)findViewById(R.id.loadingLay);
		shade = findViewById(R.id.shade);
		viewSwitcher = (ViewSwitcher)findViewById(R.id.memberRecords_switcher);
		member_select_Image = (ImageView)findViewById(R.id.member_select_Image);
		memberRecords_bt = (Button)findViewById(R.id.memberRecords_bt);
		memberRecharge_bt = (Button)findViewById(R.id.memberRecharge_bt);
		recordslistview = (ListView)findViewById(R.id.memberRecords_listview);
		rechargelistview = (ListView)findViewById(R.id.memberRecharge_listview);
		end_time = (TextView)findViewById(R.id.end_time_text);
		start_time = (TextView)findViewById(R.id.start_time_text);
		start_lay = (RelativeLayout)findViewById(R.id.start_time_layout);
		end_lay = (RelativeLayout)findViewById(R.id.end_time_layout);
		
		recordTitle.setText("积分与充值记录");
		start_time.setText(startTime);
		end_time.setText(endTime);
		
		// Each date row opens its own picker that writes into the given text view.
		initTimeDialog(start_lay,start_time);
		initTimeDialog(end_lay,end_time);
		
		back.setOnClickListener(this);
		memberRecords_bt.setOnClickListener(this);
		memberRecharge_bt.setOnClickListener(this);
		
	}
	
	private void computeSlideBar(){
		marginLeft = AndroidUtil.dpToPx(5, this);
		screenSize = AndroidUtil.getScreenSize(this);
		// The cast needs the bar's parent to be a RelativeLayout in the layout file.
		RelativeLayout.LayoutParams  lp = (RelativeLayout.LayoutParams)
				member_select_Image.getLayoutParams();
		// The bar takes half the width left after four margins; for example, a 1080px screen with
		// a 15px margin gives (1080 - 60) / 2 = 510px.
		lp.width = (screenSize.x - marginLeft*4)/2;
		member_select_Image.setLayoutParams(lp);
	}
	
	private void initAnimation(){
		
		// Travel is the bar width plus two margins; with the numbers above that is 510 + 30 =
		// 540px, which is half the screen.
		int delta = ((screenSize.x - marginLeft*4)/2) + 2*marginLeft;
		animation1 = new TranslateAnimation(0, delta, 0, 0);
		animation1.setDuration(500);
		// Fill-after keeps the bar drawn at its end point, because only its drawing moves, not its
		// layout; animation2 therefore starts at delta to bring it back to the left tab.
		animation1.setFillAfter(true);
		animation2 = new TranslateAnimation(delta, 0, 0, 0);
		animation2.setDuration(500);
		animation2.setFillAfter(true);
	}
	
	/**
	 * Child 0 is the recharge list and child 1 is the points list, matching the values stored in
	 * index.
	 */
	public void switchView(View v, boolean isTab) {

		if (v == memberRecharge_bt) {
			viewSwitcher.setInAnimation(this, R.anim.translate_in_from_left);
			viewSwitcher.setOutAnimation(this, R.anim.translate_out_from_right);
			viewSwitcher.setDisplayedChild(0);
			index = 0;
			member_select_Image.startAnimation(animation2);
			// The recharge list is fetched only while nothing has loaded successfully for the
			// current dates. A failed request leaves it null, so switching back tries again.
			if (recharges == null) {
				getRecharge();
			}
		} else if (v == memberRecords_bt) {
			viewSwitcher.setInAnimation(this, R.anim.translate_in_from_right);
			viewSwitcher.setOutAnimation(this, R.anim.translate_out_from_left);
			viewSwitcher.setDisplayedChild(1);
			index = 1;
			member_select_Image.startAnimation(animation1);
			if (records == null) {
				getRecords();
			}
		}
	}
	
	/**
	 * Fetches points records for the dates currently shown in the two text views.
	 */
	private void getRecords(){
		
		new AsyncTaskEx<Void, Void, Records>(this,false) {
			
			@Override
			protected Records doInBackground(Void... params) throws Exception {
				return MemberService.qryMemberCardMarkingRecords(memberCard.getCinemaLinkId(),
						memberCard.getCardFacadeCd(),memberCard.getCardPass(),
						start_time.getText().toString(),end_time.getText().toString());
			}
			
			@Override
			protected void onPreExecute() {
				loadingLay.setVisibility(View.VISIBLE);
				shade.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}
			
			@Override
			protected void onPostExecute(Records result) {
				loadingLay.setVisibility(View.GONE);
				shade.setVisibility(View.GONE);
				// Only result code "0" counts as success and is cached; any other code shows the
				// server's message, and a null result shows nothing.
				if(result != null && result.getResult() != null && result.getResult().equals("0")){
					records = result;
					initRecordsList();
				}else if(result != null){
					AndroidUtil.showToast(MemberCardRecordsActivity.this, result.getMessage());
				}
			}
			
			@Override
			protected void onCancelled(Exception e) {
				loadingLay.setVisibility(View.GONE);
				shade.setVisibility(View.GONE);
				AndroidUtil.showToast(MemberCardRecordsActivity.this, "请求异常，请刷新");
				super.onCancelled(e);
			}
		}.execute();
	}
	
	private void initRecordsList(){
		// A successful response with no rows still shows a toast, and the previous list is
		// cleared.
		if(records.getListRecord() == null || records.getListRecord().isEmpty()){
			recordslistview.setAdapter(null);
			AndroidUtil.showToast(MemberCardRecordsActivity.this, "暂无积分记录");
		}else {
			RecordsAdapter adapter = new RecordsAdapter(this, records);
			recordslistview.setAdapter(adapter);
		}
	}
	
	/**
	 * Fetches recharge records in the same way as getRecords; onCreate calls it to fill the first
	 * tab.
	 */
	private void getRecharge(){
		new AsyncTaskEx<Void, Void, Records>(this,false) {
			
			@Override
			protected Records doInBackground(Void... params) throws Exception {
				return MemberService.qryMemberCardRechargeRecords(memberCard.getCinemaLinkId(),
						memberCard.getCardFacadeCd(),memberCard.getCardPass(),
						start_time.getText().toString(),end_time.getText().toString());
			}
			
			@Override
			protected void onPreExecute() {
				loadingLay.setVisibility(View.VISIBLE);
				shade.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}
			
			@Override
			protected void onPostExecute(Records result) {
				loadingLay.setVisibility(View.GONE);
				shade.setVisibility(View.GONE);
				shade.setVisibility(View.GONE);
				// Success follows the same rule as for points: code "0" is cached and anything
				// else shows the message.
				if(result != null && result.getResult() != null && result.getResult().equals("0")){
					recharges = result;
					initRechargeList();
				}else if(result != null){
					AndroidUtil.showToast(MemberCardRecordsActivity.this, result.getMessage());
				}
			}
			
			@Override
			protected void onCancelled(Exception e) {
				loadingLay.setVisibility(View.GONE);
				shade.setVisibility(View.GONE);
				AndroidUtil.showToast(MemberCardRecordsActivity.this, "请求异常，请刷新");
				super.onCancelled(e);
			}
		}.execute();
	}
	
	private void initRechargeList(){
		if(recharges.getListRecord() == null || recharges.getListRecord().isEmpty()){
			rechargelistview.setAdapter(null);
			AndroidUtil.showToast(MemberCardRecordsActivity.this, "暂无充值记录");
		}else {
			RechargeRecordAdapter adapter = new RechargeRecordAdapter(this, recharges);
			rechargelistview.setAdapter(adapter);
		}
	}
	

	/**
	 * Attaches a date picker to a row; the picked date goes into targeText and reloads the visible
	 * tab.
	 */
	private void initTimeDialog(RelativeLayout lay,final TextView targeText){
		lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new DatePickerDialog(MemberCardRecordsActivity.this, new DatePickerDialog.OnDateSetListener() {
					
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						// monthOfYear is zero-based, so month index 2 becomes 3 before TimeUtil
						// formats it.
						targeText.setText(year+"-" + TimeUtil.formateDate((monthOfYear+1)) + "-"
					              + TimeUtil.formateDate(dayOfMonth));
						// Both fields are parsed with the same year-month-day pattern the picker
						// writes, so the two dates can be compared.
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						Date datestart = null;
						Date dateend = null;
						
							try {
								datestart = df.parse(start_time.getText().toString());
								dateend = df.parse(end_time.getText().toString());
							} catch (ParseException e) {
								e.printStackTrace();
							}
						// If start is later than end, the new date stays in its field but nothing
						// is cleared or fetched.
						if(datestart.after(dateend)){
							AndroidUtil.showToast(MemberCardRecordsActivity.this, "查询的开始时间不能迟于结束时间..");
							return;
						}
						
						// Both caches are dropped because the range changed; the hidden tab then
						// refetches when it is next shown.
						records = null;
						recharges = null;
						// Only the visible tab is loaded now, as chosen by index.
						if(index == 0){
							getRecharge();
						}else if(index == 1){
							getRecords();
						}

					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DATE)).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v == back){
			finish();
		}else if(v == memberRecharge_bt){
			switchView(memberRecharge_bt, true);
		}else if(v == memberRecords_bt){
			switchView(memberRecords_bt, true);
		}
	}
	
	@Override
	public void onBackPressed() {
		// This only hides the overlay; the running request keeps going and still fills its list
		// when it returns.
		if (loadingLay.getVisibility() == View.VISIBLE && shade.getVisibility() == View.VISIBLE) {//正在加载时隐藏加载提示
			loadingLay.setVisibility(View.GONE);
			shade.setVisibility(View.GONE);
		} else {
			finish();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page name given to onPageStart must match the one given to onPageEnd in onPause so
		// the analytics agent pairs them.
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.MemberCardRecordsActivity");
		MobclickAgent.onResume(this);
	}
	 
	 @Override
	public void onPause() {
	 	super.onPause();
	 	MobclickAgent.onPageEnd("com.quanonix.ticket.activity.MemberCardRecordsActivity");
		MobclickAgent.onPause(this);
	}
}
