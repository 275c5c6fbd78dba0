/*
 * Carries the JSON keys "b2b_id" and "b2b_timer_val" as strings; Gson fills the snake_case fields
 * through the SerializedName mappings, and callers read them back with the matching getters.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadsResponseList5 {

    @SerializedName("b2b_id")
    @Expose
    private String b2b_id;

    @SerializedName("b2b_timer_val")
    @Expose
    private String b2b_timer_val;

    /**
     * No args constructor for use in serialization
     */
    public LeadsResponseList5() {
    }

    public String getB2b_id() {
        return b2b_id;
    }

    /**
     * Returned as the raw string from the JSON, so any numeric use needs the caller to parse it;
     * it is null when the key was absent.
     */
    public String getB2b_timer_val() {
        return b2b_timer_val;
    }

    public void setB2b_id(String b2b_id) {
        this.b2b_id = b2b_id;
    }

    public void setB2b_timer_val(String b2b_timer_val) {
        this.b2b_timer_val = b2b_timer_val;
    }

    @Override
    public String toString() {
        return "LeadsResponseList5{" + "b2b_id='" + b2b_id + '\'' + ", b2b_timer_val='" + b2b_timer_val + '\'' + '}';
    }
}
