/*
 * Sets up process-wide state when the application starts: it initializes two interstitial ad SDKs,
 * loads one interstitial from each, and reads the purchase flag from default shared preferences.
 * Each interstitial reloads itself after it is closed, so a fresh ad is loading or ready for the
 * next show. Static fields give activities the application context, both ads and the flag. They
 * are set only once onCreate has run, which Android does before any activity is created.
 */
package com.alrorio.gps.speedometer.speed.odometer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class App extends Application {

    /**
     * Returns the Google interstitial built in onCreate. It is null before onCreate runs.
     */
    public static InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

    private static InterstitialAd mInterstitialAd;

    /**
     * Replaced with a new instance after each dismissal, so callers should re-read this field
     * rather than keep a reference.
     */
    public static com.facebook.ads.InterstitialAd mInterstitialAdFacebook;

    private static final String TAG = "jdoe";
    private static Context sContext;
    public static Context getAppContext() {
        return sContext;
    }

    /**
     * Copy of the stored flag, read once at startup. A later write to preferences does not change
     * it unless code also assigns this field.
     */
    public static boolean isInAppPurchased;
    public static String IN_APP_PURCHASE_KEY = "is_in_app_purchased";
    public static SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before ad setup, because the ad unit ids below are read through getAppContext().
        sContext = getApplicationContext();

        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        mInterstitialAdFacebook = new com.facebook.ads.InterstitialAd(this, getAppContext().getString(R.string.interstitial_facebook));
        // Kept in a field so the dismissal callback can attach the same listener to the
        // replacement ad.
        listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // Dismissal destroys the shown ad, then builds, wires and loads a new one, so the
                // field never keeps a used ad.
                mInterstitialAdFacebook.destroy();
                mInterstitialAdFacebook = null;
                mInterstitialAdFacebook = new com.facebook.ads.InterstitialAd(App.this, getString(R.string.interstitial_facebook));
                mInterstitialAdFacebook.setAdListener(listener);
                mInterstitialAdFacebook.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        mInterstitialAdFacebook.setAdListener(listener);
        mInterstitialAdFacebook.loadAd();

        MobileAds.initialize(this, getAppContext().getString(R.string.ADMOB_APP_ID));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getAppContext().getString(R.string.interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // After a close, a new request loads the next ad into the same instance.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(sContext);
        // Defaults to false when the key has never been written.
        isInAppPurchased = sharedPreferences.getBoolean(IN_APP_PURCHASE_KEY, false);
    }
    InterstitialAdListener listener;
}
