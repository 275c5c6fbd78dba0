/*
 * Builds the JSON body for submitting an estimate: a booking id, a price and a tax amount as text,
 * plus a list of Parts, each serialized by Gson under the keys declared on Parts. Callers fill it
 * through the setters; if parts is never set it stays null, and Gson leaves the "parts" key out by
 * default.
 */
package com.cydezo.gobumprpartner.retrofitPacks.NewEstimatePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EstimateReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;

    @SerializedName("b2b_price")
    @Expose
    private String b2bPrice;

    @SerializedName("b2b_tax_amount")
    @Expose
    private String b2bTaxAmount;

    @SerializedName("parts")
    @Expose
    private List<Parts> parts = null;

    /**
     * The explicit no-argument constructor gives Gson a normal way to instantiate the class when
     * reading it.
     */
    public EstimateReq() {
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bPrice() {
        return b2bPrice;
    }

    public String getB2bTaxAmount() {
        return b2bTaxAmount;
    }

    public List<Parts> getParts() {
        return parts;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bPrice(String b2bPrice) {
        this.b2bPrice = b2bPrice;
    }

    public void setB2bTaxAmount(String b2bTaxAmount) {
        this.b2bTaxAmount = b2bTaxAmount;
    }

    public void setParts(List<Parts> parts) {
        this.parts = parts;
    }

    @Override
    public String toString() {
        // The parts list prints through its own toString, which calls Parts.toString for each
        // element, or prints parts=null when unset.
        return "EstimateReq{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bPrice='" + b2bPrice + '\'' +
                ", b2bTaxAmount='" + b2bTaxAmount + '\'' +
                ", parts=" + parts +
                '}';
    }
}
