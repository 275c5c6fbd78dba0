package com.cydezo.gobumprpartner;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.ServiceBroadcasts.AlarmReceiver;
import com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService;
import com.cydezo.gobumprpartner.ServiceBroadcasts.ScheduleWorker;
import com.cydezo.gobumprpartner.adapter.BannerPagerAdapter;
import com.cydezo.gobumprpartner.adapter.BookingListAdapter;
import com.cydezo.gobumprpartner.adapter.ShopListAdapter;
import com.cydezo.gobumprpartner.models.BannerInfo;
import com.cydezo.gobumprpartner.models.BookingItem;
import com.cydezo.gobumprpartner.retrofitPacks.BookingIdReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadAcceptReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.LeadDenyReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.LeadsResponseGS;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.LeadsResponseList;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.LeadsResponseList10;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.LeadsResponseList3;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.ShopIdReq;
import com.cydezo.gobumprpartner.retrofitPacks.LogOutReq;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen: the shop's leads (enquiry_details) with their date headers, the banners, and
 * the actions on a lead (accept, deny, call), the shop switcher and log out.
 */
public class HomeActivity extends AppCompatActivity implements ResultCallback {

    static final int PAGE_SIZE = 20;
    /** 1 lets BookingListAdapter show the accept tip once; it resets it to 0. */
    public int acceptTipFlag = 1;
    public Dialog switchDialog;
    CoordinatorLayout mainLayout;
    RecyclerView recyclerView;
    ViewPager bannerPager;
    TextView emptyView;
    ArrayList<BookingItem> items = new ArrayList<>();
    BookingListAdapter adapter;
    RetroApi retroApi;
    PartnerDatabase database;
    String shopId;
    int loaded = 0;
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mainLayout = (CoordinatorLayout) findViewById(R.id.main_lay);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        bannerPager = (ViewPager) findViewById(R.id.banner_pager);
        emptyView = (TextView) findViewById(R.id.empty_view);
        // A lead push names its shop: that shop becomes the active one, as the shop switcher makes it.
        String pushedShopId = getIntent().getStringExtra("shop_id");
        if (pushedShopId != null && pushedShopId.length() > 0) {
            PreferencesHelper.putString2(this, "USER_SHOPID", pushedShopId);
            PreferencesHelper.putString2(this, "USER_SHOPNAME", getIntent().getStringExtra("shop_name"));
        }
        shopId = PreferencesHelper.getString2(this, "USER_SHOPID", "");
        setTitle(PreferencesHelper.getString2(this, "USER_SHOPNAME", ""));
        countOpening();
        // the daily usage report (TokenSetWorker); ScheduleWorker enqueues it only once
        WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(ScheduleWorker.class).build());
        retroApi = RetrofitClient.createRetrofit().create(RetroApi.class);
        database = new PartnerDatabase(this);

        adapter = new BookingListAdapter(this, items);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The next page is asked for when the loading footer comes into view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                if (!loading && last >= 0 && last == items.size() - 1 && items.get(last).getItemType().equals("loading")
                        && !items.get(last).getLoadState().equals("end")) {
                    loadLeads(loaded);
                }
            }
        });
        loadLeads(0);
    }

    /**
     * The counts the daily report sends: each opening in HOME_COUNT, and an opening from a
     * notification by its "notify" extra ("alarm" in ALARM_CLICK, "notify" in NOTE_CLICK).
     */
    void countOpening() {
        PreferencesHelper.putInt2(this, "HOME_COUNT", PreferencesHelper.getInt2(this, "HOME_COUNT", 0) + 1);
        String notify = getIntent().getStringExtra("notify");
        String counter = "alarm".equals(notify) ? "ALARM_CLICK" : "notify".equals(notify) ? "NOTE_CLICK" : null;
        if (counter != null) {
            PreferencesHelper.putInt2(this, counter, PreferencesHelper.getInt2(this, counter, 0) + 1);
        }
    }

    /** Asks enquiry_details for one page of the shop's leads, from start. */
    public void loadLeads(final int start) {
        loading = true;
        ShopIdReq request = new ShopIdReq();
        request.setB2bShopId(shopId);
        request.setB2bEmpId(PreferencesHelper.getString2(this, "USER_ID", ""));
        request.setB2bVersionNumber("15");
        request.setB2bStart(String.valueOf(start));
        request.setB2bLimit(String.valueOf(PAGE_SIZE));
        retroApi.getLeads(request).enqueue(new Callback<LeadsResponseGS>() {
            @Override
            public void onResponse(Call<LeadsResponseGS> call, Response<LeadsResponseGS> response) {
                loading = false;
                if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")) {
                    showLeads(response.body(), start);
                } else {
                    showMessage("Can't fetch details");
                }
            }

            @Override
            public void onFailure(Call<LeadsResponseGS> call, Throwable t) {
                loading = false;
                t.printStackTrace();
                showMessage("Can't fetch details");
            }
        });
    }

    void showLeads(LeadsResponseGS body, int start) {
        if (start == 0) {
            items.clear();
            // A new adapter: a reloaded lead gets a fresh row, not a recycled one that keeps how it looked before.
            adapter = new BookingListAdapter(this, items);
            recyclerView.setAdapter(adapter);
            // the shop's settings the other screens read
            if (body.getResults3() != null && !body.getResults3().isEmpty()) {
                LeadsResponseList3 shop = body.getResults3().get(0);
                PreferencesHelper.putString2(this, "VCHTYPE", shop.getB2bVehicleType());
                PreferencesHelper.putString2(this, "NEW_FLAG", orEmpty(shop.getB2bNewFlg(), ""));
                PreferencesHelper.putString2(this, "USER_SHOPEMAILADDRESS", orEmpty(shop.getB2bEmailId1(), ""));
                PreferencesHelper.putString2(this, "USER_SHOPPHONE", orEmpty(shop.getB2bMobileNumber1(), ""));
                PreferencesHelper.putString2(this, "USER_SHOPADDRESS", AppHelper.shopAddress(shop.getB2bAddress1(), shop.getB2bAddress2(), shop.getB2bAddress3(), shop.getB2bAddress4(), shop.getB2bAddress5(), shop.getB2bPincode()));
            }
            if (body.getResults2() != null && !body.getResults2().isEmpty()) {
                PreferencesHelper.putString2(this, "CREDREM", orEmpty(body.getResults2().get(0).getB2bCredits(), ""));
            }
            // "0" lets AlarmScheduler set the morning attendance and noon UPI alarms
            if (body.getResults8() != null && !body.getResults8().isEmpty()) {
                PreferencesHelper.putString2(this, "ATTENDANCE_ALARM_FLAG", orEmpty(body.getResults8().get(0).getB2bFlag(), ""));
            }
            showBanners(body.getResults10());
        } else if (!items.isEmpty() && items.get(items.size() - 1).getItemType().equals("loading")) {
            items.remove(items.size() - 1);
        }
        List<LeadsResponseList> leads = body.getResults() == null ? new ArrayList<LeadsResponseList>() : body.getResults();
        String timerValue = body.getResults5() == null || body.getResults5().isEmpty() ? "0" : body.getResults5().get(0).getB2b_timer_val();
        String lastDate = "";
        for (int i = items.size() - 1; i >= 0 && lastDate.isEmpty(); i--) {
            if (items.get(i).getItemType().equals("Enquiry")) lastDate = AppHelper.formatDate(items.get(i).getLogDate());
        }
        for (LeadsResponseList lead : leads) {
            String date = AppHelper.formatDate(lead.getB2bLog());
            // A date header goes before the first lead of each day.
            if (!date.equals(lastDate)) {
                items.add(new BookingItem("date", date, ""));
                lastDate = date;
            }
            items.add(toItem(lead, timerValue));
        }
        loaded = start + leads.size();
        items.add(new BookingItem("loading", "", leads.size() < PAGE_SIZE ? "end" : "more"));
        emptyView.setVisibility(loaded == 0 ? View.VISIBLE : View.GONE);
        emptyView.setText("No leads yet");
        adapter.notifyDataSetChanged();
    }

    /**
     * One lead row. secondsLeft is the server's timer for a lead; timeLeft what of it remains
     * since the lead was accepted.
     */
    BookingItem toItem(LeadsResponseList lead, String timerValue) {
        int seconds = parseInt(timerValue);
        int timeLeft = seconds;
        try {
            long accepted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lead.getB2bAcptLog()).getTime();
            timeLeft = seconds - (int) ((new Date().getTime() - accepted) / 1000);
        } catch (Exception e) {
            // not accepted yet: the whole timer is left
        }
        BookingItem item = new BookingItem("Enquiry", lead.getB2bBookingId(), lead.getB2bShopBookingId(),
                orEmpty(lead.getB2bCustomerName(), ""), orEmpty(lead.getB2bCustPhone(), ""),
                orEmpty(lead.getBrand(), ""), orEmpty(lead.getModel(), ""),
                orEmpty(lead.getB2bServiceType(), ""), orEmpty(lead.getB2bServiceDate(), ""),
                orEmpty(lead.getB2bLog(), ""), orEmpty(lead.getB2bAcptFlag(), "0"), orEmpty(lead.getB2bDenyFlag(), "0"),
                orEmpty(lead.getB2bVehicleDelivered(), "0"), orEmpty(lead.getB2bBidFlg(), ""),
                orEmpty(lead.getB2bTimerFlag(), "0"), orEmpty(lead.getFreedomPass(), "0"),
                String.valueOf(seconds), String.valueOf(timeLeft));
        // the customer's photos, which ServiceStatus shows in its strip
        for (String url : new String[]{lead.getB2bImageUrl1(), lead.getB2bImageUrl2(), lead.getB2bImageUrl3(), lead.getB2bImageUrl4(), lead.getB2bImageUrl5()}) {
            if (url != null && url.length() > 0) item.getImageUrls().add(url);
        }
        return item;
    }

    static String orEmpty(String value, String otherwise) {
        return value == null ? otherwise : value;
    }

    static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    void showBanners(List<LeadsResponseList10> results) {
        ArrayList<BannerInfo> banners = new ArrayList<>();
        if (results != null) {
            for (LeadsResponseList10 banner : results) {
                banners.add(new BannerInfo(banner.getImageAppThumb(), banner.getAppWebRedirectFlag(), banner.getAppWebRedirectUrl(), banner.getTitlePage()));
            }
        }
        bannerPager.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        bannerPager.setAdapter(new BannerPagerAdapter(this, banners, this));
    }

    /** A banner was tapped: one with a redirect opens its address. */
    @Override
    public void onResult(String redirectFlag, String redirectUrl, String title) {
        if ("1".equals(redirectFlag) && redirectUrl != null && redirectUrl.length() > 0) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
        }
    }

    Dialog showLoading() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return dialog;
    }

    /**
     * The loading dialog shows until the server answers; a "success" answer runs the action, any
     * other answer or a failure shows the message.
     */
    Callback<LeadsAcceptRes> whenSuccessful(final Runnable action) {
        final Dialog dialog = showLoading();
        return new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                dialog.dismiss();
                if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")) {
                    action.run();
                } else {
                    showMessage("Can't fetch details");
                }
            }

            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                dialog.dismiss();
                showMessage("Can't fetch details");
            }
        };
    }

    /** Accepts a new lead (leadacceptrefer); flag "1" accepts. */
    public void acceptBooking(final String bookingId, final String shopId, String flag) {
        LeadAcceptReq request = new LeadAcceptReq();
        request.setB2bBookingId(bookingId);
        request.setB2bShopId(shopId);
        request.setB2bAcptFlag(flag);
        retroApi.acceptLead(request).enqueue(whenSuccessful(() -> {
            database.acceptLead(bookingId);
            sendLeadMail(bookingId, "accept");
            loadLeads(0);
        }));
    }

    /** The lead's options: the sheet asks whether to reject it, and for the reason. */
    public void showItemOptions(View anchor, final String bookingId) {
        final BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.home_bottom_sheet);
        TextView text = (TextView) sheet.findViewById(R.id.con_txt);
        LinearLayout rejectLayout = (LinearLayout) sheet.findViewById(R.id.reject_layout);
        final RadioButton brandButton = (RadioButton) sheet.findViewById(R.id.v_brand);
        final RadioButton notAvailableButton = (RadioButton) sheet.findViewById(R.id.n_avail);
        text.setText("Reject this lead?");
        rejectLayout.setVisibility(View.VISIBLE);
        sheet.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
            }
        });
        sheet.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!brandButton.isChecked() && !notAvailableButton.isChecked()) {
                    showMessage("Select a reason");
                    return;
                }
                sheet.dismiss();
                denyBooking(bookingId, brandButton.isChecked() ? "1" : "0", notAvailableButton.isChecked() ? "1" : "0");
            }
        });
        sheet.show();
    }

    void denyBooking(final String bookingId, String brandFlag, String notAvailableFlag) {
        LeadDenyReq request = new LeadDenyReq();
        request.setB2bBookingId(bookingId);
        request.setB2bShopId(shopId);
        request.setB2bDenyFlag("1");
        request.setB2bBrndFlag(brandFlag);
        request.setB2bNtavailFlag(notAvailableFlag);
        retroApi.denyLead(request).enqueue(whenSuccessful(() -> {
            database.denyLead(bookingId);
            sendLeadMail(bookingId, "deny");
            loadLeads(0);
        }));
    }

    /** MyIntentService sends the accept or deny mail in the background. */
    void sendLeadMail(String bookingId, String action) {
        Intent intent = new Intent(this, MyIntentService.class);
        intent.putExtra("foo", "giv");
        intent.putExtra("flg", action);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("book_id", bookingId);
        startService(intent);
    }

    /** Marks the lead contacted (contacted_check), drops its reminders, then opens the dialer. */
    public void callCustomer(final String bookingId, final String mobile) {
        BookingIdReq request = new BookingIdReq();
        request.setB2bBookingId(bookingId);
        retroApi.setContacted(request).enqueue(whenSuccessful(() -> {
            if (database.countLeads(bookingId) > 0) {
                database.markContacted(bookingId);
            }
            try {
                cancelReminder(Integer.parseInt(bookingId) + 101);
                cancelReminder(Integer.parseInt(bookingId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
        }));
    }

    void cancelReminder(int alarmId) {
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, alarmId, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent);
    }

    /** Lists the linked shops (PartnerDatabase); a tap makes one the active shop. */
    void showSwitchDialog() {
        switchDialog = new Dialog(this);
        RecyclerView shopList = new RecyclerView(this);
        shopList.setLayoutManager(new LinearLayoutManager(this));
        shopList.setAdapter(new ShopListAdapter(this, database.getAccounts()));
        switchDialog.setContentView(shopList);
        switchDialog.show();
    }

    /** log_out, then the stored shop is cleared and the login screen opens. */
    void logOut() {
        LogOutReq request = new LogOutReq();
        request.setB2bShopId(shopId);
        request.setB2bDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        retroApi.log_out(request).enqueue(whenSuccessful(() -> {
            AppHelper.clearUserData(HomeActivity.this);
            // the next garage to log in on this phone sees none of this one's shops or leads
            database.clearAccounts();
            database.clearLeads();
            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_credits) {
            startActivity(new Intent(this, CreditsRechargeActivity.class));
        } else if (id == R.id.action_attendance) {
            startActivity(new Intent(this, NewAttendance.class));
        } else if (id == R.id.action_profile) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id == R.id.action_accounts) {
            startActivity(new Intent(this, AccountsActivity.class));
        } else if (id == R.id.action_exceptions) {
            startActivity(new Intent(this, ExceptionActivity.class));
        } else if (id == R.id.action_policy) {
            startActivity(new Intent(this, PolicyUpdate.class));
        } else if (id == R.id.action_switch) {
            showSwitchDialog();
        } else if (id == R.id.action_logout) {
            logOut();
        }
        return super.onOptionsItemSelected(item);
    }

    void showMessage(String text) {
        final Snackbar snackBar = Snackbar.make(mainLayout, text, Snackbar.LENGTH_SHORT);
        snackBar.setAction("Dismiss", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackBar.dismiss();
            }
        });
        snackBar.show();
    }
}
