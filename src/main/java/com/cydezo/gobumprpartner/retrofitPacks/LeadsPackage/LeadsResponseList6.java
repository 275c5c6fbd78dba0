/*
 * Wraps the single JSON key "book_count" as a string for Gson to fill; a missing key leaves it
 * null.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadsResponseList6 {

    @SerializedName("book_count")
    @Expose
    private String book_count;

    /**
     * No args constructor for use in serialization
     */
    public LeadsResponseList6() {
    }

    /**
     * The count stays text, so comparing or adding needs a parse such as Integer.parseInt, which
     * throws on null or non-digits.
     */
    public String getBook_count() {
        return book_count;
    }

    public void setBook_count(String book_count) {
        this.book_count = book_count;
    }

    @Override
    public String toString() {
        return "LeadsResponseList6{" + "book_count='" + book_count + '\'' + '}';
    }
}
