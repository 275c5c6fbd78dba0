/*
 * Gson fills paymentMode from the "payment_mode" key of one list entry; toString gives a debug
 * form such as PaymentModes{paymentMode='Cash'}.
 */
package com.cydezo.gobumprpartner.retrofitPacks.PaymentModeLIstPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the payment mode list: the mode name under "payment_mode".
 */
public class PaymentModes {
    /**
     * Left null when the entry has no "payment_mode" key.
     */
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    @Override
    public String toString() {
        return "PaymentModes{" +
                "paymentMode='" + paymentMode + '\'' +
                '}';
    }
}
