/*
 * Holds one record of a JSON response as plain text fields that Gson fills by reflection, matching
 * each key named in a @SerializedName annotation to the field beneath it. Every field is a String,
 * so numbers, dates and flags stay as text, and a key missing from the response leaves its field
 * null. After parsing, callers read values through the getters. The setters only overwrite a
 * field, and nothing in the class checks or converts the text. toString renders every mapped field
 * into one line.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusLoadResList {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    /**
     * This key is separate from b2b_booking_id above. The two values can differ or be null
     * independently, because nothing here links them.
     */
    @SerializedName("b2b_shop_booking_id")
    @Expose
    private String b2bShopBookingId;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_customer_name")
    @Expose
    private String b2bCustomerName;
    @SerializedName("b2b_vehicle_no")
    @Expose
    private String b2bVehicleNo;
    @SerializedName("b2b_cust_phone")
    @Expose
    private String b2bCustPhone;
    @SerializedName("b2b_cust_email")
    @Expose
    private String b2bCustEmail;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("fuel_type")
    @Expose
    private String fuelType;
    @SerializedName("b2b_service_type")
    @Expose
    private String b2bServiceType;
    /**
     * Dates and times such as this one keep the raw text the response sends. Nothing in this class
     * parses them, so any format check or conversion belongs to the code that reads the getter.
     */
    @SerializedName("b2b_service_date")
    @Expose
    private String b2bServiceDate;
    /**
     * Held as text even if the response sends a flag or a number. Gson's String adapter turns a
     * JSON number or boolean into its textual form instead of failing.
     */
    @SerializedName("b2b_pick_up")
    @Expose
    private String b2bPickUp;
    @SerializedName("b2b_pick_person")
    @Expose
    private String b2bPickPerson;
    @SerializedName("b2b_pick_date")
    @Expose
    private String b2bPickDate;
    @SerializedName("b2b_pick_time")
    @Expose
    private String b2bPickTime;
    @SerializedName("b2b_pick_address")
    @Expose
    private String b2bPickAddress;
    @SerializedName("b2b_date_of_delivery")
    @Expose
    private String b2bDateOfDelivery;
    @SerializedName("b2b_time_of_delivery")
    @Expose
    private String b2bTimeOfDelivery;
    /**
     * A JSON number under this key is still accepted: "b2b_bill_amount": 1500 ends up stored as
     * the text "1500". A JSON object or array under any key in this class makes Gson fail the
     * whole parse.
     */
    @SerializedName("b2b_bill_amount")
    @Expose
    private String b2bBillAmount;
    /**
     * This key and b2b_Feedback below contain a capital letter. Because Gson matches keys exactly,
     * "b2b_Rating": "4" makes getB2bRating return "4", while "b2b_rating": "4" is ignored and
     * leaves the field null.
     */
    @SerializedName("b2b_Rating")
    @Expose
    private String b2bRating;
    @SerializedName("b2b_Feedback")
    @Expose
    private String b2bFeedback;
    /**
     * Kept as text like the other numeric-looking keys. Arithmetic on it needs a parse by the
     * caller, and that parse throws on null or non-numeric text.
     */
    @SerializedName("b2b_avg_km_month")
    @Expose
    private String b2bAvgKmMonth;
    @SerializedName("b2b_login_id")
    @Expose
    private String b2bLoginId;
    @SerializedName("b2b_source")
    @Expose
    private String b2bSource;
    @SerializedName("b2b_long_url")
    @Expose
    private String b2bLongUrl;
    @SerializedName("b2b_read")
    @Expose
    private String b2bRead;
    @SerializedName("b2b_drop")
    @Expose
    private String b2bDrop;
    @SerializedName("b2b_short_url")
    @Expose
    private String b2bShortUrl;
    /**
     * Flag-like keys such as this one are Strings, not booleans. A JSON true here is read as the
     * text "true" and a JSON 1 as "1", so comparisons must match the exact spelling the response
     * uses.
     */
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;
    @SerializedName("b2b_year_mfg")
    @Expose
    private String b2bYearMfg;
    @SerializedName("b2b_ins_compny_name")
    @Expose
    private String b2bInsCompnyName;
    @SerializedName("b2b_ins_policy_no")
    @Expose
    private String b2bInsPolicyNo;
    @SerializedName("b2b_ins_start_dte")
    @Expose
    private String b2bInsStartDte;
    @SerializedName("b2b_ins_renw_dte")
    @Expose
    private String b2bInsRenwDte;
    @SerializedName("b2b_ins_surveyor")
    @Expose
    private String b2bInsSurveyor;
    @SerializedName("b2b_ins_notes")
    @Expose
    private String b2bInsNotes;
    @SerializedName("b2b_ins_jobtyp")
    @Expose
    private String b2bInsJobtyp;
    @SerializedName("b2b_follow_up_date")
    @Expose
    private String b2bFollowUpDate;
    /**
     * This key and the four after it are independent Strings. Nothing in this class ties them
     * together or enforces any sequence between them, so any ordering is decided by the code that
     * reads them.
     */
    @SerializedName("b2b_check_in_report")
    @Expose
    private String b2bCheckInReport;
    @SerializedName("b2b_vehicle_at_garage")
    @Expose
    private String b2bVehicleAtGarage;
    @SerializedName("b2b_service_under_progress")
    @Expose
    private String b2bServiceUnderProgress;
    @SerializedName("b2b_vehicle_ready")
    @Expose
    private String b2bVehicleReady;
    @SerializedName("b2b_vehicle_delivered")
    @Expose
    private String b2bVehicleDelivered;
    /**
     * b2b_mod_log and b2b_log are separate keys and separate fields. Setting one never affects the
     * other.
     */
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;
    @SerializedName("b2b_f_id")
    @Expose
    private String b2bFId;
    /**
     * The only key here that starts with gb_ rather than b2b_. It is a separate String from
     * b2bBookingId, and this class does not relate the two.
     */
    @SerializedName("gb_booking_id")
    @Expose
    private String gbBookingId;
    @SerializedName("b2b_credit_amt")
    @Expose
    private String b2bCreditAmt;
    @SerializedName("b2b_referral_id")
    @Expose
    private String b2bReferralId;
    @SerializedName("b2b_referral_shop_id")
    @Expose
    private String b2bReferralShopId;
    /**
     * Stored as text like every other field. Callers that branch on it depend on the exact string
     * sent, including its case.
     */
    @SerializedName("b2b_vehicle_type")
    @Expose
    private String b2bVehicleType;
    @SerializedName("b2b_contacted")
    @Expose
    private String b2bContacted;
    /**
     * From this key on, several Java fields reuse the snake_case JSON key as their own name. Their
     * accessors follow that spelling, for example getB2b_customer_remarks, so references to them
     * must use these exact mixed names.
     */
    @SerializedName("b2b_customer_remarks")
    @Expose
    private String b2b_customer_remarks;
    @SerializedName("b2b_bridge_estimate")
    @Expose
    private String b2b_bridge_estimate;
    /**
     * A second phone value kept apart from b2b_cust_phone. Either can be null on its own, since
     * each comes from its own key.
     */
    @SerializedName("b2b_alternate_phone")
    @Expose
    private String b2b_alternate_phone;
    @SerializedName("b2b_estimate_approval")
    @Expose
    private String b2b_estimate_approval;
    @SerializedName("b2b_shop_estimate_access_flag")
    @Expose
    private String b2b_shop_estimate_access_flag;
    @SerializedName("feedback_reason")
    @Expose
    private String feedback_reason;
    /**
     * feedback_date and feedback_time arrive as two separate strings. Combining them into one
     * point in time is left to the caller, and either part may be null without the other.
     */
    @SerializedName("feedback_date")
    @Expose
    private String feedback_date;

    @SerializedName("feedback_time")
    @Expose
    private String feedback_time;
    @SerializedName("feedback_remarks")
    @Expose
    private String feedback_remarks;

    /**
     * Uses the _flg suffix, while neighbouring keys use _flag. Each field is bound only to its own
     * exact key, so the two spellings are not interchangeable in the response.
     */
    @SerializedName("at_home_reached_flg")
    @Expose
    private String at_home_reached_flg;


    /**
     * Only the URL text is stored. Nothing here fetches, checks or resolves it.
     */
    @SerializedName("reached_image_url")
    @Expose
    private String reached_image_url;

    /**
     * Like other flags, a missing key gives null while an empty string or any sent value is kept
     * as given. Callers can therefore tell "not sent" apart from "sent empty".
     */
    @SerializedName("inspection_complete_flg")
    @Expose
    private String inspection_complete_flg;


    @SerializedName("tvs_job_card_no")
    @Expose
    private String tvs_job_card_no;

    /**
     * Declared last among the fields before the accessors begin. The two customer flags further
     * down are still parsed normally, because Gson maps fields wherever they are declared in the
     * class.
     */
    @SerializedName("estimate_quota_exceed_flag")
    @Expose
    private String estimate_quota_exceed_flag;

    /**
     * These accessors come before the fields they use. Java lets methods refer to fields declared
     * later in the class, so this order compiles and behaves the same as the usual layout.
     */
    public String getCustomerActionFlag() {
        return customerActionFlag;
    }

    /**
     * Assigns the text as given, including null, with no check.
     */
    public void setCustomerActionFlag(String customerActionFlag) {
        this.customerActionFlag = customerActionFlag;
    }

    public String getCustomer_approval_flag() {
        return customer_approval_flag;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
     * field. Without it, the parameter would be assigned to itself and the field would stay
     * unchanged.
     */
    public void setCustomer_approval_flag(String customer_approval_flag) {
        this.customer_approval_flag = customer_approval_flag;
    }

    /**
     * Its Java name is camelCase, while the next field keeps snake_case. That is why the getters
     * are getCustomerActionFlag and getCustomer_approval_flag.
     */
    @SerializedName("customer_action_flag")
    @Expose
    private String customerActionFlag;

    @SerializedName("customer_approval_flag")
    @Expose
    private String customer_approval_flag;

    /**
     * Getters return the stored reference unchanged. It is null whenever the response lacked the
     * key or sent JSON null, so callers comparing with equals should call it on a literal or check
     * for null first.
     */
    public String getB2bBookingId() {
        return b2bBookingId;
    }

    /**
     * Setters assign without validation, so null or empty text is stored as given. Gson does not
     * call setters while parsing, so any logic added here would not run for parsed records.
     */
    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public String getB2bShopBookingId() {
        return b2bShopBookingId;
    }

    public void setB2bShopBookingId(String b2bShopBookingId) {
        this.b2bShopBookingId = b2bShopBookingId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public String getB2bCustomerName() {
        return b2bCustomerName;
    }

    public void setB2bCustomerName(String b2bCustomerName) {
        this.b2bCustomerName = b2bCustomerName;
    }

    public String getB2bVehicleNo() {
        return b2bVehicleNo;
    }

    public void setB2bVehicleNo(String b2bVehicleNo) {
        this.b2bVehicleNo = b2bVehicleNo;
    }

    public String getB2bCustPhone() {
        return b2bCustPhone;
    }

    public void setB2bCustPhone(String b2bCustPhone) {
        this.b2bCustPhone = b2bCustPhone;
    }

    public String getB2bCustEmail() {
        return b2bCustEmail;
    }

    public void setB2bCustEmail(String b2bCustEmail) {
        this.b2bCustEmail = b2bCustEmail;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getB2bServiceType() {
        return b2bServiceType;
    }

    public void setB2bServiceType(String b2bServiceType) {
        this.b2bServiceType = b2bServiceType;
    }

    public String getB2bServiceDate() {
        return b2bServiceDate;
    }

    public void setB2bServiceDate(String b2bServiceDate) {
        this.b2bServiceDate = b2bServiceDate;
    }

    public String getB2bPickUp() {
        return b2bPickUp;
    }

    public void setB2bPickUp(String b2bPickUp) {
        this.b2bPickUp = b2bPickUp;
    }

    public String getB2bPickPerson() {
        return b2bPickPerson;
    }

    public void setB2bPickPerson(String b2bPickPerson) {
        this.b2bPickPerson = b2bPickPerson;
    }

    public String getB2bPickDate() {
        return b2bPickDate;
    }

    public void setB2bPickDate(String b2bPickDate) {
        this.b2bPickDate = b2bPickDate;
    }

    public String getB2bPickTime() {
        return b2bPickTime;
    }

    public void setB2bPickTime(String b2bPickTime) {
        this.b2bPickTime = b2bPickTime;
    }

    public String getB2bPickAddress() {
        return b2bPickAddress;
    }

    public void setB2bPickAddress(String b2bPickAddress) {
        this.b2bPickAddress = b2bPickAddress;
    }

    public String getB2bDateOfDelivery() {
        return b2bDateOfDelivery;
    }

    public void setB2bDateOfDelivery(String b2bDateOfDelivery) {
        this.b2bDateOfDelivery = b2bDateOfDelivery;
    }

    public String getB2bTimeOfDelivery() {
        return b2bTimeOfDelivery;
    }

    public void setB2bTimeOfDelivery(String b2bTimeOfDelivery) {
        this.b2bTimeOfDelivery = b2bTimeOfDelivery;
    }

    /**
     * Returns the amount as text. Double.parseDouble on "1500" gives 1500.0, but on null it throws
     * NullPointerException and on "" it throws NumberFormatException.
     */
    public String getB2bBillAmount() {
        return b2bBillAmount;
    }

    public void setB2bBillAmount(String b2bBillAmount) {
        this.b2bBillAmount = b2bBillAmount;
    }

    /**
     * Returns whatever text was under the exact key b2b_Rating, or null if only a differently
     * cased key was sent.
     */
    public String getB2bRating() {
        return b2bRating;
    }

    public void setB2bRating(String b2bRating) {
        this.b2bRating = b2bRating;
    }

    public String getB2bFeedback() {
        return b2bFeedback;
    }

    public void setB2bFeedback(String b2bFeedback) {
        this.b2bFeedback = b2bFeedback;
    }

    public String getB2bAvgKmMonth() {
        return b2bAvgKmMonth;
    }

    public void setB2bAvgKmMonth(String b2bAvgKmMonth) {
        this.b2bAvgKmMonth = b2bAvgKmMonth;
    }

    public String getB2bLoginId() {
        return b2bLoginId;
    }

    public void setB2bLoginId(String b2bLoginId) {
        this.b2bLoginId = b2bLoginId;
    }

    public String getB2bSource() {
        return b2bSource;
    }

    public void setB2bSource(String b2bSource) {
        this.b2bSource = b2bSource;
    }

    public String getB2bLongUrl() {
        return b2bLongUrl;
    }

    public void setB2bLongUrl(String b2bLongUrl) {
        this.b2bLongUrl = b2bLongUrl;
    }

    public String getB2bRead() {
        return b2bRead;
    }

    public void setB2bRead(String b2bRead) {
        this.b2bRead = b2bRead;
    }

    public String getB2bDrop() {
        return b2bDrop;
    }

    public void setB2bDrop(String b2bDrop) {
        this.b2bDrop = b2bDrop;
    }

    public String getB2bShortUrl() {
        return b2bShortUrl;
    }

    public void setB2bShortUrl(String b2bShortUrl) {
        this.b2bShortUrl = b2bShortUrl;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    /**
     * Kept as text. Integer.parseInt on a missing value throws NumberFormatException, because the
     * stored reference is null.
     */
    public String getB2bYearMfg() {
        return b2bYearMfg;
    }

    public void setB2bYearMfg(String b2bYearMfg) {
        this.b2bYearMfg = b2bYearMfg;
    }

    /**
     * The getter keeps the abbreviated spelling of the field, so search for this exact name when
     * tracing its uses.
     */
    public String getB2bInsCompnyName() {
        return b2bInsCompnyName;
    }

    public void setB2bInsCompnyName(String b2bInsCompnyName) {
        this.b2bInsCompnyName = b2bInsCompnyName;
    }

    public String getB2bInsPolicyNo() {
        return b2bInsPolicyNo;
    }

    public void setB2bInsPolicyNo(String b2bInsPolicyNo) {
        this.b2bInsPolicyNo = b2bInsPolicyNo;
    }

    public String getB2bInsStartDte() {
        return b2bInsStartDte;
    }

    public void setB2bInsStartDte(String b2bInsStartDte) {
        this.b2bInsStartDte = b2bInsStartDte;
    }

    public String getB2bInsRenwDte() {
        return b2bInsRenwDte;
    }

    public void setB2bInsRenwDte(String b2bInsRenwDte) {
        this.b2bInsRenwDte = b2bInsRenwDte;
    }

    public String getB2bInsSurveyor() {
        return b2bInsSurveyor;
    }

    public void setB2bInsSurveyor(String b2bInsSurveyor) {
        this.b2bInsSurveyor = b2bInsSurveyor;
    }

    public String getB2bInsNotes() {
        return b2bInsNotes;
    }

    public void setB2bInsNotes(String b2bInsNotes) {
        this.b2bInsNotes = b2bInsNotes;
    }

    public String getB2bInsJobtyp() {
        return b2bInsJobtyp;
    }

    public void setB2bInsJobtyp(String b2bInsJobtyp) {
        this.b2bInsJobtyp = b2bInsJobtyp;
    }

    public String getB2bFollowUpDate() {
        return b2bFollowUpDate;
    }

    public void setB2bFollowUpDate(String b2bFollowUpDate) {
        this.b2bFollowUpDate = b2bFollowUpDate;
    }

    public String getB2bCheckInReport() {
        return b2bCheckInReport;
    }

    public void setB2bCheckInReport(String b2bCheckInReport) {
        this.b2bCheckInReport = b2bCheckInReport;
    }

    public String getB2bVehicleAtGarage() {
        return b2bVehicleAtGarage;
    }

    public void setB2bVehicleAtGarage(String b2bVehicleAtGarage) {
        this.b2bVehicleAtGarage = b2bVehicleAtGarage;
    }

    public String getB2bServiceUnderProgress() {
        return b2bServiceUnderProgress;
    }

    public void setB2bServiceUnderProgress(String b2bServiceUnderProgress) {
        this.b2bServiceUnderProgress = b2bServiceUnderProgress;
    }

    public String getB2bVehicleReady() {
        return b2bVehicleReady;
    }

    public void setB2bVehicleReady(String b2bVehicleReady) {
        this.b2bVehicleReady = b2bVehicleReady;
    }

    public String getB2bVehicleDelivered() {
        return b2bVehicleDelivered;
    }

    public void setB2bVehicleDelivered(String b2bVehicleDelivered) {
        this.b2bVehicleDelivered = b2bVehicleDelivered;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public String getB2bFId() {
        return b2bFId;
    }

    public void setB2bFId(String b2bFId) {
        this.b2bFId = b2bFId;
    }

    /**
     * Independent of getB2bBookingId. The two read different keys and can differ or be null
     * separately.
     */
    public String getGbBookingId() {
        return gbBookingId;
    }

    public void setGbBookingId(String gbBookingId) {
        this.gbBookingId = gbBookingId;
    }

    /**
     * Amount as text, like getB2bBillAmount. It needs the same null and format handling before any
     * arithmetic.
     */
    public String getB2bCreditAmt() {
        return b2bCreditAmt;
    }

    public void setB2bCreditAmt(String b2bCreditAmt) {
        this.b2bCreditAmt = b2bCreditAmt;
    }

    public String getB2bReferralId() {
        return b2bReferralId;
    }

    public void setB2bReferralId(String b2bReferralId) {
        this.b2bReferralId = b2bReferralId;
    }

    public String getB2bReferralShopId() {
        return b2bReferralShopId;
    }

    public void setB2bReferralShopId(String b2bReferralShopId) {
        this.b2bReferralShopId = b2bReferralShopId;
    }

    public String getB2bVehicleType() {
        return b2bVehicleType;
    }

    public void setB2bVehicleType(String b2bVehicleType) {
        this.b2bVehicleType = b2bVehicleType;
    }

    public String getB2bContacted() {
        return b2bContacted;
    }

    public void setB2bContacted(String b2bContacted) {
        this.b2bContacted = b2bContacted;
    }

    /**
     * The getter name keeps the underscore from the field name, as do the accessors for the other
     * snake_case fields below.
     */
    public String getB2b_customer_remarks() {
        return b2b_customer_remarks;
    }

    public void setB2b_customer_remarks(String b2b_customer_remarks) {
        this.b2b_customer_remarks = b2b_customer_remarks;
    }

    public String getB2b_bridge_estimate() {
        return b2b_bridge_estimate;
    }

    public void setB2b_bridge_estimate(String b2b_bridge_estimate) {
        this.b2b_bridge_estimate = b2b_bridge_estimate;
    }

    public String getB2b_alternate_phone() {
        return b2b_alternate_phone;
    }

    public void setB2b_alternate_phone(String b2b_alternate_phone) {
        this.b2b_alternate_phone = b2b_alternate_phone;
    }

    public String getB2b_estimate_approval() {
        return b2b_estimate_approval;
    }

    public void setB2b_estimate_approval(String b2b_estimate_approval) {
        this.b2b_estimate_approval = b2b_estimate_approval;
    }

    public String getB2b_shop_estimate_access_flag() {
        return b2b_shop_estimate_access_flag;
    }

    public void setB2b_shop_estimate_access_flag(String b2b_shop_estimate_access_flag) {
        this.b2b_shop_estimate_access_flag = b2b_shop_estimate_access_flag;
    }

    public String getFeedback_reason() {
        return feedback_reason;
    }

    public void setFeedback_reason(String feedback_reason) {
        this.feedback_reason = feedback_reason;
    }

    public String getFeedback_date() {
        return feedback_date;
    }

    public void setFeedback_date(String feedback_date) {
        this.feedback_date = feedback_date;
    }

    public String getFeedback_time() {
        return feedback_time;
    }

    public void setFeedback_time(String feedback_time) {
        this.feedback_time = feedback_time;
    }

    public String getFeedback_remarks() {
        return feedback_remarks;
    }

    public void setFeedback_remarks(String feedback_remarks) {
        this.feedback_remarks = feedback_remarks;
    }

    /**
     * Returns the flag text exactly as parsed. A JSON boolean true comes back as "true" and a
     * number 1 as "1", so a check against one spelling does not match the other.
     */
    public String getAt_home_reached_flg() {
        return at_home_reached_flg;
    }

    public void setAt_home_reached_flg(String at_home_reached_flg) {
        this.at_home_reached_flg = at_home_reached_flg;
    }

    /**
     * Returns the stored text, or null if the key was absent.
     */
    public String getReached_image_url() {
        return reached_image_url;
    }

    public void setReached_image_url(String reached_image_url) {
        this.reached_image_url = reached_image_url;
    }

    public String getInspection_complete_flg() {
        return inspection_complete_flg;
    }

    public void setInspection_complete_flg(String inspection_complete_flg) {
        this.inspection_complete_flg = inspection_complete_flg;
    }

    public String getTvs_job_card_no() {
        return tvs_job_card_no;
    }

    public void setTvs_job_card_no(String tvs_job_card_no) {
        this.tvs_job_card_no = tvs_job_card_no;
    }

    /**
     * Returns text, not a boolean. Converting it is up to the caller.
     */
    public String getEstimate_quota_exceed_flag() {
        return estimate_quota_exceed_flag;
    }

    public void setEstimate_quota_exceed_flag(String estimate_quota_exceed_flag) {
        this.estimate_quota_exceed_flag = estimate_quota_exceed_flag;
    }

    /**
     * Builds one string listing every mapped field in declaration order. The exception is
     * customerActionFlag and customer_approval_flag, which are placed last even though they are
     * declared before the getters. A newly added field appears here only if it is added by hand.
     */
    @Override
    public String toString() {
        // Concatenating a null String produces the text null. An unset field therefore shows as
        // b2bBookingId='null', which cannot be told apart from a field holding those four letters.
        // For example, a record with only b2bBookingId "17" starts
        // StatusLoadResList{b2bBookingId='17', b2bShopBookingId='null'. The output also includes
        // the name, phone and email values as they arrived.
        return "StatusLoadResList{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bShopBookingId='" + b2bShopBookingId + '\'' +
                ", b2bShopId='" + b2bShopId + '\'' +
                ", b2bCustomerName='" + b2bCustomerName + '\'' +
                ", b2bVehicleNo='" + b2bVehicleNo + '\'' +
                ", b2bCustPhone='" + b2bCustPhone + '\'' +
                ", b2bCustEmail='" + b2bCustEmail + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", fuelType='" + fuelType + '\'' +
                ", b2bServiceType='" + b2bServiceType + '\'' +
                ", b2bServiceDate='" + b2bServiceDate + '\'' +
                ", b2bPickUp='" + b2bPickUp + '\'' +
                ", b2bPickPerson='" + b2bPickPerson + '\'' +
                ", b2bPickDate='" + b2bPickDate + '\'' +
                ", b2bPickTime='" + b2bPickTime + '\'' +
                ", b2bPickAddress='" + b2bPickAddress + '\'' +
                ", b2bDateOfDelivery='" + b2bDateOfDelivery + '\'' +
                ", b2bTimeOfDelivery='" + b2bTimeOfDelivery + '\'' +
                ", b2bBillAmount='" + b2bBillAmount + '\'' +
                ", b2bRating='" + b2bRating + '\'' +
                ", b2bFeedback='" + b2bFeedback + '\'' +
                ", b2bAvgKmMonth='" + b2bAvgKmMonth + '\'' +
                ", b2bLoginId='" + b2bLoginId + '\'' +
                ", b2bSource='" + b2bSource + '\'' +
                ", b2bLongUrl='" + b2bLongUrl + '\'' +
                ", b2bRead='" + b2bRead + '\'' +
                ", b2bDrop='" + b2bDrop + '\'' +
                ", b2bShortUrl='" + b2bShortUrl + '\'' +
                ", b2bFlag='" + b2bFlag + '\'' +
                ", b2bLog='" + b2bLog + '\'' +
                ", b2bYearMfg='" + b2bYearMfg + '\'' +
                ", b2bInsCompnyName='" + b2bInsCompnyName + '\'' +
                ", b2bInsPolicyNo='" + b2bInsPolicyNo + '\'' +
                ", b2bInsStartDte='" + b2bInsStartDte + '\'' +
                ", b2bInsRenwDte='" + b2bInsRenwDte + '\'' +
                ", b2bInsSurveyor='" + b2bInsSurveyor + '\'' +
                ", b2bInsNotes='" + b2bInsNotes + '\'' +
                ", b2bInsJobtyp='" + b2bInsJobtyp + '\'' +
                ", b2bFollowUpDate='" + b2bFollowUpDate + '\'' +
                ", b2bCheckInReport='" + b2bCheckInReport + '\'' +
                ", b2bVehicleAtGarage='" + b2bVehicleAtGarage + '\'' +
                ", b2bServiceUnderProgress='" + b2bServiceUnderProgress + '\'' +
                ", b2bVehicleReady='" + b2bVehicleReady + '\'' +
                ", b2bVehicleDelivered='" + b2bVehicleDelivered + '\'' +
                ", b2bModLog='" + b2bModLog + '\'' +
                ", b2bFId='" + b2bFId + '\'' +
                ", gbBookingId='" + gbBookingId + '\'' +
                ", b2bCreditAmt='" + b2bCreditAmt + '\'' +
                ", b2bReferralId='" + b2bReferralId + '\'' +
                ", b2bReferralShopId='" + b2bReferralShopId + '\'' +
                ", b2bVehicleType='" + b2bVehicleType + '\'' +
                ", b2bContacted='" + b2bContacted + '\'' +
                ", b2b_customer_remarks='" + b2b_customer_remarks + '\'' +
                ", b2b_bridge_estimate='" + b2b_bridge_estimate + '\'' +
                ", b2b_alternate_phone='" + b2b_alternate_phone + '\'' +
                ", b2b_estimate_approval='" + b2b_estimate_approval + '\'' +
                ", b2b_shop_estimate_access_flag='" + b2b_shop_estimate_access_flag + '\'' +
                ", feedback_reason='" + feedback_reason + '\'' +
                ", feedback_date='" + feedback_date + '\'' +
                ", feedback_time='" + feedback_time + '\'' +
                ", feedback_remarks='" + feedback_remarks + '\'' +
                ", at_home_reached_flg='" + at_home_reached_flg + '\'' +
                ", reached_image_url='" + reached_image_url + '\'' +
                ", inspection_complete_flg='" + inspection_complete_flg + '\'' +
                ", tvs_job_card_no='" + tvs_job_card_no + '\'' +
                ", estimate_quota_exceed_flag='" + estimate_quota_exceed_flag + '\'' +
                ", customerActionFlag='" + customerActionFlag + '\'' +
                ", customer_approval_flag='" + customer_approval_flag + '\'' +
                '}';
    }
}
