/*
 * Holds three String values that Gson reads from one JSON object, exposed through getters and
 * setters, with a toString that renders all three on one line.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ProfilePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResList4 {
    @SerializedName("service_type")
    @Expose
    private String serviceType;
    @SerializedName("master_service")
    @Expose
    private String masterService;
    @SerializedName("service_type_column")
    @Expose
    private String serviceTypeColumn;

    public String getMasterService() {
        return masterService;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeColumn() {
        return serviceTypeColumn;
    }

    public void setMasterService(String masterService) {
        this.masterService = masterService;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeColumn(String serviceTypeColumn) {
        this.serviceTypeColumn = serviceTypeColumn;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes, so a missing master_service gives
        // masterService='null', which looks the same as the literal text "null".
        return "ProfileResList4{" +
                "serviceType='" + serviceType + '\'' +
                ", masterService='" + masterService + '\'' +
                ", serviceTypeColumn='" + serviceTypeColumn + '\'' +
                '}';
    }
}
