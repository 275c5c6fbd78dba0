/*
 * Maps a JSON reply with the keys status, message, ssotoken and clientsecretid onto four strings,
 * which Gson sets and the getters read back. Any key missing from the reply leaves its field null.
 */
package com.cydezo.gobumprpartner.retrofitPacks.TvsInsurancePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsuranceTokenResponse {
    /**
     * Status is kept as free text and nothing in this class interprets it, so any success test
     * happens in the caller.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("ssotoken")
    private String ssotoken;
    @Expose
    @SerializedName("clientsecretid")
    private String clientsecretid;

    public String getClientsecretid() {
        return clientsecretid;
    }

    public String getMessage() {
        return message;
    }

    public String getSsotoken() {
        return ssotoken;
    }

    public String getStatus() {
        return status;
    }

    public void setClientsecretid(String clientsecretid) {
        this.clientsecretid = clientsecretid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSsotoken(String ssotoken) {
        this.ssotoken = ssotoken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Joins all four fields in declaration order, each one quoted, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return "InsuranceTokenResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", ssotoken='" + ssotoken + '\'' +
                ", clientsecretid='" + clientsecretid + '\'' +
                '}';
    }
}
