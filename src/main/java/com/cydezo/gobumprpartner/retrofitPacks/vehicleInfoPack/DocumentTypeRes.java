/*
 * Holds one document type name from the JSON key documnet_type.
 */
package com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentTypeRes {
    /**
     * Gson matches the annotation string character for character, so it must stay exactly as
     * written even if the field is renamed.
     */
    @Expose
    @SerializedName("documnet_type")
    private String documnetType;

    public String getDocumnetType() {
        return documnetType;
    }

    public void setDocumnetType(String documnetType) {
        this.documnetType = documnetType;
    }
}
