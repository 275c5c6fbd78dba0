/*
 * Shows the details of a successful payment, taken from the intent extras. onCreate must call
 * readIntentExtras and bindViews before populateViews, because populateViews uses both the string
 * fields and the view fields.
 */
package com.cydezo.gobumprpartner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Payment_success extends AppCompatActivity {
    ImageView backButton;
    TextView transactionIdText, leadsText, amountText, leadsTitleView, packageText;
    TextView textView4;
    String packageName, leads, total, paymentId, message, type, leadsTitle;


    /**
     * Each field is null when its extra is absent from the starting intent.
     */
    private void readIntentExtras() {

        paymentId = getIntent().getStringExtra("pmt_id");
        packageName = getIntent().getStringExtra("packageName");
        leads = getIntent().getStringExtra("leads");
        total = getIntent().getStringExtra("total");
        message = getIntent().getStringExtra("message");

        type = getIntent().getStringExtra("type");
        leadsTitle = getIntent().getStringExtra("leadsTitleText");

    }

    private void bindViews() {
        transactionIdText = findViewById(R.id.transId);
        packageText = findViewById(R.id.package_tv);
        leadsText = findViewById(R.id.leads_tv);
        amountText = findViewById(R.id.amount_tv);
        leadsTitleView = findViewById(R.id.leads_text);
        backButton = findViewById(R.id.action_back);
        textView4 = findViewById(R.id.textView4);

    }

    /**
     * String concatenation turns a missing value into "null", so a missing pmt_id shows
     * "Transaction ID null", while a plain setText with null shows empty text. The amount gets the
     * rupee sign, so a total of "500" reads as the sign followed by 500.
     */
    private void populateViews() {
        transactionIdText.setText("Transaction ID "+paymentId);
        packageText.setText(packageName);
        leadsText.setText(leads);
        amountText.setText("\u20B9 "+total);
        leadsTitleView.setText(message);
        textView4.setText(leadsTitle);

        // Opens HomeActivity and finishes this screen, so it does not stay beneath home.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Payment_success.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * The default back handling finishes this activity, and HomeActivity is then started, so back
     * always leads home.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(Payment_success.this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        readIntentExtras();
        bindViews();
        populateViews();

    }
}
