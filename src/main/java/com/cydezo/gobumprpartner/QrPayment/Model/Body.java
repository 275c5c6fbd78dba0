/*
 * Holds one JSON object whose four keys Gson maps by @SerializedName onto fields, with plain
 * getters and setters and a toString for logging.
 */
package com.cydezo.gobumprpartner.QrPayment.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    /**
     * Gson fills resultInfo from the nested JSON object under this key; Body.toString embeds
     * whatever ResultInfo.toString returns.
     */
    @SerializedName("resultInfo")
    @Expose
    private ResultInfo resultInfo;
    @SerializedName("qrCodeId")
    @Expose
    private String qrCodeId;
    @SerializedName("qrData")
    @Expose
    private String qrData;
    /**
     * image is held as raw text; nothing in this class decodes it.
     */
    @SerializedName("image")
    @Expose
    private String image;

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    public String getQrCodeId() {
        return qrCodeId;
    }

    public void setQrCodeId(String qrCodeId) {
        this.qrCodeId = qrCodeId;
    }

    public String getQrData() {
        return qrData;
    }

    public void setQrData(String qrData) {
        this.qrData = qrData;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // A null field prints as null, inside quotes for the three string fields, e.g.
        // qrCodeId='null'.
        return "Body{" +
                "resultInfo=" + resultInfo +
                ", qrCodeId='" + qrCodeId + '\'' +
                ", qrData='" + qrData + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
