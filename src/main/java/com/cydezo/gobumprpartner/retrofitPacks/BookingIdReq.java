/*
 * Wraps a single booking identifier so Gson can write or read it as a one-key JSON object under
 * b2b_booking_id; the value is carried as text and never checked.
 */
package com.cydezo.gobumprpartner.retrofitPacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingIdReq {


    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;


    public String getB2bBookingId() {
        return b2bBookingId;
    }


    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    @Override
    public String toString() {
        return "BookingIdReq{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                '}';
    }
}
