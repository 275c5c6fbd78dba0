/*
 * Builds a JSON request body of five strings: shop id, employee id, version number, and start and
 * limit values. Callers fill it through the setters, and Gson then serializes it under the
 * snake_case keys given in SerializedName.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-arg one leaves every field null until its setter
 * runs. With Gson's default settings, null fields are left out of the output JSON.
 */
public class ShopIdReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_emp_id")
    @Expose
    private String b2bEmpId;
    @SerializedName("b2b_version_number")
    @Expose
    private String b2bVersionNumber;
    /**
     * Start and limit are strings, so they serialize as quoted JSON values; for example,
     * setB2bStart("0") and setB2bLimit("10") produce "b2b_start":"0","b2b_limit":"10".
     */
    @SerializedName("b2b_start")
    @Expose
    private String b2bStart;
    @SerializedName("b2b_limit")
    @Expose
    private String b2bLimit;

    public String getB2bEmpId() {
        return b2bEmpId;
    }

    public String getB2bLimit() {
        return b2bLimit;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bStart() {
        return b2bStart;
    }

    public String getB2bVersionNumber() {
        return b2bVersionNumber;
    }

    public void setB2bEmpId(String b2bEmpId) {
        this.b2bEmpId = b2bEmpId;
    }

    public void setB2bLimit(String b2bLimit) {
        this.b2bLimit = b2bLimit;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bStart(String b2bStart) {
        this.b2bStart = b2bStart;
    }

    public void setB2bVersionNumber(String b2bVersionNumber) {
        this.b2bVersionNumber = b2bVersionNumber;
    }

    @Override
    public String toString() {
        return "ShopIdReq{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bEmpId='" + b2bEmpId + '\'' +
                ", b2bVersionNumber='" + b2bVersionNumber + '\'' +
                ", b2bStart='" + b2bStart + '\'' +
                ", b2bLimit='" + b2bLimit + '\'' +
                '}';
    }
}
