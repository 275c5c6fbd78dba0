/*
 * Shows a payment QR code for one booking: onCreate reads name, booking id, bill amount and
 * contact from the launching intent, asks the activity-scoped PaytmQrViewModel for the QR LiveData
 * and observes it. Each emitted value, null included, goes to printQr, which loads the image when
 * there is one and writes the amount line.
 */
package com.cydezo.gobumprpartner.QrPayment.View;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cydezo.gobumprpartner.QrPayment.Model.QrResponse;
import com.cydezo.gobumprpartner.QrPayment.ViewMode.PaytmQrViewModel;
import com.cydezo.gobumprpartner.R;
import com.squareup.picasso.Picasso;

public class QrPaymentActivity extends AppCompatActivity {

    ImageView qr;
    ImageView action_back;
    TextView amount_tv;

    String b2b_booking_id;
    String finalBillAmount;
    String name;
    String contact;
    String encodedImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_payment);
        qr = (ImageView) findViewById(R.id.qrCode);
        action_back = (ImageView) findViewById(R.id.action_back);
        amount_tv = (TextView) findViewById(R.id.amount_tv);


        // The ViewModel outlives rotation, so a recreated activity gets the same instance and its
        // cached LiveData, and no second request is made.
        PaytmQrViewModel paytmQrViewModel = ViewModelProviders.of(QrPaymentActivity.this).get(PaytmQrViewModel.class);
        name = getIntent().getStringExtra("name");
        b2b_booking_id = getIntent().getStringExtra("b2b_booking_id");
        finalBillAmount = getIntent().getStringExtra("final_bill_amount");
        contact = getIntent().getStringExtra("contact");
        paytmQrViewModel.getQrData(b2b_booking_id, finalBillAmount, name, contact).observe(QrPaymentActivity.this, new Observer<QrResponse>() {
            @Override
            public void onChanged(QrResponse qrResponse) {
                Log.d("qrData", "onChanged:"+qrResponse);
                printQr(qrResponse);
                // The back button's listener is set inside the observer, so it exists only after
                // the first value, even null, has arrived.
                action_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
        });


    }
    public void printQr(QrResponse qr_code){

        // The response is null when the server call did not return a body
        if (qr_code != null) {
            Picasso.get().load(qr_code.getImage_url()).into(qr);
        }
        // The amount comes from the intent extra, not from the response, so it shows even when
        // qr_code is null; a missing extra reads "₹ null".
        amount_tv.setText("₹ "+ finalBillAmount + "\n to Gobumpr");



    }


}
