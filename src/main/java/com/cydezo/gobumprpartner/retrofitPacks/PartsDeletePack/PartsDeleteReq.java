/*
 * Request body holding the single b2b_des_id value, which Gson writes under that JSON key; the
 * constructor fills it, so the request is ready as soon as it is built.
 */
package com.cydezo.gobumprpartner.retrofitPacks.PartsDeletePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartsDeleteReq {

    @SerializedName("b2b_des_id")
    @Expose
    private String b2bDesId;

    public PartsDeleteReq(String b2bDesId) {
        this.b2bDesId = b2bDesId;
    }

    public String getB2bDesId() {
        return b2bDesId;
    }

    public void setB2bDesId(String b2bDesId) {
        this.b2bDesId = b2bDesId;
    }

    @Override
    public String toString() {
        // A null id prints as b2bDesId='null', because string concatenation turns null into that
        // text.
        return "PartsDeleteReq{" +
                "b2bDesId='" + b2bDesId + '\'' +
                '}';
    }
}
