/*
 * Models a JSON response made of a "status" string, a "result" list of PartsDetails and a
 * "result1" list of LoadPartsRes1, all filled by Gson.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LoadParts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoadPartsGs {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Because of the null initializer, a response without this key yields null rather than an
     * empty list, so callers must check before iterating; the same holds for result1.
     */
    @SerializedName("result")
    @Expose
    private List<PartsDetails> result = null;
    @SerializedName("result1")
    @Expose
    private List<LoadPartsRes1> result1 = null;

    public List<PartsDetails> getResult() {
        return result;
    }

    public List<LoadPartsRes1> getResult1() {
        return result1;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(List<PartsDetails> result) {
        this.result = result;
    }

    public void setResult1(List<LoadPartsRes1> result1) {
        this.result1 = result1;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
