/*
 * Lets the user pick a city, either from a server-supplied list or from the device position
 * obtained through the Baidu location client. onCreate reads the optional showType extra and binds
 * the views. It then starts two requests at once: getLocation loads the city list into an
 * indexable list, and locationByBaidu waits for a position fix. The search box filters the full
 * list into searchLocations and redirects item clicks to that filtered list. Every way out
 * finishes with the same exit animation, and starts MainActivity first when showType was given.
 * goBack also saves the chosen city through SharedPreferencesService.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.adapter.SelectCityListAdapter;
import com.quanonix.ticket.model.LocationObject;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.service.CinemaService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.SortUtil;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.widget.NavListView.IndexableListView;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements OnClickListener{
	
	private View selectCityPositionLay;
	private Button headerBack;
	private Button headerPosition;
	private TextView headerName;
	private TextView locationTv;
	private EditText searchCity;
	private RelativeLayout searchHint;
	private ProgressBar loadingBar;
	private IndexableListView lv;
	/**
	 * locations is the full server list and searchLocations is the current filtered view. Click
	 * positions must index whichever list the adapter is showing.
	 */
	private List<LocationObject> locations = null;
	private List<LocationObject> searchLocations = null;
	private SelectCityListAdapter adapter;
	/**
	 * Non-null only when the caller passed "showType". In that case every exit also starts
	 * MainActivity.
	 */
	private String type = null;
	
	//百度定位
	private LocationClient mLocationClient;
	/**
	 * Starts false for each new screen and becomes true only after this screen's own full fix. A
	 * city that SessionManager already held from elsewhere is not used until then.
	 */
	private boolean isLocationSuccess = false;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_select_city);
		
		getDates();
		initView();
		
		getLocation();
		
		locationByBaidu();
	}
	
	@Override
	protected void onPause() {	
		super.onPause();
		// Hides the keyboard so it does not stay open over the next screen.
		AndroidUtil.hideSoftInputMethod(this);
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.SelectCityActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStop() {
		// The client polls every 3000 ms until it gets a full fix, so it is stopped here to end
		// updates while the screen is not visible.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
		super.onStop();
	}
	
	private void getDates() {
		type = this.getIntent().getStringExtra("showType");
	}
	

	private void initView() {
		findViewById(R.id.loadingLay);
		
		loadingBar = (ProgressBar) findViewById(R.id.selectCityLoading);
		lv = (IndexableListView) findViewById(R.id.selectCityLv);
		locationTv = (TextView) findViewById(R.id.selectCityPositionName);
		selectCityPositionLay = findViewById(R.id.selectCityPositionLay);
		selectCityPositionLay.setOnClickListener(this);
		headerBack = (Button) findViewById(R.id.headerBack);
		headerBack.setOnClickListener(this);
		headerName = (TextView) findViewById(R.id.headerName);
		headerName.setText("选择城市");
		headerPosition = (Button) findViewById(R.id.headerRight);
		headerPosition.setOnClickListener(this);
		searchCity = (EditText) findViewById(R.id.searchEditer);
		
		searchCity.addTextChangedListener(textWatcher);
		
		searchHint = (RelativeLayout) findViewById(R.id.searchHint);
		locations = new ArrayList<LocationObject>();
		searchLocations = new ArrayList<LocationObject>();
	}
	
	/**
	 * 获取地点
	 */
	private void getLocation() {
		new AsyncTaskEx<Void, Void, List<LocationObject>>(SelectCityActivity.this,false) {
			@Override
			protected List<LocationObject> doInBackground(Void... params)
					throws Exception {
				return CinemaService.qryLocation();
			}	
			@Override
			protected void onPreExecute() {
				AndroidUtil.ShowLoadingDialog(SelectCityActivity.this, "正在读取地区信息", false);
			}			
			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				super.onCancelled(e);
			}			
			@Override
			protected void onPostExecute(List<LocationObject> listLocation) {
				AndroidUtil.cancellLoadingDialog();
				locations = listLocation;
				initListView();
			}
		}.execute();
	}
	
	private void initListView(){
		// The list is sorted before the adapter is built, so the order on screen and the click
		// positions both refer to this same sorted list.
		SortUtil.sortByLocationObject(locations);
		adapter = new SelectCityListAdapter(SelectCityActivity.this, locations);
		lv.setFastScrollEnabled(true);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// arg2 indexes the full list. The text watcher replaces this listener once the
				// user starts typing.
				goBack(locations.get(arg2).getCityName());
			}
		});
		AndroidUtil.hideSoftInputMethod(this);
	}
	//百度定位
	private void locationByBaidu() {
		loadingBar.setVisibility(View.VISIBLE);
		// A new client is made on each call, including the retries from onClick. Any earlier
		// client is stopped first, so the onStop check covers the only running one.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
		mLocationClient  = new LocationClient(this);//声明LocationClient类
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setServiceName("com.baidu.location.service_v3.3");
		option.setAddrType("all");
		//设置发起定位请求的间隔时间为3000ms
		option.setScanSpan(3000);
		option.setPriority(2);
		option.disableCache(true);//禁止启用缓存定位

		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener( new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A null callback is ignored, and the client keeps trying at the scan interval.
				if(location == null){
					return;
				}else{
					Double lat = location.getLatitude();
					Double lon = location.getLongitude();
					String city = location.getCity();
					String addr = location.getAddrStr();
					
					// A result missing any of the four values is ignored, so the spinner stays and
					// the next scan tries again.
					if(lat != null && lon != null && city != null && addr != null){
						LocationObject locationObject = new LocationObject(AndroidUtil.getCityString(city),lat,lon,addr);
						// The fix is stored in SessionManager, which is where the position-row tap
						// in onClick reads the city.
						SessionManager.setUserLocation(locationObject);
						locationTv.setText("定位城市：" + locationObject.getCityName());
						loadingBar.setVisibility(View.GONE);
						AndroidUtil.showToast(SelectCityActivity.this, "定位成功");
						
						isLocationSuccess = true;
						// Stops after the first complete fix, so no further updates overwrite the
						// displayed city.
						if (mLocationClient != null && mLocationClient.isStarted()) {
							mLocationClient.stop();
						}
					}
				}
			}
			@Override
			public void onReceivePoi(BDLocation arg0) {
			}
		} );
		mLocationClient.start();
	}
	
	TextWatcher textWatcher = new TextWatcher(){
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			// Filters again on every change, including when the box is cleared.
			searchLocations = AndroidUtil.SearchLocationObject(s, locations);
			if(s.length() == 0) {
				searchHint.setVisibility(View.VISIBLE);
			} else {
				searchHint.setVisibility(View.GONE);
			}
			
			// adapter is null until the server list arrives. Text typed before then updates
			// searchLocations but changes neither the list nor its click listener.
			if (adapter != null) {
				adapter.refreshAdapter(searchLocations);
				// Redirects clicks to the filtered list. After the first keystroke, clicks go
				// through searchLocations even if the box is cleared again.
				lv.setOnItemClickListener(new OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						goBack(searchLocations.get(arg2).getCityName());
					}
				});
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};

	@Override
	public void onClick(View v) {
		AndroidUtil.hideSoftInputMethod(this);
		if (v == selectCityPositionLay) {
			// Uses the located city only when this screen has its own fix and the stored name is
			// non-empty. Otherwise the tap starts locating again.
			if (SessionManager.getUserLocation() != null  && isLocationSuccess == true && SessionManager.getUserLocation().getCityName() != null&& !SessionManager.getUserLocation().getCityName().equals("")) {
				String city = SessionManager.getUserLocation().getCityName();
				goBack(city);
			} else {	
				locationByBaidu();
			}
		} else if (v == headerBack) {
			if(type != null) {
				Intent intent = new Intent();
				intent.setClass(SelectCityActivity.this, MainActivity.class);
				startActivity(intent);
			}
			finish();
			overridePendingTransition(R.anim.alpha_show_half_second,R.anim.translate_out_from_bottom);
		} else if (v == headerPosition) {
			locationByBaidu();
		}
	}
	
	private void goBack(String selectedCity) {
		// The chosen city is saved before leaving. The cinema screen builds its search from
		// SharedPreferencesService.getLocal.
		SharedPreferencesService.saveLocal(SelectCityActivity.this,selectedCity);
		if(type != null) {
			Intent intent = new Intent();
			intent.setClass(SelectCityActivity.this, MainActivity.class);
			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.alpha_show_half_second,R.anim.translate_out_from_bottom);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles the back key the same way as the header back button, and returns true so the
		// default back handling does not also run.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {// 用户点击返回键后
			if(type != null) {
				Intent intent = new Intent();
				intent.setClass(SelectCityActivity.this, MainActivity.class);
				startActivity(intent);
			}
			finish();
			overridePendingTransition(R.anim.alpha_show_half_second,R.anim.translate_out_from_bottom);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	    // Must match the page name passed to onPageEnd in onPause, so the analytics start and end
	    // events pair up.
	    MobclickAgent.onPageStart("com.quanonix.ticket.activity.SelectCityActivity");
	    MobclickAgent.onResume(this);
	}
}
