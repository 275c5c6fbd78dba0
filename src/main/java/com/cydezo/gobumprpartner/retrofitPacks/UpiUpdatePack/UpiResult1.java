/*
 * Holds the single b2b_upi_id string from one element of the results array in UpiUpdateRes. Its
 * toString is what appears inside that class's printed list.
 */
package com.cydezo.gobumprpartner.retrofitPacks.UpiUpdatePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpiResult1 {
    @Expose
    @SerializedName("b2b_upi_id")
    private String b2bUpiId;

    public String getB2bUpiId() {
        return b2bUpiId;
    }

    public void setB2bUpiId(String b2bUpiId) {
        this.b2bUpiId = b2bUpiId;
    }

    @Override
    public String toString() {
        return "UpiResult1{" +
                "b2bUpiId='" + b2bUpiId + '\'' +
                '}';
    }
}
