/*
 * Stand-in for the Razorpay SDK (billing service, not usable here): open() shows no payment form
 * and answers unpaid, calling the activity's onPaymentError on the main thread. Only a test's own
 * call to simulatePaidForTest makes the next open() answer paid instead (onPaymentSuccess, and the
 * order named by options "order_id" becomes "paid"); the switch is reset after that one use.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    private static final int PAYMENT_CANCELED = 0;
    private static final String PAYMENT_CANCELLED_DESCRIPTION = "Payment Cancelled";

    private static String paidPaymentIdForTest;

    public Checkout() {
    }

    /** Test switch only: the next open() answers paid with this payment id. */
    public static synchronized void simulatePaidForTest(String paymentId) {
        paidPaymentIdForTest = paymentId;
    }

    private static synchronized String takePaidPaymentIdForTest() {
        String paymentId = paidPaymentIdForTest;
        paidPaymentIdForTest = null;
        return paymentId;
    }

    public void open(Activity activity, JSONObject options) {
        final PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        final String orderId = options == null ? null : options.optString("order_id", null);
        final String paymentId = takePaidPaymentIdForTest();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId != null) {
                    OrderClient.markPaid(orderId);
                    listener.onPaymentSuccess(paymentId, new PaymentData(paymentId, orderId));
                } else {
                    // a fresh string, as a description read from the service's reply would be
                    listener.onPaymentError(PAYMENT_CANCELED, new String(PAYMENT_CANCELLED_DESCRIPTION),
                            new PaymentData(null, orderId));
                }
            }
        });
    }
}
