/*
 * Holds the "results" object of an analytics response as eight string fields that Gson fills by
 * reflection from the keys in each @SerializedName. The getters and setters only read and write
 * those fields, with no parsing or checks.
 */
package com.cydezo.gobumprpartner.retrofitPacks.AnalyticsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnalyticsPrimaryData {

    /**
     * Every value here is kept as text, so a count sent as a JSON number such as 12 arrives as
     * "12", and arithmetic needs parsing by the caller; an absent key leaves the field null.
     */
    @SerializedName("leads")
    @Expose
    private String leads;
    /**
     * Gson matches this key character for character against the JSON, so the annotation must keep
     * exactly "accpeted" even if the field or its accessors are renamed.
     */
    @SerializedName("accpeted")
    @Expose
    private String accpeted;
    @SerializedName("ready")
    @Expose
    private String ready;
    @SerializedName("checked")
    @Expose
    private String checked;
    @SerializedName("inspected")
    @Expose
    private String inspected;
    @SerializedName("credits")
    @Expose
    private String credits;
    @SerializedName("reduced_credits")
    @Expose
    private String reducedCredits;
    @SerializedName("premium")
    @Expose
    private String premium;

    public String getLeads() {
        return leads;
    }

    public String getAccpeted() {
        return accpeted;
    }

    public String getReady() {
        return ready;
    }

    public String getChecked() {
        return checked;
    }

    public String getInspected() {
        return inspected;
    }

    public String getCredits() {
        return credits;
    }

    public String getReducedCredits() {
        return reducedCredits;
    }

    public String getPremium() {
        return premium;
    }

    public void setLeads(String leads) {
        this.leads = leads;
    }

    public void setAccpeted(String accpeted) {
        this.accpeted = accpeted;
    }

    public void setReady(String ready) {
        this.ready = ready;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public void setInspected(String inspected) {
        this.inspected = inspected;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setReducedCredits(String reducedCredits) {
        this.reducedCredits = reducedCredits;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }
}
