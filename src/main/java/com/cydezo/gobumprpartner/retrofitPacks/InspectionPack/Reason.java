/*
 * One selectable reason inside a CheckList, read from the reason_list JSON array: it carries its
 * own id, booking id, vehicle type, text, radio_type, remarks, mandatory_parameter and five
 * reference image strings. Gson fills the fields directly through the no-args constructor and
 * reflection, so the getters and setters serve only the app's own code. Its reason, radio_type,
 * remarks and image values match by name fields of SubmitReasonReq, though the image keys differ:
 * reference_img_n here, ref_img_n there.
 */
package com.cydezo.gobumprpartner.retrofitPacks.InspectionPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reason {

    /**
     * Kept as a String even if the server sends a number, since Gson's String handling accepts a
     * JSON number and stores its text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    /**
     * Every value here, flags included, is a String, so callers compare text with equals rather
     * than doing numeric or boolean checks.
     */
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("veh_type")
    @Expose
    private String vehType;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("radio_type")
    @Expose
    private String radioType;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("mandatory_parameter")
    @Expose
    private String mandatoryParameter;
    /**
     * Five fixed slots rather than a list; a slot whose key is absent from the JSON stays null.
     */
    @SerializedName("reference_img_1")
    @Expose
    private String referenceImg1;
    @SerializedName("reference_img_2")
    @Expose
    private String referenceImg2;
    @SerializedName("reference_img_3")
    @Expose
    private String referenceImg3;
    @SerializedName("reference_img_4")
    @Expose
    private String referenceImg4;
    @SerializedName("reference_img_5")
    @Expose
    private String referenceImg5;

    /**
     * No args constructor for use in serialization
     *
     */
    public Reason() {
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getMandatory_parameter() {
        return mandatoryParameter;
    }

    public String getRadioType() {
        return radioType;
    }

    public String getReason() {
        return reason;
    }

    public String getReferenceImg1() {
        return referenceImg1;
    }

    public String getReferenceImg2() {
        return referenceImg2;
    }

    public String getReferenceImg3() {
        return referenceImg3;
    }

    public String getReferenceImg4() {
        return referenceImg4;
    }

    public String getReferenceImg5() {
        return referenceImg5;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getVehType() {
        return vehType;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMandatoryParameter(String mandatoryParameter) {
        this.mandatoryParameter = mandatoryParameter;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReferenceImg1(String referenceImg1) {
        this.referenceImg1 = referenceImg1;
    }

    public void setReferenceImg2(String referenceImg2) {
        this.referenceImg2 = referenceImg2;
    }

    public void setReferenceImg3(String referenceImg3) {
        this.referenceImg3 = referenceImg3;
    }

    public void setReferenceImg4(String referenceImg4) {
        this.referenceImg4 = referenceImg4;
    }

    public void setReferenceImg5(String referenceImg5) {
        this.referenceImg5 = referenceImg5;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    /**
     * Lists every field in declaration order; CheckList.toString calls it for each element when
     * printing its reason list.
     */
    @Override
    public String toString() {
        return "Reason{" +
                "id='" + id + '\'' +
                ", b2bBookingId='" + b2bBookingId + '\'' +
                ", flag='" + flag + '\'' +
                ", vehType='" + vehType + '\'' +
                ", reason='" + reason + '\'' +
                ", radioType='" + radioType + '\'' +
                ", remarks='" + remarks + '\'' +
                ", mandatoryParameter='" + mandatoryParameter + '\'' +
                ", referenceImg1='" + referenceImg1 + '\'' +
                ", referenceImg2='" + referenceImg2 + '\'' +
                ", referenceImg3='" + referenceImg3 + '\'' +
                ", referenceImg4='" + referenceImg4 + '\'' +
                ", referenceImg5='" + referenceImg5 + '\'' +
                '}';
    }
}
