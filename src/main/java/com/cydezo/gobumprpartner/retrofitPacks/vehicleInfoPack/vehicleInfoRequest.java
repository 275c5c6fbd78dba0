/*
 * Collects the vehicle details for one booking as eleven strings, from booking id and registration
 * number to manufacture year. Gson writes them under b2b_-prefixed and plain snake_case keys.
 * Callers fill the fields through the setters, Gson writes them out, and toString prints every
 * field quoted in declaration order. The key names differ from the ones vehicleInfoRes1 reads
 * back, so one class cannot stand in for the other.
 */
package com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class vehicleInfoRequest {
    @Expose
    @SerializedName("b2b_booking_id")
    private String b2bBookingId;
    @Expose
    @SerializedName("b2b_vehicle_no")
    private String b2bVehicleNo;
    /**
     * Odometer reading, average distance, last service date and manufacture year are all Strings,
     * so this class does no numeric or date checking. Whatever text the caller sets is sent as a
     * JSON string; for example, setB2bOdoReading("12500") yields "b2b_odo_reading":"12500".
     */
    @Expose
    @SerializedName("b2b_odo_reading")
    private String b2bOdoReading;
    @Expose
    @SerializedName("b2b_variant")
    private String b2bVariant;
    @Expose
    @SerializedName("b2b_tvs_model")
    private String b2bTvsModel;
    /**
     * Make is written here as b2b_tvs_make but read in vehicleInfoRes1 as tvs_vehicle_make, and
     * the model key differs in the same way.
     */
    @Expose
    @SerializedName("b2b_tvs_make")
    private String b2bTvsMake;
    @Expose
    @SerializedName("tvs_document_type")
    private String tvsDocumentType;
    /**
     * Sent as avg_km, whereas vehicleInfoRes1 reads avg_km_driven, so editing one key does not
     * change the other.
     */
    @Expose
    @SerializedName("avg_km")
    private String avgKm;
    @Expose
    @SerializedName("customer_voice")
    private String customerVoice;
    @Expose
    @SerializedName("last_service_date")
    private String lastServiceDate;
    @Expose
    @SerializedName("manufacture_year")
    private String manufactureYear;

    public String getAvgKm() {
        return avgKm;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bOdoReading() {
        return b2bOdoReading;
    }

    public String getB2bTvsMake() {
        return b2bTvsMake;
    }

    public String getB2bTvsModel() {
        return b2bTvsModel;
    }

    public String getB2bVariant() {
        return b2bVariant;
    }

    public String getB2bVehicleNo() {
        return b2bVehicleNo;
    }

    public String getCustomerVoice() {
        return customerVoice;
    }

    public String getLastServiceDate() {
        return lastServiceDate;
    }

    public String getManufactureYear() {
        return manufactureYear;
    }

    public String getTvsDocumentType() {
        return tvsDocumentType;
    }

    public void setAvgKm(String avgKm) {
        this.avgKm = avgKm;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bOdoReading(String b2bOdoReading) {
        this.b2bOdoReading = b2bOdoReading;
    }

    public void setB2bTvsMake(String b2bTvsMake) {
        this.b2bTvsMake = b2bTvsMake;
    }

    public void setB2bTvsModel(String b2bTvsModel) {
        this.b2bTvsModel = b2bTvsModel;
    }

    public void setB2bVariant(String b2bVariant) {
        this.b2bVariant = b2bVariant;
    }

    public void setB2bVehicleNo(String b2bVehicleNo) {
        this.b2bVehicleNo = b2bVehicleNo;
    }

    public void setCustomerVoice(String customerVoice) {
        this.customerVoice = customerVoice;
    }

    public void setLastServiceDate(String lastServiceDate) {
        this.lastServiceDate = lastServiceDate;
    }

    public void setManufactureYear(String manufactureYear) {
        this.manufactureYear = manufactureYear;
    }

    public void setTvsDocumentType(String tvsDocumentType) {
        this.tvsDocumentType = tvsDocumentType;
    }

    /**
     * Fields the caller never set print as 'null' inside quotes, the same as the text null, so the
     * output cannot tell the two apart.
     */
    @Override
    public String toString() {
        return "vehicleInfoRequest{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bVehicleNo='" + b2bVehicleNo + '\'' +
                ", b2bOdoReading='" + b2bOdoReading + '\'' +
                ", b2bVariant='" + b2bVariant + '\'' +
                ", b2bTvsModel='" + b2bTvsModel + '\'' +
                ", b2bTvsMake='" + b2bTvsMake + '\'' +
                ", tvsDocumentType='" + tvsDocumentType + '\'' +
                ", avgKm='" + avgKm + '\'' +
                ", customerVoice='" + customerVoice + '\'' +
                ", lastServiceDate='" + lastServiceDate + '\'' +
                ", manufactureYear='" + manufactureYear + '\'' +
                '}';
    }
}
