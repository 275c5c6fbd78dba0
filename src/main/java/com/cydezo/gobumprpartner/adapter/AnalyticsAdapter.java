/*
 * Binds exception-booking records to cards showing customer, service type, vehicle brand and
 * model, a formatted date, the deducted credits divided by 100, and the exception reason. The mode
 * string passed at construction is fixed for the adapter; when it is "2", every card hides its
 * credits section.
 */
package com.cydezo.gobumprpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.retrofitPacks.AnalyticsPack.AnalyticsRecyclerData;
import com.cydezo.gobumprpartner.support.AppHelper;

import java.util.ArrayList;

public class AnalyticsAdapter extends RecyclerView.Adapter<AnalyticsAdapter.ExceptionViewHolder> {

  private ArrayList<AnalyticsRecyclerData> analyticsData;
  private Context context;
    private String mode;

  public class ExceptionViewHolder extends RecyclerView.ViewHolder {

    public TextView customerName, serviceType, date, creditsReduced, vehicleBrand,reason;
    public View divider;
    public LinearLayout creditsLayout;

    public ExceptionViewHolder(View view) {
      super(view);
      customerName = (TextView) view.findViewById(R.id.customerNameExcep);
      serviceType = (TextView) view.findViewById(R.id.serviceTypeExcep);
      date = (TextView) view.findViewById(R.id.dateExcep);
      creditsReduced = (TextView) view.findViewById(R.id.creditsReducedExcep);
      vehicleBrand = (TextView) view.findViewById(R.id.vehicleBrandExcep);
      reason = (TextView) view.findViewById(R.id.reason_for_Excep);
      divider = view.findViewById(R.id.view);

      creditsLayout = (LinearLayout) view.findViewById(R.id.credits_reduced_ll);
    }
  }


  public AnalyticsAdapter(ArrayList<AnalyticsRecyclerData> analyticsData, Context context,String mode) {
    this.analyticsData = analyticsData;
    this.context = context;
        this.mode = mode;
  }

  @Override
  public void onBindViewHolder(ExceptionViewHolder holder, int position) {

      System.out.println(mode +" premium value");

    holder.customerName.setText(analyticsData.get(position).getB2bCustomerName());
    holder.serviceType.setText(analyticsData.get(position).getServiceType());
    holder.vehicleBrand.setText(analyticsData.get(position).getBrand() + " " + analyticsData.get(position).getModel());
    holder.date.setText(AppHelper.formatDayMonthYear(analyticsData.get(position).getB2bLog()));
    // The credits string must parse as a float: a non-numeric value throws NumberFormatException
    // and null throws NullPointerException, which stops the bind. Dividing by 100 turns "250" into
    // 2.5, shown as "2.5".
    float creditsDeducted = Float.parseFloat(analyticsData.get(position).getCreditsDeducted());
    float creditsInRupees = creditsDeducted / 100;
    holder.creditsReduced.setText(String.valueOf(creditsInRupees));
    holder.reason.setText(analyticsData.get(position).getExceptionReason());

      // Only hides the credits layout; mode must be non-null because equals is called on it.
      if(mode.equals("2")){
          holder.creditsLayout.setVisibility(View.GONE);
      }

  }

  @Override
  public ExceptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The card is inflated without attaching it to the parent; RecyclerView attaches it itself.
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.card_exception_booking, parent, false);
    return new ExceptionViewHolder(itemView);
  }

  @Override
  public int getItemCount() {
    return analyticsData.size();
  }
}
