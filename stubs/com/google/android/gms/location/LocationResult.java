/*
 * Stand-in for Google Play services' fused location, which needs the Google Play services app
 * on the device: backed by the platform's LocationManager GPS provider.
 */
package com.google.android.gms.location;

import android.location.Location;

public class LocationResult {

    private final Location location;

    LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
