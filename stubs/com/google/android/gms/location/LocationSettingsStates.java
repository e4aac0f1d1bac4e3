/*
 * Stand-in for Google Play services' fused location, which needs the Google Play services app
 * on the device: backed by the platform's LocationManager GPS provider.
 */
package com.google.android.gms.location;

import android.content.Intent;

public class LocationSettingsStates {

    /**
     * The states that a settings resolution puts in its result; the system location settings
     * that this stand-in's resolution opens put none there.
     */
    public static LocationSettingsStates fromIntent(Intent intent) {
        return null;
    }
}
