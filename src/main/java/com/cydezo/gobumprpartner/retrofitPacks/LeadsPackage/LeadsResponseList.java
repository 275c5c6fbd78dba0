/*
 * Holds one JSON object from a leads response as a Gson-mapped bean. Each private String field
 * receives the value of the JSON key named in its @SerializedName annotation, and a getter and
 * setter pair exposes that value unchanged. No method here validates, parses or converts anything,
 * so every value stays the text Gson produced, or null when the key is absent or JSON null. Every
 * field carries @Expose, so the mapping is the same whether or not the Gson instance excludes
 * fields that lack that annotation. toString is the only method that reads many fields at once,
 * building a one-line dump of them.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit no-argument constructor, so every field starts as
 * null and only keys present in the JSON are filled in; keys with no matching annotation are
 * skipped rather than rejected.
 */
public class LeadsResponseList {
    @Expose
    @SerializedName("b2b_booking_id")
    private String b2bBookingId;
    /**
     * Kept as raw text with no parsing, so its format is whatever the server sends, and an empty
     * string stays an empty string rather than becoming null.
     */
    @Expose
    @SerializedName("b2b_date_of_delivery")
    private String b2bDateOfDelivery;
    /**
     * Held apart from the delivery date above; nothing in this class combines the two into one
     * value.
     */
    @Expose
    @SerializedName("b2b_time_of_delivery")
    private String b2bTimeOfDelivery;
    @Expose
    @SerializedName("b2b_shop_booking_id")
    private String b2bShopBookingId;
    @Expose
    @SerializedName("b2b_check_in_report")
    private String b2bCheckInReport;
    /**
     * This key and the three after it arrive as four separate strings, and nothing here checks how
     * they relate, so any combination of set and unset values can be stored.
     */
    @Expose
    @SerializedName("b2b_vehicle_at_garage")
    private String b2bVehicleAtGarage;
    @Expose
    @SerializedName("b2b_service_under_progress")
    private String b2bServiceUnderProgress;
    @Expose
    @SerializedName("b2b_vehicle_ready")
    private String b2bVehicleReady;
    @Expose
    @SerializedName("b2b_vehicle_delivered")
    private String b2bVehicleDelivered;
    /**
     * One of the few keys without the b2b_ prefix, so searching the JSON by that prefix will not
     * find it.
     */
    @Expose
    @SerializedName("fuel_type")
    private String fuelType;
    /**
     * A JSON number such as 1200 lands here as the string "1200", because Gson's String adapter
     * reads numeric tokens as text; a nested object or array under this key makes parsing fail
     * instead.
     */
    @Expose
    @SerializedName("b2b_avg_km_month")
    private String b2bAvgKmMonth;
    @Expose
    @SerializedName("b2b_source")
    private String b2bSource;
    @Expose
    @SerializedName("brand")
    private String brand;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("b2b_pick_up")
    private String b2bPickUp;
    @Expose
    @SerializedName("b2b_pick_person")
    private String b2bPickPerson;
    /**
     * A JSON boolean true is stored as the text "true", so callers must compare it as a string
     * rather than test it as a boolean.
     */
    @Expose
    @SerializedName("b2b_read")
    private String b2bRead;
    @Expose
    @SerializedName("b2b_pick_date")
    private String b2bPickDate;
    @Expose
    @SerializedName("b2b_pick_time")
    private String b2bPickTime;
    @Expose
    @SerializedName("b2b_vehicle_no")
    private String b2bVehicleNo;
    @Expose
    @SerializedName("b2b_customer_name")
    private String b2bCustomerName;
    /**
     * Stored as a String, so a leading zero or plus sign inside a quoted JSON value is kept
     * exactly as sent.
     */
    @Expose
    @SerializedName("b2b_cust_phone")
    private String b2bCustPhone;
    @Expose
    @SerializedName("b2b_service_type")
    private String b2bServiceType;
    @Expose
    @SerializedName("b2b_service_date")
    private String b2bServiceDate;
    /**
     * Keyed without the b2b_ prefix and separate from b2bBookingId and b2bShopBookingId; the three
     * identifiers are independent fields and no link between them is enforced here.
     */
    @Expose
    @SerializedName("gb_booking_id")
    private String gbBookingId;
    @Expose
    @SerializedName("b2b_log")
    private String b2bLog;
    /**
     * An amount held as text, so a JSON 150.5 is stored as "150.5"; any arithmetic needs the
     * caller to parse it and to handle null, empty or non-numeric values first.
     */
    @Expose
    @SerializedName("b2b_credit_amt")
    private String b2bCreditAmt;
    @Expose
    @SerializedName("b2b_contacted")
    private String b2bContacted;
    @Expose
    @SerializedName("b2b_bid_flg")
    private String b2bBidFlg;
    /**
     * Same text form as the credit amount: a numeric JSON value is kept as its string, and nothing
     * checks that it is a number at all.
     */
    @Expose
    @SerializedName("b2b_bid_amt")
    private String b2bBidAmt;
    @Expose
    @SerializedName("b2b_bid_log")
    private String b2bBidLog;
    /**
     * The five image fields are independent slots filled only by their own keys, so a response can
     * leave gaps, such as slot 2 null while slot 3 is set, and nothing compacts them.
     */
    @Expose
    @SerializedName("b2b_image_url1")
    private String b2bImageUrl1;
    @Expose
    @SerializedName("b2b_image_url2")
    private String b2bImageUrl2;
    @Expose
    @SerializedName("b2b_image_url3")
    private String b2bImageUrl3;
    @Expose
    @SerializedName("b2b_image_url4")
    private String b2bImageUrl4;
    @Expose
    @SerializedName("b2b_image_url5")
    private String b2bImageUrl5;
    /**
     * Gson matches only the annotation value, so the key b2b_timer_flg fills this field even
     * though the Java name and its accessors spell it Flag.
     */
    @Expose
    @SerializedName("b2b_timer_flg")
    private String b2bTimerFlag;
    @Expose
    @SerializedName("b2b_acpt_flag")
    private String b2bAcptFlag;
    @Expose
    @SerializedName("b2b_acpt_log")
    private String b2bAcptLog;
    @Expose
    @SerializedName("b2b_deny_flag")
    private String b2bDenyFlag;
    @Expose
    @SerializedName("b2b_deny_log")
    private String b2bDenyLog;
    @Expose
    @SerializedName ("b2b_schdl_ltr_flag")
    private String b2bSchdlLtrFlag;
    @Expose
    @SerializedName("b2b_otp")
    private String b2bOtp;
    @Expose
    @SerializedName ("freedom_pass")
    private String freedomPass;
    /**
     * The key customer_approval_flag has no b2b_ prefix although the Java name has one, so search
     * for the JSON key when tracing where this value comes from.
     */
    @Expose
    @SerializedName ("customer_approval_flag")
    private String b2bCustomerApproval;
    @Expose
    @SerializedName("b2b_estimate_approval")
    private String b2bEstimateApproval;
    /**
     * This is the only field whose Java name keeps the snake_case key, which is why its accessors
     * are getB2b_shop_estimate_access_flag and setB2b_shop_estimate_access_flag.
     */
    @Expose
    @SerializedName("b2b_shop_estimate_access_flag")
    private String b2b_shop_estimate_access_flag;

