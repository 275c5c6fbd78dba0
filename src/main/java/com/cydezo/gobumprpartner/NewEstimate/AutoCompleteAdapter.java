/*
 * Supplies the dropdown suggestions for a row's description field. It holds whatever parts list
 * the caller passes to setData and shows each part's item description as a one-line row. Its
 * filter never narrows the list by the typed text, so matching is left to whoever fills the list.
 * The filter only reports the current list and tells the view either to refresh or that its data
 * is no longer valid.
 */
package com.cydezo.gobumprpartner.NewEstimate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cydezo.gobumprpartner.retrofitPacks.SparePartsPack.Part;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own list, parts, instead of ArrayAdapter's storage; getCount, getItem, getObject
 * and getView all read from it, so rows added through ArrayAdapter.add would never appear.
 */
public class AutoCompleteAdapter extends ArrayAdapter<Part> implements Filterable {
    /**
     * Holds the very list passed to setData, not a copy, so later changes to that list by its
     * owner show up here.
     */
    List<Part> parts = new ArrayList<>();
    public AutoCompleteAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public int getCount() {
        return parts.size();
    }

    @Override
    public Part getItem(int position) {
        return parts.get(position);
    }

    @Override
    public android.widget.Filter getFilter() {
        android.widget.Filter filter = new android.widget.Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                // A null constraint leaves count at 0, so publishResults invalidates the data. Any
                // non-null text, even a single letter, returns every part unchanged.
                if (constraint != null) {
                    // Retrieve the autocomplete results.
                    filterResults.values = parts;

                    // Assign the data to the FilterResults
                    filterResults.count = parts.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty list also takes the invalidate branch. For example, a server reply with
                // no parts leaves the view told that its data is no longer valid.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }};
        return filter;
    }
    public Part getObject(int position){
        return parts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused as is; only a null one is inflated from the platform's
        // one-line dropdown layout.
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        TextView primary;
        primary = convertView.findViewById(android.R.id.text1);

        primary.setText(parts.get(position).getItem_description());

        return convertView;
    }

    public void setData(List<Part> newParts) {

        // Empties the previous list before letting go of it, then keeps newParts by reference.
        parts.clear();
        parts = newParts;
    }
}
