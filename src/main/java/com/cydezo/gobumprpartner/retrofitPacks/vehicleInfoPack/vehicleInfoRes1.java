/*
 * Holds one vehicle record read from JSON, with every field a String: id, registration number,
 * fuel type, odometer, make, model, document type, average distance, customer voice, last service
 * date and manufacture year. Gson fills the fields from the keys in the annotations, the getters
 * hand them to callers, and toString prints them quoted in declaration order.
 */
package com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class vehicleInfoRes1 {
    /**
     * Because id is a String, Gson reads a numeric JSON id as its text form; for example, 42
     * becomes "42".
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("reg_no")
    private String regNo;
    /**
     * vehicleInfoRequest has no fuel field, so this value cannot be sent back through that class.
     */
    @Expose
    @SerializedName("fuel_type")
    private String fuelType;
    /**
     * The odometer and the other numeric-looking values stay as text, so any arithmetic needs the
     * caller to parse them first, and that parse fails on empty or non-digit text.
     */
    @Expose
    @SerializedName("odo_reading")
    private String odoReading;
    /**
     * Make and model arrive under tvs_vehicle_make and tvs_vehicle_model, not under the b2b_tvs_
     * keys that vehicleInfoRequest sends.
     */
    @Expose
    @SerializedName("tvs_vehicle_make")
    private String tvsVehicleMake;
    @Expose
    @SerializedName("tvs_vehicle_model")
    private String tvsVehicleModel;
    @Expose
    @SerializedName("tvs_document_type")
    private String tvsDocumentType;
    /**
     * This key is avg_km_driven, unlike the avg_km key that vehicleInfoRequest writes, so a value
     * round-trips only through its matching class.
     */
    @Expose
    @SerializedName("avg_km_driven")
    private String avgKmDriven;
    @Expose
    @SerializedName("customer_voice")
    private String customerVoice;
    @Expose
    @SerializedName("last_service_date")
    private String lastServiceDate;
    @Expose
    @SerializedName("manufacture_year")
    private String manufactureYear;

    public String getAvgKmDriven() {
        return avgKmDriven;
    }

    public String getCustomerVoice() {
        return customerVoice;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getId() {
        return id;
    }

    public String getLastServiceDate() {
        return lastServiceDate;
    }

    public String getManufactureYear() {
        return manufactureYear;
    }

    public String getOdoReading() {
        return odoReading;
    }

    public String getRegNo() {
        return regNo;
    }

    public String getTvsDocumentType() {
        return tvsDocumentType;
    }

    public String getTvsVehicleMake() {
        return tvsVehicleMake;
    }

    public String getTvsVehicleModel() {
        return tvsVehicleModel;
    }

    public void setAvgKmDriven(String avgKmDriven) {
        this.avgKmDriven = avgKmDriven;
    }

    public void setCustomerVoice(String customerVoice) {
        this.customerVoice = customerVoice;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastServiceDate(String lastServiceDate) {
        this.lastServiceDate = lastServiceDate;
    }

    public void setManufactureYear(String manufactureYear) {
        this.manufactureYear = manufactureYear;
    }

    public void setOdoReading(String odoReading) {
        this.odoReading = odoReading;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public void setTvsDocumentType(String tvsDocumentType) {
        this.tvsDocumentType = tvsDocumentType;
    }

    public void setTvsVehicleMake(String tvsVehicleMake) {
        this.tvsVehicleMake = tvsVehicleMake;
    }

    public void setTvsVehicleModel(String tvsVehicleModel) {
        this.tvsVehicleModel = tvsVehicleModel;
    }

    /**
     * Missing keys leave their fields null, and those print as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "vehicleInfoRes1{" +
                "id='" + id + '\'' +
                ", regNo='" + regNo + '\'' +
                ", fuelType='" + fuelType + '\'' +
                ", odoReading='" + odoReading + '\'' +
                ", tvsVehicleMake='" + tvsVehicleMake + '\'' +
                ", tvsVehicleModel='" + tvsVehicleModel + '\'' +
                ", tvsDocumentType='" + tvsDocumentType + '\'' +
                ", avgKmDriven='" + avgKmDriven + '\'' +
                ", customerVoice='" + customerVoice + '\'' +
                ", lastServiceDate='" + lastServiceDate + '\'' +
                ", manufactureYear='" + manufactureYear + '\'' +
                '}';
    }
}
