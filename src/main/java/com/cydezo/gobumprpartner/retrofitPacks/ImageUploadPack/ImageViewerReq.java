/*
 * Carries a booking id and a table-type string that Gson maps to b2b_booking_id and b2b_tbl_type;
 * toString prints both quoted.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ImageUploadPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageViewerReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;

    /**
     * The table type is free text with no allowed values checked here; UpdateImageReq uses the
     * same b2b_tbl_type key alongside the same booking id key.
     */
    @SerializedName("b2b_tbl_type")
    @Expose
    private String b2bTblType;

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

    @Override
    public String toString() {
        return "ImageViewerReq{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bTblType='" + b2bTblType + '\'' +
                '}';
    }
}
