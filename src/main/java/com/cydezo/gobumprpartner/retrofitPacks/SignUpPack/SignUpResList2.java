/*
 * Holds one JSON record of four string fields, each bound to its JSON key through @SerializedName,
 * with accessors that store and return values unchanged.
 */
package com.cydezo.gobumprpartner.retrofitPacks.SignUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpResList2 {

    @SerializedName("master_service")
    @Expose
    private String masterService;
    @SerializedName("service_type_column")
    @Expose
    private String serviceTypeColumn;
    @SerializedName("service_type")
    @Expose
    private String serviceType;
    /**
     * The Java name type matches the JSON key type. Because the annotation fixes the key, renaming
     * the field would not change what Gson reads, and a missing key leaves it null.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getMasterService() {
        return masterService;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeColumn() {
        return serviceTypeColumn;
    }

    public String getType() {
        return type;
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

    public void setType(String type) {
        this.type = type;
    }
}
