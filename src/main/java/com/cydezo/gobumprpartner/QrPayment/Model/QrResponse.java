/*
 * Holds the reply to the QR request; QrPaymentActivity and PaytmQrViewModel read its image_url.
 * Fields carry no @SerializedName, so under Gson each JSON key must match the field name exactly,
 * underscores included, and renaming a field changes the key it reads. A key absent from the JSON
 * leaves the Java default: false for fixed_amount, 0 for the int fields and null for the strings
 * and lists.
 */
package com.cydezo.gobumprpartner.QrPayment.Model;

import java.util.List;

public class QrResponse {

    private boolean fixed_amount;
    /**
     * tax_invoice and notes need JSON arrays of strings to map onto these lists; the getters
     * return the field's own list, so a caller's change to it shows here too.
     */
    private List<String> tax_invoice;
    private String id;
    private String entity;
    private String name;
    private String usage;
    private String type;
    /**
     * image_url is the field the QR screen loads with Picasso; the ViewModel also logs it when a
     * body arrives.
     */
    private String image_url;
    /**
     * Amounts and counts are int, so they hold whole numbers only, up to 2147483647; under Gson a
     * JSON value with a fraction, such as 450.5, fails to read into them.
     */
    private  int payment_amount;
    private List<String> notes;
    private  String description;
    private  int created_at;
    private int payments_amount_received;
    private int payments_count_received;
    private String status;
    private String customer_id;
    private String close_by;

    public String getClose_by() {
        return close_by;
    }

    public int getCreated_at() {
        return created_at;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getDescription() {
        return description;
    }

    public String getEntity() {
        return entity;
    }

    public boolean getFixed_amount() {
        return fixed_amount;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public List<String> getNotes() {
        return notes;
    }

    public int getPayment_amount() {
        return payment_amount;
    }

    public int getPayments_amount_received() {
        return payments_amount_received;
    }

    public int getPayments_count_received() {
        return payments_count_received;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getTax_invoice() {
        return tax_invoice;
    }

    public String getType() {
        return type;
    }

    public String getUsage() {
        return usage;
    }

    public void setClose_by(String close_by) {
        this.close_by = close_by;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setFixed_amount(boolean fixed_amount) {
        this.fixed_amount = fixed_amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public void setPayment_amount(int payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setPayments_amount_received(int payments_amount_received) {
        this.payments_amount_received = payments_amount_received;
    }

    public void setPayments_count_received(int payments_count_received) {
        this.payments_count_received = payments_count_received;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTax_invoice(List<String> tax_invoice) {
        this.tax_invoice = tax_invoice;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
