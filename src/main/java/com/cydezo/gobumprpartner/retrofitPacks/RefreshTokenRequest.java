/*
 * Holds shop id, device id, token, channels and details as five Gson-mapped strings under the same
 * JSON keys PostActionsReq uses for those values, with accessors that only read or assign.
 */
package com.cydezo.gobumprpartner.retrofitPacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshTokenRequest {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    @SerializedName("b2b_device_id")
    @Expose
    private String b2bDeviceId;

    /**
     * No toString is overridden, so logging an instance shows only the class name and hash code,
     * not the token or any other field.
     */
    @SerializedName("b2b_token")
    @Expose
    private String b2bToken;

    @SerializedName("b2b_channels")
    @Expose
    private String b2bChannels;

    @SerializedName("b2b_details")
    @Expose
    private String b2bDetails;

    public String getB2bChannels() {
        return b2bChannels;
    }

    public String getB2bDetails() {
        return b2bDetails;
    }

    public String getB2bDeviceId() {
        return b2bDeviceId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bToken() {
        return b2bToken;
    }

    public void setB2bChannels(String b2bChannels) {
        this.b2bChannels = b2bChannels;
    }

    public void setB2bDetails(String b2bDetails) {
        this.b2bDetails = b2bDetails;
    }

    public void setB2bDeviceId(String b2bDeviceId) {
        this.b2bDeviceId = b2bDeviceId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bToken(String b2bToken) {
        this.b2bToken = b2bToken;
    }
}
