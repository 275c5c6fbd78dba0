/*
 * Static helpers shared across the app: saving and clearing the logged-in shop in preferences,
 * height animations that show or hide a view, converting server date strings into display forms,
 * checking WorkManager and notification channel state, and starting the upload service. Each date
 * helper builds its own SimpleDateFormat on every call, so no formatter is shared between threads.
 * On a failed parse, most date helpers return "", formatDisplayDate and convertToIsoDate return
 * their input, and parseDateTime returns the current time. Exceptions are printed and swallowed,
 * so callers get fallback values and never see an error.
 */
package com.cydezo.gobumprpartner.support;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.snackbar.Snackbar;

import com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService;
import com.cydezo.gobumprpartner.fcm.NotificationHelper;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.models.NotificationChannelItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public class AppHelper {

    public static String BASE_URL = "https://api.partner.example/b2b/b2b_partner_15.php/";

    public static String oneActionsTag = "ONE_ACTIONS_TAG";
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static String periodActionsTag = "PERIOD_ACTIONS_TAG";
    public static String broadcastAutoSync = "BROADCAST_AUTO_SYNC";


    // The logged-in shop: what a password login (or a password set after OTP) leaves for the rest of the app.
    public static void saveUserData(Context context, String empId, String shopId, String shopName) {
        PreferencesHelper.putString2(context, "USER_ID", empId);
        PreferencesHelper.putString2(context, "USER_SHOPID", shopId);
        PreferencesHelper.putString2(context, "USER_SHOPNAME", shopName);
        // ADMIN_SHOPID is given the same shop id as USER_SHOPID, so after a login both keys name
        // the same shop.
        PreferencesHelper.putString2(context, "ADMIN_SHOPID", shopId);
    }

    // Blanks every key that saveUserData writes, and also resets the shop image, vehicle type,
    // alarm flag, counters and update date. Strings are overwritten with "" and counters with 0
    // rather than removed.
    public static void clearUserData(Context context) {
        PreferencesHelper.putString2(context, "USER_ID", "");
        PreferencesHelper.putString2(context, "USER_SHOPIMAGE", "");
        PreferencesHelper.putString2(context, "USER_SHOPNAME", "");
        PreferencesHelper.putString2(context, "USER_SHOPID", "");
        PreferencesHelper.putString2(context, "VCHTYPE", "");
        PreferencesHelper.putString2(context, "ADMIN_SHOPID", "");
        PreferencesHelper.putString2(context, "LOCATION_SERVICE_ALARM_FLG", "");
        PreferencesHelper.putInt2(context, "AVAIL_CHECKED", 0);
        PreferencesHelper.putInt2(context, "ALARM_CLICK", 0);
        PreferencesHelper.putInt2(context, "ALARM_REC", 0);
        PreferencesHelper.putInt2(context, "NOTE_REC", 0);
        PreferencesHelper.putInt2(context, "NOTE_CLICK", 0);
        PreferencesHelper.putInt2(context, "HOME_COUNT", 0);
        PreferencesHelper.putString2(context, "UPDATE_DATE", "");
    }

    // Shrinks the view linearly from its current measured height. For example, a 200 px view is 50
    // px tall at interpolated time 0.75.
    public static void collapseView(final View view) {
        final int initialHeight = view.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is set to GONE instead of getting height 0, so it no
                // longer takes layout space. Its layout height keeps the last small value, which
                // is why expandView measures the view again.
                if(interpolatedTime == 1){
                    view.setVisibility(View.GONE);
                }else{
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        // For example, a 300 px view at density 2 gets a 150 ms animation, and a view that is
        // already 0 px tall gets a duration of 0.
        view.startAnimation(a);
    }

    // Measures the view at its parent's exact width with an unbounded height to learn its full
    // content height. It then grows the view from 1 px up to that height, so the parent must
    // already have been laid out.
    public static void expandView(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int measuredHeight = view.getMeasuredHeight();
        // The height is set to 1 px before the view is made visible, so the first frame shows it
        // collapsed rather than at full size.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the height returns to WRAP_CONTENT instead of staying at the
                // measured pixel value, so later content changes can still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(measuredHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int)(measuredHeight / view.getContext().getResources().getDisplayMetrics().density));
        // As in collapseView, the duration is the height in dp read as milliseconds. For example,
        // 240 px at density 1.5 gives 160 ms.
        view.startAnimation(a);
    }

    // Returns the names of the lead and reminder channels that are enabled, in that order, joined
    // by ",". pos counts the names already appended, so a comma goes only between names. The
    // result is "" when neither channel is enabled or when anything throws.
    public static String getEnabledNotificationChannels(Context context){
        try {
            ArrayList<NotificationChannelItem> channelList = new ArrayList();
            channelList.add(new NotificationChannelItem(NotificationHelper.leadChannelId, NotificationHelper.leadChannelName));
            channelList.add(new NotificationChannelItem(NotificationHelper.reminderChannelId, NotificationHelper.reminderChannelName));
            StringBuilder enabledChannels = new StringBuilder();
            int pos = 0;
            for (NotificationChannelItem item : channelList) {
                if(AppHelper.isNotificationChannelEnabled(context, item.getChannelId())){
                    if(pos!=0){
                        enabledChannels.append(",");
                    }
                    enabledChannels.append(item.getChannelName());
                    pos++;
                }
            }
            return enabledChannels.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Closes the progress dialog and tells the user that the details could not be fetched (an
     * address lookup or a request that failed).
     */
    public static void showFetchError(Dialog dialog, View layout) {
        // The dialog is closed only if it is still showing. The snackbar is shown either way.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        final Snackbar snackbar = Snackbar.make(layout, "Can't fetch details", Snackbar.LENGTH_SHORT);
        snackbar.setAction("Dismiss", v -> snackbar.dismiss());
        snackbar.show();
    }

    // The shop's address as it is stored in USER_SHOPADDRESS: the parts and the pincode joined by
    // ", " with a final ".", every space and line break dropped, then one space put back after
    // each comma.
    public static String shopAddress(String... parts){
        // For example, parts "12 Main St", "City" and "600001" first give "12 Main St, City,
        // 600001.". Removing the spaces gives "12MainSt,City,600001.", and the final step gives
        // "12MainSt, City, 600001.".
        return (String.join(", ", parts) + ".").replaceAll("\n", "").replaceAll(" ", "").replaceAll(",", ", ");
    }

    // Reads "yyyy-MM-dd hh:mm:ss" and writes the day, a comma, the short month name and the year.
    // It returns "" on any failure, including null input, because toLowerCase throws inside the
    // try.
    public static String formatDayMonthYear(String date){
        String finalDate = "";
        SimpleDateFormat first = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat second = new SimpleDateFormat("dd, MMM yyyy");
        try {
            Date firstDate = first.parse(date.toLowerCase());
            System.out.println(second.format(firstDate));
            finalDate = second.format(firstDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDisplayDate(String mDate){
        if(mDate.equals("0000-00-00")){
            mDate = "Date to be updated";
        }else{
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            try {
                Date date = sdf1.parse(mDate);
                mDate = sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return mDate;
    }

    public static String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        return manufacturer + " " + model + " " + version + " " + sdkVersion;
    }

    @SuppressLint("SimpleDateFormat")
    public static String convertToIsoDate(String mDate){
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            mDate = sdf.format(sdf1.parse(mDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }

    // Parses a 24-hour "yyyy-MM-dd HH:mm:ss" string. If parsing fails, including on null, the Date
    // created first is returned, which holds the current time, so a bad string cannot be told
    // apart from now.
    public static Date parseDateTime(String date){
        Date date_var = new Date();
        SimpleDateFormat first = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date_var = first.parse(date.toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date_var;
    }
    // Converts 24-hour input to 12-hour output with an am/pm marker. For example, a time part of
    // 18:30:00 becomes "06:30 PM" after "dd MMM yyyy, ". It returns "" on failure.
    public static String formatDateTime(String date){
        String finalDate = "";
        SimpleDateFormat first = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat second = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
        try {
            Date firstDate = first.parse(date.toLowerCase());
            System.out.println(second.format(firstDate));
            finalDate = second.format(firstDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    // Output holds the weekday abbreviation, the 12-hour time with its marker, the short month,
    // the unpadded day and the year. It returns "" on failure.
    public static String formatFullDateTime(String date){
        String finalDate = "";
        SimpleDateFormat first = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat second = new SimpleDateFormat("EEE hh:mm a MMM d, yyyy");
        try {
            Date firstDate = first.parse(date.toLowerCase());
            System.out.println(second.format(firstDate));
            finalDate = second.format(firstDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    // Keeps only the date part, as "dd MMM yyyy", and drops the time. It returns "" on failure.
    public static String formatDate(String date){
        String finalDate = "";
        SimpleDateFormat first = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat second = new SimpleDateFormat("dd MMM yyyy");
        try {
            Date firstDate = first.parse(date.toLowerCase());
            System.out.println(second.format(firstDate));
            finalDate = second.format(firstDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    // Keeps only the short month and the year, separated by a comma. It returns "" on failure.
    public static String formatMonthYear(String date){
        String finalDate = "";
        SimpleDateFormat first = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat second = new SimpleDateFormat("MMM, yyyy");
        try {
            Date firstDate = first.parse(date.toLowerCase());
            System.out.println(second.format(firstDate));
            finalDate = second.format(firstDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    // Converts 24-hour text to 12-hour text, so "14:05:00" becomes "02:05 PM". The marker text
    // comes from the default locale, and the method returns "" on failure.
    public static String formatTime(String time){
        String finalTime = "";
        SimpleDateFormat first = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat second = new SimpleDateFormat("hh:mm aa");
        try {
            Date firstDate = first.parse(time.toLowerCase());
            System.out.println(second.format(firstDate));
            finalTime = second.format(firstDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalTime;
    }

    // get() blocks the calling thread until WorkManager returns the work for this tag. The result
    // is true if any item is RUNNING or ENQUEUED, and false if there are none, none are in those
    // states, or the wait is interrupted or fails.
    public static boolean isWorkRunning(String tag) {
        try {
            List<WorkInfo> workStatusList = WorkManager.getInstance().getWorkInfosByTag(tag).get();
            for (WorkInfo workStatus : workStatusList) {
                if (workStatus.getState() == WorkInfo.State.RUNNING || workStatus.getState() == WorkInfo.State.ENQUEUED) {
                    return true;
                }
            }
            return false;
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            System.out.println("Is Exception");
            return false;
        }
    }

    public static boolean isNotificationChannelEnabled(Context context, String channelId) {
        try {
            // From Android O, an empty id gives false, and a channel the user set to
            // IMPORTANCE_NONE counts as off. A channel that was never created returns null from
            // getNotificationChannel, and the exception that follows is caught, giving false.
            // Below O, channelId is ignored and the app-wide notification setting decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Also check if the notification is enabled
                return !TextUtils.isEmpty(channelId) &&
                        ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE))
                                .getNotificationChannel(channelId).getImportance() !=
                                NotificationManager.IMPORTANCE_NONE;
            } else {
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Hands the upload list to MyIntentService as the parcelable extra "uploadList". A null list
    // throws at size() before any intent is built, and any failure to start is printed and
    // swallowed, so the caller gets no signal.
    public static void startSyncService(ArrayList<ImageUpload> mImageUploads, Context context) {
        try {
            System.out.println(" Service Service "+mImageUploads.size());
            Intent mServiceIntent = new Intent(context, MyIntentService.class);
            mServiceIntent.putExtra("foo", "bar");
            mServiceIntent.putParcelableArrayListExtra("uploadList", mImageUploads);
            context.startService(mServiceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
