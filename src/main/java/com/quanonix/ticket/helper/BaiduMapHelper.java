/*
 * Wraps the Baidu map SDK around one shared static BMapManager. initBaiduMap must run before
 * getMKSearch, because each search object is initialised against that manager. getMKSearch returns
 * a search whose listener forwards two kinds of result to the caller's Handler. Address lookups
 * arrive as GETLOCATION with a LocationObject, and driving routes as DRIVERROUTE with an MKRoute.
 * Every other search callback is ignored. MyGeneralListener turns network and key-permission
 * errors into toasts.
 */
package com.quanonix.ticket.helper;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.application.BaseApplication;
import com.quanonix.ticket.model.LocationObject;

public class BaiduMapHelper { 
	
	public static final int GETLOCATION = 101;
	public static final int DRIVERROUTE = 102;
	
	public static BMapManager mBMapManager = null;
	/**
	 * Read once when the class loads, so SessionManager.appConfig must already be set by then.
	 */
	private static String strKey = SessionManager.appConfig.getBaiduMapKey();  
	
	public static void initBaiduMap()
	{
		// The manager is created only once, but init runs again on every call.
		if (null == mBMapManager) {
			mBMapManager = new BMapManager(BaseApplication.context);
		}

		if (!mBMapManager.init(strKey, new MyGeneralListener())) {
			Toast.makeText(BaseApplication.context, "BMapManager  初始化错误!",
					Toast.LENGTH_LONG).show();
		}
	}
	
	public static MKSearch getMKSearch(final Handler handler)
	{	
		MKSearch mkSearch = new MKSearch();
		mkSearch.init(
		mBMapManager,
		new MKSearchListener()
		{
			@Override
			public void onGetPoiResult(MKPoiResult poiResult, int type, int error)
			{ 
			}
			//地址解析
			@Override
			public void onGetAddrResult(MKAddrInfo res, int error)
			{
				// Fallback coordinates, so a GETLOCATION message is sent even when the lookup
				// fails or returns null.
				double dLat = 39.945; // 纬度
				double dLon = 116.404; // 经度 

				if (error == 0 && res != null) {
					GeoPoint mPoint = res.geoPt;
					// The SDK stores coordinates as integer degrees times a million, e.g. 39945000
					// / 1E6 = 39.945.
					dLat = (mPoint.getLatitudeE6() / 1E6);
					dLon = (mPoint.getLongitudeE6() / 1E6);
				}

				LocationObject l = new LocationObject();
				l.setLocationLat(dLat);
				l.setLocationLon(dLon);

				Message msg = new Message();
				msg.obj = l;
				msg.what = GETLOCATION;
				handler.sendMessage(msg);

			}

			@Override
			public void onGetPoiDetailSearchResult(int type, int error)
			{
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult result, int type) {
			}

			//驾车路线
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
				if (error == 0 && result != null) {
					// Only the first route of the first plan is forwarded; alternatives are
					// dropped.
					MKRoute mkroute = result.getPlan(0).getRoute(0);
					Message msg = new Message();
					msg.what = DRIVERROUTE;
					msg.obj = mkroute;
					handler.sendMessage(msg);
				}else{
					// On failure DRIVERROUTE arrives with a null obj, so receivers must check it
					// before casting.
					handler.sendEmptyMessage(DRIVERROUTE);
				}

			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error)
			{
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int type)
			{
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int arg1)
			{
			}
			@Override
			public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
			}

		});

		return mkSearch;
	}
	
	private static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError)
		{
			// 2: 网络连接错误, 3: 网络数据错误
			if (iError == 2)
			{
				Toast.makeText(BaseApplication.context, "您的网络出错啦！",
						Toast.LENGTH_LONG).show();
			}
			else if (iError == 3)
			{
				Toast.makeText(BaseApplication.context, "输入正确的检索条件！",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPermissionState(int iError)
		{
			// 300 is the only permission code acted on; others pass silently.
			if (iError == 300)
			{
				// 授权Key错误：
				Toast.makeText(BaseApplication.context, "请输入正确的授权Key！",
						Toast.LENGTH_LONG).show();
			}
		}
	}

}
