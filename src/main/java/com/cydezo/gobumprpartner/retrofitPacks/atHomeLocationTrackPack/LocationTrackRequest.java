/*
 * Packs a shop id, a position and a device id into the JSON keys shop_id, lat, lng and deviceId.
 * The setters fill the fields, and toString prints all four quoted.
 */
package com.cydezo.gobumprpartner.retrofitPacks.atHomeLocationTrackPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationTrackRequest {
    @Expose
    @SerializedName("shop_id")
    private String shopId;
    /**
     * Latitude and longitude are Strings, so they go out as JSON strings such as "12.97" rather
     * than numbers. Their decimal format is whatever text the caller passed in.
     */
    @Expose
    @SerializedName("lat")
    private String lat;
    @Expose
    @SerializedName("lng")
    private String lng;
    /**
     * This key is camelCase while the others are snake_case, so the annotation string, not the
     * field name, decides the key that is written.
     */
    @Expose
    @SerializedName("deviceId")
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getShopId() {
        return shopId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public String toString() {
        return "LocationTrackRequest{" +
                "shopId='" + shopId + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
