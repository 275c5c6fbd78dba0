/*
 * Maps the top level of one analytics JSON response through Gson: the "results" object becomes an
 * AnalyticsPrimaryData, the "results2" array becomes a list of AnalyticsRecyclerData entries, and
 * "status" stays raw text.
 */
package com.cydezo.gobumprpartner.retrofitPacks.AnalyticsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnalyticsData {

    public AnalyticsPrimaryData getAnalyticsPrimaryData() {
        return analyticsPrimaryData;
    }

    public void setAnalyticsPrimaryData(AnalyticsPrimaryData analyticsPrimaryData) {
        this.analyticsPrimaryData = analyticsPrimaryData;
    }

    public List<AnalyticsRecyclerData> getAnalyticsRecyclerData() {
        return analyticsRecyclerData;
    }

    public void setAnalyticsRecyclerData(List<AnalyticsRecyclerData> analyticsRecyclerData) {
        this.analyticsRecyclerData = analyticsRecyclerData;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("results")
    @Expose
    private AnalyticsPrimaryData analyticsPrimaryData;
    @SerializedName("results2")
    @Expose
    private List<AnalyticsRecyclerData> analyticsRecyclerData = null;
    @SerializedName("status")
    @Expose
    private String status;
}
