/*
 * Holds three values for one JSON request body, a booking id, a location and an image, each sent
 * as a string under the snake_case key given in its @SerializedName. It has only the implicit
 * no-argument constructor, so callers fill it through the setters.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ReachedPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReachedRequest {

    /**
     * Every field starts null. With Gson's default settings, a field that is never set is left out
     * of the JSON instead of being sent as null.
     */
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("reached_img")
    @Expose
    private String reachedImg;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getLocation() {
        return location;
    }

    public String getReachedImg() {
        return reachedImg;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setReachedImg(String reachedImg) {
        this.reachedImg = reachedImg;
    }
}
