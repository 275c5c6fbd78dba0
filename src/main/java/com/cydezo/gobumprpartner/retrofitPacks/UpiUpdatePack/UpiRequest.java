/*
 * Builds the JSON body for a UPI update: a shop id, a UPI id and a purpose, bound to b2b_shop_id,
 * b2b_upi_id and purpose. The setters fill the fields before Gson serializes them, and toString
 * renders all three for inspection.
 */
package com.cydezo.gobumprpartner.retrofitPacks.UpiUpdatePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpiRequest {
    @Expose
    @SerializedName("b2b_shop_id")
    private String b2bShopId;
    @Expose
    @SerializedName("b2b_upi_id")
    private String b2bUpiId;
    /**
     * Purpose is sent as free text, and this class places no limit on its values.
     */
    @Expose
    @SerializedName("purpose")
    private String purpose;

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bUpiId() {
        return b2bUpiId;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bUpiId(String b2bUpiId) {
        this.b2bUpiId = b2bUpiId;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    @Override
    public String toString() {
        return "UpiRequest{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bUpiId='" + b2bUpiId + '\'' +
                ", purpose='" + purpose + '\'' +
                '}';
    }
}
