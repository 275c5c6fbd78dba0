/*
 * Holds one JSON record of thirteen string fields read by Gson, each bound to its snake_case JSON
 * key through @SerializedName. Getters and setters pass values through unchanged, and toString
 * prints them all in declaration order. A key absent from the JSON leaves its field null.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusLoadResList5 {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Unlike the camelCase fields, this one and paytm_status keep the JSON spelling in the Java
     * name, which also fixes the accessor names to getPayment_mode and setPayment_mode. Renaming
     * them changes the public methods, not the JSON mapping.
     */
    @SerializedName("payment_mode")
    @Expose
    private String payment_mode;
    @SerializedName("reg_no")
    @Expose
    private String regNo;
    @SerializedName("fuel_type")
    @Expose
    private String fuelType;
    /**
     * Numeric-looking values such as this one, avgKmDriven and manufactureYear are stored as text.
     * A JSON number like 45000 is read as "45000", and callers must parse it and handle null
     * themselves.
     */
    @SerializedName("odo_reading")
    @Expose
    private String odoReading;
    @SerializedName("tvs_vehicle_make")
    @Expose
    private String tvsVehicleMake;
    @SerializedName("tvs_vehicle_model")
    @Expose
    private String tvsVehicleModel;
    @SerializedName("tvs_document_type")
    @Expose
    private String tvsDocumentType;
    @SerializedName("paytm_status")
    @Expose
    private String paytm_status;
    @SerializedName("avg_km_driven")
    @Expose
    private String avgKmDriven;
    @SerializedName("customer_voice")
    @Expose
    private String customerVoice;
    /**
     * The date stays as whatever string the JSON carries; no format is parsed or checked here.
     */
    @SerializedName("last_service_date")
    @Expose
    private String lastServiceDate;
    @SerializedName("manufacture_year")
    @Expose
    private String manufactureYear;

    /**
     * Accessors return and assign the stored references with no conversion, and a field whose key
     * was missing reads as null.
     */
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

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getPaytm_status() {
        return paytm_status;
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

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public void setPaytm_status(String paytm_status) {
        this.paytm_status = paytm_status;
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

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, e.g. regNo='null', which cannot be
        // told apart from a real "null" string.
        return "StatusLoadResList5{" +
                "id='" + id + '\'' +
                ", payment_mode='" + payment_mode + '\'' +
                ", regNo='" + regNo + '\'' +
                ", fuelType='" + fuelType + '\'' +
                ", odoReading='" + odoReading + '\'' +
                ", tvsVehicleMake='" + tvsVehicleMake + '\'' +
                ", tvsVehicleModel='" + tvsVehicleModel + '\'' +
                ", tvsDocumentType='" + tvsDocumentType + '\'' +
                ", paytm_status='" + paytm_status + '\'' +
                ", avgKmDriven='" + avgKmDriven + '\'' +
                ", customerVoice='" + customerVoice + '\'' +
                ", lastServiceDate='" + lastServiceDate + '\'' +
                ", manufactureYear='" + manufactureYear + '\'' +
                '}';
    }
}
