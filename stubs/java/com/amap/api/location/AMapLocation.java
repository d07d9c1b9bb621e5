// Stand-in for the AMap location SDK (com.amap.api.location): a location result; errorCode 0 with a position
// (and the province / city when Android's Geocoder knows them), otherwise an error code (12 no location permission,
// 13 no position known) and its info.
package com.amap.api.location;

public class AMapLocation {
    static final int NO_PERMISSION = 12;
    static final int NO_POSITION = 13;

    private int errorCode;
    private String errorInfo = "success";
    private double latitude;
    private double longitude;
    private String province;
    private String city;

    AMapLocation() {
    }

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }
}
