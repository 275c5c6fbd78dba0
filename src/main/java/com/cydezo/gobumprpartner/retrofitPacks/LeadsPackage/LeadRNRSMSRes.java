/*
 * Reply holding a status string and one LeadRNRItem under results, the same shape as
 * EstimateRNRSMSRes. Either field stays null if its key is missing from the JSON, so check both
 * before use.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadRNRSMSRes {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private LeadRNRItem results;

    /**
     * No args constructor for use in serialization
     *
     */
    public LeadRNRSMSRes() {
    }

    /* primary responses */

    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    /* inner responses */

    public LeadRNRItem getResults() {
        return results;
    }
    public void setResults(LeadRNRItem results) {
        this.results = results;
    }

}
