/*
 * Holds one estimate row in the form handed to RetrieveData.onItemSelect: amount and quantity as
 * ints, the description, the server row id, the chosen item's code, a GST value and the item type.
 * DescAdapter builds these from PartsDetails rows and updates them through the setters as the user
 * edits, so each instance mirrors the PartsDetails at the same index.
 */
package com.cydezo.gobumprpartner.NewEstimate;

public class PartsItem  {
    private int Amount;
    /**
     * Empty for rows with no server id; DescAdapter reports only non-empty ids as deletions.
     */
    private String b2bDesId;
    /**
     * Set from the item code of the suggestion the user picks.
     */
    private String b2bItemId;
    private int iGst;
    private String itemType;

    public PartsItem(int amount,int quantity,String description,String b2bDesId,String b2bItemId,int iGst,String itemType) {

        this.Amount=amount;
        this.Quantity=quantity;
        this.Description=description;
        this.b2bDesId=b2bDesId;
        this.b2bItemId=b2bItemId;
        this.iGst=iGst;
        this.itemType=itemType;
    }

    public int getiGst() {
        return iGst;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setiGst(int iGst) {
        this.iGst = iGst;
    }

    public String getB2bItemId() {
        return b2bItemId;
    }

    public void setB2bItemId(String b2bItemId) {
        this.b2bItemId = b2bItemId;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        this.Amount = amount;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        this.Quantity = quantity;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getB2bDesId() {
        return b2bDesId;
    }

    public void setB2bDesId(String b2bDesId) {
        this.b2bDesId = b2bDesId;
    }

    private int Quantity;
    private String Description;

    @Override
    public String toString() {
        // Used when the adapter prints whole row lists for debugging.
        return "PartsItem{" +
                "Amount=" + Amount +
                ", Quantity=" + Quantity +
                ", Description='" + Description + '\'' +
                ", b2bDesId='" + b2bDesId + '\'' +
                ", b2bItemId='" + b2bItemId + '\'' +
                ", iGst=" + iGst +
                ", itemType='" + itemType + '\'' +
                '}';
    }
}
