package com.cydezo.gobumprpartner.retrofitPacks.RazorpayPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of "result" in the razorPay reply. Its id is sent back later as locId.
 */
public class Result {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Result{" +
                "id='" + id + '\'' +
                '}';
    }
}
