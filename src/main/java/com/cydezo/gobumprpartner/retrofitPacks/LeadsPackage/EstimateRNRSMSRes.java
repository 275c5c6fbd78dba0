/*
 * Reply holding a status string and a single results object, which Gson maps onto LeadRNRItem, so
 * the two ids come back as one pair rather than as a list.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EstimateRNRSMSRes {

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
    public EstimateRNRSMSRes() {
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
