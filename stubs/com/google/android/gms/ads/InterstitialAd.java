/*
 * Stand-in for Google Mobile Ads: ad services are not rebuilt here. It reaches no network and
 * shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** No ad ever arrives, so a load started here stays loading. */
    public void loadAd(AdRequest request) {
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Dropped, unlike the SDK, which calls it.
     */
    public void setAdListener(AdListener listener) {
    }
}
