/*
 * Reads a status string and a results array whose entries Gson maps to vehicleInfoRes1 records.
 */
package com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class vehicleInfoRes {
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * This is null when results is missing from the reply, and an empty array gives an empty list.
     * Both cases need handling before taking the first entry.
     */
    @Expose
    @SerializedName("results")
    private List<vehicleInfoRes1> results = null;

    public List<vehicleInfoRes1> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<vehicleInfoRes1> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
