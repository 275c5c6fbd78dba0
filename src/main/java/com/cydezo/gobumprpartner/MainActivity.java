/*
 * Splash screen that animates the logo and text and records the shop in Crashlytics. After one
 * second it opens LoginActivity or HomeActivity, depending on whether a shop id is stored. Before
 * that, it stores "0" in FCMBOOKID when that preference is empty.
 */
package com.cydezo.gobumprpartner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

public class MainActivity extends AppCompatActivity {

    private FirebaseCrashlytics firebaseCrashlytics;
    Animation fromTopAnim, bottomUpAnim;
    ImageView logoImage;
    LinearLayout logoTextLayout;
    TextView textView;

    /**
     * Sets the Crashlytics user id to one label built from the stored shop id and shop name; with
     * nothing stored, both parts are empty. Must run after firebaseCrashlytics is assigned in
     * onCreate.
     */
    private void setCrashlyticsUser() {
        firebaseCrashlytics.setUserId("Shop ID: " + PreferencesHelper.getString2(MainActivity.this, "USER_SHOPID", "")+"  "+"Shop Name: "+PreferencesHelper.getString2(MainActivity.this, "USER_SHOPNAME", ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        textView = findViewById(R.id.textView);
        logoImage = findViewById(R.id.imgLogo);
        logoTextLayout = findViewById(R.id.logo_text);
        bottomUpAnim = AnimationUtils.loadAnimation(this,R.anim.bottom_up_anim);
        // The same animation object drives both the text view and the logo text layout, so they
        // move together.
        textView.setAnimation(bottomUpAnim);
        logoTextLayout.setAnimation(bottomUpAnim);
        FirebaseAnalytics.getInstance(this);
        fromTopAnim = AnimationUtils.loadAnimation(this,R.anim.from_top);
        logoImage.setAnimation(fromTopAnim);
        firebaseCrashlytics = FirebaseCrashlytics.getInstance();

        // Both checks test for an empty value, so an empty FCMBOOKID becomes "0" and any non-empty
        // value is kept.
        if(PreferencesHelper.getString2(this,"FCMBOOKID","").equals("") || PreferencesHelper.getString2(this,"FCMBOOKID","").length()==0){
            PreferencesHelper.putString2(this,"FCMBOOKID","0");
        }

        setCrashlyticsUser();
        System.out.println("crashlytics");
        final Handler handler = new Handler();
        // After 1000 ms, an empty USER_SHOPID routes to login and any other value goes straight to
        // home.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if((PreferencesHelper.getString2(MainActivity.this,"USER_SHOPID","").length()==0) || (PreferencesHelper.getString2(MainActivity.this,"USER_SHOPID","").equals(""))) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
                // Finishing the splash means back from the next screen does not return here.
                finish();
            }
        }, 1000);


    }
}
