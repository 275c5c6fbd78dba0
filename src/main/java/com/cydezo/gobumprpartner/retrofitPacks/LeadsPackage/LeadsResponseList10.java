/*
 * Maps a four-key JSON object of text values (thumbnail, redirect flag, redirect URL and page
 * title) through Gson, with a getter and setter per field and a constructor that sets only the
 * title.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class has no no-argument constructor, so Gson creates instances without running the
 * constructor below and fills the fields straight from the JSON.
 */
public class LeadsResponseList10 {
    @Expose
    @SerializedName ("image_app_thumb")
    private String imageAppThumb;
    @Expose
    @SerializedName("app_web_redirect_flag")
    private String appWebRedirectFlag;
    @Expose
    @SerializedName("title_page")
    private String titlePage;
    @Expose
    @SerializedName("app_web_redirect_url")
    private String appWebRedirectUrl;

    /**
     * An item built by hand through this constructor has null for the other three fields until
     * their setters are called.
     */
    public LeadsResponseList10(String titlePage) {
        this.titlePage = titlePage;
    }

    public String getAppWebRedirectFlag() {
        return appWebRedirectFlag;
    }

    public String getAppWebRedirectUrl() {
        return appWebRedirectUrl;
    }

    public String getImageAppThumb() {
        return imageAppThumb;
    }

    public String getTitlePage() {
        return titlePage;
    }

    public void setAppWebRedirectFlag(String appWebRedirectFlag) {
        this.appWebRedirectFlag = appWebRedirectFlag;
    }

    public void setAppWebRedirectUrl(String appWebRedirectUrl) {
        this.appWebRedirectUrl = appWebRedirectUrl;
    }

    public void setImageAppThumb(String imageAppThumb) {
        this.imageAppThumb = imageAppThumb;
    }

    public void setTitlePage(String titlePage) {
        this.titlePage = titlePage;
    }

    @Override
    public String toString() {
        // titlePage is printed under the label title_page, its JSON key, while the other three
        // fields use their Java names.
        return "LeadsResponseList10{" +
                "imageAppThumb='" + imageAppThumb + '\'' +
                ", appWebRedirectFlag='" + appWebRedirectFlag + '\'' +
                ", title_page='" + titlePage + '\'' +
                ", appWebRedirectUrl='" + appWebRedirectUrl + '\'' +
                '}';
    }
}
