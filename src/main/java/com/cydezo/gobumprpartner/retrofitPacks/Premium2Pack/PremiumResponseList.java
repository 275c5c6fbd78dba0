/*
 * One entry of the results array: a total count, a premium value, two remaining figures and two
 * lead counts, all stored as Strings. Three fields use camelCase Java names and three keep the
 * underscore JSON names, but each JSON key is fixed by its annotation, not by the Java name.
 */
package com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PremiumResponseList {
    /**
     * Counts arrive as Strings: a JSON number such as 12 becomes "12". Integer.parseInt is needed
     * before comparing or adding, and it throws on null or non-numeric text.
     */
    @SerializedName("total_count")
    @Expose
    private String totalCount;
    @SerializedName("premium")
    @Expose
    private String premium;
    /**
     * Read from non_re_remain; the Java name drops the underscores while the key keeps them.
     */
    @SerializedName("non_re_remain")
    @Expose
    private String nonReRemain;
    @SerializedName("re_remain")
    @Expose
    private String reRemain;
    /**
     * Field and accessor names repeat the JSON key b2b_uber_leads, unlike the camelCase fields
     * above.
     */
    @SerializedName("b2b_uber_leads")
    @Expose
    private String b2b_uber_leads;
    @SerializedName("b2b_non_uber_leads")
    @Expose
    private String b2b_non_uber_leads;

    public String getB2b_non_uber_leads() {
        return b2b_non_uber_leads;
    }

    public String getB2b_uber_leads() {
        return b2b_uber_leads;
    }

    public String getNonReRemain() {
        return nonReRemain;
    }

    public String getPremium() {
        return premium;
    }

    public String getReRemain() {
        return reRemain;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setB2b_non_uber_leads(String b2b_non_uber_leads) {
        this.b2b_non_uber_leads = b2b_non_uber_leads;
    }

    public void setB2b_uber_leads(String b2b_uber_leads) {
        this.b2b_uber_leads = b2b_uber_leads;
    }

    public void setNonReRemain(String nonReRemain) {
        this.nonReRemain = nonReRemain;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public void setReRemain(String reRemain) {
        this.reRemain = reRemain;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order, each quoted, with an unset field shown as
        // 'null'.
        return "PremiumResponseList{" +
                "totalCount='" + totalCount + '\'' +
                ", premium='" + premium + '\'' +
                ", nonReRemain='" + nonReRemain + '\'' +
                ", reRemain='" + reRemain + '\'' +
                ", b2b_uber_leads='" + b2b_uber_leads + '\'' +
                ", b2b_non_uber_leads='" + b2b_non_uber_leads + '\'' +
                '}';
    }
}
