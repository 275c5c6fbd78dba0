/*
 * Response holder that Gson fills from a status string and four arrays: results, results3 and
 * results4 of profile record types, and results5 of plain strings.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ProfilePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileResGS {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Each list is left null when its key is absent, so check each one before use.
     */
    @SerializedName("results")
    @Expose
    private List<ProfileResList> results = null;
    @SerializedName("results3")
    @Expose
    private List<ProfileResList3> results3 = null;
    @SerializedName("results4")
    @Expose
    private List<ProfileResList4> results4 = null;
    /**
     * results5 holds bare strings rather than objects, so each JSON element must be a string or a
     * number; an object in this array makes Gson fail the whole parse.
     */
    @SerializedName("results5")
    @Expose
    private List<String> results5 = null;

    public List<ProfileResList> getResults() {
        return results;
    }

    public List<ProfileResList3> getResults3() {
        return results3;
    }

    public List<ProfileResList4> getResults4() {
        return results4;
    }

    public List<String> getResults5() {
        return results5;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<ProfileResList> results) {
        this.results = results;
    }

    public void setResults3(List<ProfileResList3> results3) {
        this.results3 = results3;
    }

    public void setResults4(List<ProfileResList4> results4) {
        this.results4 = results4;
    }

    public void setResults5(List<String> results5) {
        this.results5 = results5;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
