/*
 * Shows the sign-up service list as checkable rows and keeps the selection in a list parallel to
 * the services, one "0" or "1" per position. Each bind also sets the host SignUpActivity's submit
 * button to pass the service type columns together with those states to submitForm, so context
 * must be a SignUpActivity and both lists stay in the same order as services.
 */
package com.cydezo.gobumprpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.SignUpActivity;
import com.cydezo.gobumprpartner.retrofitPacks.SignUpPack.SignUpResList2;

import java.util.ArrayList;

public class ServiceCheckAdapter extends RecyclerView.Adapter<ServiceCheckAdapter.ServiceCheckViewHolder> {

    ArrayList<SignUpResList2> services;
    View inflatedView;
    private Context context;
    /**
     * Index i holds "1" when row i is checked and "0" otherwise; every entry starts at "0" in the
     * constructor.
     */
    ArrayList<String> selectedStates;
    ArrayList<String> serviceTypes;

    public ServiceCheckAdapter(Context ctx, ArrayList<SignUpResList2> services) {
        this.context = ctx;
        this.services = services;

        selectedStates = new ArrayList<>();
        serviceTypes = new ArrayList<>();
        // serviceTypes is filled in the same loop, so its index i names the service whose state
        // sits at index i of selectedStates.
        for(int i=0;i<services.size();i++){
            selectedStates.add("0");
            serviceTypes.add(services.get(i).getServiceTypeColumn());
        }
    }


    static class ServiceCheckViewHolder extends RecyclerView.ViewHolder {

        TextView serviceType;
        CheckBox checkBox;

        ServiceCheckViewHolder(View view) {
            super(view);

            checkBox = view.findViewById(R.id.checkbox);
            serviceType = view.findViewById(R.id.servType);

        }


    }

    @Override
    public ServiceCheckAdapter.ServiceCheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_list, null);
        return new ServiceCheckViewHolder(inflatedView);
    }


    @Override
    public void onBindViewHolder(final ServiceCheckViewHolder holder, final int position) {

        // Rows are not recycled, so each holder keeps the listener bound to its own position.
        holder.setIsRecyclable(false);

        // Removes every "Car " and "Bike " occurrence, so "Car Polish" displays as "Polish".
        String serviceName = services.get(position).getMasterService().replace("Car ","").replace("Bike ","");
        holder.serviceType.setText(serviceName);
        if(selectedStates.get(position).equals("1")){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling both the checkbox and the stored state keeps them in step; the state,
                // not the view, is what a rebind restores and submit sends.
                if(holder.checkBox.isChecked()){
                    holder.checkBox.setChecked(false);
                    selectedStates.set(position,"0");

                }
                else{
                    holder.checkBox.setChecked(true);
                    selectedStates.set(position,"1");
                }

            }
        });

        ((SignUpActivity)context).submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((SignUpActivity) context).submitForm(serviceTypes,selectedStates);
            }
        });

    }


    @Override
    public int getItemCount() {
        return services.size();
    }
}
