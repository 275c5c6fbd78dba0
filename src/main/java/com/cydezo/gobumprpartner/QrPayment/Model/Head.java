/*
 * Holds a JSON object of four string keys, responseTimestamp, version, clientId and signature,
 * mapped by Gson through @SerializedName, with getters, setters and a toString for logging.
 */
package com.cydezo.gobumprpartner.QrPayment.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Head {

    /**
     * The timestamp stays the raw JSON string; no date parsing happens here, so its format is
     * whatever the sender used.
     */
    @SerializedName("responseTimestamp")
    @Expose
    private String responseTimestamp;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("clientId")
    @Expose
    private String clientId;
    @SerializedName("signature")
    @Expose
    private String signature;

    public String getResponseTimestamp() {
        return responseTimestamp;
    }

    public void setResponseTimestamp(String responseTimestamp) {
        this.responseTimestamp = responseTimestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // toString prints all four values, the signature included, so any log of a Head carries it
        // in full.
        return "Head{" +
                "responseTimestamp='" + responseTimestamp + '\'' +
                ", version='" + version + '\'' +
                ", clientId='" + clientId + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
