/*
 * Read-only holder for a banner's thumbnail, title, redirect flag and redirect URL.
 */
package com.cydezo.gobumprpartner.models;

public class BannerInfo {

	private String imageThumb,title,redirectFlag,redirectUrl;

	/**
	 * The argument order differs from the field order: thumb, flag, URL, then title.
	 */
	public BannerInfo(String imageThumb, String redirectFlag, String redirectUrl, String title) {

		this.imageThumb = imageThumb;
		this.redirectFlag = redirectFlag;
		this.redirectUrl = redirectUrl;
		this.title = title;
	}

	public String getRedirectFlag() {
		return redirectFlag;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public String getImageThumb() {
		return imageThumb;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		// The labels printed here differ from the field names.
		return "BannerInfo{" +
				"imageAppThumb='" + imageThumb + '\'' +
				", title_page='" + title + '\'' +
				", appWebRedirectFlag='" + redirectFlag + '\'' +
				", appWebRedirectUrl='" + redirectUrl + '\'' +
				'}';
	}


}
