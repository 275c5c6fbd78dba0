/*
 * Lets the user pick one or more service packages and passes the chosen combination as a "package"
 * extra to LeadPackageActivty. The stored vehicle type picks the mode. "4w", in any case, offers
 * three toggles: spa, dent and service. Any other value hides the dent card, relabels the other
 * two cards for bikes and offers two toggles. Each option is a layout and a checkbox kept in step,
 * with a boolean field recording the selection that the next button reads. Next refuses to
 * continue, showing a snackbar, when nothing is selected.
 */
package com.cydezo.gobumprpartner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

public class RechargeActivity extends AppCompatActivity {

    ConstraintLayout mainLayout, carSpaLayout, carDentLayout, serviceLayout;
    CheckBox spaCheckBox, dentCheckBox, serviceCheckBox;
    CardView carSpaCard, dentCard, serviceCard;
    TextView carSpaText, serviceText;
    ImageView spaImage, servicesImage;
    Button nextButton;
    ImageView backButton;
    /**
     * The car and bike flags are separate. Only the set matching the vehicle type is ever changed,
     * and the other stays false.
     */
    boolean carSpaSelected = false, dentSelected = false, serviceSelected = false, bikeSpaSelected = false, bikeServiceSelected = false;
    String vehicleType = "";

    /**
     * Must run after setContentView, since findViewById searches the content view set there. If a
     * lookup throws, the exception is printed and every field after it stays null.
     */
    public void initViews() {
        try {
            mainLayout = findViewById(R.id.main_lay);
            carSpaLayout = findViewById(R.id.car_spa_cons);
            carDentLayout = findViewById(R.id.car_dent_cons);
            serviceLayout = findViewById(R.id.service_cons);

            nextButton = findViewById(R.id.btn_next);

            spaCheckBox = findViewById(R.id.spa_checkbox);
            dentCheckBox = findViewById(R.id.dent_checkbox);
            serviceCheckBox = findViewById(R.id.service_checkbox);
            backButton = findViewById(R.id.action_back);

            carSpaCard = findViewById(R.id.car_spa_card);
            dentCard = findViewById(R.id.dent_card);
            serviceCard = findViewById(R.id.service_card);
            carSpaText = findViewById(R.id.car_spa_textView);
            serviceText = findViewById(R.id.service_textview);
            spaImage = findViewById(R.id.spa_image);
            servicesImage = findViewById(R.id.services_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        initViews();

        // The VCHTYPE preference decides the mode; "4w" is handed to PreferencesHelper as the
        // default argument.
        vehicleType = PreferencesHelper.getString2(RechargeActivity.this, "VCHTYPE", "4w");

        if (vehicleType.equalsIgnoreCase("4w")) {

            // A one-element array so the anonymous listener can flip a flag captured from this
            // local scope. It mirrors whether the spa option is currently on.
            final boolean[] carSpaClick = {false};
            carSpaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!carSpaClick[0]) {
                        carSpaSelected = true;
                        // setChecked fires the checkbox listener, which calls performClick on this
                        // same layout before the flag below is updated. The nested click therefore
                        // takes the same branch, and its own setChecked does nothing because the
                        // state already matches. The order matters because the nested click must
                        // still see the old flag value.
                        spaCheckBox.setChecked(true);
                        carSpaLayout.setBackgroundResource(R.drawable.card_view_bg_padding);
                        carSpaClick[0] = true;
                    } else {
                        // Unchecking goes through the same nested pass via the checkbox listener,
                        // ending with the option off and no background.
                        carSpaSelected = false;
                        spaCheckBox.setChecked(false);
                        // Resource 0 clears the background drawable.
                        carSpaLayout.setBackgroundResource(0);
                        carSpaClick[0] = false;
                    }
                }
            });

