/*
 * Holds a notification channel's id and display name, both set only by the constructor, with no
 * setters.
 */
package com.cydezo.gobumprpartner.models;

/**
 * Id and user-visible name of one notification channel.
 */
public class NotificationChannelItem {

    private String channelId, channelName;

    public NotificationChannelItem(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
