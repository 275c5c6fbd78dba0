/*
 * Holds the two credentials, clientcode and clientsecretid, which Gson writes under those exact
 * keys, and offers a toString that prints them.
 */
package com.cydezo.gobumprpartner.retrofitPacks.TvsInsurancePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsuranceTokenRequest {
    @Expose
    @SerializedName("clientcode")
    private String clientcode;
    @Expose
    @SerializedName("clientsecretid")
    private String clientsecretid;

    public String getClientcode() {
        return clientcode;
    }

    public String getClientsecretid() {
        return clientsecretid;
    }

    public void setClientcode(String clientcode) {
        this.clientcode = clientcode;
    }

    public void setClientsecretid(String clientsecretid) {
        this.clientsecretid = clientsecretid;
    }

    /**
     * Prints both values verbatim inside quotes. A null field appears as 'null', which reads the
     * same as the literal text null.
     */
    @Override
    public String toString() {
        return "InsuranceTokenRequest{" +
                "clientcode='" + clientcode + '\'' +
                ", clientsecretid='" + clientsecretid + '\'' +
                '}';
    }
}
