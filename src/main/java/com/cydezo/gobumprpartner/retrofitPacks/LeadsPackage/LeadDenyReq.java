/*
 * Request body for denying a lead. Besides the booking and shop ids it carries three separate
 * flags, b2b_deny_flag, b2b_brnd_flag and b2b_ntavail_flag, each set through its own setter on a
 * no-args instance. Gson writes the five fields under those keys, and toString prints all five.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadDenyReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    /**
     * The three flags are independent Strings. Nothing here makes them exclusive or requires any
     * one of them, so the caller alone decides which ones to set; any left null are omitted under
     * Gson's default settings.
     */
    @SerializedName("b2b_deny_flag")
    @Expose
    private String b2bDenyFlag;
    @SerializedName("b2b_brnd_flag")
    @Expose
    private String b2bBrndFlag;
    @SerializedName("b2b_ntavail_flag")
    @Expose
    private String b2bNtavailFlag;

    /**
     * No args constructor for use in serialization
     * 
     */
    public LeadDenyReq() {
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bBrndFlag() {
        return b2bBrndFlag;
    }

    public String getB2bDenyFlag() {
        return b2bDenyFlag;
    }

    public String getB2bNtavailFlag() {
        return b2bNtavailFlag;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }


    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bBrndFlag(String b2bBrndFlag) {
        this.b2bBrndFlag = b2bBrndFlag;
    }

    public void setB2bDenyFlag(String b2bDenyFlag) {
        this.b2bDenyFlag = b2bDenyFlag;
    }

    public void setB2bNtavailFlag(String b2bNtavailFlag) {
        this.b2bNtavailFlag = b2bNtavailFlag;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    @Override
    public String toString() {
        return "LeadDenyReq{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bShopId='" + b2bShopId + '\'' +
                ", b2bDenyFlag='" + b2bDenyFlag + '\'' +
                ", b2bBrndFlag='" + b2bBrndFlag + '\'' +
                ", b2bNtavailFlag='" + b2bNtavailFlag + '\'' +
                '}';
    }
}
