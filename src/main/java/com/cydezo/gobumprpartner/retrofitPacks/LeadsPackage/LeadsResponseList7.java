/*
 * Maps the JSON key "b2b_booking_id" to one string field that is read and written only through its
 * getter and setter; there is no toString, so logging it prints the default object identity.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadsResponseList7 {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;

    /**
     * No args constructor for use in serialization
     */
    public LeadsResponseList7() {
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }
}
