/*
 * Wraps a response made of a status string and two record lists, which Gson fills from the status,
 * results and results2 keys.
 */
package com.cydezo.gobumprpartner.retrofitPacks.SignUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignUpLoadRes {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<SignUpResList> results = null;
    @SerializedName("results2")
    @Expose
    private List<SignUpResList2> results2 = null;

    public String getStatus() {
        return status;
    }

    public List<SignUpResList> getResults() {
        return results;
    }

    public List<SignUpResList2> getResults2() {
        return results2;
    }

    public void setResults(List<SignUpResList> results) {
        this.results = results;
    }

    public void setResults2(List<SignUpResList2> results2) {
        this.results2 = results2;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
