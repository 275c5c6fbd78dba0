/*
 * Pairs a booking id with a web_req value as two Gson-mapped strings; there is no toString
 * override, and neither value is checked or defaulted, so an unset field stays null.
 */
package com.cydezo.gobumprpartner.retrofitPacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadServStatusReq {


    @SerializedName("web_req")
    @Expose
    private String webReq;
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getWebReq() {
        return webReq;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setWebReq(String webReq) {
        this.webReq = webReq;
    }
}
