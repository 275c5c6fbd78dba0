package com.cydezo.gobumprpartner;

public interface ResultCallback {

    /**
     * Called when a banner is clicked, with that banner's redirect flag, URL and title.
     */
    void onResult(String redirectFlag, String redirectUrl, String title);
}
