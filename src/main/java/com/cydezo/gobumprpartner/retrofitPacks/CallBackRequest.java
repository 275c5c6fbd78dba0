/*
 * Gson-mapped holder for six shop and order values, each under its own snake_case JSON key, with
 * plain getters and setters and a toString that prints all six.
 */
package com.cydezo.gobumprpartner.retrofitPacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallBackRequest {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_shop_name")
    @Expose
    private String b2bShopName;
    @SerializedName("b2b_phone")
    @Expose
    private String b2bPhone;
    /**
     * Leads, total amount and pack are Strings, so any amount arithmetic must happen before they
     * are set, and Gson emits them as JSON strings, not numbers.
     */
    @SerializedName("b2b_leads")
    @Expose
    private String b2bLeads;
    @SerializedName("b2b_total_amt")
    @Expose
    private String b2bTotalAmt;
    @SerializedName("b2b_pack")
    @Expose
    private String b2bPack;

    /**
     * Accessors are ordered alphabetically, getters before setters, rather than in field order;
     * each one only reads or assigns its field with no conversion.
     */
    public String getB2bLeads() {
        return b2bLeads;
    }

    public String getB2bPack() {
        return b2bPack;
    }

    public String getB2bPhone() {
        return b2bPhone;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bShopName() {
        return b2bShopName;
    }

    public String getB2bTotalAmt() {
        return b2bTotalAmt;
    }

    public void setB2bLeads(String b2bLeads) {
        this.b2bLeads = b2bLeads;
    }

    public void setB2bPack(String b2bPack) {
        this.b2bPack = b2bPack;
    }

    public void setB2bPhone(String b2bPhone) {
        this.b2bPhone = b2bPhone;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bShopName(String b2bShopName) {
        this.b2bShopName = b2bShopName;
    }

    public void setB2bTotalAmt(String b2bTotalAmt) {
        this.b2bTotalAmt = b2bTotalAmt;
    }

    @Override
    public String toString() {
        // Any field that was never set appears as null in the output, because concatenating a null
        // reference yields that text.
        return "CallBackRequest{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bShopName='" + b2bShopName + '\'' +
                ", b2bPhone='" + b2bPhone + '\'' +
                ", b2bLeads='" + b2bLeads + '\'' +
                ", b2bTotalAmt='" + b2bTotalAmt + '\'' +
                ", b2bPack='" + b2bPack + '\'' +
                '}';
    }
}
