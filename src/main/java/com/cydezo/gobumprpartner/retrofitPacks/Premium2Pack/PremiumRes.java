/*
 * Response holder that Gson fills with two separate arrays under results and results1, plus a
 * status string. The two lists hold different element types, PremiumResponseList and
 * PremiumResponseList1.
 */
package com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PremiumRes {

    @SerializedName("results")
    @Expose
    private List<PremiumResponseList> results = null;
    /**
     * Read from the key results1. Either list is left null when its own key is missing, whatever
     * happens to the other list.
     */
    @SerializedName("results1")
    @Expose
    private List<PremiumResponseList1> results1 = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<PremiumResponseList> getResults() {
        return results;
    }

    public List<PremiumResponseList1> getResults1() {
        return results1;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<PremiumResponseList> results) {
        this.results = results;
    }

    public void setResults1(List<PremiumResponseList1> results1) {
        this.results1 = results1;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Nested lists print through each element's own toString, so a null list shows as
        // results=null.
        return "PremiumRes{" +
                "results=" + results +
                ", results1=" + results1 +
                ", status='" + status + '\'' +
                '}';
    }
}
