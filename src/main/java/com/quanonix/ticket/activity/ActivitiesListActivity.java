/*
 * Shows a list of cinema activities loaded in the background and opens a detail screen for the
 * tapped row. onCreate binds the views, wires the back button and row clicks, then starts the
 * query, so the list view exists before the async result arrives. A successful result fills the
 * adapter, is kept in datas for click lookups, and is cached through Global under the same local
 * value that went into the query. Analytics page tracking starts in onResume and ends in onPause.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.adapter.ActivityListAdapter;
import com.quanonix.ticket.common.AppMessage;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.model.CinemaActivities;
import com.quanonix.ticket.model.CinemaActivity;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.service.AdertisementService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;

import java.util.List;

/**
 * 影院活动列表
 */
public class ActivitiesListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private Button back;
	private TextView title;
	private ListView listView;
	private ActivityListAdapter adapter;
	/**
	 * Backing list of the adapter; stays null until a successful load, and onItemClick indexes
	 * into it by row position.
	 */
	private List<CinemaActivity> datas;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_activities_list);
		this.initView();
		this.initListener();
		this.initData();
	}
	
	private void initView(){
		back = (Button) this.findViewById(R.id.headerBack);
		title = (TextView) this.findViewById(R.id.headerName);
		title.setText("活动");
		listView = (ListView) this.findViewById(R.id.aal_listview);
	}
	
	private void initListener(){
		back.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}
	
	private void initData(){
		// Key and value are parallel semicolon-separated lists, three names paired with three
		// values, the middle value read from SharedPreferencesService.getLocal.
		loadActivities("C;L;O", "10;"+SharedPreferencesService.getLocal(ActivitiesListActivity.this)+";A");
	}
	
	private void loadActivities(final String key,final String value){
		new AsyncTaskEx<Void, Void, CinemaActivities>(this, false) {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The loading dialog is closed in both onCancelled and onPostExecute, so neither a
				// cancelled nor a finished task leaves it on screen.
				AndroidUtil.ShowLoadingDialog(ActivitiesListActivity.this, "正在加载...", false);
			}
			
			@Override
			protected CinemaActivities doInBackground(Void... params)
					throws Exception {
				
				return AdertisementService.qryCinemaAtivity(key, value);
			}
			
			@Override
			protected void onCancelled(Exception e) {
				super.onCancelled(e);
				AndroidUtil.cancellLoadingDialog();
			}
			
			@Override
			protected void onPostExecute(CinemaActivities result) {
				super.onPostExecute(result);
				AndroidUtil.cancellLoadingDialog();
				// Success needs a non-empty result with code "0"; a non-empty result with any
				// other code shows the text from AppMessage, and an empty result shows nothing.
				if(!AndroidUtil.isEmpty(result)&&"0".equals(result.getResult())){
					if(result.getActivityList()!=null){
						datas = result.getActivityList();
						adapter = new ActivityListAdapter(ActivitiesListActivity.this, datas);
						listView.setAdapter(adapter);
						// Cached under the same local value used to build the query, so the cache
						// entry matches what was fetched.
						Global.sharedGlobal(ActivitiesListActivity.this).saveCinemaActivities(SharedPreferencesService.getLocal(ActivitiesListActivity.this), result);
					}else{
						AndroidUtil.showToast(ActivitiesListActivity.this, "暂无数据!");
					}
				}else{
					if(!AndroidUtil.isEmpty(result)){
						AndroidUtil.showToast(ActivitiesListActivity.this, AppMessage.getAppMessage(result.getResult(),result.getMessage()));
					}
				}
			}
			
		}.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Row position maps straight into datas because the adapter was built on this same list;
		// the detail screen reads the object back with getSerializableExtra("activity").
		intent.putExtra("activity", datas.get(position));
		intent.setClass(ActivitiesListActivity.this, ActivityDetailActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if(v==back){
			finish();
		}
	}
	
	public void onResume() {
	    super.onResume();
	    // The page name must match the one passed to onPageEnd in onPause for the page to be
	    // paired.
	    MobclickAgent.onPageStart("com.quanonix.ticket.activity.ActivitiesListActivity"); 
	    MobclickAgent.onResume(this);
	}
	
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("com.quanonix.ticket.activity.ActivitiesListActivity");
	    MobclickAgent.onPause(this);
	}
}
