/*
 * Renders one checklist group's reasons as rows, each with a three-choice rating, a remarks field
 * and a camera area, and writes every choice and remark straight into the matching Reason object.
 * A rating click stores "1", "2" or "3" as the radio type and unlocks remarks. An empty type keeps
 * remarks disabled and makes the camera show a Snackbar instead. With a rating set, the camera
 * click gathers up to five reference images and opens Preview for a result, or starts a new
 * capture through PhotoCapture when there are none. A bottom-sheet dialog is built once in the
 * constructor, and its buttons are rewired on every bind.
 */
package com.cydezo.gobumprpartner.tvsCheckList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.photo.PhotoCallback;
import com.cydezo.gobumprpartner.photo.PhotoCapture;
import com.cydezo.gobumprpartner.retrofitPacks.InspectionPack.Reason;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {


    public static class ReasonViewHolder extends RecyclerView.ViewHolder {

        TextView reasonText;
        RadioButton redRadio, yellowRadio, greenRadio;
        Spinner reasonSpinner;
        RelativeLayout cameraLayout;
        LinearLayout spinnerLayout;
        ImageView imageTaken;
        EditText remarksEdit;
        TextWatcher remarksWatcher;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.tvComponentName);
            redRadio = itemView.findViewById(R.id.rating_red);
            yellowRadio = itemView.findViewById(R.id.rating_yellow);
            greenRadio = itemView.findViewById(R.id.rating_green);
            reasonSpinner = itemView.findViewById(R.id.reason_spinner);
            cameraLayout = itemView.findViewById(R.id.camera_lay);
            spinnerLayout = itemView.findViewById(R.id.spinner_lay);
            imageTaken = itemView.findViewById(R.id.image_taken);
            remarksEdit = itemView.findViewById(R.id.remarks);


        }

    }

    Context context;
    List<Reason> reasons;
    PhotoCallback listener;
    /**
     * One PhotoCapture instance serves every row's camera click and the retake button.
     */
    PhotoCapture photoHelper = new PhotoCapture();
    String bookingId;
    Activity activity;
    /**
     * Row whose camera area was tapped last; it is sent to Preview and reused by the retake
     * button.
     */
    int selectedPosition;
    RetroApi api;
    /**
     * Index of the owning checklist group in the outer list, forwarded with every capture and
     * Preview launch so a result can be matched at both levels.
     */
    int mainPosition;
    RelativeLayout rootLayout;
    /**
     * Replaced by a new list on every bind, then cleared and refilled on each camera tap, so it
     * holds only the images of the last tapped row.
     */
    public ArrayList<ImageUpload> receiptImages;
    /**
     * Resolved locations of the five reference images, set only inside the camera click; an empty
     * string marks a slot with no image.
     */
    String imagePath1, imagePath2, imagePath3, imagePath4, imagePath5;
    /**
     * Passed as the request code when Preview is started for a result.
     */
    int requestCode = 555;
    boolean uploadInProgress = false;
    boolean listenersAttached = false;
    BottomSheetDialog dialog;
    Button viewButton, retakeButton;
    TextView confirmText;


    public ReasonAdapter(Context context, List<Reason> reasons, String bookingId, Activity activity, PhotoCallback listener, int mainPosition, RelativeLayout rootLayout) {
        this.context = context;
        this.reasons = reasons;
        this.bookingId = bookingId;
        this.activity = activity;
        this.listener = listener;
        this.mainPosition = mainPosition;
        this.rootLayout = rootLayout;
        setupDialog();
    }

    /**
     * Checks only whether a file with this name exists in the app's external Pictures folder; the
     * camera click uses the answer to choose a local path or a remote address.
     */
    public boolean hasLocalPicture(String fileName) {
        String path = "/storage/emulated/0/Android/data/com.cydezo.gobumprpartner/files/Pictures/" + fileName;
        File file = new File(path);
        return file.exists();
    }

    /**
     * Each position gets its own view type, so a holder is reused only for the row it was first
     * bound to.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    String emptyText = "";

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        // The API client and receiptImages are rebuilt on every bind, so receiptImages belongs to
        // whichever row was bound last until a camera tap refills it.
        api = RetrofitClient.createRetrofit().create(RetroApi.class);
        receiptImages = new ArrayList<ImageUpload>();
        Log.d("inspectionAdapter", "onBindViewHolder: " + reasons.size());


        // Mandatory reasons, flagged by "1", get " *" appended to their label.
        if (reasons.get(position).getMandatory_parameter().equals("1")) {
            holder.reasonText.setText(reasons.get(position).getReason() + " " + "*");
        } else {
            holder.reasonText.setText(reasons.get(position).getReason());
        }

        // The thumbnail is shown only when the first reference image name is set.
        if (!reasons.get(position).getReferenceImg1().equals("")) {
            holder.imageTaken.setVisibility(View.VISIBLE);
        } else {
            holder.imageTaken.setVisibility(View.GONE);
        }
        // The old watcher is detached before the saved remarks are restored, so setText does not
        // write back through it; a new watcher is attached further down. When the stored remarks
        // are empty, the field keeps whatever text it already had.
        holder.remarksEdit.removeTextChangedListener(holder.remarksWatcher);
        if (!reasons.get(position).getRemarks().equals("")) {
            holder.remarksEdit.setText(reasons.get(position).getRemarks());
        }

        // Restores the stored rating. "1", "2" and "3" check the red, yellow or green button and
        // enable remarks. "" clears all three and disables remarks. Any other value leaves the
        // views unchanged.
        switch (reasons.get(position).getRadioType()) {
            case "1":
                holder.redRadio.setChecked(true);
                holder.remarksEdit.setFocusable(true);
                holder.remarksEdit.setFocusableInTouchMode(true);
                holder.remarksEdit.setEnabled(true);
                break;
            case "2":
                holder.yellowRadio.setChecked(true);
                holder.remarksEdit.setFocusable(true);
                holder.remarksEdit.setFocusableInTouchMode(true);
                holder.remarksEdit.setEnabled(true);
                break;
            case "3":
                holder.greenRadio.setChecked(true);
                holder.remarksEdit.setFocusable(true);
                holder.remarksEdit.setFocusableInTouchMode(true);
                holder.remarksEdit.setEnabled(true);
                break;
            case "":
                holder.greenRadio.setChecked(false);
                holder.redRadio.setChecked(false);
                holder.yellowRadio.setChecked(false);
                holder.remarksEdit.setFocusable(false);
                holder.remarksEdit.setFocusableInTouchMode(false);
                holder.remarksEdit.setEnabled(false);
                break;
        }

        // Each rating click records its code in the Reason, shows the spinner area and enables
        // remarks. Red stores "1", which CheckListAdapter requires to have remarks and a first
        // photo before the group can collapse.
        holder.redRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.redRadio.setChecked(true);
                reasons.get(position).setRadioType("1");
                holder.spinnerLayout.setVisibility(View.VISIBLE);
                holder.remarksEdit.setFocusable(true);
                holder.remarksEdit.setFocusableInTouchMode(true);
                holder.remarksEdit.setEnabled(true);
                if (reasons.size() > 2) {
                }

            }
        });
        holder.yellowRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.yellowRadio.setChecked(true);
                reasons.get(position).setRadioType("2");
                holder.spinnerLayout.setVisibility(View.VISIBLE);
                holder.remarksEdit.setFocusable(true);
                holder.remarksEdit.setFocusableInTouchMode(true);
                holder.remarksEdit.setEnabled(true);
            }
        });
        holder.greenRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.greenRadio.setChecked(true);
                reasons.get(position).setRadioType("3");
                holder.spinnerLayout.setVisibility(View.VISIBLE);
                holder.remarksEdit.setFocusable(true);
                holder.remarksEdit.setFocusableInTouchMode(true);
                holder.remarksEdit.setEnabled(true);
                if (reasons.size() > 2) {
                }
            }
        });


        holder.cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("referenceImg", "onClick: " + reasons.get(position).getReferenceImg1());
                // A rating must be chosen first; an empty radio type skips to the Snackbar that
                // asks for one.
                if (!reasons.get(position).getRadioType().equals("")) {

                    selectedPosition = position;
                    receiptImages.clear();
                    // All five slots resolve the same way. An empty name gives "". A name found by
                    // hasLocalPicture gives the local file path. Any other name gets the remote
                    // image prefix.
                    if (!reasons.get(position).getReferenceImg1().equals("")) {
                        if (hasLocalPicture(reasons.get(position).getReferenceImg1())) {
                            imagePath1 = "/storage/emulated/0/Android/data/com.cydezo.gobumprpartner/files/Pictures/" + reasons.get(position).getReferenceImg1();

                        } else {
                            imagePath1 = "http://images.example/" + reasons.get(position).getReferenceImg1();

                        }
                    } else {
                        imagePath1 = "";
                    }

                    if (!reasons.get(position).getReferenceImg2().equals("")) {
                        if (hasLocalPicture(reasons.get(position).getReferenceImg2())) {
                            imagePath2 = "/storage/emulated/0/Android/data/com.cydezo.gobumprpartner/files/Pictures/" + reasons.get(position).getReferenceImg2();

                        } else {
                            imagePath2 = "http://images.example/" + reasons.get(position).getReferenceImg2();

                        }
                    } else {
                        imagePath2 = "";
                    }

                    if (!reasons.get(position).getReferenceImg3().equals("")) {
                        if (hasLocalPicture(reasons.get(position).getReferenceImg3())) {
                            imagePath3 = "/storage/emulated/0/Android/data/com.cydezo.gobumprpartner/files/Pictures/" + reasons.get(position).getReferenceImg3();

                        } else {
                            imagePath3 = "http://images.example/" + reasons.get(position).getReferenceImg3();

                        }
                    } else {
                        imagePath3 = "";
                    }

                    if (!reasons.get(position).getReferenceImg4().equals("")) {
                        if (hasLocalPicture(reasons.get(position).getReferenceImg4())) {
                            imagePath4 = "/storage/emulated/0/Android/data/com.cydezo.gobumprpartner/files/Pictures/" + reasons.get(position).getReferenceImg4();

                        } else {
                            imagePath4 = "http://images.example/" + reasons.get(position).getReferenceImg4();

                        }
                    } else {
                        imagePath4 = "";
                    }

                    if (!reasons.get(position).getReferenceImg5().equals("")) {
                        if (hasLocalPicture(reasons.get(position).getReferenceImg5())) {
                            imagePath5 = "/storage/emulated/0/Android/data/com.cydezo.gobumprpartner/files/Pictures/" + reasons.get(position).getReferenceImg5();

                        } else {
                            imagePath5 = "http://images.example/" + reasons.get(position).getReferenceImg5();

                        }
                    } else {
                        imagePath5 = "";
                    }


                    // Only filled slots are added, in slot order, each pairing the resolved
                    // location with the bare file name. Example: img1 "a.jpg" stored locally, img2
                    // "b.jpg" not stored and the rest empty give two entries, the local path of
                    // a.jpg and the remote address of b.jpg.
                    if (!imagePath1.equals("")) {
                        receiptImages.add(new ImageUpload(imagePath1, reasons.get(position).getReferenceImg1()));
                    }
                    if (!imagePath2.equals("")) {
                        receiptImages.add(new ImageUpload(imagePath2, reasons.get(position).getReferenceImg2()));
                    }
                    if (!imagePath3.equals("")) {
                        receiptImages.add(new ImageUpload(imagePath3, reasons.get(position).getReferenceImg3()));
                    }
                    if (!imagePath4.equals("")) {
                        receiptImages.add(new ImageUpload(imagePath4, reasons.get(position).getReferenceImg4()));
                    }
                    if (!imagePath5.equals("")) {
                        receiptImages.add(new ImageUpload(imagePath5, reasons.get(position).getReferenceImg5()));
                    }
                    // With images present, Preview is opened for a result and receives the list in
                    // a bundle plus the booking id, this row's position and mainPosition. With
                    // none, a fresh capture starts directly for this row. Either way, the row's
                    // thumbnail view is handed to the listener.
                    if (receiptImages.size() != 0) {
                        Log.d("RECEIPTIMAGELIST", "onClick: " + receiptImages);
                        Intent receiptIntent = new Intent(context, Preview.class);
                        Bundle receiptIntentBundle = new Bundle();
                        receiptIntentBundle.putSerializable("RECEIPTIMAGELIST", receiptImages);
                        receiptIntent.putExtra("receiptImagePath", receiptIntentBundle);
                        receiptIntent.putExtra("b2bBookingId", bookingId);
                        receiptIntent.putExtra("position", selectedPosition);
                        receiptIntent.putExtra("mainPosition", mainPosition);
                        activity.startActivityForResult(receiptIntent, requestCode);
                        listener.onImageSelected(holder.imageTaken, 0);

                    } else {
                        photoHelper.capturePhoto(context, bookingId, activity, position, listener, mainPosition);
                        listener.onImageSelected(holder.imageTaken, 0);
                    }
                    Log.e("click", "onClick: " + position);
                } else {
                    final Snackbar snackbar = Snackbar.make(rootLayout, "Select any one option to take photo", Snackbar.LENGTH_LONG);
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

        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // This listener is replaced on every bind. It starts a capture for selectedPosition,
        // passes the listener the holder from the latest bind and then closes the dialog.
        retakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoHelper.capturePhoto(context, bookingId, activity, selectedPosition, listener, mainPosition);
                listener.onImageSelected(holder.imageTaken, 0);

                Log.e("pos", "onClick: " + selectedPosition);

                dialog.dismiss();
            }
        });


        // Long press is turned off, and the selection callback below refuses to create its action
        // mode, so the copy and paste menu cannot open in the remarks field.
        holder.remarksEdit.setLongClickable(false);

        // The watcher is kept on the holder so the next bind can remove it before adding a new
        // one.
        holder.remarksEdit.addTextChangedListener(holder.remarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A leading space makes the whole text trimmed and set again, which re-enters this
                // watcher once; the trimmed text no longer starts with a space, so the recursion
                // stops there. trim also drops trailing spaces, so "  ok " becomes "ok".
                String text = holder.remarksEdit.getText().toString();
                if (text.startsWith(" ")) {
                    String modifiedText = text.trim();
                    holder.remarksEdit.setText(modifiedText);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remarks are capped at 250 characters: everything from index 250 on is deleted,
                // so 260 characters become 250 and exactly 250 stay as they are. The result is
                // then stored in the Reason at this position.
                int maxLength = 250;
                if (s.length() >= maxLength) {
                    s.delete(maxLength, s.length());
                }

                reasons.get(position).setRemarks(holder.remarksEdit.getText().toString());
            }
        });

        holder.remarksEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });



        // Keeps only letters, digits and space characters from each edit, so typing "ok, fine."
        // yields "ok fine".
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder builder = new StringBuilder(end - start);
                boolean allAllowed = true;

                for (int i = start; i < end; i++) {
                    char current = source.charAt(i);
                    if (isAllowedChar(current)) {
                        builder.append(current);
                    } else {
                        allAllowed = false;
                    }
                }

                // Returning null tells the framework to accept the source unchanged. Otherwise the
                // filtered text replaces it, and when the source is Spanned, spans are copied from
                // the source starting at start over the kept length.
                if (allAllowed) {
                    // Allow all input, no filtering needed
                    return null;
                } else if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(builder);
                    TextUtils.copySpansFrom(
                            (Spanned) source,
                            start,
                            builder.length(),
                            null,
                            sp,
                            0
                    );
                    return sp;
                } else {
                    return builder;
                }
            }

            private boolean isAllowedChar(char c) {
                // Allow letters, digits and space characters
                return Character.isLetterOrDigit(c) || Character.isSpaceChar(c);
            }
        };

        // setFilters replaces the field's whole filter array with this single filter.
        holder.remarksEdit.setFilters(new InputFilter[]{filter});

    }

    /**
     * Builds the bottom sheet from the confirm-image layout and relabels its no button as retake
     * and its yes button as view. The constructor calls this, so viewButton and retakeButton are
     * set before onBindViewHolder wires them.
     */
    public void setupDialog() {


        dialog = new BottomSheetDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.confirm_delete_image, null);
        retakeButton = view.findViewById(R.id.btn_no);
        viewButton = view.findViewById(R.id.btn_yes);
        confirmText = view.findViewById(R.id.con_txt);
        retakeButton.setText("Retake Photo");
        viewButton.setText("View Photo");

        confirmText.setText("Choose the option to continue");

        dialog.setContentView(view);


    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inspection_item_view, parent, false);

        return new ReasonViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }


}
