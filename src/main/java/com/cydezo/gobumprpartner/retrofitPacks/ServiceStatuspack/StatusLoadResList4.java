/*
 * Holds one JSON record of twenty string fields read by Gson, each field bound to its snake_case
 * key through @SerializedName, so the Java names can change without touching the wire format. The
 * getters and setters read and write the fields directly with no checks or conversion, and
 * toString lists every field for logging. Nothing ties the fields to each other, and a key missing
 * from the JSON simply leaves its field null.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers get the implicit no-argument one and every field
 * starts as null.
 */
public class StatusLoadResList4 {

    @SerializedName("b2b_ready_for_delivery_id")
    @Expose
    private String b2bReadyForDeliveryId;
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_shop_booking_id")
    @Expose
    private String b2bShopBookingId;
    /**
     * Kept as text: a JSON number such as 1250.50 arrives as the string "1250.50", so any
     * arithmetic needs parsing by the caller, which must also handle null or non-numeric values.
     */
    @SerializedName("b2b_bill_amount")
    @Expose
    private String b2bBillAmount;
    /**
     * The ten image slots are separate fields, not a list, so each is read through its own getter.
     * An unused slot is null when its key is absent or sent as JSON null.
     */
    @SerializedName("b2b_image1")
    @Expose
    private String b2bImage1;
    @SerializedName("b2b_image2")
    @Expose
    private String b2bImage2;
    @SerializedName("b2b_image3")
    @Expose
    private String b2bImage3;
    @SerializedName("b2b_image4")
    @Expose
    private String b2bImage4;
    @SerializedName("b2b_image5")
    @Expose
    private String b2bImage5;
    @SerializedName("b2b_image6")
    @Expose
    private String b2bImage6;
    @SerializedName("b2b_image7")
    @Expose
    private String b2bImage7;
    @SerializedName("b2b_image8")
    @Expose
    private String b2bImage8;
    @SerializedName("b2b_image9")
    @Expose
    private String b2bImage9;
    @SerializedName("b2b_image10")
    @Expose
    private String b2bImage10;
    @SerializedName("b2b_notes")
    @Expose
    private String b2bNotes;
    @SerializedName("b2b_login_id")
    @Expose
    private String b2bLoginId;
    @SerializedName("b2b_checkout")
    @Expose
    private String b2bCheckout;
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;

    /**
     * Getters follow alphabetical order rather than field order, so Image10 sorts between Image1
     * and Image2. Each getter returns the stored reference unchanged, null included.
     */
    public String getB2bBillAmount() {
        return b2bBillAmount;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bCheckout() {
        return b2bCheckout;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public String getB2bImage1() {
        return b2bImage1;
    }

    public String getB2bImage10() {
        return b2bImage10;
    }

    public String getB2bImage2() {
        return b2bImage2;
    }

    public String getB2bImage3() {
        return b2bImage3;
    }

    public String getB2bImage4() {
        return b2bImage4;
    }

    public String getB2bImage5() {
        return b2bImage5;
    }

    public String getB2bImage6() {
        return b2bImage6;
    }

    public String getB2bImage7() {
        return b2bImage7;
    }

    public String getB2bImage8() {
        return b2bImage8;
    }

    public String getB2bImage9() {
        return b2bImage9;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public String getB2bLoginId() {
        return b2bLoginId;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public String getB2bNotes() {
        return b2bNotes;
    }

    public String getB2bReadyForDeliveryId() {
        return b2bReadyForDeliveryId;
    }

    public String getB2bShopBookingId() {
        return b2bShopBookingId;
    }

    /**
     * Setters assign without validation, so null or empty strings are stored as given and later
     * show up in toString.
     */
    public void setB2bBillAmount(String b2bBillAmount) {
        this.b2bBillAmount = b2bBillAmount;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bCheckout(String b2bCheckout) {
        this.b2bCheckout = b2bCheckout;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public void setB2bImage1(String b2bImage1) {
        this.b2bImage1 = b2bImage1;
    }

    public void setB2bImage10(String b2bImage10) {
        this.b2bImage10 = b2bImage10;
    }

    public void setB2bImage2(String b2bImage2) {
        this.b2bImage2 = b2bImage2;
    }

    public void setB2bImage3(String b2bImage3) {
        this.b2bImage3 = b2bImage3;
    }

    public void setB2bImage4(String b2bImage4) {
        this.b2bImage4 = b2bImage4;
    }

    public void setB2bImage5(String b2bImage5) {
        this.b2bImage5 = b2bImage5;
    }

    public void setB2bImage6(String b2bImage6) {
        this.b2bImage6 = b2bImage6;
    }

    public void setB2bImage7(String b2bImage7) {
        this.b2bImage7 = b2bImage7;
    }

    public void setB2bImage8(String b2bImage8) {
        this.b2bImage8 = b2bImage8;
    }

    public void setB2bImage9(String b2bImage9) {
        this.b2bImage9 = b2bImage9;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public void setB2bLoginId(String b2bLoginId) {
        this.b2bLoginId = b2bLoginId;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public void setB2bNotes(String b2bNotes) {
        this.b2bNotes = b2bNotes;
    }

    public void setB2bReadyForDeliveryId(String b2bReadyForDeliveryId) {
        this.b2bReadyForDeliveryId = b2bReadyForDeliveryId;
    }

    public void setB2bShopBookingId(String b2bShopBookingId) {
        this.b2bShopBookingId = b2bShopBookingId;
    }

    @Override
    public String toString() {
        // Concatenation turns a null field into the text null, so a missing value prints as
        // b2bNotes='null', the same as a field that really holds the string "null". The order
        // follows the field declarations, not the getters.
        return "StatusLoadResList4{" +
                "b2bReadyForDeliveryId='" + b2bReadyForDeliveryId + '\'' +
                ", b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bShopBookingId='" + b2bShopBookingId + '\'' +
                ", b2bBillAmount='" + b2bBillAmount + '\'' +
                ", b2bImage1='" + b2bImage1 + '\'' +
                ", b2bImage2='" + b2bImage2 + '\'' +
                ", b2bImage3='" + b2bImage3 + '\'' +
                ", b2bImage4='" + b2bImage4 + '\'' +
                ", b2bImage5='" + b2bImage5 + '\'' +
                ", b2bImage6='" + b2bImage6 + '\'' +
                ", b2bImage7='" + b2bImage7 + '\'' +
                ", b2bImage8='" + b2bImage8 + '\'' +
                ", b2bImage9='" + b2bImage9 + '\'' +
                ", b2bImage10='" + b2bImage10 + '\'' +
                ", b2bNotes='" + b2bNotes + '\'' +
                ", b2bLoginId='" + b2bLoginId + '\'' +
                ", b2bCheckout='" + b2bCheckout + '\'' +
                ", b2bFlag='" + b2bFlag + '\'' +
                ", b2bLog='" + b2bLog + '\'' +
                ", b2bModLog='" + b2bModLog + '\'' +
                '}';
    }
}
