/*
 * Holds the string from the JSON key "b2b_flag" exactly as sent; callers compare it as text, and
 * it stays null when the key is missing.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadsResponseList8 {

    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;

    /**
     * No args constructor for use in serialization
     */
    public LeadsResponseList8() {
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

}
