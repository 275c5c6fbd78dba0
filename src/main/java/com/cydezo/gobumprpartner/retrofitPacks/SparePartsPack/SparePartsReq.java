/*
 * Carries a search term and a vehicle type under the JSON keys term and vehicle_type. With Gson's
 * default settings a null field is left out of the output, so an unset field is absent rather than
 * sent as null.
 */
package com.cydezo.gobumprpartner.retrofitPacks.SparePartsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SparePartsReq {
    @Expose
    @SerializedName("term")
    private String term;
    @Expose
    @SerializedName("vehicle_type")
    private String vehicleType;

    public String getTerm() {
        return term;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
