package com.cydezo.gobumprpartner.retrofitPacks.GoogleGeocoderAPI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the Google Geocoding API (reverse lookup by latlng). The results list stays null when
 * the key is missing, and is empty when Google finds nothing.
 */
public class GeocoderResponse {

    @SerializedName("results")
    @Expose
    private List<Result> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Result> getResults() {
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
