/*
 * Holds the single string Gson reads from the JSON key "availstate", with a getter, a setter and a
 * toString for logging.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadsResponseList9 {

    @SerializedName("availstate")
    @Expose
    private String availstate;

    /**
     * No args constructor for use in serialization
     */
    public LeadsResponseList9() {
    }

    public String getAvailstate() {
        return availstate;
    }

    public void setAvailstate(String availstate) {
        this.availstate = availstate;
    }

    @Override
    public String toString() {
        // A null value prints as availstate='null', so the log cannot tell a missing key from the
        // literal text null.
        return "LeadsResponseList9{" + "availstate='" + availstate + '\'' + '}';
    }
}
