/*
 * Carries a shop id, employee id and password as three Gson-mapped text fields with accessors that
 * only read or assign; no toString is overridden, so printing an instance gives Object's
 * class-name-and-hash form instead of the field values.
 */
package com.cydezo.gobumprpartner.retrofitPacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmPassReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_emp_id")
    @Expose
    private String b2bEmpId;
    @SerializedName("b2b_password")
    @Expose
    private String b2bPassword;

    public String getB2bEmpId() {
        return b2bEmpId;
    }

    public String getB2bPassword() {
        return b2bPassword;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bEmpId(String b2bEmpId) {
        this.b2bEmpId = b2bEmpId;
    }

    public void setB2bPassword(String b2bPassword) {
        this.b2bPassword = b2bPassword;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }
}
