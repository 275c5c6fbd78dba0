/*
 * Carries a mobile number and password as the JSON body of a password login request, mapped by
 * Gson to the annotated keys; both fields start null and are filled only through the setters.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginPassReq {
@SerializedName("b2b_emp_mobile_number")
@Expose
private String b2bEmpMobileNumber;
@SerializedName("b2b_password")
@Expose
private String b2bPassword;

public String getB2bEmpMobileNumber() {
return b2bEmpMobileNumber;
}

public void setB2bEmpMobileNumber(String b2bEmpMobileNumber) {
this.b2bEmpMobileNumber = b2bEmpMobileNumber;
}

public String getB2bPassword() {
return b2bPassword;
}

public void setB2bPassword(String b2bPassword) {
this.b2bPassword = b2bPassword;
}

    @Override
    public String toString() {
        // Prints both fields verbatim between quotes, so an unset password shows as
        // b2bPassword='null', and a set password appears in the output as plain text.
        return "LoginPassReq{" +
                "b2bEmpMobileNumber='" + b2bEmpMobileNumber + '\'' +
                ", b2bPassword='" + b2bPassword + '\'' +
                '}';
    }
}
