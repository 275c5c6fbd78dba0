/*
 * Pairs a booking id with a price for one JSON request. Both are strings, so a price such as
 * 1500.50 is sent as the text "1500.50", not as a JSON number.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EstimateUpdateReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_price")
    @Expose
    private String b2bPrice;


    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bPrice() {
        return b2bPrice;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bPrice(String b2bPrice) {
        this.b2bPrice = b2bPrice;
    }

    /**
     * Dumps both fields in a readable form for logging; a field that was never set prints as null.
     */
    @Override
    public String toString() {
        return "EstimateUpdateReq{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bPrice='" + b2bPrice + '\'' +
                '}';
    }
}