            // The dent and service toggles below follow the same pattern as the spa toggle, each
            // with its own flag.
            final boolean[] carDentClick = {false};
            carDentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!carDentClick[0]) {
                        dentSelected = true;
                        dentCheckBox.setChecked(true);
                        carDentLayout.setBackgroundResource(R.drawable.card_view_bg_padding);
                        carDentClick[0] = true;
                    } else {
                        dentSelected = false;
                        dentCheckBox.setChecked(false);
                        carDentLayout.setBackgroundResource(0);
                        carDentClick[0] = false;
                    }
                }
            });

            final boolean[] serviceClick = {false};
            serviceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!serviceClick[0]) {
                        serviceSelected = true;
                        serviceCheckBox.setChecked(true);
                        serviceLayout.setBackgroundResource(R.drawable.card_view_bg_padding);
                        serviceClick[0] = true;
                    } else {
                        serviceSelected = false;
                        serviceCheckBox.setChecked(false);
                        serviceLayout.setBackgroundResource(0);
                        serviceClick[0] = false;
                    }
                }
            });


            // Tapping the checkbox itself changes its state first and then routes through the
            // layout's click handler. For example, a tap to checked calls performClick, which sees
            // the flag false, sets carSpaSelected true, finds setChecked(true) already satisfied
            // and sets the flag true. The selected field and background thus update exactly as for
            // a tap on the layout.
            spaCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    carSpaLayout.performClick();
                }
            });
            dentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    carDentLayout.performClick();

                }
            });

            serviceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    serviceLayout.performClick();
                }
            });

            // Reads the selected fields at click time, so it reflects every toggle made since the
            // screen opened.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is built before validation but started only when at least one
                    // option is on.
                    Intent intent = new Intent(RechargeActivity.this, LeadPackageActivty.class);
                    // With all three flags false, the user stays on this screen and no intent is
                    // started.
                    if (!serviceSelected && !dentSelected && !carSpaSelected) {
                        final Snackbar snackbar = Snackbar.make(mainLayout, "Select a package to continue", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    } else {
                        // Combinations are tested from largest to smallest. For example, dent and
                        // spa without service fail the first two tests and send "Dent + Spa". The
                        // final else is reached only when spa alone is selected, since at least
                        // one flag is true and service and dent have both been ruled out.
                        if (serviceSelected && dentSelected && carSpaSelected) {
                            intent.putExtra("package", "All Car Services");
                            startActivity(intent);
                        } else {
                            if (serviceSelected && dentSelected)
                                intent.putExtra("package", "Dent + Service");
                            else if (dentSelected && carSpaSelected)
                                intent.putExtra("package", "Dent + Spa");
                            else if (serviceSelected && carSpaSelected)
                                intent.putExtra("package", "Spa + Service");
                            else if (serviceSelected)
                                intent.putExtra("package", "Service");
                            else if (dentSelected)
                                intent.putExtra("package", "Dent");
                            else
                                intent.putExtra("package", "Car Spa");
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            // We hide dent card for 2w

            dentCard.setVisibility(View.GONE); // hide card
            // The spa and service cards are reused for the two bike options. spaCheckBox and
            // bikeSpaSelected stand for "Non RE", and serviceCheckBox and bikeServiceSelected
            // stand for "RE & Sports".
            carSpaText.setText("Non RE");
            serviceText.setText("RE & Sports");
            spaImage.setImageResource(R.drawable.ic_motor_sports);
            spaImage.setScaleType(ImageView.ScaleType.CENTER);
            servicesImage.setImageResource(R.drawable.bike_pol);

            // Same toggle and nested-click pattern as the car branch, writing the bike flags. The
            // dent layout and checkbox get no listeners in this mode.
            final boolean[] carSpaClick = {false};
            carSpaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!carSpaClick[0]) {
                        bikeSpaSelected = true;
                        spaCheckBox.setChecked(true);
                        carSpaLayout.setBackgroundResource(R.drawable.card_view_bg_padding);
                        carSpaClick[0] = true;
                    } else {
                        bikeSpaSelected = false;
                        spaCheckBox.setChecked(false);
                        carSpaLayout.setBackgroundResource(0);
                        carSpaClick[0] = false;
                    }
                }
            });

            final boolean[] serviceClick = {false};
            serviceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!serviceClick[0]) {
                        bikeServiceSelected = true;
                        serviceCheckBox.setChecked(true);
                        serviceLayout.setBackgroundResource(R.drawable.card_view_bg_padding);
                        serviceClick[0] = true;
                    } else {
                        bikeServiceSelected = false;
                        serviceCheckBox.setChecked(false);
                        serviceLayout.setBackgroundResource(0);
                        serviceClick[0] = false;
                    }
                }
            });


            spaCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    carSpaLayout.performClick();
                }
            });

            serviceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    serviceLayout.performClick();
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RechargeActivity.this, LeadPackageActivty.class);
                    // With neither bike option on, a snackbar asks for a selection and nothing is
                    // started.
                    if (!bikeServiceSelected && !bikeSpaSelected) {
                        final Snackbar snackbar = Snackbar.make(mainLayout, "Select a package to continue", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    } else {
                        if (bikeServiceSelected && bikeSpaSelected) {
                            intent.putExtra("package", "All Bike Services");
                            startActivity(intent);
                        } else {
                            // Reached with exactly one option on: spa alone sends "Non RE
                            // Services", and service alone sends "RE & Sports Services".
                            if (bikeSpaSelected)
                                intent.putExtra("package", "Non RE Services");
                            else
                                intent.putExtra("package", "RE & Sports Services");
                            startActivity(intent);
                        }
                    }
                }
            });
        }


        // The back control is wired in both modes and just runs the standard back handling.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
