/*
 * Response holder that Gson fills from a JSON object with a status string and a result array,
 * turning each element of the array into a PaymentModes item.
 */
package com.cydezo.gobumprpartner.retrofitPacks.PaymentModeLIstPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentModeListGs {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private List<PaymentModes> result = null;

    public List<PaymentModes> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(List<PaymentModes> result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PaymentModeListGs{" +
                "status='" + status + '\'' +
                ", result=" + result +
                '}';
    }
}
