/*
 * Response for the checklist request: Gson fills status and the checkList array, and each element
 * becomes a CheckList whose reasons in turn become Reason objects.
 */
package com.cydezo.gobumprpartner.retrofitPacks.InspectionPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InspectionResGs {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("checkList")
    @Expose
    private ArrayList<CheckList> checkList = null;

    public ArrayList<CheckList> getCheckList() {
        return checkList;
    }

    public String getStatus() {
        return status;
    }

    public void setCheckList(ArrayList<CheckList> checkList) {
        this.checkList = checkList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "InspectionResGs{" +
                "status='" + status + '\'' +
                ", checkList=" + checkList +
                '}';
    }
}
