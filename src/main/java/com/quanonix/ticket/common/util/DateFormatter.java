package com.quanonix.ticket.common.util;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a location fix's time, and turns a search result's point into a map position.
 */
public class DateFormatter {

    public static String format(long millis) {
        // Makes a new format on each call, as SimpleDateFormat isn't thread-safe. The time is
        // shown in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
