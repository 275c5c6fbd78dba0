package com.cydezo.gobumprpartner.models;

/**
 * One row of the local ACCOUNTS table: a shop the user can switch to.
 */
public class Account {

    private String shopId, shopName, shopLogo;
    private int flag;

    public Account(String shopId, String shopName, String shopLogo, int flag) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopLogo = shopLogo;
        this.flag = flag;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getLogoUrl() {
        return shopLogo;
    }

    public int getFlag() {
        return flag;
    }
}
