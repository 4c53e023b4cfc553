package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the AMap location SDK (its old LocationManagerProxy API), acting as the device's
 * locator. The fix comes from the system property {@code amap.location}
 * ("latitude,longitude,city,cityCode,adCode[,province,district]"); without it the device finds
 * no fix and reports nothing. A request is answered on the main thread at once and then every
 * minTime ms (a second at least) until its listener is removed; a negative minTime answers once.
 */
public class LocationManagerProxy {
    public static final String SETTING = "amap.location";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<AMapLocationListener> listeners = new HashSet<>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationData(String provider, final long minTime, float minDistance, final AMapLocationListener listener) {
        final String setting = System.getProperty(SETTING);
        if (setting == null || setting.trim().isEmpty() || !listeners.add(listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    if (minTime < 0) {
                        listeners.remove(listener);
                    } else {
                        handler.postDelayed(this, Math.max(minTime, 1000));
                    }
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
