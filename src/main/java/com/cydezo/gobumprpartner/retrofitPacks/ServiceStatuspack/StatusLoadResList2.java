/*
 * Models one element of the results2 array: a line with a description, amount, quantity and total,
 * plus ids, flags and log fields, eleven strings in all. Gson fills it by key through the implicit
 * no-argument constructor. Callers read it through the getters, and toString formats every field
 * for logging. Nothing is parsed or calculated here, so numeric text must be converted by the
 * caller.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusLoadResList2 {

    /**
     * The total arrives as its own value. Nothing here derives it from amount and quantity, so it
     * is whatever the server sent.
     */
    @SerializedName("b2b_total_amt")
    @Expose
    private String b2bTotalAmt;
    /**
     * Flags are kept as text. Gson's string adapter turns a JSON true into "true" and a JSON
     * number 1 into "1", so a check must match the form the server actually sends.
     */
    @SerializedName("b2b_part_disable_flag")
    @Expose
    private String b2bPartDisableFlag;
    /**
     * Quantity is text such as "2". Integer.parseInt throws NumberFormatException on "" or "2.0",
     * so a caller that parses it needs a guard.
     */
    @SerializedName("b2b_quantity")
    @Expose
    private String b2bQuantity;
    /**
     * The shop, description and booking ids are separate keys. This class neither checks nor links
     * them.
     */
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_des_id")
    @Expose
    private String b2bDesId;
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_description")
    @Expose
    private String b2bDescription;
    @SerializedName("b2b_amount")
    @Expose
    private String b2bAmount;
    /**
     * The log and mod-log values are stored exactly as received and are never interpreted here.
     */
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;

    /**
     * The getters return the raw strings, or null when the key was absent from the JSON.
     */
    public String getB2bAmount() {
        return b2bAmount;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bDesId() {
        return b2bDesId;
    }

    public String getB2bDescription() {
        return b2bDescription;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public String getB2bPartDisableFlag() {
        return b2bPartDisableFlag;
    }

    public String getB2bQuantity() {
        return b2bQuantity;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bTotalAmt() {
        return b2bTotalAmt;
    }

    /**
     * The setters do no validation, so a record built by hand can hold any text, including null.
     */
    public void setB2bAmount(String b2bAmount) {
        this.b2bAmount = b2bAmount;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bDesId(String b2bDesId) {
        this.b2bDesId = b2bDesId;
    }

    public void setB2bDescription(String b2bDescription) {
        this.b2bDescription = b2bDescription;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public void setB2bPartDisableFlag(String b2bPartDisableFlag) {
        this.b2bPartDisableFlag = b2bPartDisableFlag;
    }

    public void setB2bQuantity(String b2bQuantity) {
        this.b2bQuantity = b2bQuantity;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bTotalAmt(String b2bTotalAmt) {
        this.b2bTotalAmt = b2bTotalAmt;
    }

    /**
     * Prints the fields in an order that differs from declaration order, starting with the
     * description id. Values that were absent from the JSON print as null.
     */
    @Override
    public String toString() {
        return "StatusLoadResList2{" +
                "b2bDesId='" + b2bDesId + '\'' +
                ", b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bShopId='" + b2bShopId + '\'' +
                ", b2bDescription='" + b2bDescription + '\'' +
                ", b2bAmount='" + b2bAmount + '\'' +
                ", b2bQuantity='" + b2bQuantity + '\'' +
                ", b2bFlag='" + b2bFlag + '\'' +
                ", b2bTotalAmt='" + b2bTotalAmt + '\'' +
                ", b2bLog='" + b2bLog + '\'' +
                ", b2bModLog='" + b2bModLog + '\'' +
                ", b2bPartDisableFlag='" + b2bPartDisableFlag + '\'' +
                '}';
    }
}
