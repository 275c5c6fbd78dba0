/*
 * Gson model for the vehicle make response, mapping the JSON "results" array and "status" string.
 * results stays null when the body has no "results" key, so callers must check it before
 * iterating.
 */
package com.cydezo.gobumprpartner.retrofitPacks.vehicleMakePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class vehicleMakeRes {

    @SerializedName("results")
    @Expose
    private List<vehicleMakeResults> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<vehicleMakeResults> getResults() {
        return results;
    }

    public void setResults(List<vehicleMakeResults> results) {
        this.results = results;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
