/*
 * Stand-in for play-services-location (needs Google Play services, not here): the app overrides
 * onLocationResult.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
