/*
 * Shows one cinema's location on a Baidu map and can draw a driving route to it from the user's
 * stored location. onCreate reads the CinemaSimple extra, makes sure the shared map manager
 * exists, then initView centers the map in one of three ways: from stored coordinates, by
 * geocoding the address (message 101 writes the coordinates back into cinemaSimple and centers the
 * map), or at a fixed fallback point with no marker. The route button starts a driving search, and
 * the handler's message 102 draws an MKRoute as an overlay. The lifecycle overrides pass pause,
 * resume, destroy and saved state on to the MapView and report page timing to MobclickAgent.
 */
package com.quanonix.ticket.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.adapter.PositionOverlay;
import com.quanonix.ticket.helper.BaiduMapHelper;
import com.quanonix.ticket.model.CinemaSimple;
import com.quanonix.ticket.model.LocationObject;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

public class CinemaMapActivity extends Activity implements View.OnClickListener 
{
	/**
	 * Created in initView. The lifecycle overrides below call into it, so they rely on onCreate
	 * having run initView.
	 */
	private MapView mMapView = null;
	private MapController mMapController = null;
	private Button backBt;
	private Button headerRight;
	private TextView headerName, userLocation;
	/**
	 * Comes from the intent extra "CinemaSimple". Its latitude and longitude strings may be filled
	 * in later by message 101, which the route button depends on.
	 */
	private CinemaSimple cinemaSimple;
	/**
	 * Created lazily with this activity's handler. It is shared by the geocode lookup and the
	 * route search, so both report to the same handler.
	 */
	private MKSearch mkSearch;
	/**
	 * Bound to the thread that builds the activity, so map updates run on the UI thread. Message
	 * 102 carries an MKRoute, or null, which only shows a toast; message 101 carries a
	 * LocationObject.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 102://本地路线请求
				if (msg.obj == null) {
					AndroidUtil.showToast(CinemaMapActivity.this, "无法定位");
				} else {
					refreshDriverMap((MKRoute)msg.obj);
				}
				break;
			case 101://从地址解析得到经纬度
				LocationObject l = (LocationObject)msg.obj;
				// Storing the coordinates as strings lets the route button's non-empty check pass
				// later; for example, 39.9 becomes "39.9".
				cinemaSimple.setLatitude(""+ l.getLocationLat());
				cinemaSimple.setLongitude(""+ l.getLocationLon());
				initMapCenter(l.getLocationLat(), l.getLocationLon(), true);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cinema_map);
		cinemaSimple = (CinemaSimple)getIntent().getSerializableExtra("CinemaSimple");
		// Must run before initView, which registers the map listener with
		// BaiduMapHelper.mBMapManager.
		initBaiduMap();
		initView();
	}
	
	private void initBaiduMap() {
		if (BaiduMapHelper.mBMapManager == null) {
			BaiduMapHelper.initBaiduMap();
		}
	}
	
	private void initView() 
	{
		backBt = (Button)findViewById(R.id.headerBack);
		backBt.setOnClickListener(this);
		headerRight = (Button)findViewById(R.id.headerRight);
		headerRight.setOnClickListener(this);
		headerRight.setText("路线");
		headerName = (TextView)findViewById(R.id.headerName);
		headerName.setText("影院定位");
		userLocation = (TextView)findViewById(R.id.userLocation);
		if (cinemaSimple != null && cinemaSimple.getAddress() != null) {
			userLocation.setText(cinemaSimple.getAddress());
		}
		mMapView = (MapView)findViewById(R.id.cinemaMapView);
		mMapController = mMapView.getController();
		mMapController.enableClick(true);
		mMapController.setZoom(15);
		// Stored coordinates take priority. Otherwise the address is geocoded in the cinema's city
		// and centering waits for message 101. Otherwise a toast is shown and the map centers on a
		// fixed point without a marker.
		if (cinemaSimple != null && cinemaSimple.getLatitude() != null && cinemaSimple.getLongitude() != null 
				&& !cinemaSimple.getLatitude().equals("") && !cinemaSimple.getLongitude().equals("")) {
			initMapCenter(AndroidUtil.stringChangeNum(cinemaSimple.getLatitude()).doubleValue(), AndroidUtil.stringChangeNum(cinemaSimple.getLongitude()).doubleValue(), true);
		} else if (cinemaSimple.getAddress() != null && !cinemaSimple.getAddress().equals("")) {
			if (mkSearch == null) {
				mkSearch = BaiduMapHelper.getMKSearch(handler);
			}
			mkSearch.geocode(cinemaSimple.getAddress(), cinemaSimple.getCity());
		} else {
			AndroidUtil.showToast(getApplicationContext(), "影院地址有误！");
			initMapCenter(39.945, 116.404, false); //默认地址
		}
	}
	
	/**
	 * Converts degrees to integer micro-degrees by multiplying by 1E6 and truncating, so 39.945
	 * gives 39945000. The listener is registered on every call. When type is true, a marker
	 * overlay titled with the cinema name is added at the point; when false, the map is only
	 * centered.
	 */
	private void initMapCenter(double lat, double lon, boolean type) {
        //用给定的经纬度构造一个GeoPoint，单位是微度 (度 * 1E6)
        GeoPoint p = new GeoPoint((int)(lat * 1E6), (int)(lon * 1E6));
        //设置地图中心点
        mMapController.setCenter(p);
        //将MapViewListener设置到mMapView中
    	mMapView.regMapViewListener(BaiduMapHelper.mBMapManager, mMapListener);
    	if (type) {
    		PositionOverlay pOverlay = new PositionOverlay(getResources().getDrawable(R.drawable.icon_location), mMapView, p, this);
        	OverlayItem item = new OverlayItem(p, cinemaSimple.getName(), "");
        	pOverlay.addItem(item);
        	mMapView.getOverlays().add(pOverlay);
    	}
	}
	
