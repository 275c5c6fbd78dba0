/*
 * A count paired with a master service name, read from the keys count and master_service of each
 * results1 element.
 */
package com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PremiumResponseList1 {
    /**
     * Kept as a String like the other counts, so numeric use needs parsing first.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("master_service")
    @Expose
    private String masterService;

    public String getCount() {
        return count;
    }

    public String getMasterService() {
        return masterService;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setMasterService(String masterService) {
        this.masterService = masterService;
    }

    @Override
    public String toString() {
        return "PremiumResponseList1{" +
                "count='" + count + '\'' +
                ", masterService='" + masterService + '\'' +
                '}';
    }
}
