/*
 * Holds five string values for one JSON request: a booking id, an image, a bill amount, a delivery
 * date and a flag. The constructor fills every field, the setters can replace any of them, and
 * toString prints them all. Nothing is validated or converted, so each value goes out as the
 * caller's text.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadyUpdateReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_image")
    @Expose
    private String b2bImage;
    @SerializedName("b2b_bill_amount")
    @Expose
    private String b2bBillAmount;
    @SerializedName("b2b_date_of_delivery")
    @Expose
    private String b2bDateOfDelivery;
    /**
     * Unlike the other keys, this key is camelCase. The value is a String, so a caller passes text
     * such as "true" rather than a boolean, and the accepted form is not fixed by this class.
     */
    @SerializedName("isPaytmLinkChecked")
    @Expose
    private String isPaytmLinkChecked;

    /**
     * Parameter order differs from field order: the amount and the date come before the image.
     * Because all five are strings, passing them in declaration order still compiles but sends the
     * image under the bill amount key and the amount under the date key.
     */
    public ReadyUpdateReq(String b2bBookingId, String b2bBillAmount, String b2bDateOfDelivery, String b2bImage, String isPaytmLinkChecked) {
        this.b2bBookingId = b2bBookingId;
        this.b2bBillAmount = b2bBillAmount;
        this.b2bDateOfDelivery = b2bDateOfDelivery;
        this.b2bImage = b2bImage;
        this.isPaytmLinkChecked = isPaytmLinkChecked;
    }

    public String getB2bBillAmount() {
        return b2bBillAmount;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bDateOfDelivery() {
        return b2bDateOfDelivery;
    }

    public String getB2bImage() {
        return b2bImage;
    }

    public String getIsPaytmLinkChecked() {
        return isPaytmLinkChecked;
    }

    public void setB2bBillAmount(String b2bBillAmount) {
        this.b2bBillAmount = b2bBillAmount;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bDateOfDelivery(String b2bDateOfDelivery) {
        this.b2bDateOfDelivery = b2bDateOfDelivery;
    }

    public void setB2bImage(String b2bImage) {
        this.b2bImage = b2bImage;
    }

    public void setIsPaytmLinkChecked(String isPaytmLinkChecked) {
        this.isPaytmLinkChecked = isPaytmLinkChecked;
    }


    /**
     * Prints the fields in the constructor's order rather than in declaration order. A null field
     * prints as null.
     */
    @Override
    public String toString() {
        return "ReadyUpdateReq{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bBillAmount='" + b2bBillAmount + '\'' +
                ", b2bDateOfDelivery='" + b2bDateOfDelivery + '\'' +
                ", b2bImage='" + b2bImage + '\'' +
                ", isPaytmLinkChecked='" + isPaytmLinkChecked + '\'' +
                '}';
    }
}
