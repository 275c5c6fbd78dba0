/*
 * Fills a spinner with strings, one custom_spinner_items row per entry.
 */
package com.cydezo.gobumprpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydezo.gobumprpartner.R;

import java.util.ArrayList;

public class StringSpinnerAdapter extends BaseAdapter {


    Context context;
    ArrayList<String> items;
    LayoutInflater inflater;

    public StringSpinnerAdapter(Context context, ArrayList<String> objects) {
       this.context = context;
       this.items = objects;
       this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row on every call rather than using convertView; BaseAdapter's
        // getDropDownView calls getView, so dropdown rows also come from here.
        convertView = inflater.inflate(R.layout.custom_spinner_items, null);

        TextView name = (TextView) convertView.findViewById(R.id.textView);
        name.setText(items.get(position));

        return convertView;
    }
}
