/*
 * Holds two strings that Gson reads from the JSON keys "b2b_id" and "b2b_current_version", with
 * plain getters and setters and a toString for logging.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadsResponseList4 {

    @SerializedName("b2b_id")
    @Expose
    private String b2bId;
    @SerializedName("b2b_current_version")
    @Expose
    private String b2bCurrentVersion;

    /**
     * No args constructor for use in serialization
     */
    public LeadsResponseList4() {
    }

    public String getB2bCurrentVersion() {
        return b2bCurrentVersion;
    }

    public String getB2bId() {
        return b2bId;
    }

    public void setB2bCurrentVersion(String b2bCurrentVersion) {
        this.b2bCurrentVersion = b2bCurrentVersion;
    }

    public void setB2bId(String b2bId) {
        this.b2bId = b2bId;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside quotes, e.g. id "7" with no version gives
        // LeadsResponseList4{b2bId='7', b2bCurrentVersion='null'}.
        return "LeadsResponseList4{" + "b2bId='" + b2bId + '\'' + ", b2bCurrentVersion='" + b2bCurrentVersion + '\'' + '}';
    }
}
