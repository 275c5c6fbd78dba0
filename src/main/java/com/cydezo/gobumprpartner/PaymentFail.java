/*
 * Shows the payment failure layout only; it reads no extras and sets no listeners.
 */
package com.cydezo.gobumprpartner;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PaymentFail extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_fail);


    }
}
