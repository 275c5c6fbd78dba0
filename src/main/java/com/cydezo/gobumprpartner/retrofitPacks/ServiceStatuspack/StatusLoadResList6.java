/*
 * Holds one small JSON record of three string fields, each bound to its JSON key through
 * @SerializedName, with plain accessors and a toString that prints all three.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusLoadResList6 {

    /**
     * All three values are strings: a JSON number such as 3 would arrive as "3", and an absent key
     * leaves the field null.
     */
    @SerializedName("b2b_no_lead")
    @Expose
    private String b2bNoLead;
    @SerializedName("b2b_garage_type")
    @Expose
    private String b2bGarageType;
    @SerializedName("tvs_garage_code")
    @Expose
    private String tvsGarageCode;


    public String getB2bGarageType() {
        return b2bGarageType;
    }

    public String getB2bNoLead() {
        return b2bNoLead;
    }

    public String getTvsGarageCode() {
        return tvsGarageCode;
    }

    public void setB2bGarageType(String b2bGarageType) {
        this.b2bGarageType = b2bGarageType;
    }

    public void setB2bNoLead(String b2bNoLead) {
        this.b2bNoLead = b2bNoLead;
    }

    public void setTvsGarageCode(String tvsGarageCode) {
        this.tvsGarageCode = tvsGarageCode;
    }

    @Override
    public String toString() {
        return "StatusLoadResList6{" +
                "b2bNoLead='" + b2bNoLead + '\'' +
                ", b2bGarageType='" + b2bGarageType + '\'' +
                ", tvsGarageCode='" + tvsGarageCode + '\'' +
                '}';
    }
}
