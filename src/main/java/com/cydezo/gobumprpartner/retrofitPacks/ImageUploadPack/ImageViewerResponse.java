/*
 * Wraps a status string and a list of ImageViewerResList records read from JSON.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ImageUploadPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageViewerResponse {

    /**
     * Null until a results key is read, so an absent key leaves it null while an empty array gives
     * an empty list.
     */
    @SerializedName("results")
    @Expose
    private List<ImageViewerResList> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<ImageViewerResList> getResults() {
        return results;
    }

    public void setResults(List<ImageViewerResList> results) {
        this.results = results;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Since ImageViewerResList has no toString, each record prints as its class name and hash, not
     * its fields.
     */
    @Override
    public String toString() {
        return "ImageViewerResponse{" +
                "results=" + results +
                ", status='" + status + '\'' +
                '}';
    }
}
