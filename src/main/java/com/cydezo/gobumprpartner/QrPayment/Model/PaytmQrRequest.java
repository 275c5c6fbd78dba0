/*
 * Request body that PaytmQrViewModel.LoadQr fills from the activity's intent extras and passes to
 * RetroApi.getRazorQr; @SerializedName sets the JSON keys, mixing snake_case and camelCase, so the
 * wire names differ from the Java names for b2bBookingId and orderId.
 */
package com.cydezo.gobumprpartner.QrPayment.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaytmQrRequest {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    /**
     * LoadQr sets every field but orderId, which therefore stays null in the request it builds.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * The amount is text, passed on exactly as the final_bill_amount extra arrived, e.g. "450.00"
     * stays "450.00" with no numeric check.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("contact")
    @Expose
    private String contact;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public String toString() {
        return "PaytmQrRequest{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", amount='" + amount + '\'' +
                ", customerName='" + customerName + '\'' +
                ", contact='" + contact + '\'' +
                '}';
    }
}
