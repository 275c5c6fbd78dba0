package com.cydezo.gobumprpartner.models;

import java.util.ArrayList;

/**
 * One row of the bookings list. itemType picks the row kind in BookingListAdapter: "Enquiry" is a
 * booking, "loading" is the footer (loadState "end" hides its spinner), anything else is a date
 * header showing logDate. Every value is a String; secondsLeft and timeLeft must hold plain
 * integers for booking rows.
 */
public class BookingItem {

    private String itemType, loadState;
    private String bookingId, shopBookingId, name, mobile, brand, model, serviceType, serviceDate, logDate;
    private String acceptStatus, leadStatus, completedFlag, serviceStatus, alertFlag, freedomPass, secondsLeft, timeLeft;
    /** The customer's photos of a booking row (ServiceStatus's "imageURLs"). */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * A booking row. All parameters are Strings, so keep this order.
     */
    public BookingItem(String itemType, String bookingId, String shopBookingId, String name, String mobile, String brand, String model, String serviceType, String serviceDate, String logDate, String acceptStatus, String leadStatus, String completedFlag, String serviceStatus, String alertFlag, String freedomPass, String secondsLeft, String timeLeft) {
        this.itemType = itemType;
        this.loadState = "";
        this.bookingId = bookingId;
        this.shopBookingId = shopBookingId;
        this.name = name;
        this.mobile = mobile;
        this.brand = brand;
        this.model = model;
        this.serviceType = serviceType;
        this.serviceDate = serviceDate;
        this.logDate = logDate;
        this.acceptStatus = acceptStatus;
        this.leadStatus = leadStatus;
        this.completedFlag = completedFlag;
        this.serviceStatus = serviceStatus;
        this.alertFlag = alertFlag;
        this.freedomPass = freedomPass;
        this.secondsLeft = secondsLeft;
        this.timeLeft = timeLeft;
    }

    /**
     * A date header row (logDate is the text shown) or the "loading" footer (loadState).
     */
    public BookingItem(String itemType, String logDate, String loadState) {
        this.itemType = itemType;
        this.logDate = logDate;
        this.loadState = loadState;
    }

    public String getItemType() {
        return itemType;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getLoadState() {
        return loadState;
    }

    public void setLoadState(String loadState) {
        this.loadState = loadState;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getShopBookingId() {
        return shopBookingId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getLogDate() {
        return logDate;
    }

    public String getAcceptStatus() {
        return acceptStatus;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public String getCompletedFlag() {
        return completedFlag;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public String getAlertFlag() {
        return alertFlag;
    }

    public String getFreedomPass() {
        return freedomPass;
    }

    public String getSecondsLeft() {
        return secondsLeft;
    }

    public String getTimeLeft() {
        return timeLeft;
    }
}
