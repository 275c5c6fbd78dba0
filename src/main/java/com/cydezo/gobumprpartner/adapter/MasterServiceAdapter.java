/*
 * Lists master services as rows, each with the service name, its booking count, an icon and a
 * colored bar whose width is that service's share of totalBookings taken as a fraction of the
 * screen width. When a row is bound at a position past every one animated so far, its bar slides
 * in from the left. The icon comes from matching substrings of the service name, with the stored
 * vehicle type deciding the cases that depend on it.
 */
package com.cydezo.gobumprpartner.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack.PremiumResponseList1;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

import java.util.ArrayList;

public class MasterServiceAdapter extends RecyclerView.Adapter<MasterServiceAdapter.ServiceViewHolder> {

    private ArrayList<PremiumResponseList1> items ;
    /**
     * Color resource ids indexed by row position, so this array needs at least as many entries as
     * items.
     */
    private int[] colors;
    Context context;
    private int totalBookings;
    /**
     * Highest position whose bar has been animated; -1 means none yet, so row 0 animates on its
     * first bind.
     */
    private int lastAnimatedPosition = -1;
    public MasterServiceAdapter(Context context,ArrayList<PremiumResponseList1> items,int totalBookings,int[] colors){
        this.context = context;
        this.items = items;
        this.totalBookings = totalBookings;
        this.colors =colors;
    }

    static class ServiceViewHolder extends RecyclerView.ViewHolder{

