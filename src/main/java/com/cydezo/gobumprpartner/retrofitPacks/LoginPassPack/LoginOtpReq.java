/*
 * Holds the two values sent as the JSON body of an OTP login request; Gson writes each field under
 * its @SerializedName key, and a field never set stays null, which Gson leaves out by default
 * unless serializeNulls is enabled.
 */
package com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginOtpReq {
    @SerializedName("b2b_emp_mobile_number")
    @Expose
    private String b2bEmpMobileNumber;

    @SerializedName("b2b_otp")
    @Expose
    private String b2bOtp;

    public String getB2bEmpMobileNumber() {
        return b2bEmpMobileNumber;
    }

    public void setB2bEmpMobileNumber(String b2bEmpMobileNumber) {
        this.b2bEmpMobileNumber = b2bEmpMobileNumber;
    }

    public String getB2bOtp() {
        return b2bOtp;
    }

    public void setB2bOtp(String b2bOtp) {
        this.b2bOtp = b2bOtp;
    }
}
