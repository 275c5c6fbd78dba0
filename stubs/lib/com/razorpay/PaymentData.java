/*
 * Stand-in for the Razorpay SDK (billing service, not usable here): what Checkout hands to the
 * listener with a payment's result.
 */
package com.razorpay;

public class PaymentData {

    private final String paymentId;
    private final String orderId;

    PaymentData(String paymentId, String orderId) {
        this.paymentId = paymentId;
        this.orderId = orderId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    @Override
    public String toString() {
        return "PaymentData{paymentId=" + paymentId + ", orderId=" + orderId + "}";
    }
}
