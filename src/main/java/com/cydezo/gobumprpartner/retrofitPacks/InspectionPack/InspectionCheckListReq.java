/*
 * Request body for fetching an inspection checklist: a caller fills the vehicle type, booking id
 * and web_req value through setters on a no-args instance, and Gson writes them under the
 * snake_case keys named in the annotations.
 */
package com.cydezo.gobumprpartner.retrofitPacks.InspectionPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspectionCheckListReq {

    /**
     * With Gson's default settings, a field the caller leaves null is left out of the JSON instead
     * of being sent as null.
     */
    @SerializedName("vehicle_type")
    @Expose
    private String vehicleType;
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("web_req")
    @Expose
    private String webReq;

    /**
     * No args constructor for use in serialization
     * 
     */
    public InspectionCheckListReq() {
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getWebReq() {
        return webReq;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setWebReq(String webReq) {
        this.webReq = webReq;
    }

    @Override
    public String toString() {
        return "InspectionCheckListReq{" +
                "vehicleType='" + vehicleType + '\'' +
                ", b2bBookingId='" + b2bBookingId + '\'' +
                '}';
    }
}
