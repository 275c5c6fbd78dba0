/*
 * Carries a booking id, a table-type string and an image string that Gson maps to b2b_booking_id,
 * b2b_tbl_type and b2b_image.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ImageUploadPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateImageReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;

    @SerializedName("b2b_tbl_type")
    @Expose
    private String b2bTblType;

    /**
     * The image travels as a single String; no encoding or size check happens here, so the caller
     * must put it in the form the receiver expects.
     */
    @SerializedName("b2b_image")
    @Expose
    private String b2bImage;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public String getB2bTblType() {
        return b2bTblType;
    }

    public void setB2bTblType(String b2bTblType) {
        this.b2bTblType = b2bTblType;
    }

    public String getB2bImage() {
        return b2bImage;
    }

    public void setB2bImage(String b2bImage) {
        this.b2bImage = b2bImage;
    }

}
