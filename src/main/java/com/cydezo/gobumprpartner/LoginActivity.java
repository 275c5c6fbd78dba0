/*
 * Login screen with password and OTP tabs, each backed by a fragment, plus a text link that opens
 * SignUpActivity. onCreate makes the window full-screen with no title, builds the pager through
 * setupViewPager, and then ties the tab strip to that pager.
 */
package com.cydezo.gobumprpartner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cydezo.gobumprpartner.adapter.TabPagerAdapter;
import com.cydezo.gobumprpartner.login.OtpLoginFragment;
import com.cydezo.gobumprpartner.login.PasswordLoginFragment;

public class LoginActivity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView continueText;

    /**
     * Fragments become tabs in the order they are added, so Password is the first tab and OTP the
     * second.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PasswordLoginFragment(), "Password");
        adapter.addFragment(new OtpLoginFragment(), "OTP");
        viewPager.setAdapter(adapter);
    }

    /**
     * Finishes this activity and the ones below it in the task that share its affinity, so back
     * from login leaves the app's screens.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // A failure while wiring the views is only printed, which can leave the screen without
        // tabs or the sign-up link.
        try {
            continueText = findViewById(R.id.cont);
            viewPager = findViewById(R.id.viewpager);
            setupViewPager(viewPager);
            tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);

            continueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                    startActivity(intent);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
