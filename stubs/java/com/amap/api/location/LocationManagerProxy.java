package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap location SDK (its old LocationManagerProxy API), acting as the device's
 * locator. The fix comes from the system property {@code amap.location}
 * ("latitude,longitude,city,cityCode,adCode[,province,district]"); without it the device finds
 * no fix and reports nothing. Each request is answered once, on the main thread.
 */
public class LocationManagerProxy {
    public static final String SETTING = "amap.location";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        final String setting = System.getProperty(SETTING);
        if (setting == null || setting.trim().isEmpty()) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.remove(listener)) {
                    listener.onLocationChanged(AMapLocation.parse(setting));
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
    }
}
