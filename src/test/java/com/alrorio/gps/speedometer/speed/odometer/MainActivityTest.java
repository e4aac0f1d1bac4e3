/*
 * Drives MainActivity under Robolectric, feeding GPS points through Start.fix one simulated second
 * apart. It checks the readings in both units, the clock, the permission and location-settings
 * flows, reset, recreation, pause and resume, the exit dialog and the settings screen. Each test
 * builds the activity through start, which can grant location permission before setup so that the
 * activity sees it as it starts. Most tests share two points, (0,0) at 10 m/s and (0,0.01) at 20
 * m/s, which lie about 1113 m apart along the equator.
 */
package com.alrorio.gps.speedometer.speed.odometer;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static com.alrorio.gps.speedometer.speed.odometer.Start.fix;
import static com.alrorio.gps.speedometer.speed.odometer.Start.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used only to switch the GPS provider off before the activity starts.
     */
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    private ActivityController<MainActivity> start(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        }
        // setup runs create, start, resume and the first layout; idle then runs whatever those
        // steps posted to the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    private static void idle() {
        // Runs only the tasks already due and does not advance the clock, unlike the one-second
        // idleFor inside Start.fix.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Speed, max, average, trip. */
    private static void assertReadings(Activity activity, String... readings) {
        assertEquals(readings[0], text(activity, R.id.tv_speed));
        assertEquals(readings[1], text(activity, R.id.tv_max));
        assertEquals(readings[2], text(activity, R.id.tv_average));
        assertEquals(readings[3], text(activity, R.id.tv_trip));
    }

    @Test
    @Config(qualifiers = "sq")
    public void mainScreenOpensThroughAppAndTheMinuteTickUpdatesTheClock() {
        MainActivity activity = start(true).get();
        assertTrue(activity.getApplication() instanceof App);
        // Once setup ends, the window must be full screen and a dialog must already be showing.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The expected texts come from the hh:mm and am/pm patterns for the current time, under
        // the sq locale chosen by the Config.
        String[] now = {new SimpleDateFormat("hh:mm").format(new Date()), new SimpleDateFormat("a").format(new Date())};
        assertEquals(now[1], text(activity, R.id.tv_time_am_pm));
        // Clearing both fields means only the minute-tick broadcast, run by the idle below, can
        // fill them again.
        activity.timeTextView.setText("");
        activity.amPmTextView.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals(now[0], text(activity, R.id.tv_time));
        assertEquals(now[1], text(activity, R.id.tv_time_am_pm));
    }

    @Test
    public void fixesSetSpeedMaxAverageAndTripInKilometres() {
        MainActivity activity = start(true).get();
        fix(0, 0, 10);
        fix(0, 0.01, 20);
        // Speed is 20 m/s × 3.6 = 72 km/h, which is also the max; the average is (10 + 20) / 2 =
        // 15 m/s = 54 km/h; the trip of 1113 m shows as 1.1 km.
        assertReadings(activity, "72", "72", "54", "1.1");
        assertEquals("kmh", text(activity, R.id.tv_unit));
    }

    @Test
    public void fixesSetSpeedMaxAverageAndTripInMiles() {
        // The default preferences file is the package name plus "_preferences"; writing
        // speedo_unit "m" before start switches every reading to miles.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putString("speedo_unit", "m").commit();
        MainActivity activity = start(true).get();
        fix(0, 0, 10);
        fix(0, 0.01, 20);
        // 20 m/s is 44.7 mph, rounded to 45; 15 m/s is 33.6 mph, rounded to 34; 1113 m / 1609.344
        // is 0.69, shown as 0.7.
        assertReadings(activity, "45", "45", "34", "0.7");
        assertEquals("mph", text(activity, R.id.tv_unit));
    }

    @Test
    public void missingPermissionIsAskedForRefusalToastsAndGrantStartsLocation() {
        MainActivity activity = start(false).get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // -1 and 0 are the platform's denied and granted results. A refusal toasts, and a grant
        // must start location updates, which the 10 m/s point read as 36 km/h confirms.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1, -1});
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, 0});
        idle();
        fix(0, 0, 10);
        assertEquals("36", text(activity, R.id.tv_speed));
    }

    @Test
    public void locationOffOpensTheLocationSettingsAndCancelToastsEnableLocation() throws Exception {
        // With GPS off, the settings check fails with a resolution, and the activity starts that
        // resolution as an intent sender for a result.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = start(true).get();
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // Sending the resolution opens the system location settings.
        request.send();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Cancel toasts. OK makes the activity check the settings again, and since GPS is still
        // off, the assertion expects a new resolution request in place of the old one.
        activity.onActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("Enable Location", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(request.requestCode, Activity.RESULT_OK, null);
        idle();
        assertNotSame(request, shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void resetClearsTheTotalsAndTheSampleCount() {
        MainActivity activity = start(true).get();
        fix(0, 0, 10);
        fix(0, 0.01, 20);
        // Reset zeroes the max, the average and the trip but leaves the current speed shown.
        activity.findViewById(R.id.activity_my_speedo_pause_reset_Button).performClick();
        assertReadings(activity, "72", "0", "0", "0.0");
        assertEquals("Reset Completed", ShadowToast.getTextOfLatestToast());
        // Only one sample counts after the reset, so max and average both equal 5 × 3.6 = 18. The
        // trip reads 1.1 km because distance runs from the previous point at (0,0.01), which the
        // reset keeps.
        fix(0, 0.02, 5);
        assertReadings(activity, "18", "18", "18", "1.1");
    }

    @Test
    public void recreationKeepsTheTotalsAndTheSampleCount() {
        ActivityController<MainActivity> controller = start(true);
        fix(0, 0, 10);
        fix(0, 0.01, 20);
        // recreate destroys and rebuilds the activity; the totals survive, but the speed shows 0
        // until the next point arrives.
        MainActivity activity = controller.recreate().get();
        assertReadings(activity, "0", "72", "54", "1.1");
        // A third sample of 0 m/s at the same point gives an average of (10 + 20 + 0) / 3 = 10 m/s
        // = 36 km/h, which shows the count of two was restored; the trip gains no distance.
        fix(0, 0.01, 0);
        assertReadings(activity, "0", "72", "36", "1.1");
    }

    @Test
    public void pauseStopsUpdatesClockAndKeepScreenOnAndResumeStartsThem() {
        // While paused, neither the tick nor the new point may change the screen, and
        // keep-screen-on must be cleared; resume must bring back both.
        ActivityController<MainActivity> controller = start(true).pause();
        MainActivity activity = controller.get();
        activity.timeTextView.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        fix(0, 0, 10);
        assertEquals("", text(activity, R.id.tv_time));
        assertEquals("0", text(activity, R.id.tv_speed));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        controller.resume();
        fix(0, 0, 10);
        assertEquals("36", text(activity, R.id.tv_speed));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void backShowsTheExitDialogWhichClosesOnYesOnly() {
        MainActivity activity = start(true).get();
        activity.onBackPressed();
        // The Yes click later goes to this same dialog object, which works because the second back
        // press shows that stored dialog again.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOpensTheSettingsWhoseValuesTheMainScreenApplies() {
        ActivityController<MainActivity> controller = start(true);
        MainActivity activity = controller.get();
        // A tap on the layout starts the settings activity, and its intent builds a real settings
        // screen whose preferences write to the default preferences.
        activity.constraintLayout.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MySpeedoSettingsActivity settings = Robolectric.buildActivity(MySpeedoSettingsActivity.class, intent).setup().get();
        ((ListPreference) settings.findPreference("speedo_unit")).setValue("m");
        ((ListPreference) settings.findPreference("speedo_background_color")).setValue("#FFFFFFFF");
        ((ListPreference) settings.findPreference("speedo_text_color")).setValue("#FFFF1744");
        ((CheckBoxPreference) settings.findPreference("speedo_simple_mode")).setChecked(true);
        ((CheckBoxPreference) settings.findPreference("speedo_hud_mode")).setChecked(true);
        ((ListPreference) settings.findPreference("speedo_brightness")).setValue("medium");
        ((ListPreference) settings.findPreference("pref_text_size")).setValue("100");
        // Stopping and restarting runs onStart again, which reads the new values.
        controller.pause().stop().start().resume();
        assertEquals("mph", text(activity, R.id.tv_unit));
        assertEquals("mile", activity.tripUnitTextView.getText().toString());
        // ColorPreference stored "#FFFFFFFF" as the int 0xFFFFFFFF.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.constraintLayout.getBackground()).getColor());
        assertEquals(0xFFFF1744, activity.speedTextView.getCurrentTextColor());
        // The demo text keeps the text colour's RGB at alpha 0x15.
        assertEquals(0x15FF1744, activity.demoTextView.getCurrentTextColor());
        assertEquals(View.GONE, activity.maxSpeedTextView.getVisibility());
        assertEquals(View.GONE, activity.pauseResetButton.getVisibility());
        // HUD mode mirrors the layout vertically with scaleY -1.
        assertEquals(-1, activity.constraintLayout.getScaleY(), 0);
        // The "medium" brightness setting gives a window brightness of 0.5.
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0);
        // The text size of 100 is in sp, so the pixel size is 100 × scaledDensity.
        assertEquals(100 * activity.getResources().getDisplayMetrics().scaledDensity, activity.speedTextView.getTextSize(), 0.01);
        // A new settings screen must read the stored int back as "#FFFFFFFF", through
        // ColorPreference's %08X formatting.
        settings = Robolectric.buildActivity(MySpeedoSettingsActivity.class, intent).setup().get();
        assertEquals("#FFFFFFFF", ((ListPreference) settings.findPreference("speedo_background_color")).getValue());
    }
}
