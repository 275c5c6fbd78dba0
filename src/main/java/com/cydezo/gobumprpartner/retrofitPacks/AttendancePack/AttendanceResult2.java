/*
 * Wraps the single string under the JSON key pickupDropChk, which AttendanceRes reads as the
 * elements of its results2 list.
 */
package com.cydezo.gobumprpartner.retrofitPacks.AttendancePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceResult2 {

    @SerializedName("pickupDropChk")
    @Expose
    private String pickupDropChk;

    public String getPickupDropChk() {
        return pickupDropChk;
    }

    public void setPickupDropChk(String pickupDropChk) {
        this.pickupDropChk = pickupDropChk;
    }

    /**
     * Prints the value in quotes, e.g. pickupDropChk='x', or pickupDropChk='null' when the key was
     * absent.
     */
    @Override
    public String toString() {
        return "AttendanceResult2{" +
                "pickupDropChk='" + pickupDropChk + '\'' +
                '}';
    }
}
