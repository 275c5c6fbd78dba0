/*
 * Carries five bid fields for one booking and shop, each stored as a String and written or read by
 * Gson under its snake_case key.
 */
package com.cydezo.gobumprpartner.retrofitPacks.BidAuctionPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BidRequest {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    /**
     * The amount is kept as text, so Gson emits it as a JSON string such as "1500" rather than a
     * number; any arithmetic needs parsing first.
     */
    @SerializedName("b2b_bid_amt")
    @Expose
    private String b2bBidAmt;

    /**
     * Both flags are plain strings with no checks here; a field left unset stays null, and Gson
     * omits null fields from its output unless serializeNulls is enabled.
     */
    @SerializedName("b2b_bid_flg")
    @Expose
    private String b2bBidFlg;

    @SerializedName("b2b_acpt_flag")
    @Expose
    private String b2bAcptFlag;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public String getB2bBidAmt() {
        return b2bBidAmt;
    }

    public void setB2bBidAmt(String b2bBidAmt) {
        this.b2bBidAmt = b2bBidAmt;
    }

    public String getB2bBidFlg() {
        return b2bBidFlg;
    }

    public void setB2bBidFlg(String b2bBidFlg) {
        this.b2bBidFlg = b2bBidFlg;
    }

    public String getB2bAcptFlag() {
        return b2bAcptFlag;
    }

    public void setB2bAcptFlag(String b2bAcptFlag) {
        this.b2bAcptFlag = b2bAcptFlag;
    }

}
