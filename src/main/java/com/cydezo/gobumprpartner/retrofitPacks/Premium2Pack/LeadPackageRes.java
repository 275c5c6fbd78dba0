/*
 * Response holder for a status string and a results array of LeadPackageResList1 entries, read by
 * Gson from the keys status and results.
 */
package com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeadPackageRes {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<LeadPackageResList1> results = null;

    public List<LeadPackageResList1> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<LeadPackageResList1> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
