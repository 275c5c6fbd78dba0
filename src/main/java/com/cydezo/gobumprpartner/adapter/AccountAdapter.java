/*
 * Shows the partner's shop accounts as list rows, each with a radio button, and keeps one row
 * marked as the current shop. Binding compares each row's shop id with the stored "USER_SHOPID"
 * preference to pre-mark the stored shop. Checking a row writes that row's id and name back to
 * preferences and selects the id in PartnerDatabase. The adapter field selectedButton carries the
 * last checked radio button across rows, so checking one row unchecks the previous one. Tapping a
 * row's background is forwarded to its radio button.
 */
package com.cydezo.gobumprpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.retrofitPacks.AccountsPack.AccountResList;
import com.cydezo.gobumprpartner.support.CircleTransform;
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    View rowView;
    private Context context;
    ArrayList<AccountResList> accounts;
    /**
     * Shared by all rows; stays null until a row is bound as the stored shop or checked by the
     * user.
     */
    private RadioButton selectedButton = null;

    static class AccountViewHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView shopName;
        TextView location;
        LinearLayout backLayout;
        RadioButton checkBox;

        AccountViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            location = (TextView) itemView.findViewById(R.id.location);
            backLayout = (LinearLayout) itemView.findViewById(R.id.back_lay);
            checkBox = (RadioButton) itemView.findViewById(R.id.checkBox);

        }
    }

    public AccountAdapter(Context context, ArrayList<AccountResList> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public void onBindViewHolder(final AccountViewHolder holder, final int position) {

        // Keeps this holder from being reused for another position, so the position and holder
        // captured by the listeners below stay tied to this row.
        holder.setIsRecyclable(false);

        final PartnerDatabase database = new PartnerDatabase(context);

        // A row is pre-selected when its shop id equals the stored "USER_SHOPID", ignoring case;
        // with nothing stored, the default "" matches only a row whose id is empty.
        if (accounts.get(position).getB2bShopId().equalsIgnoreCase(PreferencesHelper.getString2(context,"USER_SHOPID",""))){
            holder.backLayout.setBackgroundResource(R.drawable.cardview_bg);
            // The click runs before this bind attaches the checked-change listener below, so on a
            // freshly created holder it marks the row without writing preferences or the database.
            holder.checkBox.performClick();
            selectedButton =holder.checkBox;

        }else{
            holder.backLayout.setBackgroundResource(0);
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Checking stores this row's shop id and name under "USER_SHOPID" and
                // "USER_SHOPNAME" and selects the id in PartnerDatabase, so the next bind
                // pre-selects the same row.
                if (b) {
                    holder.backLayout.setBackgroundResource(R.drawable.cardview_bg);
                    holder.checkBox.setChecked(true);
                    PreferencesHelper.putString2(context,"USER_SHOPID", accounts.get(position).getB2bShopId());
                    PreferencesHelper.putString2(context,"USER_SHOPNAME", accounts.get(position).getB2bShopName());

                    database.selectAccount(accounts.get(position).getB2bShopId());
                }else{
                    holder.backLayout.setBackgroundResource(0);
                    holder.checkBox.setChecked(false);
                }
                System.out.println("--- b--- "+b);

                RadioButton clickedButton = (RadioButton) compoundButton;

                // Unchecking the previous button fires that button's own listener with b false;
                // that nested call runs to the end and sets selectedButton to the previous button.
                // This outer call then finishes by assigning the clicked button. E.g. row A is
                // selected and the user checks B: B's listener unchecks A, A's nested call clears
                // A's background, and selectedButton ends as B.
                if (selectedButton != null)
                {
                    selectedButton.setChecked(false);
                }
                selectedButton = clickedButton;

            }
        });

        holder.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes a tap on the row background through the radio button, so it runs the same
                // listener as tapping the button itself.
                holder.checkBox.performClick();
            }
        });



        holder.shopName.setText(accounts.get(position).getB2bShopName());
        // The location is the fourth and fifth address fields joined by a space.
        holder.location.setText(accounts.get(position).getB2bAddress4()+" "+ accounts.get(position).getB2bAddress5());

        // Spaces are stripped from the logo string; a value of 10 characters or fewer after that
        // is not loaded, and the icon keeps what the layout inflated. Longer values are loaded by
        // Picasso with a circle crop and a place holder.
        String imgUri = accounts.get(position).getB2bLogo().replace(" ","");
        if(imgUri.length() > 10){

            Picasso.get()
                    .load(imgUri)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(holder.icon);
        }

    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item, parent, false);
        return new AccountViewHolder(rowView);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }
}