    /**
     * Each getter below returns the stored reference directly, which is null whenever the key was
     * missing or JSON null, so callers must check for null before calling String methods on it.
     */
    public String getB2bAcptFlag() {
        return b2bAcptFlag;
    }

    public String getB2bAcptLog() {
        return b2bAcptLog;
    }

    public String getB2bAvgKmMonth() {
        return b2bAvgKmMonth;
    }

    public String getB2bBidAmt() {
        return b2bBidAmt;
    }

    public String getB2bBidFlg() {
        return b2bBidFlg;
    }

    public String getB2bBidLog() {
        return b2bBidLog;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bCheckInReport() {
        return b2bCheckInReport;
    }

    public String getB2bContacted() {
        return b2bContacted;
    }

    public String getB2bCreditAmt() {
        return b2bCreditAmt;
    }

    public String getB2bCustPhone() {
        return b2bCustPhone;
    }

    public String getB2bCustomerName() {
        return b2bCustomerName;
    }

    public String getB2bDateOfDelivery() {
        return b2bDateOfDelivery;
    }

    public String getB2bDenyFlag() {
        return b2bDenyFlag;
    }

    public String getB2bDenyLog() {
        return b2bDenyLog;
    }

    public String getB2bImageUrl1() {
        return b2bImageUrl1;
    }

    public String getB2bImageUrl2() {
        return b2bImageUrl2;
    }

    public String getB2bImageUrl3() {
        return b2bImageUrl3;
    }

    public String getB2bImageUrl4() {
        return b2bImageUrl4;
    }

    public String getB2bImageUrl5() {
        return b2bImageUrl5;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public String getB2bOtp() {
        return b2bOtp;
    }

    public String getB2bPickDate() {
        return b2bPickDate;
    }

    public String getB2bPickPerson() {
        return b2bPickPerson;
    }

    public String getB2bPickTime() {
        return b2bPickTime;
    }

    public String getB2bPickUp() {
        return b2bPickUp;
    }

    public String getB2bRead() {
        return b2bRead;
    }

    public String getB2bSchdlLtrFlag() {
        return b2bSchdlLtrFlag;
    }

    public String getB2bServiceDate() {
        return b2bServiceDate;
    }

    public String getB2bServiceType() {
        return b2bServiceType;
    }

    public String getB2bShopBookingId() {
        return b2bShopBookingId;
    }

    public String getB2bSource() {
        return b2bSource;
    }

    public String getB2bTimeOfDelivery() {
        return b2bTimeOfDelivery;
    }

    public String getB2bTimerFlag() {
        return b2bTimerFlag;
    }

    public String getB2bVehicleAtGarage() {
        return b2bVehicleAtGarage;
    }

    public String getB2bVehicleDelivered() {
        return b2bVehicleDelivered;
    }

    public String getB2bVehicleNo() {
        return b2bVehicleNo;
    }

    public String getB2bVehicleReady() {
        return b2bVehicleReady;
    }

    public String getBrand() {
        return brand;
    }

    public String getFreedomPass() {
        return freedomPass;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getGbBookingId() {
        return gbBookingId;
    }

    public String getModel() {
        return model;
    }

    public String getB2bCustomerApproval() {
        return b2bCustomerApproval;
    }

    public String getB2bEstimateApproval() {
        return b2bEstimateApproval;
    }

    public String getB2bServiceUnderProgress() {
        return b2bServiceUnderProgress;
    }

    public String getB2b_shop_estimate_access_flag() {
        return b2b_shop_estimate_access_flag;
    }

    /**
     * Setters overwrite the field with no checks. Gson does not call them, because it writes
     * fields by reflection, so they only take effect for code that builds or edits an instance by
     * hand.
     */
    public void setB2bAcptFlag(String b2bAcptFlag) {
        this.b2bAcptFlag = b2bAcptFlag;
    }

    public void setB2bAcptLog(String b2bAcptLog) {
        this.b2bAcptLog = b2bAcptLog;
    }

    public void setB2bAvgKmMonth(String b2bAvgKmMonth) {
        this.b2bAvgKmMonth = b2bAvgKmMonth;
    }

    public void setB2bBidAmt(String b2bBidAmt) {
        this.b2bBidAmt = b2bBidAmt;
    }

    public void setB2bBidFlg(String b2bBidFlg) {
        this.b2bBidFlg = b2bBidFlg;
    }

    public void setB2bBidLog(String b2bBidLog) {
        this.b2bBidLog = b2bBidLog;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bCheckInReport(String b2bCheckInReport) {
        this.b2bCheckInReport = b2bCheckInReport;
    }

    public void setB2bContacted(String b2bContacted) {
        this.b2bContacted = b2bContacted;
    }

    public void setB2bCreditAmt(String b2bCreditAmt) {
        this.b2bCreditAmt = b2bCreditAmt;
    }

    public void setB2bCustPhone(String b2bCustPhone) {
        this.b2bCustPhone = b2bCustPhone;
    }

    public void setB2bCustomerName(String b2bCustomerName) {
        this.b2bCustomerName = b2bCustomerName;
    }

    public void setB2bDateOfDelivery(String b2bDateOfDelivery) {
        this.b2bDateOfDelivery = b2bDateOfDelivery;
    }

    public void setB2bDenyFlag(String b2bDenyFlag) {
        this.b2bDenyFlag = b2bDenyFlag;
    }

    public void setB2bDenyLog(String b2bDenyLog) {
        this.b2bDenyLog = b2bDenyLog;
    }

    public void setB2bImageUrl1(String b2bImageUrl1) {
        this.b2bImageUrl1 = b2bImageUrl1;
    }

    public void setB2bImageUrl2(String b2bImageUrl2) {
        this.b2bImageUrl2 = b2bImageUrl2;
    }

    public void setB2bImageUrl3(String b2bImageUrl3) {
        this.b2bImageUrl3 = b2bImageUrl3;
    }

    public void setB2bImageUrl4(String b2bImageUrl4) {
        this.b2bImageUrl4 = b2bImageUrl4;
    }

    public void setB2bImageUrl5(String b2bImageUrl5) {
        this.b2bImageUrl5 = b2bImageUrl5;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public void setB2bOtp(String b2bOtp) {
        this.b2bOtp = b2bOtp;
    }

    public void setB2bPickDate(String b2bPickDate) {
        this.b2bPickDate = b2bPickDate;
    }

    public void setB2bPickPerson(String b2bPickPerson) {
        this.b2bPickPerson = b2bPickPerson;
    }

    public void setB2bPickTime(String b2bPickTime) {
        this.b2bPickTime = b2bPickTime;
    }

    public void setB2bPickUp(String b2bPickUp) {
        this.b2bPickUp = b2bPickUp;
    }

    public void setB2bRead(String b2bRead) {
        this.b2bRead = b2bRead;
    }

    public void setB2bSchdlLtrFlag(String b2bSchdlLtrFlag) {
        this.b2bSchdlLtrFlag = b2bSchdlLtrFlag;
    }

    public void setB2bServiceDate(String b2bServiceDate) {
        this.b2bServiceDate = b2bServiceDate;
    }

    public void setB2bServiceType(String b2bServiceType) {
        this.b2bServiceType = b2bServiceType;
    }

    public void setB2bShopBookingId(String b2bShopBookingId) {
        this.b2bShopBookingId = b2bShopBookingId;
    }

    public void setB2bSource(String b2bSource) {
        this.b2bSource = b2bSource;
    }

    public void setB2bTimeOfDelivery(String b2bTimeOfDelivery) {
        this.b2bTimeOfDelivery = b2bTimeOfDelivery;
    }

    public void setB2bTimerFlag(String b2bTimerFlag) {
        this.b2bTimerFlag = b2bTimerFlag;
    }

    public void setB2bVehicleAtGarage(String b2bVehicleAtGarage) {
        this.b2bVehicleAtGarage = b2bVehicleAtGarage;
    }

    public void setB2bVehicleDelivered(String b2bVehicleDelivered) {
        this.b2bVehicleDelivered = b2bVehicleDelivered;
    }

    public void setB2bVehicleNo(String b2bVehicleNo) {
        this.b2bVehicleNo = b2bVehicleNo;
    }

    public void setB2bVehicleReady(String b2bVehicleReady) {
        this.b2bVehicleReady = b2bVehicleReady;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setFreedomPass(String freedomPass) {
        this.freedomPass = freedomPass;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setGbBookingId(String gbBookingId) {
        this.gbBookingId = gbBookingId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setB2bCustomerApproval(String b2bCustomerApproval) {
        this.b2bCustomerApproval = b2bCustomerApproval;
    }

    public void setB2bEstimateApproval(String b2bEstimateApproval) {
        this.b2bEstimateApproval = b2bEstimateApproval;
    }

    public void setB2bServiceUnderProgress(String b2bServiceUnderProgress) {
        this.b2bServiceUnderProgress = b2bServiceUnderProgress;
    }

    public void setB2b_shop_estimate_access_flag(String b2b_shop_estimate_access_flag) {
        this.b2b_shop_estimate_access_flag = b2b_shop_estimate_access_flag;
    }

    /**
     * Debug output only; nothing else in this class reads it.
     */
    @Override
    public String toString() {
        // The fields are joined in a fixed order that differs from declaration order, with the
        // shop booking id second. A null field prints as the word null inside quotes, e.g.
        // brand='null', and b2b_shop_estimate_access_flag does not appear in the output.
        return "LeadsResponseList{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bShopBookingId='" + b2bShopBookingId + '\'' +
                ", b2bDateOfDelivery='" + b2bDateOfDelivery + '\'' +
                ", b2bTimeOfDelivery='" + b2bTimeOfDelivery + '\'' +
                ", b2bCheckInReport='" + b2bCheckInReport + '\'' +
                ", b2bVehicleAtGarage='" + b2bVehicleAtGarage + '\'' +
                ", b2bServiceUnderProgress='" + b2bServiceUnderProgress + '\'' +
                ", b2bVehicleReady='" + b2bVehicleReady + '\'' +
                ", b2bVehicleDelivered='" + b2bVehicleDelivered + '\'' +
                ", fuelType='" + fuelType + '\'' +
                ", b2bAvgKmMonth='" + b2bAvgKmMonth + '\'' +
                ", b2bSource='" + b2bSource + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", b2bPickUp='" + b2bPickUp + '\'' +
                ", b2bPickPerson='" + b2bPickPerson + '\'' +
                ", b2bRead='" + b2bRead + '\'' +
                ", b2bPickDate='" + b2bPickDate + '\'' +
                ", b2bPickTime='" + b2bPickTime + '\'' +
                ", b2bVehicleNo='" + b2bVehicleNo + '\'' +
                ", b2bCustomerName='" + b2bCustomerName + '\'' +
                ", b2bCustPhone='" + b2bCustPhone + '\'' +
                ", b2bServiceType='" + b2bServiceType + '\'' +
                ", b2bServiceDate='" + b2bServiceDate + '\'' +
                ", gbBookingId='" + gbBookingId + '\'' +
                ", b2bLog='" + b2bLog + '\'' +
                ", b2bCreditAmt='" + b2bCreditAmt + '\'' +
                ", b2bContacted='" + b2bContacted + '\'' +
                ", b2bBidFlg='" + b2bBidFlg + '\'' +
                ", b2bBidAmt='" + b2bBidAmt + '\'' +
                ", b2bBidLog='" + b2bBidLog + '\'' +
                ", b2bImageUrl1='" + b2bImageUrl1 + '\'' +
                ", b2bImageUrl2='" + b2bImageUrl2 + '\'' +
                ", b2bImageUrl3='" + b2bImageUrl3 + '\'' +
                ", b2bImageUrl4='" + b2bImageUrl4 + '\'' +
                ", b2bImageUrl5='" + b2bImageUrl5 + '\'' +
                ", b2bTimerFlag='" + b2bTimerFlag + '\'' +
                ", b2bAcptFlag='" + b2bAcptFlag + '\'' +
                ", b2bAcptLog='" + b2bAcptLog + '\'' +
                ", b2bDenyFlag='" + b2bDenyFlag + '\'' +
                ", b2bDenyLog='" + b2bDenyLog + '\'' +
                ", b2bSchdlLtrFlag='" + b2bSchdlLtrFlag + '\'' +
                ", b2bOtp='" + b2bOtp + '\'' +
                ", freedomPass='" + freedomPass + '\'' +
                ", b2bCustomerApproval='" + b2bCustomerApproval + '\'' +
                ", b2bEstimateApproval='" + b2bEstimateApproval + '\'' +
                '}';
    }
}
