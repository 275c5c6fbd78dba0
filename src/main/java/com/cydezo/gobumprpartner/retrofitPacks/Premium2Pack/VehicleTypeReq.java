/*
 * Request body with one b2b_type value, set through the setter after the no-argument constructor,
 * the only constructor it has.
 */
package com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleTypeReq {

    @SerializedName("b2b_type")
    @Expose
    private String b2bType;

    public String getB2bType() {
        return b2bType;
    }

    public void setB2bType(String b2bType) {
        this.b2bType = b2bType;
    }
}
