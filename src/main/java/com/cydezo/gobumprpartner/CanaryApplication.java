/*
 * Application subclass that installs MultiDex when the base context attaches and creates the app's
 * notification channels through NotificationHelper at startup.
 */
package com.cydezo.gobumprpartner;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;
import com.cydezo.gobumprpartner.fcm.NotificationHelper;

public class CanaryApplication extends Application {

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }

  @Override public void onCreate() {
    super.onCreate();
    NotificationHelper appNot = new NotificationHelper(this);
    appNot.createChannels();
  }
}
