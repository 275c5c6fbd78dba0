/*
 * Holds one spare-part entry that Gson reads from or writes to JSON: a description, a code, three
 * tax integers and a type. Each field is bound by @SerializedName to its snake_case or lowercase
 * key. Instances come either from the six-argument constructor or from Gson setting the fields
 * directly, and SparePartsResGS carries a list of them.
 */
package com.cydezo.gobumprpartner.retrofitPacks.SparePartsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson can still build this class without a no-argument constructor, because it then allocates the
 * object without running any constructor. So the constructor's assignments apply only to code that
 * calls it directly.
 */
public class Part {
    @Expose
    @SerializedName("item_description")
    private String item_description;
    @Expose
    @SerializedName("item_code")
    private String item_code;
    /**
     * The boxed Integer lets a missing igst, cgst or sgst key stay null instead of becoming 0. A
     * fractional value such as 18.5 makes the Gson parse fail rather than being truncated.
     */
    @Expose
    @SerializedName("igst")
    private Integer iGst;
    @Expose
    @SerializedName("cgst")
    private Integer cGst;
    @Expose
    @SerializedName("sgst")
    private Integer sGst;
    @Expose
    @SerializedName("item_type")
    private String itemType;

    public Part(String item_description, String item_code, Integer iGst, Integer cGst, Integer sGst, String itemType) {
        this.item_description = item_description;
        this.item_code = item_code;
        this.iGst = iGst;
        this.cGst = cGst;
        this.sGst = sGst;
        this.itemType = itemType;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItem_code() {
        return item_code;
    }

    public String getItem_description() {
        return item_description;
    }

    public Integer getcGst() {
        return cGst;
    }

    public Integer getiGst() {
        return iGst;
    }

    public Integer getsGst() {
        return sGst;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }

    public void setcGst(Integer cGst) {
        this.cGst = cGst;
    }

    public void setiGst(Integer iGst) {
        this.iGst = iGst;
    }

    public void setsGst(Integer sGst) {
        this.sGst = sGst;
    }

    @Override
    public String toString() {
        return "Part{" +
                "item_description='" + item_description + '\'' +
                ", item_code='" + item_code + '\'' +
                ", iGst=" + iGst +
                ", cGst=" + cGst +
                ", sGst=" + sGst +
                ", itemType=" + itemType +
                '}';
    }
}
