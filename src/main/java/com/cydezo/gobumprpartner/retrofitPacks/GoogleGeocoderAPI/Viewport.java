/*
 * Maps two nested JSON objects, under the keys northeast and southwest, into Northeast_ and
 * Southwest_ instances.
 */
package com.cydezo.gobumprpartner.retrofitPacks.GoogleGeocoderAPI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Viewport {


    /**
     * Either corner stays null when its key is missing from the JSON, so check it before reading
     * from it.
     */
    @SerializedName("northeast")
    @Expose
    private Northeast_ northeast;
    @SerializedName("southwest")
    @Expose
    private Southwest_ southwest;

    public Northeast_ getNortheast() {
        return northeast;
    }

    public void setNortheast(Northeast_ northeast) {
        this.northeast = northeast;
    }

    public Southwest_ getSouthwest() {
        return southwest;
    }

    public void setSouthwest(Southwest_ southwest) {
        this.southwest = southwest;
    }

}
