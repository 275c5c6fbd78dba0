/*
 * Wraps a list of AccountResList records and a status string, which Gson reads from the results
 * and status keys. The list starts null and stays null if the response has no results key, so
 * check it before iterating.
 */
package com.cydezo.gobumprpartner.retrofitPacks.AccountsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountsRes {

    @SerializedName("results")
    @Expose
    private List<AccountResList> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<AccountResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<AccountResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Prints the list through List.toString, which calls each element's own toString.
     */
    @Override
    public String toString() {
        return "AccountsRes{" +
                "results=" + results +
                ", status='" + status + '\'' +
                '}';
    }
}
