package com.cydezo.gobumprpartner.retrofitPacks.FeedbackReasonPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the feedback reason list: the reason text under "reasons".
 */
public class GetReasonResult {

    @SerializedName("reasons")
    @Expose
    private String reasons;

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    @Override
    public String toString() {
        return "GetReasonResult{" +
                "reasons='" + reasons + '\'' +
                '}';
    }
}
