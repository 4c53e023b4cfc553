/*
 * Wraps a location client that, once started, keeps requesting location fixes. It stores the first
 * complete fix as the user's location in SessionManager and then stops itself. The constructor
 * registers the listener and applies the options before start() can begin requests.
 */
package com.quanonix.ticket.service;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.model.LocationObject;
import com.quanonix.ticket.util.AndroidUtil;

/**
 * 位置服务
 */
public class LocationService
{
    private LocationClient mLocationClient = null;

    public LocationService(Context context)
    {
        // The listener is a non-static inner class, so it can reach this same client to stop it
        // after a fix.
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(new LocationListenner());
        setLocationOption();
    }

    public void start()
    {
        mLocationClient.start();
    }

    private void setLocationOption()
    {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setServiceName("com.baidu.location.service_v3.3");
        option.setAddrType("all");
        // Because of the scan span, requests repeat until a fix passes the listener's checks.
        option.setScanSpan(3000);
        option.setPriority(2);
        option.disableCache(true);
        mLocationClient.setLocOption(option);
    }

    public class LocationListenner implements BDLocationListener
    {
        @Override
        public void onReceiveLocation(BDLocation location)
        {
            if (location == null)
            {
                return;
            }
            Double lat = location.getLatitude();
            Double lon = location.getLongitude();
            String city = location.getCity();
            String addr = location.getAddrStr();
            // A fix missing its city or address is ignored. The client is not stopped, so it keeps
            // requesting.
            if (lat == null || lon == null || city == null || addr == null)
            {
                return;
            }
            final LocationObject locationObject = new LocationObject(
                AndroidUtil.getCityString(city), lat, lon, addr);

            SessionManager.setUserLocation(locationObject);
            Log.i("定位成功：",SessionManager.getUserLocation().getCityName());
            // Stopping after the first stored fix means a new fix needs another start() call.
            if (mLocationClient != null && mLocationClient.isStarted())
            {
                mLocationClient.stop();
            }
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation)
        {
        }
    }
}
