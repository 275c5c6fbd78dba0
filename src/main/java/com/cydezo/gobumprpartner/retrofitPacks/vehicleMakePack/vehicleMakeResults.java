package com.cydezo.gobumprpartner.retrofitPacks.vehicleMakePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the vehicle make list: the make name under "make_name".
 */
public class vehicleMakeResults {

    @SerializedName("make_name")
    @Expose
    private String makeName;

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

}
