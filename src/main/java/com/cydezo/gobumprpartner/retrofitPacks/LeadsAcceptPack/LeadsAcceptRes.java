package com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Generic reply of the endpoints that only report an outcome: {"status": ...}. Callers compare the
 * status with "success" (and, for avail_check, "blocked").
 */
public class LeadsAcceptRes {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "LeadsAcceptRes{" +
                "status='" + status + '\'' +
                '}';
    }
}
