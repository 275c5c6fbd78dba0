/*
 * Lists a profile's service types, one text row each, with every word of the type's name given a
 * capital first letter before display.
 */
package com.cydezo.gobumprpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileResList4;

import java.util.ArrayList;

public class ProfileServiceAdapter extends RecyclerView.Adapter<ProfileServiceAdapter.ServiceTextViewHolder> {

    ArrayList<ProfileResList4> services;
    /**
     * Holds only the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    View inflatedView;
    private Context context;


    public ProfileServiceAdapter(Context ctx, ArrayList<ProfileResList4> services) {
        this.services = services;
        this.context = ctx;
    }


    static class ServiceTextViewHolder extends RecyclerView.ViewHolder {

        TextView serviceType;

        ServiceTextViewHolder(View view) {
            super(view);
            serviceType = view.findViewById(R.id.servType);
        }
    }

    @Override
    public ProfileServiceAdapter.ServiceTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflated without a parent, so layout parameters declared on the row's root are not
        // applied by this call.
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_services_list, null);
        return new ServiceTextViewHolder(inflatedView);
    }

    /**
     * Splits on single spaces, skips the empty pieces that repeated spaces leave, uppercases each
     * word's first character and leaves the rest as is, then trims the trailing space: "car  wash
     * service" becomes "Car Wash Service". A null str throws NullPointerException.
     */
    public String capitalizeWords(String str){
        StringBuilder sb = new StringBuilder();
        String words[] = str.split(" ");
        for (String word : words) {
            char[] chars = word.trim().toCharArray();
            if (chars.length == 0) {
                continue;
            }
            chars[0] = Character.toUpperCase(chars[0]);
            sb.append(new String(chars))
                    .append(" ");
        }

        return sb.toString().trim();
    }

    @Override
    public void onBindViewHolder(final ServiceTextViewHolder holder, final int position) {

        String masterService = services.get(position).getServiceType();
        String formattedStr = capitalizeWords(masterService);
        holder.serviceType.setText(formattedStr);

    }


    @Override
    public int getItemCount() {
        return services.size();
    }
}
