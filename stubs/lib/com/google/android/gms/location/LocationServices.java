/*
 * Stand-in for play-services-location (needs Google Play services, not here): only the members this
 * app calls (ServiceStatus, NewAttendance). The fused client hands each request on to the
 * platform's android.location.LocationManager, so a fix that the host's LocationManager delivers
 * (under Robolectric: ShadowLocationManager.simulateLocation) reaches the app's LocationCallback.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
