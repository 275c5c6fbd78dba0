/*
 * Leads list response: Gson fills a status string and eleven separate result arrays, results and
 * results2 through results11, each typed with its own LeadsResponseList class. The arrays are
 * independent, so one may be present while another is null or empty, and their lengths need not
 * match. Getters and setters simply expose each list, and toString joins all eleven lists and the
 * status into one line.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeadsResponseGS {

    /**
     * Each list field starts null and stays null if its key is absent, because Gson sets only the
     * keys it finds. An empty JSON array instead gives an empty list, so callers must handle both
     * cases.
     */
    @SerializedName("results")
    @Expose
    private List<LeadsResponseList> results = null;
    /**
     * The number at the end of each key matches the number of its element class, so results2 maps
     * to LeadsResponseList2 and so on. The first key, results, has no number and maps to
     * LeadsResponseList.
     */
    @SerializedName("results2")
    @Expose
    private List<LeadsResponseList2> results2 = null;
    @SerializedName("results3")
    @Expose
    private List<LeadsResponseList3> results3 = null;
    @SerializedName("results4")
    @Expose
    private List<LeadsResponseList4> results4 = null;
    @SerializedName("results5")
    @Expose
    private List<LeadsResponseList5> results5 = null;
    @SerializedName("results6")
    @Expose
    private List<LeadsResponseList6> results6 = null;
    @SerializedName("results7")
    @Expose
    private List<LeadsResponseList7> results7 = null;
    @SerializedName("results8")
    @Expose
    private List<LeadsResponseList8> results8 = null;
    @SerializedName("results9")
    @Expose
    private List<LeadsResponseList9> results9 = null;
    @SerializedName("results10")
    @Expose
    private List<LeadsResponseList10> results10 = null;
    @SerializedName("results11")
    @Expose
    private List<LeadsResponseList11> results11 = null;
    /**
     * A plain String; nothing in this class ties its value to which result lists are filled.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * No args constructor for use in serialization
     * 
     */
    public LeadsResponseGS() {
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes through it show up in
     * every later getResults call.
     */
    public List<LeadsResponseList> getResults() {
        return results;
    }

    public List<LeadsResponseList10> getResults10() {
        return results10;
    }

    public List<LeadsResponseList11> getResults11() {
        return results11;
    }

    public List<LeadsResponseList2> getResults2() {
        return results2;
    }

    public List<LeadsResponseList3> getResults3() {
        return results3;
    }

    public List<LeadsResponseList4> getResults4() {
        return results4;
    }

    public List<LeadsResponseList5> getResults5() {
        return results5;
    }

    public List<LeadsResponseList6> getResults6() {
        return results6;
    }

    public List<LeadsResponseList7> getResults7() {
        return results7;
    }

    public List<LeadsResponseList8> getResults8() {
        return results8;
    }

    public List<LeadsResponseList9> getResults9() {
        return results9;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<LeadsResponseList> results) {
        this.results = results;
    }

    public void setResults10(List<LeadsResponseList10> results10) {
        this.results10 = results10;
    }

    public void setResults11(List<LeadsResponseList11> results11) {
        this.results11 = results11;
    }

    public void setResults2(List<LeadsResponseList2> results2) {
        this.results2 = results2;
    }

    public void setResults3(List<LeadsResponseList3> results3) {
        this.results3 = results3;
    }

    public void setResults4(List<LeadsResponseList4> results4) {
        this.results4 = results4;
    }

    public void setResults5(List<LeadsResponseList5> results5) {
        this.results5 = results5;
    }

    public void setResults6(List<LeadsResponseList6> results6) {
        this.results6 = results6;
    }

    public void setResults7(List<LeadsResponseList7> results7) {
        this.results7 = results7;
    }

    public void setResults8(List<LeadsResponseList8> results8) {
        this.results8 = results8;
    }

    public void setResults9(List<LeadsResponseList9> results9) {
        this.results9 = results9;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Concatenation calls toString on each list, which formats every element, so a large response
     * gives a long string. A null list prints as null.
     */
    @Override
    public String toString() {
        return "LeadsResponseGS{" +
                "results=" + results +
                ", results2=" + results2 +
                ", results3=" + results3 +
                ", results4=" + results4 +
                ", results5=" + results5 +
                ", results6=" + results6 +
                ", results7=" + results7 +
                ", results8=" + results8 +
                ", results9=" + results9 +
                ", results10=" + results10 +
                ", results11=" + results11 +
                ", status='" + status + '\'' +
                '}';
    }
}
