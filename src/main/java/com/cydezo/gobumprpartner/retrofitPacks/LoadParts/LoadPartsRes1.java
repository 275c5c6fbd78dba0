/*
 * Represents one row of the "result1" list in LoadPartsGs: a labour code, a service type, a price
 * and a booking id. All four are strings that Gson fills from snake_case JSON keys through the
 * SerializedName mappings.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LoadParts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadPartsRes1 {

    @SerializedName("labour_code")
    @Expose
    private String labourCode;
    @SerializedName("service_type")
    @Expose
    private String serviceType;
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Unlike the other fields, this one keeps the JSON's snake_case spelling, so its accessors are
     * getB2b_booking_id and setB2b_booking_id.
     */
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2b_booking_id;

    public String getB2b_booking_id() {
        return b2b_booking_id;
    }

    public void setB2b_booking_id(String b2b_booking_id) {
        this.b2b_booking_id = b2b_booking_id;
    }

    /**
     * No args constructor for use in serialization
     */
    public LoadPartsRes1() {
    }

    public String getLabourCode() {
        return labourCode;
    }

    /**
     * The price comes back as the raw string, so any total needs a parse by the caller, which
     * fails on null or non-numeric text.
     */
    public String getPrice() {

        return price;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setLabourCode(String labourCode) {
        this.labourCode = labourCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public String toString() {
        return "LoadPartsRes1{" + "labourCode='" + labourCode + '\'' + ", serviceType='" + serviceType + '\'' + ", price='" + price + '\'' + ", b2b_booking_id='" + b2b_booking_id + '\'' + '}';
    }
}
