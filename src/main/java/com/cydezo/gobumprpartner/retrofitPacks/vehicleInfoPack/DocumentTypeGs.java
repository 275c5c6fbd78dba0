/*
 * Reads a status string and a result array (the key is singular) of DocumentTypeRes entries, each
 * holding one document type name.
 */
package com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentTypeGs {
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Gson sets this only when the result key is present, so it is null otherwise.
     */
    @Expose
    @SerializedName("result")
    private List<DocumentTypeRes> result = null;

    public List<DocumentTypeRes> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(List<DocumentTypeRes> result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
