/*
 * Gson fills each geocoder result through the @SerializedName keys; a key missing from the JSON
 * leaves its field null.
 */
package com.cydezo.gobumprpartner.retrofitPacks.GoogleGeocoderAPI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of "results" in the geocoder reply: the full address line and its parts.
 */
public class Result {

    @SerializedName("formatted_address")
    @Expose
    private String formattedAddress;
    /**
     * Null when "address_components" is absent, so callers must check before iterating; an empty
     * JSON array gives an empty list.
     */
    @SerializedName("address_components")
    @Expose
    private List<AddressComponent> addressComponents = null;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }

    public void setAddressComponents(List<AddressComponent> addressComponents) {
        this.addressComponents = addressComponents;
    }

}
