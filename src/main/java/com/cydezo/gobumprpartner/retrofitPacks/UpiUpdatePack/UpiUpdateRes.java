/*
 * Reads a status string and a results array whose elements Gson turns into UpiResult1 objects.
 */
package com.cydezo.gobumprpartner.retrofitPacks.UpiUpdatePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpiUpdateRes {
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * This is null when the key is missing, while an empty JSON array gives an empty list.
     */
    @Expose
    @SerializedName("results")
    private List<UpiResult1> results = null;

    public List<UpiResult1> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<UpiResult1> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The list prints through each element's toString. For example, one result gives
     * results=[UpiResult1{b2bUpiId='abc'}] ahead of the status.
     */
    @Override
    public String toString() {
        return "UpiUpdateRes{" +
                "results=" + results +
                ", status='" + status + '\'' +
                '}';
    }
}
