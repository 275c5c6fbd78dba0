/*
 * Shows image files in a grid with a checkbox on each tile and lets the user pick at most three.
 * The adapter keeps its own selected list, marks each picked SelectableValue with setSelected, and
 * shows a greyed-out overlay on the tile. After each change it passes the selected list and a
 * status string ("<3", "3" or ">3") to the ListCallback. Tapping the image is forwarded to the
 * checkbox.
 */
package com.cydezo.gobumprpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cydezo.gobumprpartner.ListCallback;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.support.SelectableValue;

import java.io.File;
import java.util.ArrayList;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.GridImageViewHolder> {

	private Context context;
	private ArrayList<SelectableValue> items;
	private ListCallback listener;

	/**
	 * Keeps selection order; it never holds more than three entries, because items are added only
	 * while it holds fewer than three.
	 */
	private ArrayList<SelectableValue> selected = new ArrayList<>();

	public GridImageAdapter(Context context, ArrayList<SelectableValue> items, ListCallback listener){
		this.context = context;
		this.items = items;
		this.listener = listener;
	}
	

	static class GridImageViewHolder extends RecyclerView.ViewHolder {

		ImageView image;
		CheckBox checkBox;
        View greyedOut;

		GridImageViewHolder(View itemView) {
			super(itemView);

			image = (ImageView) itemView.findViewById(R.id.image_item);
			checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_item);
            greyedOut = itemView.findViewById(R.id.view_greyed_out);
		}
	}


	@Override
	public void onBindViewHolder(final GridImageViewHolder holder, final int position) {

		try{
            Glide.with(context).load(new File(items.get(position).getValue())).into(holder.image);

			// Clearing the listener first stops setChecked below from firing the previous bind's
			// listener, which would change the selection for a recycled tile.
			holder.checkBox.setOnCheckedChangeListener(null);
			// contains uses SelectableValue's equals to find the item.
			boolean isSelected = selected.contains(items.get(position));
			holder.checkBox.setChecked(isSelected);
			holder.greyedOut.setVisibility(isSelected ? View.VISIBLE : View.GONE);

			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					holder.checkBox.performClick();
				}
			});

			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    // With fewer than three selected, checking adds the item and unchecking
                    // removes it; both report "<3".
                    if(selected.size() < 3){

						if(b){
                            holder.greyedOut.setVisibility(View.VISIBLE);
							items.get(position).setSelected(true);
							selected.add(items.get(position));

                            listener.onSupportItemsLoaded(selected, "<3");
						}else{
                            holder.greyedOut.setVisibility(View.GONE);
							items.get(position).setSelected(false);
							selected.remove(items.get(position));

                            listener.onSupportItemsLoaded(selected, "<3");
						}

                    }else if(selected.size() == 3){
                        // At exactly three, checking a fourth tile is refused: ">3" is reported,
                        // then setChecked(false) re-enters this listener with b false while the
                        // size is still 3, so it also reports "3" with the unchanged three-item
                        // list. Unchecking one of three removes it and reports "3" with the
                        // remaining two.
                        if(b){
                            holder.greyedOut.setVisibility(View.GONE);
							System.out.println("============ equals 3===========");
                            listener.onSupportItemsLoaded(selected, ">3");
							selected.remove(items.get(position));
							holder.checkBox.setChecked(false);

                        }else{
                            holder.greyedOut.setVisibility(View.GONE);
							items.get(position).setSelected(false);
							selected.remove(items.get(position));
                            listener.onSupportItemsLoaded(selected, "3");
							holder.checkBox.setChecked(false);
                        }

                    }


				}
			});

		}catch(Exception e){e.printStackTrace();}
	}

	@Override
	public GridImageViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_grid_item, parent, false);
		return new GridImageViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so an item's id changes if it moves.
		return position;
	}
}
