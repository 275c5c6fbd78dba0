/*
 * Reads a status string and a parts array of Part objects from JSON through Gson.
 */
package com.cydezo.gobumprpartner.retrofitPacks.SparePartsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SparePartsResGS {
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Stays null when the response has no parts key, so callers must check for null before
     * iterating instead of expecting an empty list.
     */
    @Expose
    @SerializedName("parts")
    private List<Part> parts = null;

    public List<Part> getParts() {
        return parts;
    }

    public String getStatus() {
        return status;
    }

    public void setParts(List<Part> parts) {
        this.parts = parts;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
