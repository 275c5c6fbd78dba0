/*
 * Request body carrying a booking id, a payment mode and a reference id. It has only the implicit
 * no-argument constructor, so callers fill it through the setters before sending.
 */
package com.cydezo.gobumprpartner.retrofitPacks.PaymentModePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentModeReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    /**
     * The JSON key comes from the annotation, so renaming this field or its underscore-style
     * accessors would not change what is sent.
     */
    @SerializedName("reference_id")
    @Expose
    private String reference_id;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }
}
