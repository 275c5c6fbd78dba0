package com.cydezo.gobumprpartner;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Builds the payment mode, ready-to-deliver and vehicle details bottom sheets and handles their clicks.
public class ServiceStatus extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Index 0 is a placeholder. The submit handler compares the selected text with it literally,
     * so both strings must stay identical.
     */
    private static final String[] variantOptions = new String[]{"SELECT VARIANT", "Petrol", "Diesel", "Auto LPG", "EV"};
    /**
     * Index 0 must match the "SELECT PAYMENT MODE" literal checked in the update button handler.
     */
    private static final String[] paymentModes = new String[]{"SELECT PAYMENT MODE", "UPI", "GPay"};
    Button readySubmitButton;
    CheckBox agreeCheckBox;
    String deliveryDateFormatted;
    EditText referenceIdEdit;
    TextView deliveryDateText;
    ImageView editIcon;
    String deliveryDate;
    private ImageView firstPhotoView;
    private ImageView photoView2;
    CoordinatorLayout coordLayout2;
    private ImageView photoView3;
    TextView deliveryBillText;
    EditText amountInput2;
    ImageView specialActionIcon;
    CoordinatorLayout coordLayout1;
    ImageView arrowImage;
    CoordinatorLayout rootLayout;
    Button pickupButton;
    ImageView headerImage;
    private Spinner paymentSpinner;
    private Spinner variantSpinner;
    private Spinner modelSpinner;
    private Spinner makeSpinner;
    EditText registrationEdit;
    EditText amountInput;
    EditText avgKmEdit;
    EditText averageKmEdit;
    EditText manufactureYearEdit;
    TextView amountText2;
    LinearLayout contentLayout;
    LinearLayout avgLayout;
    LinearLayout manufactureLayout;
    LinearLayout lastServiceLayout;
    ArrayAdapter<String> fuelAdapter2;
    TextView registrationText;
    Button rescheduleButton;
    CoordinatorLayout coordLayout4;
    public static Integer estimateApprovalState;
    private Spinner modeSpinner;
    Button actionButtonTwo;
    PartnerDatabase bookingDatabase;
    String customerName;
    ProgressBar loadingBar;
    BottomSheetDialog actionSheet;
    BottomSheetDialog paymentSheet;
    BottomSheetDialog photoSheet;
    String pendingNote = "";
    MenuItem deleteMenuItem;
    RelativeLayout rootLayout2;
    int cameraRequestCode = 111;
    int galleryRequestCode = 333;
    int contactRequestCode = 555;
    int cameraCount = 0;
    NetworkChecker networkChecker;
    Calendar calendar = Calendar.getInstance();
    Uri imageUri;
    CardView summaryCard;
    String bookingStatus = "";
    String garageCode = "";
    String jobCardId = "";
    Dialog progressDialog;

    /**
     * This only builds and wires the sheet. It never calls show().
     */
    public void showPaymentModeSheet() {

        paymentSheet = new BottomSheetDialog(this);
        View ViewItem = getLayoutInflater().inflate(R.layout.payment_mode_bottom_sheet, null);

        paymentSpinner = ViewItem.findViewById(R.id.payment_mode_spinner);
        pickupButton = ViewItem.findViewById(R.id.btn_update_pay_mode);
        referenceIdEdit = ViewItem.findViewById(R.id.reference_id_edit);

        // The keyboard shows Done on the reference field instead of moving focus onward.
        referenceIdEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        paymentSheet.setContentView(ViewItem);

        // frag_bottom is looked up inside the sheet's view so the snackbar appears within the
        // sheet rather than behind it.
        coordLayout4 = ViewItem.findViewById(R.id.frag_bottom);
        pickupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentSpinner.getSelectedItem().toString().equals("SELECT PAYMENT MODE")) {
                   // -1 is Snackbar.LENGTH_SHORT.
                   final Snackbar snackbar = Snackbar.make(coordLayout4, "Select Any Payment Mode", -1);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                } else {
                    // The reference id is passed without validation and may be empty.
                    updatePaymentMode(paymentSpinner.getSelectedItem().toString(),referenceIdEdit.getText().toString());
                }
            }
        });

    }

    public void showReadySheet() {
        // Any failure while building the sheet is only printed. The fields assigned before the
        // failure keep their new views.
        try {

            photoSheet =  new BottomSheetDialog(this);
            View ViewItem = getLayoutInflater().inflate(R.layout.ready_bottom_sheet, null);

            photoSheet.setContentView(ViewItem);
            photoSheet.setCancelable(true);
            // Back still cancels the sheet, but a stray touch outside does not discard the entered
            // amount.
            photoSheet.setCanceledOnTouchOutside(false);
            agreeCheckBox = ViewItem.findViewById(R.id.paymentCheckbox);
            editIcon = ViewItem.findViewById(R.id.edit_icon);
            deliveryDateText = ViewItem.findViewById(R.id.deliv_date);
            firstPhotoView = ViewItem.findViewById(R.id.ready_img1);
            photoView2 = ViewItem.findViewById(R.id.ready_img2);
            photoView3 = ViewItem.findViewById(R.id.ready_img3);
            amountInput2 = ViewItem.findViewById(R.id.fin_price);
            readySubmitButton = ViewItem.findViewById(R.id.btn_login);
            coordLayout2 = ViewItem.findViewById(R.id.frag_bottom);
            firstPhotoView.setVisibility(View.VISIBLE);
            photoView2.setVisibility(View.VISIBLE);
            photoView3.setVisibility(View.VISIBLE);
            loadingBar = ViewItem.findViewById(R.id.progress_bar_ready);
            loadingBar.setVisibility(View.GONE);

            // These are one-element arrays so DatePickerOpener and the listeners can share and
            // replace the values. Captured locals must be effectively final.
            final String[] isoDate = new String[1];
            // Neither format sets a locale, so the "MMM" month abbreviation follows the device's
            // default locale.
            final SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy"); // New date format
            final SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy"); // Input format
            final String[] displayDate = new String[1];

            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Calendar.MONTH is zero-based, hence the +1. The string is not zero-padded, so day 5
            // of month index 2 becomes "5-3-" plus the year. The "dd-MM-yyyy" parser still accepts
            // single digits because SimpleDateFormat is lenient by default.
            isoDate[0] = day + "-" + (month+1) + "-" + year;
            // The text view shows the unpadded d-M-yyyy string, not the dd-MMM-yyyy display form.
            deliveryDateText.setText(isoDate[0]);
            // If parsing fails, displayDate[0] stays null and deliveryDate keeps its previous
            // value. The conversion below then receives null.
            try {
                Date date = inputFormat.parse(isoDate[0]);
                displayDate[0] = displayFormat.format(date);
                deliveryDate = displayDate[0];
                System.out.println(" final deliv" + displayDate[0]);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // This is computed once from the initial date when the sheet is built, not when submit
            // is tapped.
            deliveryDateFormatted = AppHelper.convertToIsoDate(displayDate[0]);
            System.out.println(" Deliv Date " + deliveryDateFormatted);

            editIcon.setOnClickListener( new DatePickerOpener(ServiceStatus.this,isoDate,inputFormat,displayDate,displayFormat));
            readySubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A fresh checker is created on each tap, so connectivity is tested at
                        // submit time.
                        networkChecker = new NetworkChecker(ServiceStatus.this);

                        // This catches empty input and a lone "." before parsing. Whitespace-only
                        // input is not caught here; it fails the parse and is rejected by the <= 0
                        // check.
                        if (amountInput2.getText().toString().length() == 0 || amountInput2.getText().toString().equalsIgnoreCase(".")) {
                            final Snackbar snackbar = Snackbar.make(coordLayout2, "Enter valid amount", -1);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                            return;
                        }
                        else {

                            int priceValue = 0;
                            try {
                                // The parse fails on decimals such as "12.5", on values above
                                // Integer.MAX_VALUE and on other non-digits. priceValue then stays
                                // 0, and the check below rejects the input as invalid.
                                priceValue = Integer.parseInt(amountInput2.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (priceValue <= 0) {
                                final Snackbar snackbar = Snackbar.make(coordLayout1, "Enter valid amount", -1);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();

                            } else if (networkChecker.isConnected()) {

                                // The sheet is dismissed before submitting, so a failure inside
                                // submitFinalReady leaves no sheet open.
                                photoSheet.dismiss();
                                // The checkbox state is only logged. Submission goes ahead whether
                                // it is ticked or not.
                                System.out.println("paytmChekbox" + agreeCheckBox.isChecked());
                                // This passes the field text as typed, not the trimmed parsed
                                // priceValue.
                                String amountString = amountInput2.getText().toString();
                                submitFinalReady(amountString);
                            } else {
                                final Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", -1);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            }
                        }
                    }
                    catch (Exception e) {
                        System.out.println("Error " + e.toString());
                    }

                }
            });
        }


        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This only builds and wires the sheet. It never calls show().
     */
    public void showVehicleDetailsSheet() {

        actionSheet =  new BottomSheetDialog(this);
        View ViewItem = getLayoutInflater().inflate(R.layout.vehicle_details_bottom_sheet, null);

        registrationEdit = ViewItem.findViewById(R.id.registration_edit);
        amountInput = ViewItem.findViewById(R.id.odo_edit);
        rescheduleButton = ViewItem.findViewById(R.id.btn_login);
        variantSpinner = ViewItem.findViewById(R.id.variant_spinner);
        makeSpinner = ViewItem.findViewById(R.id.make_spinner);
        modelSpinner = ViewItem.findViewById(R.id.model_spinner);
        modeSpinner = ViewItem.findViewById(R.id.document_type_spinner);
        avgLayout  = ViewItem.findViewById(R.id.avg_btm_lay);
        contentLayout = ViewItem.findViewById(R.id.cust_voice_btm_lay);
        manufactureLayout = ViewItem.findViewById(R.id.manf_btm_lay);
        lastServiceLayout = ViewItem.findViewById(R.id.last_ser_btm_lay);
        avgKmEdit = ViewItem.findViewById(R.id.avg_km_edit);
        // averageKmEdit is bound to cust_voice_edit, and the validation below treats it as the
        // customer remarks field. The odometer value is in amountInput and the average km per day
        // is in avgKmEdit.
        averageKmEdit = ViewItem.findViewById(R.id.cust_voice_edit);
        manufactureYearEdit = ViewItem.findViewById(R.id.manf_year_edit);
        // amountText2 is bound to followup_date_edit and holds the last service date as
        // yyyy-MM-dd. It stays empty until a date is picked.
        amountText2 = ViewItem.findViewById(R.id.followup_date_edit);
        // This writes into the shared calendar field, so the picker reopens on the last picked
        // date, even after the sheet is rebuilt.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Zero-padded year-month-day, so one digit in a month or day still gives two
                // characters.
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                String dateValue = sdf.format(calendar.getTime());
                amountText2.setText(dateValue);
            }

        };

        amountText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(ServiceStatus.this, date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The last service date cannot be later than the current moment.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Model and variant start disabled, and nothing in this method enables them.
        modelSpinner.setEnabled(false);
        variantSpinner.setEnabled(false);
        fetchVehicleMakes();
        // Models are requested with an empty make before any make is selected.
        fetchVehicleModels("");
        loadDocumentTypes();

        // Index 0, "SELECT VARIANT", is the initial selection. The submit check compares against
        // that exact text.
        fuelAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item, variantOptions);
        fuelAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        variantSpinner.setAdapter(fuelAdapter2);
        // The cast is redundant because this class implements the interface. Variant selection
        // changes go to this activity's onItemSelected.
        variantSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) this);

        rootLayout = ViewItem.findViewById(R.id.frag_bottom);
        // The views above were looked up on the inflated ViewItem, so setting the content
        // afterwards does not affect those lookups.
        actionSheet.setContentView(ViewItem);
        registrationText = ViewItem.findViewById(R.id.registration_tv);
        rescheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When bookingStatus is "1" and garageCode is non-empty, remarks, manufacture year
                // and last service date are optional and never checked. The else branch below
                // requires all three. Both branches otherwise apply the same checks in the same
                // order.
                if(bookingStatus.equals("1") && !garageCode.equals("") ) {

                    // Checks run in a fixed order, and only the first failing one shows a message.
                    if(!makeSpinner.getSelectedItem().toString().equals("SELECT MAKE")) {
                        if(!modelSpinner.getSelectedItem().toString().equals("SELECT MODEL")) {
                            if(!variantSpinner.getSelectedItem().toString().equals("SELECT VARIANT")) {
                                // A false result from captureOtp() shows the registration number
                                // message.
                                if (captureOtp()) {
                                    // The same isAmountEntered check validates both the odometer
                                    // reading and the average km per day.
                                    if (isAmountEntered(amountInput.getText().toString())) {
                                        if(isAmountEntered(avgKmEdit.getText().toString())) {
                                            if(!modeSpinner.getSelectedItem().toString().equals("SELECT DOCUMENT MODE")) {
                                                // The document code depends on the spinner text.
                                                // "Mechanical job card" sends "RJC" and any other
                                                // non-placeholder choice sends "AJC". The text must
                                                // match the spinner entry exactly.
                                                if (modeSpinner.getSelectedItem().toString().equals("Mechanical job card")) {
                                                    // Argument order is jobCardId, odometer, model,
                                                    // make, variant, document code, average km, remarks,
                                                    // year, last service date. Model comes before make,
                                                    // so keep that order when editing.
                                                    fetchVehicleDetails(jobCardId,amountInput.getText().toString(),modelSpinner.getSelectedItem().toString(),makeSpinner.getSelectedItem().toString(),variantSpinner.getSelectedItem().toString(),"RJC",avgKmEdit.getText().toString(),averageKmEdit.getText().toString(),manufactureYearEdit.getText().toString(),amountText2.getText().toString());

                                                }
                                                else {
                                                    fetchVehicleDetails(jobCardId,amountInput.getText().toString(),modelSpinner.getSelectedItem().toString(),makeSpinner.getSelectedItem().toString(),variantSpinner.getSelectedItem().toString(),"AJC",avgKmEdit.getText().toString(),averageKmEdit.getText().toString(),manufactureYearEdit.getText().toString(),amountText2.getText().toString());
                                                }
                                            }
                                            else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Document Type", -1);
                                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        snackbar.dismiss();
                                                    }
                                                });
                                                snackbar.show();
                                            }

                                        }
                                        else {
                                            final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid Average Kms per day", -1);
                                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    snackbar.dismiss();
                                                }
                                            });
                                            snackbar.show();
                                        }

                                    } else {
                                        final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid Odo Meter Reading", -1);
                                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                snackbar.dismiss();
                                            }
                                        });
                                        snackbar.show();
                                    }

                                } else {
                                    final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid Registration Number", -1);
                                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            snackbar.dismiss();
                                        }
                                    });
                                    snackbar.show();
                                }
                            }
                            else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Fuel Type", -1);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            }
                        }
                        else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Model", -1);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }

                    }
                    else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Brand", -1);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }

                }
                else {
                    if(!makeSpinner.getSelectedItem().toString().equals("SELECT MAKE")) {
                        if(!modelSpinner.getSelectedItem().toString().equals("SELECT MODEL")) {
                            if(!variantSpinner.getSelectedItem().toString().equals("SELECT VARIANT")) {
                                if (captureOtp()) {
                                    if (isAmountEntered(amountInput.getText().toString())) {
                                        if(isAmountEntered(avgKmEdit.getText().toString())) {
                                            // Only an exact empty string is rejected, so
                                            // whitespace-only remarks pass.
                                            if(!averageKmEdit.getText().toString().equals("")) {
                                                // Only "0000" and empty are rejected. No range or
                                                // length check is made on the year.
                                                if(!manufactureYearEdit.getText().toString().equals("0000") && !manufactureYearEdit.getText().toString().equals("")) {
                                                    if(!amountText2.getText().toString().equals("")) {
                                                        if(!modeSpinner.getSelectedItem().toString().equals("SELECT DOCUMENT MODE")) {
                                                            if (modeSpinner.getSelectedItem().toString().equals("Mechanical job card")) {
                                                                fetchVehicleDetails(jobCardId,amountInput.getText().toString(),modelSpinner.getSelectedItem().toString(),makeSpinner.getSelectedItem().toString(),variantSpinner.getSelectedItem().toString(),"RJC",avgKmEdit.getText().toString(),averageKmEdit.getText().toString(),manufactureYearEdit.getText().toString(),amountText2.getText().toString());

                                                            }
                                                            else {
                                                                fetchVehicleDetails(jobCardId,amountInput.getText().toString(),modelSpinner.getSelectedItem().toString(),makeSpinner.getSelectedItem().toString(),variantSpinner.getSelectedItem().toString(),"AJC",avgKmEdit.getText().toString(),averageKmEdit.getText().toString(),manufactureYearEdit.getText().toString(),amountText2.getText().toString());
                                                            }
                                                        }
                                                        else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Document Type", -1);
                                                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    snackbar.dismiss();
                                                                }
                                                            });
                                                            snackbar.show();
                                                        }

                                                    }
                                                    else {
                                                        final Snackbar snackbar = Snackbar.make(rootLayout, "Select last service date", -1);
                                                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                snackbar.dismiss();
                                                            }
                                                        });
                                                        snackbar.show();
                                                    }

                                                }
                                                else {
                                                    final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid manufacture year", -1);
                                                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            snackbar.dismiss();
                                                        }
                                                    });
                                                    snackbar.show();
                                                }

                                            }
                                            else {
                                                final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid customer remarks", -1);
                                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        snackbar.dismiss();
                                                    }
                                                });
                                                snackbar.show();
                                            }

                                        }
                                        else {
                                            final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid Average Kms per day", -1);
                                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    snackbar.dismiss();
                                                }
                                            });
                                            snackbar.show();
                                        }

                                    } else {
                                        final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid Odo Meter Reading", -1);
                                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                snackbar.dismiss();
                                            }
                                        });
                                        snackbar.show();
                                    }

                                } else {
                                    final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid Registration Number", -1);
                                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            snackbar.dismiss();
                                        }
                                    });
                                    snackbar.show();
                                }
                            }
                            else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Fuel Type", -1);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            }
                        }
                        else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Model", -1);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }

                    }
                    else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Brand", -1);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }
                }

            }

        });
    }

}
