/*
 * Carries a booking id, a table type and an image as string fields of one JSON request, each
 * mapped to a snake_case key by @SerializedName. The constructor sets all three at once, and the
 * setters can replace any of them later.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUpdateReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_tbl_type")
    @Expose
    private String b2bTblType;
    @SerializedName("b2b_image")
    @Expose
    private String b2bImage;

    /**
     * The arguments follow field order, but all three are strings, so swapped arguments still
     * compile and go out under the wrong keys.
     */
    public CheckUpdateReq(String b2bBookingId, String b2bTblType, String b2bImage) {
        this.b2bBookingId = b2bBookingId;
        this.b2bTblType = b2bTblType;
        this.b2bImage = b2bImage;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bImage() {
        return b2bImage;
    }

    public String getB2bTblType() {
        return b2bTblType;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bImage(String b2bImage) {
        this.b2bImage = b2bImage;
    }

    public void setB2bTblType(String b2bTblType) {
        this.b2bTblType = b2bTblType;
    }
}
