package com.cydezo.gobumprpartner.retrofitPacks.VehicleModelPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the vehicle model list: the model name under "model_name".
 */
public class VehicleModelResult {
    @Expose
    @SerializedName("model_name")
    private String modelName;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
