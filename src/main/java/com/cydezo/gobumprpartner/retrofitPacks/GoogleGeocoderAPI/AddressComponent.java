package com.cydezo.gobumprpartner.retrofitPacks.GoogleGeocoderAPI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of "address_components". Only the long name is read.
 */
public class AddressComponent {

    @SerializedName("long_name")
    @Expose
    private String longName;

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

}
