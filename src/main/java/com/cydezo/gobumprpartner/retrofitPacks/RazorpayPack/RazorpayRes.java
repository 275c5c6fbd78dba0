/*
 * Gson maps the reply's "status" string and its "result" array into this class; each array element
 * becomes the RazorpayPack Result, not the geocoder class of the same name.
 */
package com.cydezo.gobumprpartner.retrofitPacks.RazorpayPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the razorPay capture call. The key is singular "result"; it stays null when absent.
 */
public class RazorpayRes {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * The list prints through each element's own toString, e.g. RazorpayRes{status='success',
     * result=[Result{id='x'}]}.
     */
    @Override
    public String toString() {
        return "RazorpayRes{" +
                "status='" + status + '\'' +
                ", result=" + result +
                '}';
    }
}
