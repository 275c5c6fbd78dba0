/*
 * Holds the booking id and shop id that Gson serializes as "b2b_booking_id" and "b2b_shop_id" for
 * a request; both stay null until set.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LoadParts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadPartsReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    @Override
    public String toString() {
        // Logs both ids in quotes, e.g. LoadPartsReq{b2bBookingId='42', b2bShopId='null'} when
        // only the booking id was set.
        return "LoadPartsReq{" + "b2bBookingId='" + b2bBookingId + '\'' + ", b2bShopId='" + b2bShopId + '\'' + '}';
    }
}
