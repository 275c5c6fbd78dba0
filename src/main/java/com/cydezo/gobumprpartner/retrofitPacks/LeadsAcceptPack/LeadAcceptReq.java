/*
 * Request body for accepting a lead: the caller sets the booking id, shop id and b2b_acpt_flag
 * value through setters on a no-args instance, and Gson sends them under those snake_case keys.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadAcceptReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    /**
     * The flag is a String field, so Gson sends it as a quoted JSON string even when its text
     * looks numeric; a caller holding an int must convert it first.
     */
    @SerializedName("b2b_acpt_flag")
    @Expose
    private String b2bAcptFlag;

    /**
     * No args constructor for use in serialization
     * 
     */
    public LeadAcceptReq() {
    }

    public String getB2bAcptFlag() {
        return b2bAcptFlag;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bAcptFlag(String b2bAcptFlag) {
        this.b2bAcptFlag = b2bAcptFlag;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    @Override
    public String toString() {
        return "LeadAcceptReq{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bShopId='" + b2bShopId + '\'' +
                ", b2bAcptFlag='" + b2bAcptFlag + '\'' +
                '}';
    }
}
