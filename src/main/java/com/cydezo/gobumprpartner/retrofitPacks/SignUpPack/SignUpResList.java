package com.cydezo.gobumprpartner.retrofitPacks.SignUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of results in the sign-up response: a city, its localities and a position. Latitude and
 * longitude stay text, as they are sent back unchanged in SignUpUpdateReq.
 */
public class SignUpResList {

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("localities")
    @Expose
    private String localities;
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;

    public String getCity() {
        return city;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLocalities() {
        return localities;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLocalities(String localities) {
        this.localities = localities;
    }
}
