/*
 * Confirms a sign-up by showing the owner and garage names passed in the name and garage extras.
 * If an extra is missing, Java string concatenation puts null in its place.
 */
package com.cydezo.gobumprpartner;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ThankYouRegister extends AppCompatActivity {

    TextView thankYouText, onboardText;

    /**
     * super is not called, so back does not finish this screen; instead the login screen is
     * started on top of it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(ThankYouRegister.this, LoginActivity.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you_register);
        thankYouText = findViewById(R.id.text1);
        onboardText = findViewById(R.id.text2);
        String garageName = getIntent().getStringExtra("garage");
        String ownerName = getIntent().getStringExtra("name");
        thankYouText.setText("Thank you for showing interest, " + ownerName + ".");
        onboardText.setText("Our support team will get in touch with you shortly to onboard " + garageName + ".");

    }
}
