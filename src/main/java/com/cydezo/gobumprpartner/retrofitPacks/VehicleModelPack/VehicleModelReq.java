/*
 * Wraps a single make name that Gson writes under the make_name key. If the field is unset, Gson's
 * default output is the empty object {}.
 */
package com.cydezo.gobumprpartner.retrofitPacks.VehicleModelPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleModelReq {
    @Expose
    @SerializedName("make_name")
    private String makeName;

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }
}
