/*
 * Holds a Gson-mapped reply with two lists and a status string: results holds LeadsResponseList3
 * items, results2 holds AttendanceResult2 items, and toString renders all three as one string.
 */
package com.cydezo.gobumprpartner.retrofitPacks.AttendancePack;

import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.LeadsResponseList3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceRes {

    /**
     * results and results2 start null and stay null when the JSON lacks their key, so callers must
     * check before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("results")
    @Expose
    private List<LeadsResponseList3> results = null;
    @SerializedName("results2")
    @Expose
    private List<AttendanceResult2> results2 = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<LeadsResponseList3> getResults() {
        return results;
    }

    public void setResults(List<LeadsResponseList3> results) {
        this.results = results;
    }

    public List<AttendanceResult2> getResults2() {
        return results2;
    }

    public void setResults2(List<AttendanceResult2> results2) {
        this.results2 = results2;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AttendanceRes{" +
                "results=" + results +
                ", results2=" + results2 +
                ", status='" + status + '\'' +
                '}';
    }
}
