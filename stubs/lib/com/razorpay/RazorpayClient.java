/*
 * Stand-in for the Razorpay SDK (billing service, not usable here): holds the key and secret as
 * given (an empty one is accepted) and the Orders client; it reaches no service.
 */
package com.razorpay;

public class RazorpayClient {

    public final OrderClient Orders;
    private final String key;
    private final String secret;

    public RazorpayClient(String key, String secret) throws RazorpayException {
        this.key = key;
        this.secret = secret;
        this.Orders = new OrderClient();
    }
}
