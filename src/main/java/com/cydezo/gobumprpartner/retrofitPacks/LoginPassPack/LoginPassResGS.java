/*
 * Wraps the login response: Gson fills results from the JSON array under "results" and status from
 * "status". If the response has no "results" key, the list stays null, so callers must check it
 * before indexing.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginPassResGS {
@SerializedName("results")
@Expose
private List<LoginPassResList> results = null;
@SerializedName("status")
@Expose
private String status;

public List<LoginPassResList> getResults() {
return results;
}

public void setResults(List<LoginPassResList> results) {
this.results = results;
}

public String getStatus() {
return status;
}

public void setStatus(String status) {
this.status = status;
}

}
