/*
 * Reads a status string and a results array of VehicleModelResult entries from JSON through Gson.
 */
package com.cydezo.gobumprpartner.retrofitPacks.VehicleModelPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleModelResGS {
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Stays null, not empty, when the reply has no results key, so iteration needs a null check
     * first.
     */
    @Expose
    @SerializedName("results")
    private List<VehicleModelResult> results = null;

    public List<VehicleModelResult> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<VehicleModelResult> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
