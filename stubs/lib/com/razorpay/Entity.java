/*
 * Stand-in for the Razorpay SDK (billing service, not usable here): an object the service answers
 * with, held as its JSON.
 */
package com.razorpay;

import org.json.JSONObject;

public class Entity {

    private final JSONObject json;

    Entity(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }
}
