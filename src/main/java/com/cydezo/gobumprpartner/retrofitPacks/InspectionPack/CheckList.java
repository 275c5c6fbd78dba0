/*
 * Holds one named inspection parameter and its reasons, as Gson reads each element of the
 * checkList array in InspectionResGs. Its toString nests each Reason's own toString inside the
 * list text.
 */
package com.cydezo.gobumprpartner.retrofitPacks.InspectionPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckList {

    @SerializedName("parameter_name")
    @Expose
    private String parameterName;
    @SerializedName("reason_list")
    @Expose
    private List<Reason> reasonList = null;

    public String getParameterName() {
        return parameterName;
    }

    public List<Reason> getReasonList() {
        return reasonList;
    }


    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public void setReasonList(List<Reason> reasonList) {
        this.reasonList = reasonList;
    }

    @Override
    public String toString() {
        return "CheckList{" +
                "parameterName='" + parameterName + '\'' +
                ", reasonList=" + reasonList +
                '}';
    }
}
