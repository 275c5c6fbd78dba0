/*
 * Drives the editable rows of an estimate: a description with server-side suggestions, an amount,
 * a quantity with plus and minus buttons, and a delete button. SetList supplies countList, the
 * PartsDetails rows shown on screen, and it must run before the RecyclerView asks for a count.
 * getItemCount then builds retData, a parallel list of PartsItem in the same order. Every edit,
 * pick or quantity change writes the same index in both lists and hands retData to
 * RetrieveData.onItemSelect, while deletions remove the index from both lists and pass the
 * collected server ids to onDeleteItem. Typing a description calls retroGetParts, whose
 * asynchronous reply fills that row's own suggestion adapter.
 */
package com.cydezo.gobumprpartner.NewEstimate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.retrofitPacks.LoadParts.PartsDetails;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.retrofitPacks.SparePartsPack.Part;
import com.cydezo.gobumprpartner.retrofitPacks.SparePartsPack.SparePartsReq;
import com.cydezo.gobumprpartner.retrofitPacks.SparePartsPack.SparePartsResGS;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DescAdapter extends RecyclerView.Adapter<DescAdapter.RecyclerHolder> {
    /**
     * Kept index-aligned with countList; every handler below writes the same position in both
     * lists.
     */
    private ArrayList<PartsItem> retData;
    Context context;
    View main_lay;
int count;
RetrieveData retrieveData;
ArrayList<PartsDetails> countList;
/**
 * Description text captured just before each change, so that picking a catch-all entry can put
 * back what the user had typed.
 */
String text;
/**
 * Grows with each deleted row that has a server id and is passed whole to onDeleteItem, so the
 * receiver sees every id deleted so far, not just the latest.
 */
ArrayList<String>deleteList;
/**
 * Position of the last deleted row; it starts at 0 and is only set from a valid adapter position.
 */
int newPosition;
int totalAmount;
/**
 * One API proxy per adapter, shared by every search request.
 */
RetroApi retroApi = RetrofitClient.createRetrofit().create(RetroApi.class);

    public DescAdapter(Context context, int count, RetrieveData retrieveData,View view) {
        this.context = context;
        this.count = count;
        this.retrieveData = retrieveData;
        this.main_lay=view;
    }

    public void SetList(ArrayList<PartsDetails> partsDetails) {
        this.countList = partsDetails;
        System.out.println("countList"+countList.size());
        // Starts empty with only capacity reserved, so its size of 0 makes the first getItemCount
        // build the rows.
        retData = new ArrayList<>(this.countList.size());
        deleteList=new ArrayList<>();
        System.out.println("retData"+retData.size());
    }

    @Override
    public int getItemCount() {
        // Rebuilds retData from scratch whenever countList has more rows. For example, after
        // SetList with 3 rows retData is 0 < 3, so 3 PartsItems are built and reported once;
        // deletions shrink both lists together and skip this. b2bAmount and b2bQuantity must hold
        // integer text here, since Integer.parseInt throws NumberFormatException on anything else,
        // an empty string included.
        if(retData.size()<countList.size()){
            retData.clear();
            for(int i=0;i<countList.size();i++){
                retData.add(new PartsItem(Integer.parseInt(countList.get(i).getB2bAmount()),Integer.parseInt(countList.get(i).getB2bQuantity()),
                        countList.get(i).getB2bDescription(),countList.get(i).getB2bDesId(),countList.get(i).getItem_code(),countList.get(i).getiGst(),countList.get(i).getItemType()));

            }
            System.out.println("retData"+retData.size());
            retrieveData.onItemSelect(retData);

        }
        return countList.size();
    }

    public void retroGetParts(String term, AutoCompleteAdapter target) {
        System.out.println("%%%%%%%%%%%%%%%%%%%retroParts%%%%%%%%%%%%%%%");
        SparePartsReq req = new SparePartsReq();
        // Narrows the search to the vehicle type saved in preferences under VCHTYPE, sending an
        // empty string when none is stored.
        req.setVehicleType(PreferencesHelper.getString2(context, "VCHTYPE", ""));
        req.setTerm(term);
        // Runs asynchronously, so the reply can arrive after the user has typed more. A failed
        // call leaves the dropdown as it was, because onFailure does nothing.
        retroApi.getParts(req).enqueue(new Callback<SparePartsResGS>() {
            @Override
            public void onResponse(Call<SparePartsResGS> call, Response<SparePartsResGS> response) {
                int statusCode = response.code();
                System.out.println(context + " Stat Code : " + statusCode);

                // Non-2xx replies and any status other than success leave the row's suggestions
                // unchanged.
                if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")) {
                    List<Part> parts = response.body().getParts();
                    // An empty result still offers two catch-all entries; their item codes,
                    // 899LPOTHERS and others, are the ones onBindViewHolder marks with a starred
                    // hint.
                    if(parts.size()==0){
                        Part others=new Part("Others -Parts","899LPOTHERS",0,0,0,"PARTS");
                        parts.add(others);
                        Part others1=new Part("Others -Labour","others",0,0,0,"LABOUR");
                        parts.add(others1);
                    }
                    System.out.println("parts"+parts);
                    // Goes to the adapter of the row being typed in.
                    target.setData(parts);
                    target.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SparePartsResGS> call, Throwable t) {

            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, @SuppressLint("RecyclerView") int position) {

        // A new suggestion adapter on every bind keeps a recycled view from showing another row's
        // results. A threshold of 1 starts suggestions after the first character.
        holder.autoCompleteAdapter = new AutoCompleteAdapter(context, android.R.layout.simple_dropdown_item_1line);
        holder.descriptionTv.setThreshold(1);
        holder.descriptionTv.setAdapter(holder.autoCompleteAdapter);
        // The old watchers come off before the setText calls below, so filling the fields from
        // countList neither starts a parts search nor reports back through onItemSelect. Fresh
        // watchers are attached at the end of binding.
        holder.descriptionTv.removeTextChangedListener(holder.descWatcher);
        holder.amountTv.removeTextChangedListener(holder.amountWatcher);
        System.out.println("adapterCountList"+countList);
        holder.descriptionTv.setText(countList.get(position).getB2bDescription());
        holder.quantity.setText(countList.get(position).getB2bQuantity());
        // A stored amount of 0 and an empty stored amount both end up as an empty field.
        if(!countList.get(position).getB2bAmount().equals("0")){
            holder.amountTv.setText(countList.get(position).getB2bAmount());
        }else {
            holder.amountTv.setText("");
        }

        // Row 0 is the booked service: it has no delete and its description and amount can't be
        // edited, so only its quantity buttons stay active. The other rows can be typed in and
        // deleted.
        holder.deleteButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.descriptionTv.setEnabled(position != 0);
        holder.amountTv.setEnabled(position != 0);
            if(position==0){
                holder.descHead.setHint("Labour");
            }else {
                // Starred hints mark rows holding one of the catch-all item codes. A type other
                // than LABOUR, PARTS or empty matches no case and keeps whatever hint the recycled
                // view already had.
                switch (countList.get(position).getItemType()) {
                    case "LABOUR":
                        if(countList.get(position).getItem_code().equals("others")){
                            holder.descHead.setHint("Labour *");
                        }else {
                        holder.descHead.setHint("Labour");
                        }
                        break;
                    case "PARTS":
                        if(countList.get(position).getItem_code().equals("899LPOTHERS")){
                            holder.descHead.setHint("Part *");
                        }else {
                            holder.descHead.setHint("Part");
                        }                        break;
                    case "":
                        holder.descHead.setHint("Desc");
                        break;
                }
            }

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row may already be leaving the list, for example during its removal
                // animation, when its adapter position is NO_POSITION.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                newPosition=holder.getAdapterPosition();
                System.out.println("newPosition"+newPosition);
                 // Clearing the fields fires this row's watchers, which write empty values into
                 // both lists at this index just before the row is removed.
                 holder.descriptionTv.setText("");
                holder.amountTv.setText("");
                System.out.println("clickedPosition" + position);
                System.out.println("desId" + countList.get(newPosition).getB2bDesId());
                // Adds every row's amount whose text isn't empty; each such amount must be integer
                // text for Integer.parseInt.
                for (int i = 0; i < countList.size(); i++) {
                    if(!countList.get(i).getB2bAmount().equals("")) {
                        totalAmount += Integer.parseInt(countList.get(i).getB2bAmount());

                    }
                }
                System.out.println("totalAmountAda" + totalAmount);

                // Only rows with a server id are reported; a row whose id is empty is removed
                // without any callback.
                if(!countList.get(newPosition).getB2bDesId().equals("")){
                    deleteList.add(countList.get(newPosition).getB2bDesId());

                    retrieveData.onDeleteItem(deleteList);
                }
                // Removing the same index from both lists keeps them aligned. notifyItemRemoved
                // does not rebind the other rows, which is why the handlers look up
                // getAdapterPosition instead of using the captured position.
                countList.remove(newPosition);
                retData.remove(newPosition);
                notifyItemRemoved(newPosition);
                System.out.println("countListSize"+countList.size());
            }
        });

        holder.descriptionTv.addTextChangedListener(holder.descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text=holder.descriptionTv.getText().toString();
                System.out.println("beforeText"+text);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (newPosition >= 0) {
                    // An emptied field clears the stored description at once. Non-blank text
                    // starts a search whose results land in this row's own suggestion adapter, so
                    // each keystroke sends one request.
                    if(holder.descriptionTv.getText().toString().equals("")){
                        retData.get(holder.getAdapterPosition()).setDescription("");
                    }else {
                        if(!holder.descriptionTv.getText().toString().trim().equals(""))
                        retroGetParts(holder.descriptionTv.getText().toString(), holder.autoCompleteAdapter);
                    }
                    retrieveData.onItemSelect(retData);
                    System.out.println("retData" + retData);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change after binding, including item picks, so both
                // lists always hold the field's text.
                retData.get(holder.getAdapterPosition()).setDescription(holder.descriptionTv.getText().toString());
                countList.get(holder.getAdapterPosition()).setB2bDescription(holder.descriptionTv.getText().toString());

            }
        });
        // AutoCompleteTextView replaces the field's text with the chosen entry before calling
        // this, so text still holds what was typed before the pick.
        holder.descriptionTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AutoCompleteAdapter autoCompleteAdapter = holder.autoCompleteAdapter;
                // Picking a catch-all entry restores the typed text, so the row keeps the user's
                // own description while taking that entry's type and code.
                if(autoCompleteAdapter.getObject(i).getItem_description().equals("Others -Parts")||autoCompleteAdapter.getObject(i).getItem_description().equals("Others -Labour")){
                    holder.descriptionTv.setText(text);

                }else {
                    holder.descriptionTv.setText(autoCompleteAdapter.getObject(i).getItem_description());
                }
                // Only PARTS and LABOUR change the hint; any other type leaves it as it was.
                if(autoCompleteAdapter.getObject(i).getItemType().equals("PARTS")){
                    holder.descHead.setHint("Parts");
                }else if(autoCompleteAdapter.getObject(i).getItemType().equals("LABOUR")) {
                    holder.descHead.setHint("Labour");
                }
                // Copies the chosen entry's type, item code and GST into both lists; the
                // description reaches them through afterTextChanged.
                retData.get(holder.getAdapterPosition()).setItemType(autoCompleteAdapter.getObject(i).getItemType());
                countList.get(holder.getAdapterPosition()).setItemType(autoCompleteAdapter.getObject(i).getItemType());
                retData.get(holder.getAdapterPosition()).setB2bItemId(autoCompleteAdapter.getObject(i).getItem_code());
                countList.get(holder.getAdapterPosition()).setItem_code(autoCompleteAdapter.getObject(i).getItem_code());
                retData.get(holder.getAdapterPosition()).setiGst(autoCompleteAdapter.getObject(i).getiGst());
                countList.get(holder.getAdapterPosition()).setiGst(autoCompleteAdapter.getObject(i).getiGst());
                System.out.println("objectGst"+autoCompleteAdapter.getObject(i).getiGst());
                System.out.println("retDataAfterGst"+retData);
                // Hides the keyboard once a pick is made. context must be an Activity, or this
                // cast throws ClassCastException.
                View temp = ((Activity) context).getCurrentFocus();
                if(temp != null) {
                    InputMethodManager keyboard = (InputMethodManager) context
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(temp.getWindowToken(), 0);
                }
            }
        });
