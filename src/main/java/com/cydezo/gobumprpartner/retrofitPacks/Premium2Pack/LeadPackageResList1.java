/*
 * One package entry from the results array: an id, a package type, premium and retail prices and a
 * type, all kept as Strings just as the JSON supplies them.
 */
package com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadPackageResList1 {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("b2b_package_type")
    @Expose
    private String b2bPackageType;
    /**
     * Prices are Strings, so a JSON number such as 499 is read as the text "499". Callers must
     * parse it before doing arithmetic, and that parse fails on an empty or null value.
     */
    @SerializedName("b2b_premium_price")
    @Expose
    private String b2bPremiumPrice;
    @SerializedName("b2b_retail_price")
    @Expose
    private String b2bRetailPrice;
    @SerializedName("b2b_type")
    @Expose
    private String b2bType;

    public String getB2bPackageType() {
        return b2bPackageType;
    }

    public String getB2bPremiumPrice() {
        return b2bPremiumPrice;
    }

    public String getB2bRetailPrice() {
        return b2bRetailPrice;
    }

    public String getB2bType() {
        return b2bType;
    }

    public String getId() {
        return id;
    }

    public void setB2bPackageType(String b2bPackageType) {
        this.b2bPackageType = b2bPackageType;
    }

    public void setB2bPremiumPrice(String b2bPremiumPrice) {
        this.b2bPremiumPrice = b2bPremiumPrice;
    }

    public void setB2bRetailPrice(String b2bRetailPrice) {
        this.b2bRetailPrice = b2bRetailPrice;
    }

    public void setB2bType(String b2bType) {
        this.b2bType = b2bType;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Quotes every field, so a missing price shows as b2bPremiumPrice='null' in logs.
        return "LeadPackageResList1{" +
                "id='" + id + '\'' +
                ", b2bPackageType='" + b2bPackageType + '\'' +
                ", b2bPremiumPrice='" + b2bPremiumPrice + '\'' +
                ", b2bRetailPrice='" + b2bRetailPrice + '\'' +
                ", b2bType='" + b2bType + '\'' +
                '}';
    }
}
