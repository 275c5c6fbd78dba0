/*
 * Feeds a RecyclerView with booking rows taken from a list of BookingItem, where each item's
 * itemType picks one of three row kinds: a booking card, a loading footer or a date header. The
 * full list stays in items while filteredItems is what is shown; item count, view type and binding
 * all read filteredItems, and the Filter from getFilter swaps it and redraws. Binding a booking
 * card sets its text, a round service icon loaded by Picasso, status-driven visibility and pulse
 * or shine animations, then wires taps that call back into HomeActivity or open ServiceStatus.
 * One-time tooltips are gated by flags kept through PreferencesHelper.
 */
package com.cydezo.gobumprpartner.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydezo.gobumprpartner.HomeActivity;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.ServiceStatus;
import com.cydezo.gobumprpartner.models.BookingItem;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.CircleTransform;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.squareup.picasso.Picasso;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Extends RecyclerView.Adapter with the base ViewHolder type so one adapter can hold three
 * unrelated holder classes; onBindViewHolder picks the right cast from the row's view type.
 * Filterable exposes getFilter so a text query can narrow the shown rows.
 */
public class BookingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Used as context for layout inflation, preference reads and writes, string and color
     * resources and starting activities, and as the receiver of row actions such as acceptBooking,
     * callCustomer and showItemOptions. Its public acceptTipFlag field is read and reset by
     * showTooltips.
     */
    private HomeActivity activity;
    /**
     * Full, unfiltered list as passed to the constructor; every filter pass searches this list,
     * and an empty query restores it.
     */
    private ArrayList<BookingItem> items;
    /**
     * Rows currently shown. It begins as the same object as items, so until a filter result is
     * published, changes the caller makes to its list show up here after a notify call. After a
     * non-empty query it is a separate list built by performFiltering.
     */
    private ArrayList<BookingItem> filteredItems;
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; the three values must stay distinct.
     */
    private final int TYPE_BOOKING = 0;
    private final int TYPE_LOADING = 1;
    private final int TYPE_DATE_HEADER = 2;
    /**
     * Set to 1 once the call tooltip has been shown by this adapter instance, so later binds do
     * not build it again even before the stored flag is read back.
     */
    private int tipShown = 0;
    /**
     * Refers to the most recent booking card view inflated in onCreateViewHolder; it is replaced
     * each time a new booking holder is created.
     */
    private View lastItemView;

    /**
     * Both lists start as one reference, so the adapter begins unfiltered and getItemCount equals
     * items.size().
     */
    public BookingListAdapter(HomeActivity activity, ArrayList<BookingItem> items) {
        super();
        this.activity = activity;
        this.items = items;
        filteredItems = items;
    }

    /**
     * Turns a raw log timestamp into a short label: a clock time for today, "Yesterday" for the
     * day before, or AppHelper's display date for anything older. The string is first normalised
     * by AppHelper.formatFullDateTime and parsed back with the pattern below, so a ParseException
     * is thrown when that output does not fit the pattern. For example, a log from today at 9:05
     * in the morning yields "09:05 AM", with the hour zero-padded by hh. Both SimpleDateFormat
     * objects use the device's default locale and time zone.
     */
    private static String formatLogTime(String dateString) throws ParseException {

        DateFormat tFormat;
        String logTime1;
        String dt = AppHelper.formatFullDateTime(dateString);

        // The pattern has to match what AppHelper.formatFullDateTime produces, since the parsed
        // Date is the only source of the day comparisons below.
        DateFormat formatter = new SimpleDateFormat("EEE hh:mm a MMM d, yyyy");
        Date date = formatter.parse(dt);

        Calendar loggedAt = Calendar.getInstance();
        loggedAt.setTime(date);
        Calendar now = Calendar.getInstance();
        // Subtracting one day through Calendar rolls over months and years, so on the first of
        // January this holds the previous year's last day.
        Calendar yesturday = Calendar.getInstance();
        yesturday.add(Calendar.DATE, -1);
        tFormat = new SimpleDateFormat("hh:mm a");
        // Year and day-of-year are compared together because a day-of-year number repeats every
        // year; matching the day alone would label a log from the same date a year ago as today.
        if (loggedAt.get(Calendar.YEAR) == now.get(Calendar.YEAR) && loggedAt.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            logTime1 = tFormat.format(date);
        } else if (loggedAt.get(Calendar.YEAR) == yesturday.get(Calendar.YEAR) && loggedAt.get(Calendar.DAY_OF_YEAR) == yesturday.get(Calendar.DAY_OF_YEAR)) {
            logTime1 = "Yesterday";
        } else {
            // Older logs are formatted from the original dateString rather than from the parsed
            // Date, so this label depends only on AppHelper.formatDisplayDate.
            logTime1 = AppHelper.formatDisplayDate(dateString);
        }
        return logTime1;
    }

    /**
     * Chooses a drawable for the service type and loads it into the row's icon through Picasso,
     * cropped by CircleTransform, with place_holder shown until the image is set. Each test
     * compares the whole label ignoring case, so a priced label such as "AC Service 999" reaches
     * only its own branch, never the plain "AC Service" one. A label matching no branch falls to
     * the last two branches, which pick car or bike artwork by vehicle type. servType must not be
     * null, because the first test calls a method on it.
     */
    private void loadServiceImage(String servType, ServiceViewHolder viewHolder) {
        // Read on every bind. With the empty default, an unset vehicle type is not "4w", so the
        // vehicle-dependent branches and the fallback pick the bike artwork.
        String vehType = PreferencesHelper.getString2(activity, "VCHTYPE", "");
        if (servType.equalsIgnoreCase("Car wash exterior")) {
            Picasso.get()
                    .load(R.drawable.car_wash)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Car Polish")) {
            Picasso.get()
                    .load(R.drawable.car_polish)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Car service and repair")) {
            Picasso.get()
                    .load(R.drawable.car_repair)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("General Service")) {
            // One of the few labels whose icon depends on vehicle type: "4w" gets car artwork and
            // any other value bike artwork; "Repair Job" and "Ceramic Coating" split the same way.
            if (vehType.equalsIgnoreCase("4w")) {
                Picasso.get()
                        .load(R.drawable.car_general)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.place_holder)
                        .into(viewHolder.serviceTypeIcon);
            } else {
                Picasso.get()
                        .load(R.drawable.bike_gen_serv)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.place_holder)
                        .into(viewHolder.serviceTypeIcon);
            }
        } else if (servType.equalsIgnoreCase("Repair Job")) {
            if (vehType.equalsIgnoreCase("4w")) {
                Picasso.get()
                        .load(R.drawable.car_repair)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.place_holder)
                        .into(viewHolder.serviceTypeIcon);
            } else {
                Picasso.get()
                        .load(R.drawable.bike_rep)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.place_holder)
                        .into(viewHolder.serviceTypeIcon);
            }
        } else if (servType.equalsIgnoreCase("Diagnostics/Check-up")) {
            Picasso.get()
                    .load(R.drawable.car_general)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.trim().equalsIgnoreCase("Full Body Painting")) {
            Picasso.get()
                    .load(R.drawable.car_paint)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("AC Service and Repair")) {
            Picasso.get()
                    .load(R.drawable.car_ac)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Bike Polish")) {
            Picasso.get()
                    .load(R.drawable.bike_polish)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Headlamp Restoration")) {
            Picasso.get()
                    .load(R.drawable.car_repair)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Underchassis Rust Coating")) {
            Picasso.get()
                    .load(R.drawable.car_general)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Interior Detailing")) {
            Picasso.get()
                    .load(R.drawable.car_int)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Breakdown Assistance")) {
            Picasso.get()
                    .load(R.drawable.car_repair)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Scratch Removal 1999")) {
            Picasso.get()
                    .load(R.drawable.car_dent)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("AC Service 999")) {
            Picasso.get()
                    .load(R.drawable.car_ac)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Dent Removal 2999")) {
            Picasso.get()
                    .load(R.drawable.car_dent)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Wheel Alignment")) {
            Picasso.get()
                    .load(R.drawable.car_repair)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("AC Service 1499")) {
            Picasso.get()
                    .load(R.drawable.car_ac)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Complete Car Spa 1499")) {
            Picasso.get()
                    .load(R.drawable.car_spa)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Service & Polish 1299")) {
            Picasso.get()
                    .load(R.drawable.bike_polish)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Service & Polish 1799")) {
            Picasso.get()
                    .load(R.drawable.bike_polish)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Service & Polish 1999")) {
            Picasso.get()
                    .load(R.drawable.bike_polish)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("RE Service & Polish 1999")) {
            Picasso.get()
                    .load(R.drawable.bike_polish)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Rubbing Polish 1999")) {
            Picasso.get()
                    .load(R.drawable.car_polish)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Ceramic Coating")) {
            if (vehType.equalsIgnoreCase("4w")) {
                Picasso.get()
                        .load(R.drawable.car_wash)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.place_holder)
                        .into(viewHolder.serviceTypeIcon);
            } else {
                Picasso.get()
                        .load(R.drawable.bike_pol)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.place_holder)
                        .into(viewHolder.serviceTypeIcon);
            }
        } else if (servType.equalsIgnoreCase("Engine Repair")) {
            Picasso.get()
                    .load(R.drawable.car_repair)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Modification")) {
            Picasso.get()
                    .load(R.drawable.car_paint)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Dent 2999 1-2 Panels")) {
            Picasso.get()
                    .load(R.drawable.car_dent)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Dent 2999 3-4 Panels")) {
            Picasso.get()
                    .load(R.drawable.car_dent)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Dent 2999 5-6 Panels")) {
            Picasso.get()
                    .load(R.drawable.car_dent)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Dent 2999 7-8 Panels")) {
            Picasso.get()
                    .load(R.drawable.car_dent)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("AC Service 1999")) {
            Picasso.get()
                    .load(R.drawable.car_ac)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Express Car Service 999")) {
            Picasso.get()
                    .load(R.drawable.car_general)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("General Service 899")) {
            Picasso.get()
                    .load(R.drawable.car_general)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("RE General Service 1499")) {
            Picasso.get()
                    .load(R.drawable.bike_gen_serv)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("RE Service 1999")) {
            Picasso.get()
                    .load(R.drawable.bike_gen_serv)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("AC Gas Refilling")) {
            Picasso.get()
                    .load(R.drawable.car_ac)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Ceramic Coating 19,999")) {
            Picasso.get()
                    .load(R.drawable.car_wash)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Underchassis Rust Coating 2499")) {
            Picasso.get()
                    .load(R.drawable.car_repair)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Foam Wash & Wax Polish")) {
            Picasso.get()
                    .load(R.drawable.car_wash)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Interior Detailing 999")) {
            Picasso.get()
                    .load(R.drawable.car_int)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Car Jump Start")) {
            Picasso.get()
                    .load(R.drawable.car_repair)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Major Breakdown Assistace")) {
            Picasso.get()
                    .load(R.drawable.car_repair)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Flash Sale Express Service")) {
            Picasso.get()
                    .load(R.drawable.car_general)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("999 Car Polish Carnival")) {
            Picasso.get()
                    .load(R.drawable.car_polish)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Bike Ceramic Coating")) {
            Picasso.get()
                    .load(R.drawable.bike_polish)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Service & Oil Change Package")) {
            Picasso.get()
                    .load(R.drawable.car_general)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Bumper Repainting 1999")) {
            Picasso.get()
                    .load(R.drawable.car_dent)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Car Wash 199")) {
            Picasso.get()
                    .load(R.drawable.car_wash)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Wash & Check up 499")) {
            Picasso.get()
                    .load(R.drawable.car_wash)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Car Wash 299")) {
            Picasso.get()
                    .load(R.drawable.car_wash)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Doorstep Polish 1999")) {
            Picasso.get()
                    .load(R.drawable.car_polish)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Doorstep Car Spa 1499")) {
            Picasso.get()
                    .load(R.drawable.car_polish)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Express Service and Polish")) {
            Picasso.get()
                    .load(R.drawable.car_polish)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("Car Flood Care Package")) {
            Picasso.get()
                    .load(R.drawable.car_repair)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (servType.equalsIgnoreCase("AC Service")) {
            Picasso.get()
                    .load(R.drawable.car_ac)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else if (vehType.equalsIgnoreCase("4w")) {
            Picasso.get()
                    .load(R.drawable.car_general)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        } else {
            Picasso.get()
                    .load(R.drawable.bike_gen_serv)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.place_holder)
                    .into(viewHolder.serviceTypeIcon);
        }
    }

    /**
     * Shows two first-run tips on the row at position, each tracked by its own stored flag. The
     * call tip appears on an accepted row whose booking id equals the id stored under FCMBOOKID;
     * the accept tip appears on an unaccepted row only while HomeActivity's acceptTipFlag is 1.
     * Each tip writes its flag as "1" after showing, so it comes up once until that preference is
     * cleared. Any exception, such as a null status or a bad position, is printed and swallowed so
     * binding still finishes.
     */
    private void showTooltips(int position, ServiceViewHolder viewHolder) {
        try {
            // Passes only while the stored flag is still empty; the preference is read with an
            // empty default, so a never-written flag counts as not yet shown.
            if (PreferencesHelper.getString2(activity, "CALL_SHOW_FLG", "").equals("") || PreferencesHelper.getString2(activity, "CALL_SHOW_FLG", "").length() == 0) {
                // All three must hold: the row is the stored booking, it is accepted ("1"), and
                // this adapter has not shown the tip yet. setDelay(500) holds the showcase back by
                // 500 ms after show(), and the highlight targets detailsLayout.
                if (PreferencesHelper.getString2(activity, "FCMBOOKID", "").equals(filteredItems.get(position).getBookingId()) && filteredItems.get(position).getAcceptStatus().equalsIgnoreCase("1") && tipShown == 0) {
                    // Create the ToolTip based on the Builder pattern
                    new MaterialShowcaseView.Builder(activity)
                            .setTarget(viewHolder.detailsLayout)
                            .setDismissText(activity.getString(R.string.got_it))
                            .setContentText("Swipe to call customer. Click item to go to service status page.")
                            .setDelay(500)
                            .show();
                    // Recording the flag right after show() makes later binds and later adapter
                    // instances skip this tip; tipShown covers the current adapter as well.
                    PreferencesHelper.putString2(activity, "CALL_SHOW_FLG", "1");
                    tipShown = 1;
                }
            }
            // The two tips cannot both fire for one row, since the call tip needs accept status
            // "1" and this one needs "0".
            if (PreferencesHelper.getString2(activity, "ACPT_SHOW_FLG", "").equals("") || PreferencesHelper.getString2(activity, "ACPT_SHOW_FLG", "").length() == 0) {
                if (filteredItems.get(position).getAcceptStatus().equalsIgnoreCase("0")) {
                    // acceptTipFlag is a public field on HomeActivity that this code only reads
                    // and clears; clearing it along with the stored flag stops the tip from firing
                    // on the next unaccepted row bound.
                    if (activity.acceptTipFlag == 1) {
                        // Create the ToolTip based on the Builder pattern
                        new MaterialShowcaseView.Builder(activity)
                                .setTarget(viewHolder.endLayout)
                                .setDismissText(activity.getString(R.string.got_it))
                                .setContentText("Swipe or Click item to Accept the vehicle.")
                                .setDelay(500)
                                .show();
                        PreferencesHelper.putString2(activity, "ACPT_SHOW_FLG", "1");
                        activity.acceptTipFlag = 0;
                        // After the tip, SSTATUS_SHOW is stored as "1" and a tap on detailsLayout
                        // is simulated with performClick, which runs whatever click listener that
                        // layout has.
                        PreferencesHelper.putString2(activity, "SSTATUS_SHOW", "1");
                        viewHolder.detailsLayout.performClick();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a fresh Filter on each call. As with any android.widget.Filter, performFiltering
     * runs on a worker thread and publishResults on the main thread, so only publishResults
     * touches filteredItems and notifies the RecyclerView.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is lowercased here and each searched field is lowercased below, so
                // matching is a case-insensitive substring test. The constraint must not be null,
                // since toString() is called on it.
                String charString = constraint.toString().toLowerCase();
                ArrayList<BookingItem> resultList;
                // An empty query, a single space, or the keyword "empty" all restore the full
                // list. The result then refers to the same list object as items, not a copy.
                if (charString.isEmpty()) {
                    resultList = items;
                } else if (charString.equalsIgnoreCase(" ")) {
                    resultList = items;
                } else if (charString.equalsIgnoreCase("empty")) {
                    resultList = items;
                } else {
                    // Builds a new list from items in their original order. Unaccepted rows
                    // (accept status "0") are searched by brand, model and service type only, so
                    // the customer name never matches them; every other row also matches on name.
                    // For example, "polish" keeps any row whose service type is "Car Polish",
                    // while a query found only in a customer's name keeps just that customer's
                    // accepted rows. Date header and loading items go through the same getters, so
                    // they stay only if one of their fields matches, and every getter used must
                    // return a non-null string.
                    ArrayList<BookingItem> filteredList = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getAcceptStatus().equals("0")) {
                            if (items.get(i).getBrand().toLowerCase().contains(charString) || items.get(i).getModel().toLowerCase().contains(charString) || items.get(i).getServiceType().toLowerCase().contains(charString)) {
                                filteredList.add(items.get(i));
                            }
                        } else {
                            if (items.get(i).getName().toLowerCase().contains(charString) || items.get(i).getBrand().toLowerCase().contains(charString) || items.get(i).getModel().toLowerCase().contains(charString) || items.get(i).getServiceType().toLowerCase().contains(charString)) {
                                filteredList.add(items.get(i));
                            }
                        }
                    }
                    for (int j = 0; j < filteredList.size(); j++) {
                    }
                    resultList = filteredList;
                }
                // The result reaches publishResults through FilterResults.values; count is left
                // unset because only values is read there.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    // Replaces the shown list with the result, using an unchecked cast because
                    // values is typed Object, then redraws every row with notifyDataSetChanged. An
                    // exception here is printed and the RecyclerView is not notified.
                    filteredItems = (ArrayList<BookingItem>) filterResults.values;
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so every position passed to the methods below indexes into
        // filteredItems, not items.
        return filteredItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the item's itemType string to a view type: exactly "Enquiry" gives a booking card,
        // exactly "loading" the loading footer, and any other value, including a differently cased
        // one, a date header. A switch on a String throws NullPointerException when itemType is
        // null.
        switch (filteredItems.get(position).getItemType()) {
            case "Enquiry":
                return TYPE_BOOKING;
            case "loading":
                return TYPE_LOADING;
            default:
                return TYPE_DATE_HEADER;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Re-derives the view type from the same item, so each cast matches the holder class
        // onCreateViewHolder built for that type.
        if (getItemViewType(position) == TYPE_BOOKING) {
            ((ServiceViewHolder) holder).bind(filteredItems.get(position), (ServiceViewHolder) holder, position);
        } else if (getItemViewType(position) == TYPE_LOADING) {
            ((LoadingViewHolder) holder).bind(filteredItems.get(position));
        } else {
            ((DateHeaderViewHolder) holder).bind(filteredItems.get(position));
        }
    }

    /**
     * Inflates the layout for the view type with attachToRoot false, because RecyclerView adds the
     * view itself. Booking cards are inflated from the parent's context and the other two from the
     * activity's. Every view type gets a holder, since the final else covers all types other than
     * the two named ones.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        if (viewType == TYPE_BOOKING) {
            lastItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
            holder = new ServiceViewHolder(lastItemView);
        } else if (viewType == TYPE_LOADING) {
            v = layoutInflater.inflate(R.layout.loading_layout, parent, false);
            holder = new LoadingViewHolder(v);
        } else {
            v = layoutInflater.inflate(R.layout.recyclerview_date_header, parent, false);
            holder = new DateHeaderViewHolder(v);
        }
        return holder;
    }

    /**
     * Holds the views of one booking card and two scale animations. RecyclerView reuses a holder
     * for different items, so bind resets listeners and much of the visibility each time it runs.
     */
    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        TextView customerName,timerText, serviceTypeText, vehicleNameText, logDateText, placeBidButton, bidAmountHeadText, bidAmountText, timeLeftText, viewImagesText;
        ImageView phoneIcon, readyIcon, serviceTypeIcon, actionIcon2, actionIcon3, freedomPassImage, freedomPassBackground, newLeadIcon, shineEffect;
        public LinearLayout endLayout;
        public LinearLayout detailsLayout;
        RelativeLayout itemLayout, act2Layout;
        CardView cardView;
        LinearLayout timerLayout;
        ConstraintLayout timerContainer, viewImagesLayout;
        /**
         * Scale from 75% to full size and back, both pivoting on the view's centre (0.5 of its own
         * width and height). Each holder owns its own pair, and bind links them through listeners
         * into an endless grow-shrink loop.
         */
        ScaleAnimation pulseIn = new ScaleAnimation(0.75f, 1.0f, 0.75f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);
        ScaleAnimation pulseOut = new ScaleAnimation(1.0f, 0.75f, 1.0f, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);

        /**
         * Looks up every child view once when the holder is made, so later binds only set values
         * on cached references.
         */
        ServiceViewHolder(View itemView) {
            super(itemView);
            customerName = (TextView) itemView.findViewById(R.id.cus_name);
            serviceTypeText = (TextView) itemView.findViewById(R.id.serv_type);
            vehicleNameText = (TextView) itemView.findViewById(R.id.veh_name);
            logDateText = (TextView) itemView.findViewById(R.id.log_date);
            placeBidButton = (TextView) itemView.findViewById(R.id.place_bid_btn);
            serviceTypeIcon = (ImageView) itemView.findViewById(R.id.serv_type_icon);
            actionIcon2 = (ImageView) itemView.findViewById(R.id.act2);
            actionIcon3 = (ImageView) itemView.findViewById(R.id.act3);
            phoneIcon = (ImageView) itemView.findViewById(R.id.act_phone);
            readyIcon = (ImageView) itemView.findViewById(R.id.comp_ready);
            viewImagesText = (TextView) itemView.findViewById(R.id.view_images);
            bidAmountHeadText = (TextView) itemView.findViewById(R.id.bid_amt_head);
            bidAmountText = (TextView) itemView.findViewById(R.id.bid_amt);
            freedomPassImage = (ImageView) itemView.findViewById(R.id.freedom_pass_image);
            freedomPassBackground = (ImageView) itemView.findViewById(R.id.freedom_pass_bg);
            newLeadIcon = (ImageView) itemView.findViewById(R.id.new_lead);
            shineEffect = (ImageView) itemView.findViewById(R.id.shine_effect);
            viewImagesLayout = (ConstraintLayout) itemView.findViewById(R.id.view_images_const);
            timerContainer = (ConstraintLayout) itemView.findViewById(R.id.timer_const);
            cardView = (CardView) itemView.findViewById(R.id.list_lay);
            detailsLayout = (LinearLayout) itemView.findViewById(R.id.details_lay);
            endLayout = (LinearLayout) itemView.findViewById(R.id.end_lay);
            act2Layout = (RelativeLayout) itemView.findViewById(R.id.act2_lay);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_rel);
            timerText = (TextView) itemView.findViewById(R.id.timer);
            timeLeftText = (TextView) itemView.findViewById(R.id.time_left_text);
            timerLayout = (LinearLayout) itemView.findViewById(R.id.timer_layout);
        }

        /**
         * Fills one booking card in a fixed order: texts and icon, countdown values, freedom-pass
         * badge, accepted-row visuals, then the status-specific layout with its listeners, and
         * finally the tooltips. position is the adapter position showTooltips uses to read the
         * same item from filteredItems; viewHolder is this holder.
         */
        void bind(final BookingItem item, final ServiceViewHolder viewHolder, final int position) {
            customerName.setText(item.getName());
            serviceTypeText.setText(item.getServiceType());
            // Brand and model are joined by one space, so brand "B" and model "M" display as "B
            // M".
            vehicleNameText.setText(item.getBrand() + " " + item.getModel());
            loadServiceImage(item.getServiceType(), viewHolder);
            logDateText.setVisibility(View.VISIBLE);
            // Both values are parsed before any visibility change; a non-numeric string makes
            // Integer.valueOf throw NumberFormatException out of bind.
            Integer secondsLeft = Integer.valueOf(item.getSecondsLeft());
            Integer timeLeft = Integer.valueOf(item.getTimeLeft());

            // The freedom-pass badge and its background are shown only for accepted bookings with
            // freedomPass "1", and hidden for every other booking.
            if (item.getFreedomPass().equals("1") && item.getAcceptStatus().equals("1")) {
                freedomPassImage.setVisibility(View.VISIBLE);
                freedomPassBackground.setVisibility(View.VISIBLE);
            } else {
                freedomPassImage.setVisibility(View.GONE);
                freedomPassBackground.setVisibility(View.GONE);
            }
            // Accepted rows always show the phone icon and customer name and drop the new-lead
            // badge and the shine, stopping its repeating animation so a holder reused from a new
            // lead does not keep sweeping.
            if (item.getAcceptStatus().equals("1")) {
                phoneIcon.setVisibility(View.VISIBLE);
                customerName.setVisibility(View.VISIBLE);
                newLeadIcon.setVisibility(View.GONE);
                shineEffect.clearAnimation();
                shineEffect.setVisibility(View.GONE);
                // The alert icon pulses only when secondsLeft is positive, timeLeft has reached
                // zero or below and alertFlag is "1"; for example secondsLeft 120 with timeLeft 0
                // qualifies, while timeLeft 30 does not.
                if (secondsLeft > 0 && timeLeft <= 0) {
                    if (item.getAlertFlag().equals("1")) {
                        actionIcon3.setVisibility(View.VISIBLE);
                        actionIcon3.setAnimation(pulseIn);
                        pulseIn.setDuration(300);
                        pulseOut.setDuration(300);
                        pulseIn.start();
                        // The two listeners start each other's animation when each 300 ms run
                        // ends, giving a continuous 75%-to-100% pulse on actionIcon3. They are set
                        // on the holder's shared animation objects, so a later bind that sets
                        // listeners again replaces these, and the loop then drives whichever icon
                        // that bind chose.
                        pulseIn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                actionIcon3.setAnimation(pulseOut);
                                pulseOut.start();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        pulseOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                actionIcon3.setAnimation(pulseIn);
                                pulseIn.start();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }
            }
            // Rows are set up only when serviceStatus is "" or "0". Any other status keeps
            // whatever visibility the recycled view already had, with no listeners.
            itemView.setOnClickListener(null);
            itemView.setOnLongClickListener(null);
            act2Layout.setOnClickListener(null);
            if (item.getServiceStatus().equalsIgnoreCase("") || item.getServiceStatus().equalsIgnoreCase("0")) {
                // New, unaccepted lead (accept and lead status both "0"): the name and phone stay
                // hidden, the service type is enlarged and colored, the new-lead badge, shine
                // sweep and pulsing actionIcon2 are shown, and a tap accepts the booking.
                if (item.getAcceptStatus().equals("0") && item.getLeadStatus().equalsIgnoreCase("0")) {
                    phoneIcon.setVisibility(View.GONE);
                    customerName.setVisibility(View.GONE);
                    // setTextSize(float) takes scaled pixels, so this sets 15sp.
                    serviceTypeText.setTextSize(15.0f);
                    newLeadIcon.setVisibility(View.VISIBLE);
                    serviceTypeText.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.primeBlue, null));
                    actionIcon2.setVisibility(View.VISIBLE);
                    actionIcon3.setVisibility(View.GONE);
                    // setPadding values are raw pixels, not dp.
                    actionIcon2.setPadding(0, 8, 0, 0);
                    actionIcon3.setPadding(0, 8, 0, 0);
                    String dateTime = item.getLogDate();
                    try {
                        // formatLogTime yields a clock time, "Yesterday" or a display date; when
                        // parsing fails, the exception is printed and the date text keeps its
                        // previous value.
                        logDateText.setText(formatLogTime(dateTime));
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    newLeadIcon.setVisibility(View.VISIBLE);
                    timerLayout.setVisibility(View.GONE);
                    shineEffect.setVisibility(View.VISIBLE);
                    // Moves the shine image 1100 pixels to the right of its own position over 2000
                    // ms, easing in and out, and repeats without end. It keeps running until a
                    // later bind of this holder for an accepted row calls clearAnimation.
                    Animation animation = new TranslateAnimation(0.0f, 1100.0f,  // fromXDelta, toXDelta
                            0.0f, 0.0f);

                    animation.setDuration(2000);  // animation duration
                    animation.setFillAfter(false);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    animation.setRepeatCount(Animation.INFINITE);

                    shineEffect.startAnimation(animation);

                    vehicleNameText.setPadding(0, 0, 0, 16);
                    // Same pulse loop as for accepted alerts, here driving actionIcon2; the
                    // listeners set below replace any set earlier on this holder's pulseIn and
                    // pulseOut.
                    pulseIn.setDuration(300);
                    pulseOut.setDuration(300);
                    actionIcon2.setAnimation(pulseIn);
                    pulseIn.start();
                    pulseIn.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            actionIcon2.setAnimation(pulseOut);
                            pulseOut.start();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    pulseOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            actionIcon2.setAnimation(pulseIn);
                            pulseIn.start();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // Long press tints the card with the cardview_bg drawable and asks the
                    // activity to show options for this booking, anchored at itemLayout. Returning
                    // true consumes the press, so the click listener below does not also fire.
                    itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            cardView.setBackground(ResourcesCompat.getDrawable(getAdapter().activity.getResources(), R.drawable.cardview_bg, null));
                            try {
                                activity.showItemOptions(itemLayout, item.getBookingId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    });

                    // A tap accepts this booking through the activity, passing the shop id stored
                    // under USER_SHOPID (empty if unset) and "1"; errors from the call are printed
                    // and ignored.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof HomeActivity) {
                                String shopId = PreferencesHelper.getString2(activity, "USER_SHOPID", "");
                                if (activity instanceof HomeActivity) {
                                    try {
                                        activity.acceptBooking(item.getBookingId(), shopId, "1");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                } else if (item.getAcceptStatus().equals("1") && item.getCompletedFlag().equals("0")) {
                    String dateTime = item.getLogDate();
                    try {
                        logDateText.setText(formatLogTime(dateTime));
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    // Tapping act2Layout calls HomeActivity.callCustomer with the booking id and
                    // mobile number; errors are printed and ignored.
                    act2Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity != null) {
                                try {
                                    activity.callCustomer(item.getBookingId(), item.getMobile());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the booking's fields as extras under fixed keys. isFBP is
                            // true exactly when the image URL list is non-empty, and that list is
                            // also sent under imageURLs, so getImageUrls must not return null.
                            Intent intent = new Intent(activity, ServiceStatus.class);
                            intent.putExtra("name", item.getName());
                            intent.putExtra("servtype", item.getServiceType());
                            intent.putExtra("brand", item.getBrand());
                            intent.putExtra("model", item.getModel());
                            intent.putExtra("mobile", item.getMobile());
                            intent.putExtra("servdate", item.getServiceDate());
                            intent.putExtra("log", item.getLogDate());
                            intent.putExtra("bookingid", item.getBookingId());
                            intent.putExtra("freedomPass", item.getFreedomPass());
                            intent.putExtra("shopbookingid", item.getShopBookingId());
                            intent.putExtra("isFBP", !item.getImageUrls().isEmpty());
                            intent.putStringArrayListExtra("imageURLs", item.getImageUrls());
                            activity.startActivity(intent);
                        }
                    });
                } else if (item.getAcceptStatus().equals("1")) {
                    timerLayout.setVisibility(View.GONE);
                    actionIcon2.setVisibility(View.GONE);
                    String dateTime = item.getLogDate();
                    try {
                        logDateText.setText(formatLogTime(dateTime));
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    act2Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof HomeActivity) {
                                try {
                                    activity.callCustomer(item.getBookingId(), item.getMobile());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ServiceStatus.class);
                            intent.putExtra("name", item.getName());
                            intent.putExtra("servtype", item.getServiceType());
                            intent.putExtra("brand", item.getBrand());
                            intent.putExtra("model", item.getModel());
                            intent.putExtra("mobile", item.getMobile());
                            intent.putExtra("servdate", item.getServiceDate());
                            intent.putExtra("log", item.getLogDate());
                            intent.putExtra("bookingid", item.getBookingId());
                            intent.putExtra("shopbookingid", item.getShopBookingId());
                            intent.putExtra("freedomPass", item.getFreedomPass());
                            intent.putExtra("isFBP", !item.getImageUrls().isEmpty());
                            intent.putStringArrayListExtra("imageURLs", item.getImageUrls());
                            activity.startActivity(intent);
                        }
                    });
                }
            }
            // Runs last, after this item's views and listeners are set, for every booking row
            // whatever its status.
            showTooltips(position, viewHolder);
        }


        /**
         * Returns the enclosing adapter instance; the long-press handler uses it to reach the
         * activity's resources.
         */
        private BookingListAdapter getAdapter() {
            return BookingListAdapter.this;
        }
    }

    /**
     * Date header row: shows the item's log date string exactly as stored, unlike booking cards,
     * which pass it through formatLogTime.
     */
    public class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;

        DateHeaderViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.date_textView);
        }

        void bind(final BookingItem item) {
            dateText.setText(item.getLogDate());
        }
    }

    /**
     * Footer row holding a progress bar and a text line, bound from a BookingItem whose itemType
     * is "loading".
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView loadingText;

        LoadingViewHolder(View itemView) {
            super(itemView);
            loadingText = (TextView) itemView.findViewById(R.id.loading_textview);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar_loading);
        }

        /**
         * Only the "end" load state changes anything: both views are hidden. Any other state
         * leaves their visibility as the layout or an earlier bind set it.
         */
        void bind(final BookingItem item) {
            if (item.getLoadState().equals("end")) {
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            }
        }
    }
}
