/*
 * Carries the shop id and device id under their JSON keys for Gson, with accessors that only read
 * or assign and a toString that prints both.
 */
package com.cydezo.gobumprpartner.retrofitPacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogOutReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    /**
     * The device id is independent of the shop id here; nothing requires either one to be set, and
     * an unset one stays null.
     */
    @SerializedName("b2b_device_id")
    @Expose
    private String b2bDeviceId;

    public String getB2bDeviceId() {
        return b2bDeviceId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bDeviceId(String b2bDeviceId) {
        this.b2bDeviceId = b2bDeviceId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    @Override
    public String toString() {
        return "LogOutReq{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bDeviceId='" + b2bDeviceId + '\'' +
                '}';
    }
}
