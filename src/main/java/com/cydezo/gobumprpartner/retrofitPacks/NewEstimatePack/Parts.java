/*
 * Describes one line item of an estimate and serves two paths. Gson maps it to and from JSON by
 * the annotated keys, and Android's Parcelable mechanism flattens it into a Parcel and rebuilds
 * it. The Parcel constructor and writeToParcel must handle the same seven fields in the same
 * order, because a Parcel is read back strictly in sequence.
 */
package com.cydezo.gobumprpartner.retrofitPacks.NewEstimatePack;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Parts implements Parcelable {

    @SerializedName("part_b2b_id")
    @Expose
    private String partB2bId;

    @SerializedName("part_description")
    @Expose
    private String partDescription;

    @SerializedName("quantity")
    @Expose
    private String quantity;


    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("item_code")
    @Expose
    private String item_code;

    @SerializedName("item_type")
    @Expose
    private String itemType;

    /**
     * A boxed Integer, so Gson can leave it null when the key is missing, while the parcel path
     * reads and writes it as a plain int.
     */
    @SerializedName("igst")
    @Expose
    private Integer iGst;

    /**
     * Reads fields in exactly the order writeToParcel wrote them, with iGst before itemType on
     * both sides; reordering only one side shifts every later value.
     */
    protected Parts(Parcel in) {
        partB2bId = in.readString();
        partDescription = in.readString();
        quantity = in.readString();
        amount = in.readString();
        item_code = in.readString();
        iGst = in.readInt();
        itemType = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild Parts from a Parcel; newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<Parts> CREATOR = new Creator<Parts>() {
        @Override
        public Parts createFromParcel(Parcel in) {
            return new Parts(in);
        }

        @Override
        public Parts[] newArray(int size) {
            return new Parts[size];
        }
    };

    public static Creator<Parts> getCREATOR() {
        return CREATOR;
    }

    public String getAmount() {
        return amount;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItem_code() {
        return item_code;
    }

    public String getPartB2bId() {
        return partB2bId;
    }

    public String getPartDescription() {
        return partDescription;
    }

    public String getQuantity() {
        return quantity;
    }

    public Integer getiGst() {
        return iGst;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public void setPartB2bId(String partB2bId) {
        this.partB2bId = partB2bId;
    }

    public void setPartDescription(String partDescription) {
        this.partDescription = partDescription;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setiGst(Integer iGst) {
        this.iGst = iGst;
    }

    @Override
    public String toString() {
        return "Parts{" +
                "partB2bId='" + partB2bId + '\'' +
                ", partDescription='" + partDescription + '\'' +
                ", quantity='" + quantity + '\'' +
                ", amount='" + amount + '\'' +
                ", item_code='" + item_code + '\'' +
                ", itemType='" + itemType + '\'' +
                ", iGst=" + iGst +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(partB2bId);
        parcel.writeString(partDescription);
        parcel.writeString(quantity);
        parcel.writeString(amount);
        parcel.writeString(item_code);
        // writeInt unboxes iGst, so a null iGst throws NullPointerException here.
        parcel.writeInt(iGst);
        parcel.writeString(itemType);
    }

    /**
     * Takes quantity and iGst as int: quantity is stored as its decimal text, e.g. 3 becomes "3",
     * and iGst is boxed, so objects built here always have a non-null iGst.
     */
    public Parts(String partB2bId, String partDescription, int quantity, String amount, String item_code, int iGst,
                 String itemType) {
        this.partB2bId = partB2bId;
        this.partDescription = partDescription;
        this.quantity = String.valueOf(quantity);
        this.amount = amount;
        this.item_code = item_code;
        this.iGst = iGst;
        this.itemType = itemType;
    }

}
