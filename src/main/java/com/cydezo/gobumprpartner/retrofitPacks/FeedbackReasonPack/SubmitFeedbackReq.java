/*
 * Gathers one feedback submission: a booking id, a chosen reason, a date and a time, plus free
 * text for another reason. All are strings that Gson maps to snake_case keys, and toString prints
 * every field quoted.
 */
package com.cydezo.gobumprpartner.retrofitPacks.FeedbackReasonPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitFeedbackReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;

    /**
     * The reason and the other_reason text are independent fields. Nothing here ties one to the
     * other, so a caller sets whichever applies and the other stays null.
     */
    @SerializedName("b2b_feedback_reason")
    @Expose
    private String b2bFeedbackReason;

    /**
     * Date and time travel as two separate strings with no format enforced here, so the caller
     * decides their layout before setting them.
     */
    @SerializedName("b2b_feedback_date")
    @Expose
    private String b2bFeedbackDate;

    @SerializedName("b2b_feedback_time")
    @Expose
    private String b2bFeedbackTime;

    @SerializedName("other_reason")
    @Expose
    private String otherReason;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public String getB2bFeedbackReason() {
        return b2bFeedbackReason;
    }

    public void setB2bFeedbackReason(String b2bFeedbackReason) {
        this.b2bFeedbackReason = b2bFeedbackReason;
    }

    public String getB2bFeedbackDate() {
        return b2bFeedbackDate;
    }

    public void setB2bFeedbackDate(String b2bFeedbackDate) {
        this.b2bFeedbackDate = b2bFeedbackDate;
    }

    public String getB2bFeedbackTime() {
        return b2bFeedbackTime;
    }

    public void setB2bFeedbackTime(String b2bFeedbackTime) {
        this.b2bFeedbackTime = b2bFeedbackTime;
    }

    public String getOtherReason() {
        return otherReason;
    }

    public void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }

    /**
     * Unset fields print as the text null inside quotes, e.g. otherReason='null', which is not the
     * same as an empty value.
     */
    @Override
    public String toString() {
        return "SubmitFeedbackReq{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bFeedbackReason='" + b2bFeedbackReason + '\'' +
                ", b2bFeedbackDate='" + b2bFeedbackDate + '\'' +
                ", b2bFeedbackTime='" + b2bFeedbackTime + '\'' +
                ", otherReason='" + otherReason + '\'' +
                '}';
    }
}