        TextView serviceName,numOfServices;
        ImageView serviceImage;
        LinearLayout bgLayout;
        ConstraintLayout itemConstraint;
        CardView itemCard;
        ServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            serviceName = itemView.findViewById(R.id.service_name);
            numOfServices = itemView.findViewById(R.id.num_of_services);
            serviceImage = itemView.findViewById(R.id.service_image);
            bgLayout = itemView.findViewById(R.id.bg_ll);
            itemConstraint = itemView.findViewById(R.id.item_cons);
            itemCard = itemView.findViewById(R.id.itemview);
        }
    }
    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_service_item, parent, false);

        return new ServiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ServiceViewHolder holder, final int position) {

        holder.numOfServices.setText(items.get(position).getCount()+" Bookings");
        holder.serviceName.setText(items.get(position).getMasterService());
        // getCount() is a String parsed here, so a non-numeric value throws NumberFormatException
        // and a zero totalBookings throws ArithmeticException; integer division drops the
        // fraction, e.g. 30 of 120 bookings gives 3000/120 = 25.
        int serApercentage = (Integer.parseInt(items.get(position).getCount())*100)/totalBookings;
        // Background bar width is proportional to this service's share of all bookings
        FrameLayout.LayoutParams bgLayoutParams = new FrameLayout.LayoutParams((int)(getScreenWidth(context)*((float)serApercentage/100)), FrameLayout.LayoutParams.MATCH_PARENT);
        // The params built above give, for 25 percent on a 1080-pixel-wide screen, a bar
        // (int)(1080 * 0.25) = 270 pixels wide spanning the parent's full height.
        holder.bgLayout.setLayoutParams(bgLayoutParams);
        // colors holds resource ids, resolved to a color value through the resources before use.
        holder.bgLayout.setBackgroundColor(context.getResources().getColor(colors[position]));
        Handler handler=new Handler();


            // Only positions past the last animated one animate, so scrolling back to rows already
            // shown redraws their bars without sliding them in again.
            if(position > lastAnimatedPosition) {
                // The 100 ms delay gives layout a chance to apply the new width before getWidth()
                // is read; the bar then moves from minus its width to zero over 800 ms, and
                // fillAfter false leaves no transformation once it ends.
                handler.postDelayed(new Runnable() {

                    public void run() {
                        Animation translate=new TranslateAnimation(-holder.bgLayout.getWidth(),0,0,0);
                        translate.setDuration(800);
                        translate.setFillAfter(false);
                        translate.setInterpolator(new AccelerateDecelerateInterpolator());
                        holder.bgLayout.startAnimation(translate);
                    }
                }, 100);
                // Updated at once rather than when the runnable fires, so a rebind of the same
                // position before the delay ends does not queue a second slide.
                lastAnimatedPosition = position;
            }


        holder.serviceImage.setImageResource(pickServiceIcon(items.get(position).getMasterService()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Checks the name against a fixed chain of case-sensitive substrings and returns the drawable
     * of the first match, so branch order decides overlapping names: "Bike Engine Repair" stops at
     * the bike repair branch before reaching the generic "Engine Repair" one. Names matching
     * nothing get the general car icon when the stored VCHTYPE contains "4w" and the bike general
     * service icon otherwise.
     */
    private int pickServiceIcon(String text) {
        // Read once per call; with no stored value the empty default contains no "4w", so the bike
        // icons are chosen for the vehicle-dependent cases.
        String vehicleType = PreferencesHelper.getString2(context,"VCHTYPE","");
        int serImage = 0;
        if(text.contains("Car wash")){
            serImage =  R.drawable.car_wash;
        }
        else if(text.contains("Car Complete Car Spa")){
            serImage =  R.drawable.car_wash;
        }
        else if(text.contains("Car Polish")){
            serImage =  R.drawable.car_polish;
        }
        else if(text.contains("Car service and repair")){
            serImage =  R.drawable.car_repair;
        }
        else if(text.contains("Car Repair Job")){
            serImage =  R.drawable.car_repair;
        }
        else if(text.contains("Headlamp Restoration")){
            serImage =  R.drawable.car_repair;
        }
        else if(text.contains("Breakdown Assistance") && !text.contains("Bike Breakdown Assistance")){
            serImage =  R.drawable.car_repair;
        }
        else if(text.contains("Car General Service")){
            serImage =  R.drawable.car_general;
        }
        else if(text.contains("Car Vehicle Diagnostics")){
            serImage =  R.drawable.car_general;
        }
        else if(text.trim().contains("Full Body Painting")){
            serImage =  R.drawable.car_paint;
        }
        else if(text.contains("Car AC Service")){
            serImage =  R.drawable.car_ac;
        }
        else if(text.contains("Bike Body Painting")){
            serImage =  R.drawable.bike_pol;
        }
        else if(text.contains("Bike Ceramic Coating")){
            serImage =  R.drawable.bike_pol;
        }
        else if(text.contains("Bike Polish")){
            serImage =  R.drawable.bike_pol;
        }
        else if(text.contains("Bike Wash")){
            serImage =  R.drawable.bike_pol;
        }
        else if(text.contains("Detailing") && !text.contains("RE Doorstep Detailing")){
            serImage =  R.drawable.car_int;
        }
        else if(text.contains("Car Dent Removal")){
            serImage =  R.drawable.car_dent;
        }
        else if(text.contains("Complete Car Spa 1499")){
            serImage =  R.drawable.car_spa;
        }
        else if(text.contains("Bike Tyre Puncture")){
            serImage =  R.drawable.bike_rep;
        }
        else if(text.contains("Bike Repair Job")){
            serImage =  R.drawable.bike_rep;
        }
        else if(text.contains("Bike Modification")){
            serImage =  R.drawable.bike_rep;
        }
        else if(text.contains("Bike Engine Repair")){
            serImage =  R.drawable.bike_rep;
        }
        else if(text.contains("Bike Breakdown Assistance")){
            serImage =  R.drawable.bike_rep;
        }
        else if(text.contains("RE Service & Polish 1999")){
            serImage =  R.drawable.bike_polish;
        }
        else if(text.contains("Rubbing Polish 1999")){
            serImage =  R.drawable.car_polish;
        }
        else if(text.contains("Ceramic Coating")){
            if (vehicleType.contains("4w"))
                serImage =  R.drawable.car_wash;
            else
                serImage =  R.drawable.bike_pol;
        }
        else if(text.contains("Engine Repair")){
            serImage =  R.drawable.car_repair;
        }
        else if(text.contains("Modification")){
            serImage =  R.drawable.car_paint;
        }
        else if(text.contains("Express Car Service 999")){
            serImage =  R.drawable.car_general;
        }
        else if(text.contains("General Service 899")){
            serImage =  R.drawable.car_general;
        }
        else if(text.contains("RE General Service")){
            serImage =  R.drawable.bike_gen_serv;
        }
        else if(text.contains("AC Gas Refilling")){
            serImage =  R.drawable.car_ac;
        }
        else if(text.contains("Ceramic Coating 19,999")){
            serImage =  R.drawable.car_wash;
        }
        else if(text.contains("Car Underchassis Rust Coating")){
            serImage =  R.drawable.car_repair;
        }
        else if(text.contains("Foam Wash & Wax Polish")){
            serImage =  R.drawable.car_wash;
        }
        else if(text.contains("Interior Detailing 999")){
            serImage =  R.drawable.car_int;
        }
        else if(text.contains("Car Jump Start")){
            serImage =  R.drawable.car_repair;
        }
        else if(text.contains("Bike Ceramic Coating")){
            serImage =  R.drawable.bike_polish;
        }
        else if(text.contains("RE Doorstep Detailing")){
            serImage =  R.drawable.car_polish;
        }
        else{
            serImage =  vehicleType.contains("4w")?   R.drawable.car_general:R.drawable.bike_gen_serv;
        }

        return  serImage;
    }

    /**
     * context must be an Activity, since it is cast to one to reach the window manager; the result
     * is the default display's width in pixels.
     */
    private static int getScreenWidth(Context context) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;

    }
}
