/*
 * Request body carrying a shop id and a type, sent under b2b_shop_id and b2b_type; callers set
 * both through the setters.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ProfilePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileLoadReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_type")
    @Expose
    private String b2bType;

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bType() {
        return b2bType;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bType(String b2bType) {
        this.b2bType = b2bType;
    }

    @Override
    public String toString() {
        // A field never set prints as 'null', so a fresh object shows b2bShopId='null',
        // b2bType='null'.
        return "ProfileLoadReq{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bType='" + b2bType + '\'' +
                '}';
    }
}
