/*
 * Stand-in for the Razorpay SDK (billing service, not usable here): an order, made by
 * OrderClient.create from its input.
 */
package com.razorpay;

import org.json.JSONObject;

public class Order extends Entity {

    Order(JSONObject json) {
        super(json);
    }
}
