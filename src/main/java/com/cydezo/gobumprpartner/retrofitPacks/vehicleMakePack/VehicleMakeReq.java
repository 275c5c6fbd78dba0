package com.cydezo.gobumprpartner.retrofitPacks.vehicleMakePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body with a single key, "vehicle_type" (e.g. "2w"), set through the setter.
 */
public class VehicleMakeReq {

    @SerializedName("vehicle_type")
    @Expose
    private String vehicle_type;

    public VehicleMakeReq() {
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }
}
