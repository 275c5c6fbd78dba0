/*
 * Maps a JSON object with the camelCase keys aarogyaSetu and partsMart onto two String fields,
 * each read and written through a plain getter and setter; a missing key leaves its field null.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadsResponseList11 {
    @Expose
    @SerializedName("aarogyaSetu")
    private String aarogyaSetu;
    @Expose
    @SerializedName("partsMart")
    private String partsMart;

    public String getAarogyaSetu() {
        return aarogyaSetu;
    }

    public String getPartsMart() {
        return partsMart;
    }

    public void setAarogyaSetu(String aarogyaSetu) {
        this.aarogyaSetu = aarogyaSetu;
    }

    public void setPartsMart(String partsMart) {
        this.partsMart = partsMart;
    }

    @Override
    public String toString() {
        return "LeadsResponseList11{" +
                "aarogyaSetu='" + aarogyaSetu + '\'' +
                ", partsMart='" + partsMart + '\'' +
                '}';
    }
}
