/*
 * Request body for editing a profile: shop and mechanic ids, six address lines, and a service type
 * and value, each sent under its b2b_ JSON key. The all-argument constructor fills every field at
 * once, and the setters let single values change afterwards. There is no no-argument constructor,
 * so code that builds one must supply all ten values, passing null for any it lacks. With Gson's
 * default settings a null field is left out of the JSON rather than sent as null.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ProfilePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileEditReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_mec_id")
    @Expose
    private String b2bMecId;


    /**
     * The six address lines map to b2b_address1 through b2b_address6, and the digit in each field
     * name matches its key.
     */
    @SerializedName("b2b_address1")
    @Expose
    private String b2bAddress1;
    @SerializedName("b2b_address2")
    @Expose
    private String b2bAddress2;
    @SerializedName("b2b_address3")
    @Expose
    private String b2bAddress3;
    @SerializedName("b2b_address4")
    @Expose
    private String b2bAddress4;
    @SerializedName("b2b_address5")
    @Expose
    private String b2bAddress5;
    @SerializedName("b2b_address6")
    @Expose
    private String b2bAddress6;
    @SerializedName("b2b_service_type")
    @Expose
    private String b2bServiceType;
    /**
     * b2bServiceVal has a getter but no setter, so after construction it can only be changed by
     * building a new request.
     */
    @SerializedName("b2b_service_val")
    @Expose
    private String b2bServiceVal;

    public ProfileEditReq(String b2bShopId, String b2bMecId, String b2bAddress1, String b2bAddress2, String b2bAddress3, String b2bAddress4, String b2bAddress5, String b2bAddress6, String b2bServiceType, String b2bServiceVal) {
        this.b2bShopId = b2bShopId;
        this.b2bMecId = b2bMecId;
        this.b2bAddress1 = b2bAddress1;
        this.b2bAddress2 = b2bAddress2;
        this.b2bAddress3 = b2bAddress3;
        this.b2bAddress4 = b2bAddress4;
        this.b2bAddress5 = b2bAddress5;
        this.b2bAddress6 = b2bAddress6;
        this.b2bServiceType = b2bServiceType;
        this.b2bServiceVal = b2bServiceVal;
    }

    public String getB2bAddress1() {
        return b2bAddress1;
    }

    public String getB2bAddress2() {
        return b2bAddress2;
    }

    public String getB2bAddress3() {
        return b2bAddress3;
    }

    public String getB2bAddress4() {
        return b2bAddress4;
    }

    public String getB2bAddress5() {
        return b2bAddress5;
    }

    public String getB2bAddress6() {
        return b2bAddress6;
    }

    public String getB2bMecId() {
        return b2bMecId;
    }

    public String getB2bServiceType() {
        return b2bServiceType;
    }

    public String getB2bServiceVal() {
        return b2bServiceVal;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bAddress1(String b2bAddress1) {
        this.b2bAddress1 = b2bAddress1;
    }

    public void setB2bAddress2(String b2bAddress2) {
        this.b2bAddress2 = b2bAddress2;
    }

    public void setB2bAddress3(String b2bAddress3) {
        this.b2bAddress3 = b2bAddress3;
    }

    public void setB2bAddress4(String b2bAddress4) {
        this.b2bAddress4 = b2bAddress4;
    }

    public void setB2bAddress5(String b2bAddress5) {
        this.b2bAddress5 = b2bAddress5;
    }

    public void setB2bAddress6(String b2bAddress6) {
        this.b2bAddress6 = b2bAddress6;
    }

    public void setB2bMecId(String b2bMecId) {
        this.b2bMecId = b2bMecId;
    }

    public void setB2bServiceType(String b2bServiceType) {
        this.b2bServiceType = b2bServiceType;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    @Override
    public String toString() {
        // Lists all ten fields in constructor order, which makes a swapped argument visible in a
        // log line.
        return "ProfileEditReq{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bMecId='" + b2bMecId + '\'' +
                ", b2bAddress1='" + b2bAddress1 + '\'' +
                ", b2bAddress2='" + b2bAddress2 + '\'' +
                ", b2bAddress3='" + b2bAddress3 + '\'' +
                ", b2bAddress4='" + b2bAddress4 + '\'' +
                ", b2bAddress5='" + b2bAddress5 + '\'' +
                ", b2bAddress6='" + b2bAddress6 + '\'' +
                ", b2bServiceType='" + b2bServiceType + '\'' +
                ", b2bServiceVal='" + b2bServiceVal + '\'' +
                '}';
    }
}
