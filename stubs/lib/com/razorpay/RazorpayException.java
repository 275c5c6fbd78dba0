/*
 * Stand-in for the Razorpay SDK (billing service, not usable here): the checked exception the
 * client calls declare.
 */
package com.razorpay;

public class RazorpayException extends Exception {

    public RazorpayException(String message) {
        super(message);
    }

    public RazorpayException(String message, Throwable cause) {
        super(message, cause);
    }
}
