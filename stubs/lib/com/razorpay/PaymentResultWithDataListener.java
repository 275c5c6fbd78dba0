/*
 * Stand-in for the Razorpay SDK (billing service, not usable here): implemented by the activity
 * passed to Checkout.open, which reports the payment's result to it.
 */
package com.razorpay;

public interface PaymentResultWithDataListener {

    void onPaymentSuccess(String paymentId, PaymentData paymentData);

    void onPaymentError(int code, String description, PaymentData paymentData);
}
