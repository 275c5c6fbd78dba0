/*
 * Shows policy and precaution text rendered from HTML string resources, with two controls that
 * open HomeActivity. onCreate calls init first so the views exist before buttonClick attaches
 * listeners to them.
 */
package com.cydezo.gobumprpartner;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PolicyUpdate extends AppCompatActivity {

    TextView precautionsText, headlineText, backToHomeText;
    ImageView backButton;

    /**
     * Both the text link and the back icon start HomeActivity without finishing this screen, so it
     * stays in the back stack under home.
     */
    public void buttonClick(){
        backToHomeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PolicyUpdate.this, HomeActivity.class);
                startActivity(intent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(PolicyUpdate.this, HomeActivity.class);
               startActivity(intent);
            }
        });
    }

    public void init(){
        headlineText = findViewById(R.id.policy_headline);
        precautionsText = findViewById(R.id.precautions);
        backToHomeText = findViewById(R.id.backToHome);
        backButton = findViewById(R.id.action_back);

        // Html.fromHtml turns the markup in these string resources into styled text before it is
        // shown.
        headlineText.setText(Html.fromHtml(getString(R.string.policy_headline)));
        backToHomeText.setText(Html.fromHtml(getString(R.string.back_to_home)));
        precautionsText.setText(Html.fromHtml(getString(R.string.precautions_headline)));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_update);
        init();
        buttonClick();
    }
}
