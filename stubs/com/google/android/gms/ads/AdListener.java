/*
 * Stand-in for Google Mobile Ads: ad services are not rebuilt here. It reaches no network and
 * shows nothing.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
