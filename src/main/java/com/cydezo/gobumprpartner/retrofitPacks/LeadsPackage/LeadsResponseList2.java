/*
 * Maps one JSON object with six b2b_ keys onto String fields through Gson, with a plain getter and
 * setter for each and a toString for logging. Values are kept exactly as Gson reads them: a
 * numeric JSON value such as 500 becomes "500", and a missing key leaves null.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadsResponseList2 {
    @Expose
    @SerializedName("b2b_partner_flag")
    private String b2bPartnerFlag;
    /**
     * Credits are held as text, so a numeric JSON value such as 20 is stored as "20", and callers
     * must parse it before comparing or adding.
     */
    @Expose
    @SerializedName("b2b_credits")
    private String b2bCredits;
    @Expose
    @SerializedName("b2b_mod_log")
    private String b2bModLog;
    /**
     * Although the key names an amount, this field holds text, so parse it before comparing or
     * adding, and expect null when the key is absent.
     */
    @Expose
    @SerializedName("b2b_cash_remaining")
    private String b2bCashRemaining;
    @Expose
    @SerializedName("b2b_shop_id")
    private String b2bShopId;
    @Expose
    @SerializedName("b2b_id")
    private String b2bId;

    public String getB2bCashRemaining() {
        return b2bCashRemaining;
    }

    public String getB2bCredits() {
        return b2bCredits;
    }

    public String getB2bId() {
        return b2bId;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public String getB2bPartnerFlag() {
        return b2bPartnerFlag;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bCashRemaining(String b2bCashRemaining) {
        this.b2bCashRemaining = b2bCashRemaining;
    }

    public void setB2bCredits(String b2bCredits) {
        this.b2bCredits = b2bCredits;
    }

    public void setB2bId(String b2bId) {
        this.b2bId = b2bId;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public void setB2bPartnerFlag(String b2bPartnerFlag) {
        this.b2bPartnerFlag = b2bPartnerFlag;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    @Override
    public String toString() {
        // toString prints b2bId first and then the shop id, not the declaration order, and shows a
        // null field as the word null inside quotes.
        return "LeadsResponseList2{" +
                "b2bId='" + b2bId + '\'' +
                ", b2bShopId='" + b2bShopId + '\'' +
                ", b2bCredits='" + b2bCredits + '\'' +
                ", b2bCashRemaining='" + b2bCashRemaining + '\'' +
                ", b2bModLog='" + b2bModLog + '\'' +
                ", b2bPartnerFlag='" + b2bPartnerFlag + '\'' +
                '}';
    }
}
