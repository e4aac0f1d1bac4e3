/*
 * Checks App's start-up with ad classes that never deliver an ad. Both interstitials must get
 * their IDs from string resources, the Google one must be loading, and the Facebook one's load
 * must answer "No fill" once. Dismissing the Facebook interstitial must replace and reload it, and
 * onCreate must read the purchase flag from App.sharedPreferences.
 */
package com.alrorio.gps.speedometer.speed.odometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Counts log entries under the filtered tag that end in "No fill"; the Facebook InterstitialAd
     * answers every load with that error, so each load should add one.
     */
    private static long noFills() {
        return ShadowLog.getLogsForTag("jdoe").stream().filter(log -> log.msg.endsWith("No fill")).count();
    }

    @Test
    public void startCreatesAndLoadsBothInterstitialsAndReadsThePurchaseFlag() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.interstitial_facebook), App.mInterstitialAdFacebook.getPlacementId());
        assertEquals(app.getString(R.string.interstitial), App.getInterstitialAd().getAdUnitId());
        assertTrue(App.getInterstitialAd().isLoading());
        assertEquals(1, noFills());
        assertFalse(App.isInAppPurchased);

        com.facebook.ads.InterstitialAd dismissed = App.mInterstitialAdFacebook;
        // The dismiss callback must build a new Facebook interstitial and load it, which logs a
        // second "No fill".
        app.listener.onInterstitialDismissed(dismissed);
        assertNotSame(dismissed, App.mInterstitialAdFacebook);
        assertEquals(2, noFills());

        // commit writes synchronously, so the onCreate that follows sees the flag set.
        App.sharedPreferences.edit().putBoolean(App.IN_APP_PURCHASE_KEY, true).commit();
        app.onCreate();
        assertTrue(App.isInAppPurchased);
    }
}
