/*
 * Lets a partner pick one lead pack and passes it to PaymentActivity. onCreate binds the views
 * through initViews, sets the pack labels from the PREMIUM_2_0 preference, and reads the incoming
 * "package" extra to set the title and the payment intent. The five pack handlers share the
 * pack*Selected flags. The next button reads those flags and attaches the chosen pack's label as
 * "leadPack" to the intent built once in onCreate.
 */
package com.cydezo.gobumprpartner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

public class LeadPackageActivty extends AppCompatActivity {

    /**
     * Pack label views. The text each one holds is the value later sent as the leadPack extra, so
     * the labels set in onCreate are also the data passed on.
     */
    TextView pack1Text, pack2Text, pack3Text, pack4Text, pack5Text;
    ConstraintLayout pack1Layout, pack2Layout, pack3Layout, pack4Layout, pack5Layout, mainLayout;
    /**
     * Selection flags. Each pack click handler sets its own flag and clears the other four, so
     * after any click exactly one is true. All stay false until the first click.
     */
    boolean pack1Selected = false, pack2Selected = false, pack3Selected = false, pack4Selected = false;
    boolean pack5Selected = false;
    Button nextButton;
    TextView titleText;
    Intent paymentIntent;
    ImageView backButton;
    /**
     * Vehicle type read in onCreate. "4w" in any case selects the car package names, and every
     * other value selects the bike ones.
     */
    String vehicleType = "";

    /**
     * Looks up every view this screen uses. It must run after setContentView and before onCreate
     * touches any of these fields, or those fields are still null.
     */
    public void initViews() {
        pack1Layout = findViewById(R.id.pack1_cons);
        pack2Layout = findViewById(R.id.pack2_cons);
        pack3Layout = findViewById(R.id.pack3__cons);
        pack4Layout = findViewById(R.id.pack4__cons);
        pack5Layout = findViewById(R.id.pack5__cons);
        pack1Text = findViewById(R.id.pack1_textView);
        pack2Text = findViewById(R.id.pack2_textView);
        pack3Text = findViewById(R.id.pack3_textView);
        pack4Text = findViewById(R.id.pack4_textView);
        pack5Text = findViewById(R.id.pack5_textView);
        titleText = findViewById(R.id.txt_title);
        nextButton = findViewById(R.id.btn_next);
        mainLayout = findViewById(R.id.main_lay);
        backButton = findViewById(R.id.action_back);



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_package);
        initViews();
        System.out.println("********************************" + PreferencesHelper.getString2(LeadPackageActivty.this, "PREMIUM_2_0", ""));
        // Premium mode is on only when the stored value is exactly "1"; an empty value or any
        // other value gives the four-pack layout. For example, premium shows 175, 250, 500, 1000
        // and 2000, while the other mode shows 25, 50, 75 and 100 and hides the fifth pack.
        if (PreferencesHelper.getString2(LeadPackageActivty.this, "PREMIUM_2_0", "").equals("1")) {
            pack1Text.setText("175");
            pack2Text.setText("250");
            pack3Text.setText("500");
            pack4Text.setText("1000");
            pack5Text.setText("2000");
            pack5Layout.setVisibility(View.VISIBLE);
        } else {
            pack1Text.setText("25");
            pack2Text.setText("50");
            pack3Text.setText("75");
            pack4Text.setText("100");
            // With the fifth pack GONE it cannot be tapped, so pack5Selected stays false in this
            // mode.
            pack5Layout.setVisibility(View.GONE);

        }
        // Defaults to "4w" when nothing is stored, which routes to the car branch below.
        vehicleType = PreferencesHelper.getString2(this, "VCHTYPE", "4w");

