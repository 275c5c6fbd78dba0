/*
 * Maps a shop's id, name, phone and free-text message onto four JSON keys for Gson, with accessors
 * that only read or assign and a toString that lists all four.
 */
package com.cydezo.gobumprpartner.retrofitPacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactUsRequest {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_shop_name")
    @Expose
    private String b2bShopName;
    @SerializedName("b2b_phone")
    @Expose
    private String b2bPhone;
    /**
     * The message is stored as given, with no length limit or trimming here; Gson escapes quotes
     * and control characters when it writes the JSON.
     */
    @SerializedName("b2b_message")
    @Expose
    private String b2bMessage;

    /**
     * Getters come first, then setters, each group in alphabetical order.
     */
    public String getB2bMessage() {
        return b2bMessage;
    }

    public String getB2bPhone() {
        return b2bPhone;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bShopName() {
        return b2bShopName;
    }

    public void setB2bMessage(String b2bMessage) {
        this.b2bMessage = b2bMessage;
    }

    public void setB2bPhone(String b2bPhone) {
        this.b2bPhone = b2bPhone;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bShopName(String b2bShopName) {
        this.b2bShopName = b2bShopName;
    }

    @Override
    public String toString() {
        return "ContactUsRequest{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bShopName='" + b2bShopName + '\'' +
                ", b2bPhone='" + b2bPhone + '\'' +
                ", b2bMessage='" + b2bMessage + '\'' +
                '}';
    }
}
