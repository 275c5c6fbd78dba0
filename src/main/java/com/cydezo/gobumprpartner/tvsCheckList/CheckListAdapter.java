/*
 * Lists inspection checklist groups, each row showing a parameter name that expands into a nested
 * list of that group's reasons. Tapping a row's header toggles it. Expanding always succeeds and
 * builds a fresh ReasonAdapter through setupInnerList. Collapsing is refused with a Snackbar until
 * hasCompleteRemarksAndPhotos passes. The expanded state lives in expandedPositions, keyed by
 * adapter position. The booking id, activity, photo callback and root layout are only handed on to
 * the inner adapters and the Snackbar.
 */
package com.cydezo.gobumprpartner.tvsCheckList;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.photo.PhotoCallback;
import com.cydezo.gobumprpartner.retrofitPacks.InspectionPack.CheckList;
import com.cydezo.gobumprpartner.retrofitPacks.InspectionPack.Reason;
import com.cydezo.gobumprpartner.support.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.CheckListViewHolder> {
    public static class CheckListViewHolder extends RecyclerView.ViewHolder {

        TextView parameterNameText;
        ImageView dropDownArrow;
        LinearLayout expandLayout;
        RecyclerView inspectionList;

        public CheckListViewHolder(View itemView) {
            super(itemView);
            expandLayout = itemView.findViewById(R.id.expand_lay);
            dropDownArrow = itemView.findViewById(R.id.drop_down_image);
            inspectionList = itemView.findViewById(R.id.inspectionList);
            parameterNameText = itemView.findViewById(R.id.pickup_details_textView);

        }

    }

    /**
     * Whether each row is expanded, by position.
     */
    private final SparseBooleanArray expandedPositions = new SparseBooleanArray();
    /**
     * Groups shown by this adapter; a group's index here is also the mainPosition given to its
     * ReasonAdapter.
     */
    ArrayList<CheckList> checkLists;
    /**
     * reasons, reasonAdapter and layoutManager hold only what the latest setupInnerList or
     * completeness check built; every such call overwrites them.
     */
    ReasonAdapter reasonAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    Context context;
    List<Reason> reasons;
    String bookingId;
    Activity activity;
    PhotoCallback listener;
    RelativeLayout rootLayout;

    public CheckListAdapter(Context context, ArrayList<CheckList> checkLists, RecyclerView recyclerView, String bookingId, Activity activity, PhotoCallback listener, RelativeLayout rootLayout) {
        this.context = context;
        this.checkLists = checkLists;
        this.recyclerView = recyclerView;
        this.bookingId = bookingId;
        this.activity = activity;
        this.listener = listener;
        this.rootLayout = rootLayout;
    }

    /**
     * Runs on every expansion, so the nested list gets a new adapter over the group's current
     * reasons each time the row opens. The group position is passed on as mainPosition.
     */
    public void setupInnerList(CheckListViewHolder holder, int position) {
        reasons = checkLists.get(position).getReasonList();
        reasonAdapter = new ReasonAdapter(context, reasons, bookingId, activity, listener, position, rootLayout);
        layoutManager = new LinearLayoutManager(context);
        holder.inspectionList.setLayoutManager(layoutManager);
        holder.inspectionList.setAdapter(reasonAdapter);
    }

    /**
     * Ids equal positions, so an id carries nothing beyond the row index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView hands a holder
     * back only to the same position. One row's nested list and arrow rotation therefore never
     * appear on another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(CheckListViewHolder holder, int position) {
        holder.parameterNameText.setText(checkLists.get(position).getParameterName());


        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SparseBooleanArray.get returns false for a missing key, so a row never tapped
                // counts as collapsed and the first tap expands it.
                if (!expandedPositions.get(position)) {
                    AppHelper.expandView(holder.inspectionList);

                    holder.dropDownArrow.setRotation(-180);
                    holder.inspectionList.setVisibility(View.VISIBLE);
                    setupInnerList(holder, position);
                    expandedPositions.put(position, true);

                } else if (hasCompleteRemarksAndPhotos(position)) {
                    // Collapsing happens only when the group passes hasCompleteRemarksAndPhotos;
                    // otherwise the row stays open and the Snackbar below explains why.
                    AppHelper.collapseView(holder.inspectionList);
                    holder.dropDownArrow.setRotation(-360);
                    holder.inspectionList.setVisibility(View.GONE);
                    expandedPositions.put(position, false);

                } else {
                    final Snackbar snackbar = Snackbar.make(rootLayout, "Remarks and Photo is mandatory for option bad .\n Please enter remarks and take atleast one Photo to continue ", Snackbar.LENGTH_LONG);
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


    @NonNull
    @Override
    public CheckListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inspection_main_item, parent, false);
        return new CheckListViewHolder(view);
    }

    /**
     * Re-reads the group's reasons and returns false at the first reason with radio type "1" whose
     * remarks or referenceImg1 is empty. Other ratings are not checked, and an empty list returns
     * true. For example, reasons rated "3" and "1", where the "1" has remarks but referenceImg1
     * "", give false.
     */
    public boolean hasCompleteRemarksAndPhotos(int position) {
        reasons = checkLists.get(position).getReasonList();

        for (Reason reason : reasons) {
            if (reason.getRadioType().equals("1")) {
                // A reason rated bad needs both remarks and a first photo
                if (reason.getRemarks().equals("")) {
                    return false;
                }
                if ((reason.getReferenceImg1().equals(""))) {
                    return false;
                }
            }
        }

        // Every reason rated bad has remarks and a photo
        return true;
    }





    @Override
    public int getItemCount() {
        return checkLists.size();


    }


}