holder.amountTv.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (newPosition >= 0) {
            // Quantity is copied along with the amount on each keystroke, so the reported row
            // holds both current values; the quantity text must be an integer.
            retData.get(holder.getAdapterPosition()).setQuantity(Integer.parseInt(holder.quantity.getText().toString()));
            countList.get(holder.getAdapterPosition()).setB2bQuantity(holder.quantity.getText().toString());
            // An emptied field stores 0 in retData but an empty string in countList; binding shows
            // either one as an empty field.
            if(holder.amountTv.getText().toString().equals("")){
                retData.get(holder.getAdapterPosition()).setAmount(0);
                countList.get(holder.getAdapterPosition()).setB2bAmount("");

            }else {
                retData.get(holder.getAdapterPosition()).setAmount(Integer.parseInt(holder.amountTv.getText().toString()));
                countList.get(holder.getAdapterPosition()).setB2bAmount(holder.amountTv.getText().toString());

            }
            System.out.println("retData" + retData);
            retrieveData.onItemSelect(retData);
            System.out.println("retData" + retData);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
});
        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No upper bound is checked: each click adds 1 to the shown value, writes it to
                // both lists and reports retData.
                int value = Integer.parseInt(holder.quantity.getText().toString());
                value = value + 1;
                holder.quantity.setText(String.valueOf(value));
                retData.get(holder.getAdapterPosition()).setQuantity(Integer.parseInt(holder.quantity.getText().toString()));
                countList.get(holder.getAdapterPosition()).setB2bQuantity(holder.quantity.getText().toString());
                retrieveData.onItemSelect(retData);
            }
        });
        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int value = Integer.parseInt(holder.quantity.getText().toString());
                // Quantity stops at 1. From 1 a click changes and reports nothing; from 3 it goes
                // to 2.
                if (value > 1) {
                    value = value - 1;
                    holder.quantity.setText(String.valueOf(value));
                    retData.get(holder.getAdapterPosition()).setQuantity(Integer.parseInt(holder.quantity.getText().toString()));
                    countList.get(holder.getAdapterPosition()).setB2bQuantity(holder.quantity.getText().toString());
                    retrieveData.onItemSelect(retData);
                }
            }
        });


}

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.desc_layout, parent, false);
        return new RecyclerHolder(view);
    }

    /**
     * Holds one row's views plus its current suggestion adapter and its two watchers, which are
     * kept so the next bind can detach them.
     */
    public static class RecyclerHolder extends RecyclerView.ViewHolder {
        ImageView deleteButton;
        TextInputEditText amountTv;
        AutoCompleteTextView descriptionTv;
        TextInputLayout descHead;
        ImageView increment;
        ImageView decrement;
        AutoCompleteAdapter autoCompleteAdapter;
        TextView quantity;
        TextWatcher descWatcher;
        TextWatcher amountWatcher;

        public RecyclerHolder(View view) {
            super(view);
            deleteButton = view.findViewById(R.id.delete);
            descriptionTv = view.findViewById(R.id.desc_etv);
            amountTv = view.findViewById(R.id.amount_etv);
            increment = view.findViewById(R.id.inc);
            decrement = view.findViewById(R.id.dec);
            quantity = view.findViewById(R.id.quantity);
            descriptionTv.setThreshold(1);
            descHead=view.findViewById(R.id.desc_text_layout);
            // autoCompleteAdapter is still null at construction; onBindViewHolder attaches a real
            // adapter on every bind.
            descriptionTv.setAdapter(autoCompleteAdapter);
        }
    }
}