        // Built once and kept in a field, so the package extra set below and the leadPack extra
        // set by the next button end up on the same intent.
        paymentIntent = new Intent(LeadPackageActivty.this, PaymentActivity.class);
        // Without a "package" extra, the title keeps its layout text and the payment intent
        // carries no package. Matching ignores case, but the extra passed on uses the fixed
        // spelling, so "car spa" goes on as "Car Spa". A name that matches no branch also leaves
        // the title as it is and adds no package.
        if(getIntent().hasExtra("package")) {
            if(vehicleType.equalsIgnoreCase("4w")){
                if(getIntent().getStringExtra("package").equalsIgnoreCase("All Car Services")){
                    paymentIntent.putExtra("package", "All Car Services");
                    titleText.setText("All Car Services");
                    System.out.println("All Car Services");
                } else if(getIntent().getStringExtra("package").equalsIgnoreCase("Dent + Spa")) {
                    titleText.setText("Dent + Spa");
                    System.out.println("Dent + Spa");
                    paymentIntent.putExtra("package","Dent + Spa");
                } else if(getIntent().getStringExtra("package").equalsIgnoreCase("Dent + Service")) {
                    titleText.setText("Dent + Service");
                    System.out.println("Dent + Service");
                    paymentIntent.putExtra("package","Dent + Service");
                } else if(getIntent().getStringExtra("package").equalsIgnoreCase("Spa + Service")) {
                    titleText.setText("Spa + Service");
                    System.out.println("Spa + Service");
                    paymentIntent.putExtra("package","Spa + Service");
                } else if(getIntent().getStringExtra("package").equalsIgnoreCase("Car Spa")) {
                    titleText.setText("Car Spa");
                    System.out.println("Car Spa");
                    paymentIntent.putExtra("package","Car Spa");
                } else if(getIntent().getStringExtra("package").equalsIgnoreCase("Dent")) {
                    titleText.setText("Dent");
                    System.out.println("Dent");
                    paymentIntent.putExtra("package","Dent");
                } else if(getIntent().getStringExtra("package").equalsIgnoreCase("Service")) {
                    titleText.setText("Service");
                    System.out.println("Service");
                    paymentIntent.putExtra("package","Service");
                }
            }else{
                if(getIntent().getStringExtra("package").equalsIgnoreCase("All Bike Services")){
                    paymentIntent.putExtra("package", "All Bike Services");
                    titleText.setText("All Bike Services");
                    System.out.println("All Bike Services");
                } else if(getIntent().getStringExtra("package").equalsIgnoreCase("Non RE Services")) {
                    titleText.setText("Non RE Services");
                    System.out.println("Non RE Services");
                    paymentIntent.putExtra("package","Non RE Services");
                } else if(getIntent().getStringExtra("package").equalsIgnoreCase("RE & Sports Services")) {
                    titleText.setText("RE & Sports Services");
                    System.out.println("RE & Sports Services");
                    paymentIntent.putExtra("package","RE & Sports Services");
                }
            }
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Uses the activity's normal back handling rather than opening a particular screen.
               onBackPressed();
            }
        });

        // Every pack handler follows the same pattern. It sets its own flag, clears the other
        // four, highlights its own layout, and clears the other layouts with resource 0, which
        // removes their background. Changing the number of packs means updating every handler and
        // the checks in the next button.
        pack1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pack1Selected = true;
                pack2Selected = false;
                pack3Selected = false;
                pack4Selected = false;
                pack5Selected = false;
                pack1Layout.setBackgroundResource(R.drawable.card_view_bg_padding);
                pack2Layout.setBackgroundResource(0);
                pack3Layout.setBackgroundResource(0);
                pack4Layout.setBackgroundResource(0);
                pack5Layout.setBackgroundResource(0);
            }
        });
        pack2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pack2Selected = true;
                pack1Selected = false;
                pack3Selected = false;
                pack4Selected = false;
                pack5Selected = false;
                pack2Layout.setBackgroundResource(R.drawable.card_view_bg_padding);
                pack1Layout.setBackgroundResource(0);
                pack3Layout.setBackgroundResource(0);
                pack4Layout.setBackgroundResource(0);
                pack5Layout.setBackgroundResource(0);
            }
        });
        pack3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pack3Selected = true;
                pack1Selected = false;
                pack2Selected = false;
                pack4Selected = false;
                pack5Selected = false;
                pack3Layout.setBackgroundResource(R.drawable.card_view_bg_padding);
                pack1Layout.setBackgroundResource(0);
                pack2Layout.setBackgroundResource(0);
                pack4Layout.setBackgroundResource(0);
                pack5Layout.setBackgroundResource(0);
            }
        });
        pack4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pack4Selected = true;
                pack1Selected = false;
                pack2Selected = false;
                pack3Selected = false;
                pack5Selected = false;
                pack4Layout.setBackgroundResource(R.drawable.card_view_bg_padding);
                pack1Layout.setBackgroundResource(0);
                pack2Layout.setBackgroundResource(0);
                pack3Layout.setBackgroundResource(0);
                pack5Layout.setBackgroundResource(0);
            }
        });

        pack5Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pack5Selected = true;
                pack1Selected = false;
                pack2Selected = false;
                pack3Selected = false;
                pack4Selected = false;
                pack5Layout.setBackgroundResource(R.drawable.card_view_bg_padding);
                pack1Layout.setBackgroundResource(0);
                pack2Layout.setBackgroundResource(0);
                pack3Layout.setBackgroundResource(0);
                pack4Layout.setBackgroundResource(0);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves on only when some pack was tapped. Otherwise a snackbar asks for a
                // selection and no activity starts.
                if(pack1Selected || pack2Selected || pack3Selected || pack4Selected || pack5Selected) {
                    // The label text goes on as a CharSequence, so in premium mode picking the
                    // third pack puts "500" under leadPack. Because the intent is reused, tapping
                    // another pack and then next again overwrites the earlier value.
                    if(pack1Selected) {
                        paymentIntent.putExtra("leadPack", pack1Text.getText());
                    } else if(pack2Selected) {
                        paymentIntent.putExtra("leadPack", pack2Text.getText());
                    } else if(pack3Selected) {
                        paymentIntent.putExtra("leadPack", pack3Text.getText());
                    } else if(pack4Selected) {
                        paymentIntent.putExtra("leadPack", pack4Text.getText());
                    } else if(pack5Selected) {
                        paymentIntent.putExtra("leadPack", pack5Text.getText());
                    }
                    startActivity(paymentIntent);
                } else {
                    // -1: short snackbar duration
                    final Snackbar snackbar = Snackbar.make(mainLayout, "Select a pack to continue", Snackbar.LENGTH_SHORT);
                    // The Dismiss action only hides the snackbar, leaving the user on this screen
                    // with no pack chosen.
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
            }
        });
    }
}
