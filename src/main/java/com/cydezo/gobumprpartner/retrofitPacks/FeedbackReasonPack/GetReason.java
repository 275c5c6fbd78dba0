/*
 * Holds a status string and a list of GetReasonResult entries read from JSON, with toString
 * rendering both.
 */
package com.cydezo.gobumprpartner.retrofitPacks.FeedbackReasonPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetReason {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Starts null and remains null if the reply has no result key, so check before looping.
     */
    @SerializedName("result")
    @Expose
    private List<GetReasonResult> result = null;

    public List<GetReasonResult> getResult() {
        return result;
    }

    public void setResult(List<GetReasonResult> result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The list part relies on each GetReasonResult's own toString.
     */
    @Override
    public String toString() {
        return "GetReason{" +
                "status='" + status + '\'' +
                ", result=" + result +
                '}';
    }
}
