/*
 * Lists the partner's shop accounts for switching between them, showing each shop's name and a
 * circular logo. Tapping a row stores the shop's id and name in preferences, marks it selected in
 * PartnerDatabase, closes HomeActivity's switch dialog if it is showing and starts HomeActivity
 * again, so context must be a HomeActivity.
 */
package com.cydezo.gobumprpartner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cydezo.gobumprpartner.HomeActivity;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.models.Account;
import com.cydezo.gobumprpartner.support.CircleTransform;
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopViewHolder> {

    ArrayList<Account> shops;
    View inflatedView;
    private Context context;


    public ShopListAdapter(Context ctx, ArrayList<Account> shops) {
        this.shops = shops;
        this.context = ctx;
    }


    static class ShopViewHolder extends RecyclerView.ViewHolder {

        TextView shopName;
        ConstraintLayout mainLayout;
        ImageView icon,checkBox;

        ShopViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.icon);
            shopName = view.findViewById(R.id.shop_name);
            mainLayout = view.findViewById(R.id.main_lay);
            checkBox = view.findViewById(R.id.checkbox);

        }


    }

    @Override
    public ShopListAdapter.ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_item, parent, false);
        return new ShopViewHolder(inflatedView);
    }



    @Override
    public void onBindViewHolder(final ShopViewHolder holder, final int position) {

        // Rows are never recycled, so each keeps the click listener and logo bound for its own
        // shop.
        holder.setIsRecyclable(false);
        holder.shopName.setText(shops.get(position).getShopName());
        // The checkbox image in the row layout is hidden for this list.
        holder.checkBox.setVisibility(View.GONE);

        // Spaces are stripped before use; only a URL longer than 10 characters is loaded,
        // otherwise the icon keeps whatever the layout gives it. A null logo URL throws
        // NullPointerException here.
        String shopLogo = shops.get(position).getLogoUrl().replace(" ","");
        if (shopLogo.length()>10) {
            Picasso.get().load(shopLogo)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(holder.icon);
        }

        // One database helper is made per bind and captured by the listener below.
        PartnerDatabase database = new PartnerDatabase(context);
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Preferences and the database selection are written before HomeActivity is
                // started again, so both are in place when it starts.
                PreferencesHelper.putString2(context,"USER_SHOPID",shops.get(position).getShopId());
                PreferencesHelper.putString2(context,"USER_SHOPNAME",shops.get(position).getShopName());
                database.selectAccount(shops.get(position).getShopId());
                if(((HomeActivity)context).switchDialog.isShowing()) {
                    ((HomeActivity)context).switchDialog.dismiss();
                }
                context.startActivity(new Intent(context,HomeActivity.class));
            }
        });

    }


    @Override
    public int getItemCount() {
        return shops.size();
    }
}
