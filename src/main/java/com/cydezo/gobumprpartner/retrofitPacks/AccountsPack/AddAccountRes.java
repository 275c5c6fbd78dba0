/*
 * Gson fills a status string and a list of AddAccountResLIst records from the results and status
 * keys. The results list stays null when that key is absent, so check it before iterating.
 */
package com.cydezo.gobumprpartner.retrofitPacks.AccountsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddAccountRes {

    @SerializedName("results")
    @Expose
    private List<AddAccountResLIst> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<AddAccountResLIst> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<AddAccountResLIst> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * AddAccountResLIst does not override toString, so the results part shows each record only as
     * class name and hash code.
     */
    @Override
    public String toString() {
        return "AddAccountRes{" +
                "results=" + results +
                ", status='" + status + '\'' +
                '}';
    }
}
