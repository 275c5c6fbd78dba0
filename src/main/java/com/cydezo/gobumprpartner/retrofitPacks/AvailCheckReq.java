/*
 * Holds nine text values that Gson maps to and from a flat JSON object, one field per key, with
 * getters and setters that only read or assign the field. Nothing is validated, trimmed or
 * derived, so whatever the caller sets is exactly what gets serialized.
 */
package com.cydezo.gobumprpartner.retrofitPacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailCheckReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_avail")
    @Expose
    private String b2bAvail;
    @SerializedName("b2b_reason")
    @Expose
    private String b2bReason;
    /**
     * The three image fields are plain strings: the class does not encode, size-check or load any
     * image, so the caller must supply the final text value.
     */
    @SerializedName("selfie_img")
    @Expose
    private String selfie_img;
    @SerializedName("veh_img1")
    @Expose
    private String veh_img1;
    @SerializedName("veh_img2")
    @Expose
    private String veh_img2;
    @SerializedName("locality")
    @Expose
    private String locality;
    /**
     * Coordinates are kept as String, so Gson writes them as JSON strings rather than numbers, and
     * no range or format check is made on them.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public String getB2bAvail() {
        return b2bAvail;
    }

    public void setB2bAvail(String b2bAvail) {
        this.b2bAvail = b2bAvail;
    }

    public String getB2bReason() {
        return b2bReason;
    }

    public void setB2bReason(String b2bReason) {
        this.b2bReason = b2bReason;
    }

    public String getSelfie_img() {
        return selfie_img;
    }

    public void setSelfie_img(String selfie_img) {
        this.selfie_img = selfie_img;
    }

    public String getVeh_img1() {
        return veh_img1;
    }

    public void setVeh_img1(String veh_img1) {
        this.veh_img1 = veh_img1;
    }

    public String getVeh_img2() {
        return veh_img2;
    }

    public void setVeh_img2(String veh_img2) {
        this.veh_img2 = veh_img2;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; an unset field prints as null, because string
        // concatenation turns a null reference into that text.
        return "AvailCheckReq{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bAvail='" + b2bAvail + '\'' +
                ", b2bReason='" + b2bReason + '\'' +
                ", selfie_img='" + selfie_img + '\'' +
                ", veh_img1='" + veh_img1 + '\'' +
                ", veh_img2='" + veh_img2 + '\'' +
                ", locality='" + locality + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                '}';
    }
}
