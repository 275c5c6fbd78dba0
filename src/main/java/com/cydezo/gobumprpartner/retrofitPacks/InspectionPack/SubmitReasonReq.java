/*
 * Request body that sends back one answered checklist reason for a booking. The caller supplies
 * all eleven values at construction, and Gson writes them under snake_case keys such as
 * check_list_id and ref_img_1. No no-args constructor exists, so app code builds it only through
 * the full constructor. The setters let single values be changed before the body is sent.
 */
package com.cydezo.gobumprpartner.retrofitPacks.InspectionPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitReasonReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("parameter_name")
    @Expose
    private String parameterName;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("radio_type")
    @Expose
    private String radioType;
    @SerializedName("check_list_id")
    @Expose
    private String checkListId;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    /**
     * Each image travels as one String per slot, in whatever form the caller put it; Reason reads
     * its image values under reference_img_n instead.
     */
    @SerializedName("ref_img_1")
    @Expose
    private String refImg1;
    @SerializedName("ref_img_2")
    @Expose
    private String refImg2;
    @SerializedName("ref_img_3")
    @Expose
    private String refImg3;
    @SerializedName("ref_img_4")
    @Expose
    private String refImg4;
    @SerializedName("ref_img_5")
    @Expose
    private String refImg5;

    /**
     * All parameters are positional Strings, so swapping two of them still compiles. The order is
     * booking id, parameter name, reason, radio type, checklist id, remarks, then images 1 to 5.
     * Example: passing null for refImg4 and refImg5 leaves ref_img_4 and ref_img_5 out of the JSON
     * under Gson's default settings.
     */
    public SubmitReasonReq(String b2bBookingId, String parameterName, String reason, String radioType, String checkListId, String remarks, String refImg1, String refImg2, String refImg3, String refImg4, String refImg5) {
        // An explicit call to Object's constructor; it does nothing beyond what the implicit call
        // would do.
        super();
        this.b2bBookingId = b2bBookingId;
        this.parameterName = parameterName;
        this.reason = reason;
        this.radioType = radioType;
        this.checkListId = checkListId;
        this.remarks = remarks;
        this.refImg1 = refImg1;
        this.refImg2 = refImg2;
        this.refImg3 = refImg3;
        this.refImg4 = refImg4;
        this.refImg5 = refImg5;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getCheckListId() {
        return checkListId;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getRadioType() {
        return radioType;
    }

    public String getReason() {
        return reason;
    }

    public String getRefImg1() {
        return refImg1;
    }

    public String getRefImg2() {
        return refImg2;
    }

    public String getRefImg3() {
        return refImg3;
    }

    public String getRefImg4() {
        return refImg4;
    }

    public String getRefImg5() {
        return refImg5;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setCheckListId(String checkListId) {
        this.checkListId = checkListId;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRefImg1(String refImg1) {
        this.refImg1 = refImg1;
    }

    public void setRefImg2(String refImg2) {
        this.refImg2 = refImg2;
    }

    public void setRefImg3(String refImg3) {
        this.refImg3 = refImg3;
    }

    public void setRefImg4(String refImg4) {
        this.refImg4 = refImg4;
    }

    public void setRefImg5(String refImg5) {
        this.refImg5 = refImg5;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Prints all eleven values, including the image strings, so long image data makes the output
     * long.
     */
    @Override
    public String toString() {
        return "SubmitReasonReq{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", parameterName='" + parameterName + '\'' +
                ", reason='" + reason + '\'' +
                ", radioType='" + radioType + '\'' +
                ", checkListId='" + checkListId + '\'' +
                ", remarks='" + remarks + '\'' +
                ", refImg1='" + refImg1 + '\'' +
                ", refImg2='" + refImg2 + '\'' +
                ", refImg3='" + refImg3 + '\'' +
                ", refImg4='" + refImg4 + '\'' +
                ", refImg5='" + refImg5 + '\'' +
                '}';
    }
}
