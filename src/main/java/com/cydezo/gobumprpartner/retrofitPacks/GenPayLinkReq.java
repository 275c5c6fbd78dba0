/*
 * Gson-mapped holder for a payment record: customer name, number and email, amount, purpose,
 * device and employee ids, leads, pack and credits, plus the values under the keys id,
 * razor_order_id, status, locId and two flag keys. Every field is a String and every accessor only
 * reads or assigns, so the same object can be filled by the caller before sending or populated by
 * Gson from JSON carrying those keys. No field depends on another, and nothing here enforces which
 * fields must be set together.
 */
package com.cydezo.gobumprpartner.retrofitPacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenPayLinkReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_cus_name")
    @Expose
    private String b2bCusName;
    @SerializedName("b2b_cus_no")
    @Expose
    private String b2bCusNo;
    @SerializedName("b2b_cus_email")
    @Expose
    private String b2bCusEmail;
    /**
     * The amount is text, so a value such as 499.00 is sent exactly as the caller formatted it; no
     * parsing, rounding or currency check happens here.
     */
    @SerializedName("b2b_amt")
    @Expose
    private String b2bAmt;
    @SerializedName("b2b_purpose")
    @Expose
    private String b2bPurpose;
    @SerializedName("b2b_device_id")
    @Expose
    private String b2bDeviceId;
    @SerializedName("b2b_emp_id")
    @Expose
    private String b2bEmpId;
    @SerializedName("b2b_leads")
    @Expose
    private String b2bLeads;
    @SerializedName("b2b_pack")
    @Expose
    private String b2bPack;
    @SerializedName("b2b_credits")
    @Expose
    private String b2bCredits;
    /**
     * The field paymetID is bound to the bare key id, so the getter name and the JSON key differ
     * and the JSON never contains the text paymetID.
     */
    @SerializedName("id")
    @Expose
    private String paymetID;
    /**
     * razor_order_id is carried as opaque text next to id; the class neither links nor compares
     * the two values.
     */
    @SerializedName("razor_order_id")
    @Expose
    private String razorOrderId;
    /**
     * The failure and success flags are two independent strings with no shared state, so nothing
     * stops both, or neither, from being set at the same time.
     */
    @SerializedName("b2b_pmt_fail_flg")
    @Expose
    private String b2b_pmt_fail_flg;
    /**
     * The field state is bound to the key status, a second place where the Java name and the JSON
     * key differ.
     */
    @SerializedName("status")
    @Expose
    private String state;
    /**
     * locId is the only key in this class written in camelCase instead of the b2b_ snake_case
     * form, so the JSON carries it literally as locId.
     */
    @SerializedName("locId")
    @Expose
    private String locId;
    @SerializedName("b2b_pmt_scs_flg")
    @Expose
    private String b2b_pmt_scs_flg;

    /**
     * Getters come first, then setters, each group alphabetical rather than in field order; none
     * of them converts or checks its value.
     */
    public String getB2bAmt() {
        return b2bAmt;
    }

    public String getB2bCredits() {
        return b2bCredits;
    }

    public String getB2bCusEmail() {
        return b2bCusEmail;
    }

    public String getB2bCusName() {
        return b2bCusName;
    }

    public String getB2bCusNo() {
        return b2bCusNo;
    }

    public String getB2bDeviceId() {
        return b2bDeviceId;
    }

    public String getB2bEmpId() {
        return b2bEmpId;
    }

    public String getB2bLeads() {
        return b2bLeads;
    }

    public String getB2bPack() {
        return b2bPack;
    }

    public String getB2bPurpose() {
        return b2bPurpose;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2b_pmt_fail_flg() {
        return b2b_pmt_fail_flg;
    }

    public String getB2b_pmt_scs_flg() {
        return b2b_pmt_scs_flg;
    }

    public String getLocId() {
        return locId;
    }

    public String getPaymetID() {
        return paymetID;
    }

    public String getRazorOrderId() {
        return razorOrderId;
    }

    public String getState() {
        return state;
    }

    public void setB2bAmt(String b2bAmt) {
        this.b2bAmt = b2bAmt;
    }

    public void setB2bCredits(String b2bCredits) {
        this.b2bCredits = b2bCredits;
    }

    public void setB2bCusEmail(String b2bCusEmail) {
        this.b2bCusEmail = b2bCusEmail;
    }

    public void setB2bCusName(String b2bCusName) {
        this.b2bCusName = b2bCusName;
    }

    public void setB2bCusNo(String b2bCusNo) {
        this.b2bCusNo = b2bCusNo;
    }

    public void setB2bDeviceId(String b2bDeviceId) {
        this.b2bDeviceId = b2bDeviceId;
    }

    public void setB2bEmpId(String b2bEmpId) {
        this.b2bEmpId = b2bEmpId;
    }

    public void setB2bLeads(String b2bLeads) {
        this.b2bLeads = b2bLeads;
    }

    public void setB2bPack(String b2bPack) {
        this.b2bPack = b2bPack;
    }

    public void setB2bPurpose(String b2bPurpose) {
        this.b2bPurpose = b2bPurpose;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2b_pmt_fail_flg(String b2b_pmt_fail_flg) {
        this.b2b_pmt_fail_flg = b2b_pmt_fail_flg;
    }

    public void setB2b_pmt_scs_flg(String b2b_pmt_scs_flg) {
        this.b2b_pmt_scs_flg = b2b_pmt_scs_flg;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public void setPaymetID(String paymetID) {
        this.paymetID = paymetID;
    }

    public void setRazorOrderId(String razorOrderId) {
        this.razorOrderId = razorOrderId;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Prints all seventeen fields in declaration order under their Java names, so paymetID and
        // state appear instead of the keys id and status, and unset fields show as null.
        return "GenPayLinkReq{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bCusName='" + b2bCusName + '\'' +
                ", b2bCusNo='" + b2bCusNo + '\'' +
                ", b2bCusEmail='" + b2bCusEmail + '\'' +
                ", b2bAmt='" + b2bAmt + '\'' +
                ", b2bPurpose='" + b2bPurpose + '\'' +
                ", b2bDeviceId='" + b2bDeviceId + '\'' +
                ", b2bEmpId='" + b2bEmpId + '\'' +
                ", b2bLeads='" + b2bLeads + '\'' +
                ", b2bPack='" + b2bPack + '\'' +
                ", b2bCredits='" + b2bCredits + '\'' +
                ", paymetID='" + paymetID + '\'' +
                ", razorOrderId='" + razorOrderId + '\'' +
                ", b2b_pmt_fail_flg='" + b2b_pmt_fail_flg + '\'' +
                ", state='" + state + '\'' +
                ", locId='" + locId + '\'' +
                ", b2b_pmt_scs_flg='" + b2b_pmt_scs_flg + '\'' +
                '}';
    }
}
