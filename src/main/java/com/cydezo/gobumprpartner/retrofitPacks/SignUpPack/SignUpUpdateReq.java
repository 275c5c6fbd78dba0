/*
 * Carries the eleven string values of a sign-up request, set together through the constructor and
 * written out as JSON under the snake_case keys given by @SerializedName. Setters let single
 * values change afterwards, and toString prints every field for logging. No value is checked or
 * converted here, so the request holds exactly what the caller passed.
 */
package com.cydezo.gobumprpartner.retrofitPacks.SignUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No no-argument constructor is declared, so every caller must supply all eleven values in order.
 * Passing null is allowed, and Gson by default leaves null fields out of the serialized JSON.
 */
public class SignUpUpdateReq {

    @SerializedName("b2b_shop_name")
    @Expose
    private String b2bShopName;
    @SerializedName("b2b_type")
    @Expose
    private String b2bType;
    @SerializedName("b2b_owner_name")
    @Expose
    private String b2bOwnerName;
    @SerializedName("b2b_email")
    @Expose
    private String b2bEmail;
    @SerializedName("b2b_phone")
    @Expose
    private String b2bPhone;
    @SerializedName("b2b_city")
    @Expose
    private String b2bCity;
    @SerializedName("b2b_locality")
    @Expose
    private String b2bLocality;
    /**
     * b2bLat and b2bLong are strings, so a value such as 13.0827 is sent as the text "13.0827",
     * not as a JSON number. Whatever the caller formats is what goes out.
     */
    @SerializedName("b2b_lat")
    @Expose
    private String b2bLat;
    @SerializedName("b2b_long")
    @Expose
    private String b2bLong;
    @SerializedName("b2b_service_type")
    @Expose
    private String b2bServiceType;
    @SerializedName("b2b_service_val")
    @Expose
    private String b2bServiceVal;

    /**
     * Parameters are positional and all String, so swapping two arguments, for example email and
     * phone, compiles and sends each value under the other's key.
     */
    public SignUpUpdateReq(String b2bShopName, String b2bType, String b2bOwnerName, String b2bEmail, String b2bPhone, String b2bCity, String b2bLocality, String b2bLat, String b2bLong, String b2bServiceType, String b2bServiceVal) {
        this.b2bShopName = b2bShopName;
        this.b2bType = b2bType;
        this.b2bOwnerName = b2bOwnerName;
        this.b2bEmail = b2bEmail;
        this.b2bPhone = b2bPhone;
        this.b2bCity = b2bCity;
        this.b2bLocality = b2bLocality;
        this.b2bLat = b2bLat;
        this.b2bLong = b2bLong;
        this.b2bServiceType = b2bServiceType;
        this.b2bServiceVal = b2bServiceVal;
    }

    public String getB2bCity() {
        return b2bCity;
    }

    public String getB2bEmail() {
        return b2bEmail;
    }

    public String getB2bLat() {
        return b2bLat;
    }

    public String getB2bLocality() {
        return b2bLocality;
    }

    public String getB2bLong() {
        return b2bLong;
    }

    public String getB2bOwnerName() {
        return b2bOwnerName;
    }

    public String getB2bPhone() {
        return b2bPhone;
    }

    public String getB2bServiceType() {
        return b2bServiceType;
    }

    public String getB2bServiceVal() {
        return b2bServiceVal;
    }

    public String getB2bShopName() {
        return b2bShopName;
    }

    public String getB2bType() {
        return b2bType;
    }

    /**
     * Setters overwrite one value at a time without checks, so they can change a request after
     * construction but before it is serialized.
     */
    public void setB2bCity(String b2bCity) {
        this.b2bCity = b2bCity;
    }

    public void setB2bEmail(String b2bEmail) {
        this.b2bEmail = b2bEmail;
    }

    public void setB2bLat(String b2bLat) {
        this.b2bLat = b2bLat;
    }

    public void setB2bLocality(String b2bLocality) {
        this.b2bLocality = b2bLocality;
    }

    public void setB2bLong(String b2bLong) {
        this.b2bLong = b2bLong;
    }

    public void setB2bOwnerName(String b2bOwnerName) {
        this.b2bOwnerName = b2bOwnerName;
    }

    public void setB2bPhone(String b2bPhone) {
        this.b2bPhone = b2bPhone;
    }

    public void setB2bServiceType(String b2bServiceType) {
        this.b2bServiceType = b2bServiceType;
    }

    public void setB2bServiceVal(String b2bServiceVal) {
        this.b2bServiceVal = b2bServiceVal;
    }

    public void setB2bShopName(String b2bShopName) {
        this.b2bShopName = b2bShopName;
    }

    public void setB2bType(String b2bType) {
        this.b2bType = b2bType;
    }

    @Override
    public String toString() {
        // The output includes the email and phone values verbatim, and null fields appear as the
        // text null inside quotes, e.g. b2bCity='null'.
        return "SignUpUpdateReq{" +
                "b2bShopName='" + b2bShopName + '\'' +
                ", b2bType='" + b2bType + '\'' +
                ", b2bOwnerName='" + b2bOwnerName + '\'' +
                ", b2bEmail='" + b2bEmail + '\'' +
                ", b2bPhone='" + b2bPhone + '\'' +
                ", b2bCity='" + b2bCity + '\'' +
                ", b2bLocality='" + b2bLocality + '\'' +
                ", b2bLat='" + b2bLat + '\'' +
                ", b2bLong='" + b2bLong + '\'' +
                ", b2bServiceType='" + b2bServiceType + '\'' +
                ", b2bServiceVal='" + b2bServiceVal + '\'' +
                '}';
    }
}
