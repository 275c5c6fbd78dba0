/*
 * Stand-in for the Razorpay SDK (billing service, not usable here): RazorpayClient.Orders. An order
 * is the JSON given plus an id "order_<n>" and status "created"; nothing here makes it "paid" (only
 * a payment a test switched on in Checkout.simulatePaidForTest does). Orders are kept in this process
 * so that a later client's fetch finds them.
 */
package com.razorpay;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class OrderClient {

    private static final AtomicInteger counter = new AtomicInteger();
    private static final Map<String, Order> orders = new ConcurrentHashMap<>();

    OrderClient() {
    }

    public Order create(JSONObject request) throws RazorpayException {
        try {
            JSONObject json = new JSONObject(request.toString());
            String id = "order_" + counter.incrementAndGet();
            json.put("id", id);
            json.put("status", "created");
            Order order = new Order(json);
            orders.put(id, order);
            return order;
        } catch (JSONException e) {
            throw new RazorpayException(e.getMessage(), e);
        }
    }

    public Order fetch(String id) throws RazorpayException {
        Order order = id == null ? null : orders.get(id);
        if (order == null) {
            throw new RazorpayException("The id provided does not exist");
        }
        return order;
    }

    static void markPaid(String id) {
        Order order = id == null ? null : orders.get(id);
        if (order != null) {
            try {
                order.toJson().put("status", "paid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
