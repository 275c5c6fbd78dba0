/*
 * Bundles a booking id, a bill amount and a delivery date as strings under snake_case JSON keys.
 * No format is checked here, so the date and the amount go out exactly as the caller set them.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinalReadyReq {

    /**
     * The object is built through the default constructor, so any field the caller never sets
     * stays null and, under Gson's defaults, is left out of the output.
     */
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_bill_amount")
    @Expose
    private String b2bBillAmount;
    @SerializedName("b2b_date_of_delivery")
    @Expose
    private String b2bDateOfDelivery;

    public String getB2bBillAmount() {
        return b2bBillAmount;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bDateOfDelivery() {
        return b2bDateOfDelivery;
    }

    public void setB2bBillAmount(String b2bBillAmount) {
        this.b2bBillAmount = b2bBillAmount;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bDateOfDelivery(String b2bDateOfDelivery) {
        this.b2bDateOfDelivery = b2bDateOfDelivery;
    }
}
