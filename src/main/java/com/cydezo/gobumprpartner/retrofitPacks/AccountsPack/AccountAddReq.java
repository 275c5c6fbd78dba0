/*
 * Carries four strings (shop id, new shop id, device id and token) that Gson writes under the b2b_
 * keys named in the annotations, and callers fill them through the setters. With default Gson
 * settings, a field left null is left out of the JSON rather than sent as null.
 */
package com.cydezo.gobumprpartner.retrofitPacks.AccountsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountAddReq {
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    @SerializedName("b2b_new_shop_id")
    @Expose
    private String b2bNewShopId;

    @SerializedName("b2b_device_id")
    @Expose
    private String b2bDeviceId;

    @SerializedName("b2b_token")
    @Expose
    private String b2bToken;

    public String getB2bDeviceId() {
        return b2bDeviceId;
    }

    public String getB2bNewShopId() {
        return b2bNewShopId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bToken() {
        return b2bToken;
    }

    public void setB2bDeviceId(String b2bDeviceId) {
        this.b2bDeviceId = b2bDeviceId;
    }

    public void setB2bNewShopId(String b2bNewShopId) {
        this.b2bNewShopId = b2bNewShopId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bToken(String b2bToken) {
        this.b2bToken = b2bToken;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null' and cannot be told
     * apart from the text null.
     */
    @Override
    public String toString() {
        return "AccountAddReq{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bNewShopId='" + b2bNewShopId + '\'' +
                ", b2bDeviceId='" + b2bDeviceId + '\'' +
                ", b2bToken='" + b2bToken + '\'' +
                '}';
    }
}
