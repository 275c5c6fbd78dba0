/*
 * Watches incoming SMS for activation codes: each message body containing "Activation" yields a
 * six-character OTP, which is saved under "OTP_LOGIN" and sent in-process as a local "otp"
 * broadcast with the code in its "message" extra.
 */
package com.cydezo.gobumprpartner.ServiceBroadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cydezo.gobumprpartner.support.PreferencesHelper;

public class SmsReceiver extends BroadcastReceiver
{
    private static final String TAG = SmsReceiver.class.getSimpleName();
    String otp;

    /**
     * Example: in "Activation code:123456" the colon is at index 15, so characters 16 to 21 give
     * "123456". With no colon, indexOf gives -1 and the first six characters are taken; fewer than
     * six characters after the colon throws StringIndexOutOfBoundsException.
     */
    private String extractOtp(String message) {
        // Extracts the six characters following the first ":"
        int otpStartIndex = message.indexOf(":") + 1;
        return message.substring(otpStartIndex, otpStartIndex + 6);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle data = intent.getExtras();
        if (data != null)
        {
            try
            {
                Object[] pdus = (Object[]) data.get("pdus");
                // Each PDU is checked on its own, so the keyword and the code must fall in the
                // same part; a missing "pdus" extra or any exception ends in the catch below,
                // skipping any later PDUs.
                for (Object pdu : pdus)
                {
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                    String senderNum = smsMessage.getDisplayOriginatingAddress();
                    String message = smsMessage.getDisplayMessageBody();
                    Log.e(TAG, "Received SMS, Sender: " + senderNum);

                    // Check If the SMS contains the specific keyword "Activation"
                    if (message.contains("Activation"))
                    {
                        // Extract OTP from the message
                        otp = extractOtp(message);

                        // Store the OTP and broadcast it
                        Log.e(TAG, "OTP received");
                        PreferencesHelper.putString2(context,"OTP_LOGIN",otp);

                        // Send broadcast
                        Intent otpIntent = new Intent("otp");
                        otpIntent.putExtra("message", otp);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent);
                    }


                }
            }catch (Exception e)
            {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

}
