/*
 * Inner object of LeadRNRSMSRes and EstimateRNRSMSRes: Gson fills its booking id and shop id from
 * the results JSON object, and the getters read them back. It has no toString, so logging it
 * prints Object's default form.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadRNRItem {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    /**
     * No args constructor for use in serialization
     * 
     */
    public LeadRNRItem() {
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

}
