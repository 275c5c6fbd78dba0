/*
 * Gson-mapped holder for twelve text fields: shop and device ids, details, token, channels, an
 * update date, the notify and alarm received and clicked values, the avail-checked value and a
 * home count. Every field is a String and every accessor only reads or assigns, so counts, dates
 * and markers all travel as JSON strings in whatever format the caller chose, and any conversion
 * belongs to the caller. toString lists all twelve in declaration order.
 */
package com.cydezo.gobumprpartner.retrofitPacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostActionsReq {


    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_device_id")
    @Expose
    private String b2bDeviceId;
    /**
     * b2bDetails and b2bChannels are single strings and the class holds no list, so several values
     * would have to be joined into one text before being set.
     */
    @SerializedName("b2b_details")
    @Expose
    private String b2bDetails;
    /**
     * The token is stored exactly as given, and toString includes its full value along with the
     * other fields.
     */
    @SerializedName("b2b_token")
    @Expose
    private String b2bToken;
    @SerializedName("b2b_channels")
    @Expose
    private String b2bChannels;
    /**
     * The update date is a String, so Gson neither formats nor parses it as a date; the caller
     * decides the text format.
     */
    @SerializedName("b2b_update_date")
    @Expose
    private String b2bUpdateDate;
    /**
     * The received and clicked values for notifications and alarms are four separate fields;
     * nothing keeps them consistent, so a clicked value can be set while its received value is
     * still null.
     */
    @SerializedName("b2b_notify_received")
    @Expose
    private String b2bNotifyReceived;
    @SerializedName("b2b_notify_clicked")
    @Expose
    private String b2bNotifyClicked;
    @SerializedName("b2b_alarm_received")
    @Expose
    private String b2bAlarmReceived;
    @SerializedName("b2b_alarm_clicked")
    @Expose
    private String b2bAlarmClicked;
    @SerializedName("b2b_avail_checked")
    @Expose
    private String b2bAvailChecked;
    /**
     * The home count is text as well, so a count of 3 set as "3" is written as the JSON string
     * "3", not the number 3.
     */
    @SerializedName("b2b_home_count")
    @Expose
    private String b2bHomeCount;


    /**
     * Accessors run alphabetically, getters before setters, not in field order.
     */
    public String getB2bAlarmClicked() {
        return b2bAlarmClicked;
    }

    public String getB2bAlarmReceived() {
        return b2bAlarmReceived;
    }

    public String getB2bAvailChecked() {
        return b2bAvailChecked;
    }

    public String getB2bChannels() {
        return b2bChannels;
    }

    public String getB2bDetails() {
        return b2bDetails;
    }

    public String getB2bDeviceId() {
        return b2bDeviceId;
    }

    public String getB2bHomeCount() {
        return b2bHomeCount;
    }

    public String getB2bNotifyClicked() {
        return b2bNotifyClicked;
    }

    public String getB2bNotifyReceived() {
        return b2bNotifyReceived;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bToken() {
        return b2bToken;
    }

    public String getB2bUpdateDate() {
        return b2bUpdateDate;
    }

    public void setB2bAlarmClicked(String b2bAlarmClicked) {
        this.b2bAlarmClicked = b2bAlarmClicked;
    }

    public void setB2bAlarmReceived(String b2bAlarmReceived) {
        this.b2bAlarmReceived = b2bAlarmReceived;
    }

    public void setB2bAvailChecked(String b2bAvailChecked) {
        this.b2bAvailChecked = b2bAvailChecked;
    }

    public void setB2bChannels(String b2bChannels) {
        this.b2bChannels = b2bChannels;
    }

    public void setB2bDetails(String b2bDetails) {
        this.b2bDetails = b2bDetails;
    }

    public void setB2bDeviceId(String b2bDeviceId) {
        this.b2bDeviceId = b2bDeviceId;
    }

    public void setB2bHomeCount(String b2bHomeCount) {
        this.b2bHomeCount = b2bHomeCount;
    }

    public void setB2bNotifyClicked(String b2bNotifyClicked) {
        this.b2bNotifyClicked = b2bNotifyClicked;
    }

    public void setB2bNotifyReceived(String b2bNotifyReceived) {
        this.b2bNotifyReceived = b2bNotifyReceived;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bToken(String b2bToken) {
        this.b2bToken = b2bToken;
    }

    public void setB2bUpdateDate(String b2bUpdateDate) {
        this.b2bUpdateDate = b2bUpdateDate;
    }

    @Override
    public String toString() {
        // Output uses the Java field names rather than the JSON keys, and any unset field appears
        // as null.
        return "PostActionsReq{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bDeviceId='" + b2bDeviceId + '\'' +
                ", b2bDetails='" + b2bDetails + '\'' +
                ", b2bToken='" + b2bToken + '\'' +
                ", b2bChannels='" + b2bChannels + '\'' +
                ", b2bUpdateDate='" + b2bUpdateDate + '\'' +
                ", b2bNotifyReceived='" + b2bNotifyReceived + '\'' +
                ", b2bNotifyClicked='" + b2bNotifyClicked + '\'' +
                ", b2bAlarmReceived='" + b2bAlarmReceived + '\'' +
                ", b2bAlarmClicked='" + b2bAlarmClicked + '\'' +
                ", b2bAvailChecked='" + b2bAvailChecked + '\'' +
                ", b2bHomeCount='" + b2bHomeCount + '\'' +
                '}';
    }
}
