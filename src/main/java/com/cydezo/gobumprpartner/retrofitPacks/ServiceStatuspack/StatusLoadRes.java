/*
 * Gives the top-level shape of one JSON response: a status string plus six lists under the keys
 * results and results2 through results6, each list with its own element type. Gson fills the
 * fields by key. The lists are independent, and nothing here links an item in one list to an item
 * in another.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusLoadRes {

    /**
     * Starts as null, and Gson leaves it null when the key is missing or its value is JSON null,
     * so callers must null-check before iterating. An empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("results")
    @Expose
    private List<StatusLoadResList> results = null;
    /**
     * Raw status text from the response; any comparison against expected values is done by the
     * caller.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results2")
    @Expose
    private List<StatusLoadResList2> results2 = null;
    @SerializedName("results3")
    @Expose
    private List<StatusLoadResList3> results3 = null;
    @SerializedName("results4")
    @Expose
    private List<StatusLoadResList4> results4 = null;
    @SerializedName("results5")
    @Expose
    private List<StatusLoadResList5> results5 = null;
    @SerializedName("results6")
    @Expose
    private List<StatusLoadResList6> results6 = null;


    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<StatusLoadResList> getResults() {
        return results;
    }

    public List<StatusLoadResList2> getResults2() {
        return results2;
    }

    public List<StatusLoadResList3> getResults3() {
        return results3;
    }

    public List<StatusLoadResList4> getResults4() {
        return results4;
    }

    public List<StatusLoadResList5> getResults5() {
        return results5;
    }

    public List<StatusLoadResList6> getResults6() {
        return results6;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The setters replace a whole list reference. They do no merging and no null check.
     */
    public void setResults(List<StatusLoadResList> results) {
        this.results = results;
    }

    public void setResults2(List<StatusLoadResList2> results2) {
        this.results2 = results2;
    }

    public void setResults3(List<StatusLoadResList3> results3) {
        this.results3 = results3;
    }

    public void setResults4(List<StatusLoadResList4> results4) {
        this.results4 = results4;
    }

    public void setResults5(List<StatusLoadResList5> results5) {
        this.results5 = results5;
    }

    public void setResults6(List<StatusLoadResList6> results6) {
        this.results6 = results6;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
