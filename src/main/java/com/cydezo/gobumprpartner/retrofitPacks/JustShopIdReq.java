/*
 * Wraps one shop identifier as a single-key JSON object under b2b_shop_id for Gson, with a plain
 * getter, setter and toString; the value is never checked or trimmed.
 */
package com.cydezo.gobumprpartner.retrofitPacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JustShopIdReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    @Override
    public String toString() {
        return "JustShopIdReq{" +
                "b2bShopId='" + b2bShopId + '\'' +
                '}';
    }
}
