/*
 * Holds a fix and its city fields; parse() fills them from a comma-separated setting, always with
 * accuracy 30 and the current time, where the real SDK reports measured values.
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Stand-in for the AMap location SDK: a fix with the city it lies in.
 */
public class AMapLocation extends Location {
    private String city;
    private String cityCode;
    private String adCode;
    private String province;
    private String district;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Reads "latitude,longitude,city,cityCode,adCode[,province,district]".
     */
    static AMapLocation parse(String setting) {
        String[] parts = setting.split(",");
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.city = parts[2].trim();
        location.cityCode = parts[3].trim();
        location.adCode = parts[4].trim();
        location.province = parts.length > 5 ? parts[5].trim() : null;
        location.district = parts.length > 6 ? parts[6].trim() : null;
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("citycode", location.cityCode);
        extras.putString("desc", location.city);
        location.setExtras(extras);
        return location;
    }
}
