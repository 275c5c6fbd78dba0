/*
 * Shows receipt images as grid thumbnails, opens a full-screen viewer on tap, and removes an image
 * after the user confirms in a bottom-sheet dialog shared by all rows. It edits the given list in
 * place and then reports the shortened list and the parent position through ListCallback, so the
 * owner can update its own state. The index of the row whose delete button was pressed is kept in
 * a field between the delete click and the confirm click.
 */
package com.cydezo.gobumprpartner.tvsCheckList;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cydezo.gobumprpartner.FullscreenImage;
import com.cydezo.gobumprpartner.ListCallback;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.support.SelectableValue;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ReceiptImageAdapter extends RecyclerView.Adapter<ReceiptImageAdapter.ImageViewHolder> {
    private ArrayList<ImageUpload> items;
    private Context context;
    private ArrayList<SelectableValue> imageItems = new ArrayList<>();
    BottomSheetDialog deleteDialog;
    Button yesButton, noButton;
    private ListCallback listener;
    /**
     * selectedPosition carries the row index from the delete click to the confirm click;
     * parentPosition is the owner's index, passed back unchanged on each deletion.
     */
    int selectedPosition, parentPosition;
    String selectedImagePath;

    public ReceiptImageAdapter(Context context, ArrayList<ImageUpload> imageItems, ListCallback listener, int position) {
        this.context = context;
        // Kept by reference, not copied, so removals here change the caller's list too.
        this.items = imageItems;
        this.listener = listener;
        this.parentPosition = position;


        // Built once, so all rows share one dialog and one pair of yes/no buttons.
        initDeleteDialog();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_thumbline_view, parent, false);


        return new ImageViewHolder(view);
    }

    @Override

    public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {
        Glide.with(context)
                .load(items.get(position).getFilePath())
                .placeholder(R.drawable.place_holder)
                .into(holder.thumbnail);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                Log.d("jordan.lee", "on Click onBindViewHolder");
                deleteDialog.show();
            }
        });
        // Each bind replaces this listener, but every version does the same work through the
        // selectedPosition field, so whichever was set last handles the confirm correctly.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                Log.d("jordan.lee", "on Click onBindViewHolder");
                // Example: with four images and the third row's delete pressed, index 2 is
                // removed, the owner is told the list now holds three, and rows from index 2
                // onward are refreshed.
                items.remove(selectedPosition);
                listener.onItemsLoaded(items, parentPosition);
                notifyItemRemoved(selectedPosition);
                notifyItemRangeChanged(selectedPosition, items.size());
                // Rebinding all rows refreshes the position captured by each row's click handlers,
                // which would otherwise point at shifted items.
                notifyDataSetChanged();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path is read from the list at click time, so the viewer opens the image
                // currently at this index.
                selectedImagePath = items.get(position).getFilePath();
                Intent intent = new Intent(context, FullscreenImage.class);
                intent.putExtra("flg", "loaded");
                intent.putExtra("img1", selectedImagePath);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Inflated without a parent because the dialog supplies its own container.
     */
    public void initDeleteDialog() {
        deleteDialog = new BottomSheetDialog(context);
        View dialog = LayoutInflater.from(context).inflate(R.layout.confirm_delete_image, null);
        noButton = dialog.findViewById(R.id.btn_no);
        yesButton = dialog.findViewById(R.id.btn_yes);
        deleteDialog.setContentView(dialog);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageButton deleteButton;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_item);
            deleteButton = itemView.findViewById(R.id.delete_button);
        }
    }
}
