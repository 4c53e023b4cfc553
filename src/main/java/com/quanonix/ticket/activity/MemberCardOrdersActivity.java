/*
 * Shows the orders paid with one member card for a date range the user can change, split into two
 * expandable groups. onCreate wires the views and the two date pickers, builds the two fixed
 * groups in ticketstatusOrders, then starts a background query with the default range. Each later
 * date pick starts that query again. On success the orders are sorted between the two groups by
 * show date and time, handed to the adapter, and both groups are expanded. Tapping an order opens
 * MemberCardOrderDetailActivity with that order and the card details taken from the launching
 * Intent.
 */
package com.quanonix.ticket.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.adapter.MemberCardOrdersAdapter;
import com.quanonix.ticket.common.CommonRefreshInterface;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.model.MemberCardInfo;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.model.UserOrder;
import com.quanonix.ticket.model.UserOrders;
import com.quanonix.ticket.model.UserTicketStatusOrders;
import com.quanonix.ticket.service.MemberService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.TimeUtil;
import com.quanonix.ticket.wanhua.R;

import java.io.IOException;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

//会员卡的订单Activity
public class MemberCardOrdersActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read from the launching Intent extra "CardRelation"; its getCinemaLinkId, getCardFacadeCd
	 * and getCardPass values go into every order query.
	 */
	private CardRelation memberCard; 		// 当前选定的会员卡
	/**
	 * Not used on this screen beyond being passed to the detail screen with each tapped order.
	 */
	private MemberCardInfo memberCardInfo;  // 会员卡详细情况
	private ExpandableListView listMemberOrders; // 订单列表
	private TextView title; 
	private Button back;
	/**
	 * loadingLay and shade are shown and hidden together around a query; onBackPressed checks both
	 * of them.
	 */
	private LinearLayout loadingLay; 
	private View shade;
	/**
	 * Last query response: set only in onPostExecute, to the result on success or to an empty
	 * UserOrders otherwise.
	 */
	private UserOrders userOrders;
	
	private TextView end_time;
	private TextView start_time;
	private RelativeLayout start_lay;
	private RelativeLayout end_lay;

	/**
	 * Default range for the two date fields and the first query; later picks change only the text
	 * views, not these fields.
	 */
	private String startTime = TimeUtil.getMonthFormate(-1);
	private String endTime = TimeUtil.getDateFormat(0);
	/**
	 * Captured once when the activity is created, so every date picker opens on that day rather
	 * than on the date currently shown in its field.
	 */
	private Calendar calendar = Calendar.getInstance(); 
	
	/**
	 * Always holds exactly two groups, index 0 labelled 未放映 (not yet shown) and index 1 labelled
	 * 已放映 (already shown); ChangeToTicketOrders and onChildClick rely on these positions.
	 */
	private ArrayList<UserTicketStatusOrders>  ticketstatusOrders= new ArrayList<UserTicketStatusOrders>();
	private MemberCardOrdersAdapter filmAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 页面布局
		setContentView(R.layout.activity_membercard_orders);
		init();
		getMemberOrder(startTime, endTime);
	}

	// 控件初始化
	private void init() {
		memberCard = (CardRelation) getIntent().getSerializableExtra("CardRelation");
		memberCardInfo = (MemberCardInfo) getIntent().getSerializableExtra("MemberCardInfo");
		
		title = (TextView) findViewById(R.id.headerName); 
		back = (Button) findViewById(R.id.headerBack);
		listMemberOrders=(ExpandableListView) findViewById(R.id.memberCardOrderList);
		loadingLay = (LinearLayout) findViewById(R.id.loadingLay);
		shade = findViewById(R.id.shade);
		end_time = (TextView) findViewById(R.id.end_time_text);
		start_time = (TextView) findViewById(R.id.start_time_text);
		start_lay = (RelativeLayout) findViewById(R.id.start_time_lay);
		end_lay = (RelativeLayout) findViewById(R.id.end_time_lay);
		
		start_time.setText(startTime);
		end_time.setText(endTime);
		
		// Each date row gets its own picker, which writes into its own text view and then queries
		// again.
		initTimeDialog(start_lay, start_time);
	 	initTimeDialog(end_lay, end_time);
	 	
		title.setText("会员卡订单");
		back.setOnClickListener(this);
		
		
		// Must be added first so that it lands at index 0.
		UserTicketStatusOrders  notshowOrdersList=new UserTicketStatusOrders();
		notshowOrdersList.setOutDate("未放映");
		
		UserTicketStatusOrders showOrdersList=new UserTicketStatusOrders();
		showOrdersList.setOutDate("已放映");
		ticketstatusOrders.add(notshowOrdersList);
		ticketstatusOrders.add(showOrdersList);
		filmAdapter=new MemberCardOrdersAdapter(this, ticketstatusOrders);
		initTicketOrderAdapterRefresh();
		listMemberOrders.setAdapter(filmAdapter);
		// Removes the default expand arrow from the groups.
		listMemberOrders.setGroupIndicator(null);
		listMemberOrders.setOnChildClickListener(onChildClickListener);
	}
	
	/**
	 * Needs userOrders to hold a successful response; it is called only from the success branch of
	 * onPostExecute.
	 */
	private void initAdapter() {
		
		ChangeToTicketOrders(userOrders.getUserOrderList());
		
		
		// The same two-group list is handed back after its group lists were replaced in place.
		filmAdapter.setDatas(ticketstatusOrders);
	}
	
	private void initTicketOrderAdapterRefresh() {
		// The adapter calls back here to expand (true) or collapse (false) a group on the list
		// view; refresh does nothing.
		filmAdapter.setRefresh(new CommonRefreshInterface(){

			@Override
			public void refresh() {
			}

			@Override
			public void expand_collect_group(Boolean e_c,int groupPosition) {
				if(e_c){
					listMemberOrders.expandGroup(groupPosition);
				}
				else{
					listMemberOrders.collapseGroup(groupPosition);
				}
			}
			
		});
	}
	
	//将所有订单分为放映和没放映
	private void ChangeToTicketOrders(List<UserOrder> listData){ 
		
		// New lists on each call, so a new query replaces the orders of the previous one rather
		// than adding to them.
		List<UserOrder>  notShowingList=new ArrayList<UserOrder>();
		List<UserOrder>  showingList=new ArrayList<UserOrder>();
		
		for(UserOrder uo:listData){
			// Builds a "date time" string from the show date and the formatted show time; orders
			// for which AndroidUtil.checkDateTime returns true go to group 0, all others to group
			// 1, and an empty list leaves both groups empty.
			if(AndroidUtil.checkDateTime(uo.getShowDate()+" "+AndroidUtil.getTimeFormate(uo.getShowTime()))){
				notShowingList.add(uo);
			}else{
				showingList.add(uo);
			}
		}
		ticketstatusOrders.get(0).setUserOrderList(notShowingList);
		ticketstatusOrders.get(1).setUserOrderList(showingList);
	}
	
	// 获取会员订单
	private void getMemberOrder(final String startTime,final String endTime) {
		// With no logged-in user nothing is queried and no loading overlay appears.
		final User user = SessionManager.getLoginUser();
		if (user != null) {
			AsyncTaskEx<Void,Void, UserOrders > task = new AsyncTaskEx<Void, Void, UserOrders>(
					this,false) {

				@Override
				protected UserOrders doInBackground(Void... params)
						throws ParseException, XmlPullParserException,
						IOException {
					DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					// The end date text is parsed as yyyy-MM-dd and passed through
					// TimeUtil.getDateFormatDay with 1 before it is sent; the start date is sent
					// as typed.
					String et= TimeUtil.getDateFormatDay(format.parse(endTime), 1);
					
					UserOrders userOrder = MemberService.qryMemberCardOrders(memberCard.getCinemaLinkId(), memberCard.getCardFacadeCd(), memberCard.getCardPass(), startTime, et);
					
					return userOrder;
				}
				
				@Override
				protected void onPreExecute(){
					loadingLay.setVisibility(View.VISIBLE);
					shade.setVisibility(View.VISIBLE);
					super.onPreExecute();
				}

				@Override
				protected void onPostExecute(UserOrders result) {
					loadingLay.setVisibility(View.GONE);
					shade.setVisibility(View.GONE);
					// Only a response whose result code is the string "0" counts as success; a
					// null response or any other code takes the error branch.
					if (result != null && result.getResult() != null && result.getResult().equals("0")) {
						userOrders = result;
						
						// An empty list still goes through initAdapter so both groups are cleared,
						// with a toast saying there are no orders.
						if(userOrders.getUserOrderList().size()==0){
							AndroidUtil.showToast(MemberCardOrdersActivity.this, "没有会员卡订单");
						}
						initAdapter();
						
						listMemberOrders.expandGroup(0);
						listMemberOrders.expandGroup(1);
					} else {
						// Leaves ticketstatusOrders and the adapter untouched, so the previously
						// loaded orders stay on screen.
						userOrders = new UserOrders();
						// 无返回结果时不附带错误信息
						AndroidUtil.showToast(getApplicationContext(), "订单查询出错！"+(result != null ? result.getMessage() : ""));
					}
				}
				
				@Override
				protected void onCancelled(Exception e) {
					// Hides the overlay when the task ends through onCancelled as well.
					loadingLay.setVisibility(View.GONE);
					shade.setVisibility(View.GONE);
					super.onCancelled(e);
				}
			};
			task.execute();
		} 
	}
	
	private void initTimeDialog(final RelativeLayout lay ,final TextView targeText) {
		lay.setOnClickListener(new View.OnClickListener() {
	           @Override
	           public void onClick(View v) {
	                   new DatePickerDialog(MemberCardOrdersActivity.this, new DatePickerDialog.OnDateSetListener() {
	                      
	                           @Override
	                           public void onDateSet(DatePicker view, int year, int monthOfYear,
	                                           int dayOfMonth) {                                
	                        	   	// DatePicker months count from 0, so a pick with monthOfYear 0
	                        	   	// is written as month 1 after TimeUtil.formateDate.
	                        	   	targeText.setText(year + "-" + TimeUtil.formateDate(monthOfYear + 1) + "-" + TimeUtil.formateDate(dayOfMonth));
	                        	   	
	                        	   	DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	                   				Date datestart = null;
	                   				Date dateend = null;
	               					try {
	               						// Both fields are read back, so a pick on either side
	               						// checks the whole range now shown.
	               						datestart = format.parse(start_time.getText().toString());
	               						dateend = format.parse(end_time.getText().toString());
	               					} catch (ParseException e) {
	               						e.printStackTrace();
	               					}
	               					// Equal start and end dates pass; only a start strictly later
	               					// than the end is refused, with a toast and no query.
	               					if (!datestart.after(dateend)){
	               						getMemberOrder(start_time.getText().toString(),end_time.getText().toString());
	               					}
	               					else
	               					{
	               						AndroidUtil.showToast(MemberCardOrdersActivity.this, "查询的开始时间不能迟于结束时间..");
	               					}
	                           }
	                   }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	           }        
	       });
	}

	@Override
	public void onClick(View v) {
		// Only the header back button is registered with this listener.
		if (v == back) {
			finish();
		} 
	}
	
	private ExpandableListView.OnChildClickListener onChildClickListener=new ExpandableListView.OnChildClickListener() {
		
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {

			Intent intent = new Intent();
			intent.setClass(MemberCardOrdersActivity.this,MemberCardOrderDetailActivity.class);
			// groupPosition 0 or 1 picks the group and childPosition the order within it; the
			// order is cast to Serializable for putExtra.
			intent.putExtra("memberCardOrder", (Serializable) ticketstatusOrders.get(groupPosition).getUserOrderList().get(childPosition));
			intent.putExtra("memberCardInfo", memberCardInfo);
			startActivity(intent);
			
			// Returning true marks the click as handled.
			return true;
		}

	};

	@Override
	public void onBackPressed() {
		// While a query overlay is up, back only hides it and keeps the screen open; a later press
		// finishes the activity.
		if (loadingLay.getVisibility() == View.VISIBLE && shade.getVisibility() == View.VISIBLE) {
			loadingLay.setVisibility(View.GONE);
			shade.setVisibility(View.GONE);
		} else {
			finish();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page start and session resume are reported to MobclickAgent under the full class name,
		// paired with the end and pause calls in onPause.
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.MemberCardOrdersActivity"); 
		MobclickAgent.onResume(this); 
	}
	
	@Override 
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.MemberCardOrdersActivity"); 
		MobclickAgent.onPause(this); 
	}

}