	/**
	 * 刷新驾车路线
	 */
	private void refreshDriverMap(MKRoute mkroute) {
		// Each route result adds a new overlay, and refresh() is needed so the newly added overlay
		// gets drawn.
		RouteOverlay routeOverlay = new RouteOverlay(this, mMapView);
		routeOverlay.setData(mkroute);
		mMapView.getOverlays().add(routeOverlay);
		mMapView.refresh();
	}
	
	//MapView地图事件监听
	MKMapViewListener mMapListener = new MKMapViewListener() {
		@Override
		public void onMapMoveFinish() {
		}
		@Override
		public void onClickMapPoi(MapPoi mapPoiInfo) {
			String title = "";
			if (mapPoiInfo != null){
				title = mapPoiInfo.strText;
				Toast.makeText(CinemaMapActivity.this,title,Toast.LENGTH_SHORT).show();
				mMapController.animateTo(mapPoiInfo.geoPt);
			}
		}
		@Override
		public void onGetCurrentMap(Bitmap b) {
		}
		@Override
		public void onMapAnimationFinish() {
		}
		@Override
		public void onMapLoadFinish() {
		}
	};
	
	public void onClick(View v) 
	{
		if (v == backBt) {
			finish();
		} else if (v == headerRight) {
			// Reuses the search object from geocoding if one exists, so route results reach the
			// same handler.
			if (mkSearch == null) {
				mkSearch = BaiduMapHelper.getMKSearch(handler);
			}
			// Null or empty coordinates are rejected here, so parseDouble below is not
			// given an empty string.
			if (cinemaSimple.getLatitude() != null && cinemaSimple.getLongitude() != null
					&& !cinemaSimple.getLatitude().equals("") && !cinemaSimple.getLongitude().equals("")) {
				mkSearch.setDrivingPolicy(1);
				//设置起点
				MKPlanNode start = new MKPlanNode();
				// The start point is the user location held by SessionManager. When none is
				// stored, the button does nothing and shows no message.
				LocationObject location = SessionManager.getUserLocation();
				if (location != null) {
					// Both ends use the same micro-degree conversion as initMapCenter. Drawing the
					// route is left to the handler's message 102.
					GeoPoint sp = new GeoPoint((int)(location.getLocationLat()*1e6), (int)(location.getLocationLon()*1e6));
					start.pt = sp;
					//设置终点
					MKPlanNode end = new MKPlanNode();
					LocationObject clocation = new LocationObject();
					clocation.setLocationLat(Double.parseDouble(cinemaSimple.getLatitude()));
					clocation.setLocationLon(Double.parseDouble(cinemaSimple.getLongitude()));
					GeoPoint ep = new GeoPoint((int)(clocation.getLocationLat()*1e6), (int)(clocation.getLocationLon()*1e6));
					end.pt = ep;
					//设置导航路线
					mkSearch.drivingSearch(null, start, null, end);
				}
			} else {
				AndroidUtil.showToast(this, "无法获取地理坐标，不能获取路线");
			}
		}
	}
	
	@Override
	protected void onPause() {
		// The MapView's pause, resume and destroy are tied to the matching activity callbacks.
		// MobclickAgent gets the page start and end under the full class name.
		mMapView.onPause();
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.CinemaMapActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.CinemaMapActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onDestroy() {
		mMapView.destroy();
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The MapView writes its own state into the same bundle after the activity's, and
		// onRestoreInstanceState reads it back from that bundle.
		mMapView.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}
}
