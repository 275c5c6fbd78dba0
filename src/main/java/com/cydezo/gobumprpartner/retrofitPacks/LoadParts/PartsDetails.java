/*
 * Describes one line item of a booking: ids, a description, an amount, a quantity, a total, an
 * item code, an integer under "igst" and an item type. Gson fills instances from the "result" list
 * of LoadPartsGs. Code that builds rows itself uses the constructor, which takes numbers and turns
 * amount, quantity and total into strings.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LoadParts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartsDetails {

    @SerializedName("b2b_des_id")
    @Expose
    private String b2bDesId;
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_description")
    @Expose
    private String b2bDescription;
    @SerializedName("b2b_amount")
    @Expose
    private String b2bAmount;
    @SerializedName("b2b_quantity")
    @Expose
    private String b2bQuantity;
    @SerializedName("b2b_total_amt")
    @Expose
    private String b2bTotalAmt;
    @SerializedName("item_code")
    @Expose
    private String item_code;
    /**
     * This field is an Integer rather than a String, so Gson accepts a JSON number or numeric
     * string here and rejects other text; an absent key leaves it null.
     */
    @SerializedName("igst")
    @Expose
    private Integer iGst;
    @SerializedName("item_type")
    @Expose
    private String itemType;

    /**
     * There is no no-arg constructor, so Gson creates instances without running this one and fills
     * the fields straight from the JSON; the String.valueOf conversions apply only to objects
     * built in code.
     */
    public PartsDetails(String b2bDesId, String b2bBookingId, String b2bDescription, int b2bAmount, int b2bQuantity, int b2bTotalAmt, String item_code, int iGst, String itemType) {
        this.b2bDesId = b2bDesId;
        this.b2bBookingId = b2bBookingId;
        this.b2bDescription = b2bDescription;
        // String.valueOf turns each int into its decimal text, e.g. amount 250, quantity 2 and
        // total 500 become "250", "2" and "500"; nothing checks that the total equals amount times
        // quantity.
        this.b2bAmount = String.valueOf(b2bAmount);
        this.b2bQuantity = String.valueOf(b2bQuantity);
        this.b2bTotalAmt = String.valueOf(b2bTotalAmt);
        this.item_code = item_code;
        // The int argument is autoboxed into the Integer field, so objects built through this
        // constructor never hold a null iGst.
        this.iGst = iGst;
        this.itemType = itemType;
    }

    public String getB2bAmount() {
        return b2bAmount;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bDesId() {
        return b2bDesId;
    }

    public String getB2bDescription() {
        return b2bDescription;
    }

    public String getB2bQuantity() {
        return b2bQuantity;
    }

    public String getB2bTotalAmt() {
        return b2bTotalAmt;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItem_code() {
        return item_code;
    }

    /**
     * This can return null for JSON-built rows that lack "igst", so unboxing the result into an
     * int needs a null check first.
     */
    public Integer getiGst() {
        return iGst;
    }

    public void setB2bAmount(String b2bAmount) {
        this.b2bAmount = b2bAmount;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bDesId(String b2bDesId) {
        this.b2bDesId = b2bDesId;
    }

    public void setB2bDescription(String b2bDescription) {
        this.b2bDescription = b2bDescription;
    }

    public void setB2bQuantity(String b2bQuantity) {
        this.b2bQuantity = b2bQuantity;
    }

    public void setB2bTotalAmt(String b2bTotalAmt) {
        this.b2bTotalAmt = b2bTotalAmt;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public void setiGst(Integer iGst) {
        this.iGst = iGst;
    }

    @Override
    public String toString() {
        return "PartsDetails{" + "b2bDesId='" + b2bDesId + '\'' + ", b2bBookingId='" + b2bBookingId + '\'' + ", b2bDescription='" + b2bDescription + '\'' + ", b2bAmount='" + b2bAmount + '\'' + ", b2bQuantity='" + b2bQuantity + '\'' + ", b2bTotalAmt='" + b2bTotalAmt + '\'' + ", item_code='" + item_code + '\'' + ", iGst=" + iGst + ", itemType='" + itemType + '\'' + '}';
    }
}
