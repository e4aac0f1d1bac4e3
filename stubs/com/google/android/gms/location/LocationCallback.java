/*
 * Stand-in for Google Play services' fused location, which needs the Google Play services app
 * on the device: backed by the platform's LocationManager GPS provider.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
