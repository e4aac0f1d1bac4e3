/*
 * Shows a full-screen speedometer driven by fused location updates. Each fix updates the current,
 * maximum and running-mean speed and adds the distance from the previous fix to the trip total.
 * These values are kept in metres and metres per second and converted to km/h or mph only for
 * display. Display preferences are re-read in onStart, so changes made in the settings screen,
 * which opens on a tap, apply on return. Location updates, keep-screen-on and a per-minute clock
 * receiver start in onResume and stop in onPause. The trip values survive recreation through the
 * saved instance state.
 */
package com.alrorio.gps.speedometer.speed.odometer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.SphericalUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {

    TextView timeTextView, tripTextView, speedTextView, maxSpeedTextView, averageSpeedTextView, unitTextView,  amPmTextView, tripUnitTextView, maxShowTextView, avgShowTextView, demoTextView;
    Button pauseResetButton;
    ConstraintLayout constraintLayout;

    /**
     * 12-hour clock with a day-period marker, used both at creation and on each minute tick.
     */
    private final SimpleDateFormat _sdfWatchTime = new SimpleDateFormat("hh:mm a");
    BroadcastReceiver _broadcastReceiver;

    SharedPreferences sharedPreferences;
    String speedUnit, brightness;
    String textSize;
    boolean isSimpleMode;
    boolean isHudMode;
    int backgroundColor, textColor;


    /**
     * Stored in SI units (metres and metres per second) and converted only when written to the
     * views.
     */
    double tripDistance, maxSpeed, averageSpeed;
    LocationRequest locationRequest;
    FusedLocationProviderClient fusedLocationProviderClient;
    LocationCallback locationCallback;
    /**
     * Previous fix, used to add each step to tripDistance. It stays null until the first sample
     * arrives and is neither saved nor cleared by reset().
     */
    Location lastLocation;

    /**
     * Returns false at the first permission that is not granted. A null context or a null array
     * skips the check and yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        // Forces full brightness at creation; onStart then applies the brightness preference.
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.screenBrightness = 1f;
        getWindow().setAttributes(layout);

        timeTextView = (TextView) findViewById(R.id.tv_time);
        tripTextView = (TextView) findViewById(R.id.tv_trip);
        speedTextView = (TextView) findViewById(R.id.tv_speed);
        maxSpeedTextView = (TextView) findViewById(R.id.tv_max);
        averageSpeedTextView = (TextView) findViewById(R.id.tv_average);
        unitTextView = (TextView) findViewById(R.id.tv_unit);
        amPmTextView = (TextView) findViewById(R.id.tv_time_am_pm);
        tripUnitTextView = (TextView) findViewById(R.id.tv_trip_unit);
        maxShowTextView = (TextView) findViewById(R.id.tv_max_show);
        avgShowTextView = (TextView) findViewById(R.id.tv_average_show);
        demoTextView = (TextView) findViewById(R.id.tv_demo);
        pauseResetButton = (Button) findViewById(R.id.activity_my_speedo_pause_reset_Button);
        constraintLayout = (ConstraintLayout) findViewById(R.id.activity_my_speedo_root);
        // A tap anywhere on the root opens settings. onStart re-reads preferences when this
        // activity becomes visible again.
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, MySpeedoSettingsActivity.class);
                startActivity(intent);
            }
        });

        Typeface alphafont = Typeface.createFromAsset(getAssets(), "fonts/DS_DIGIB.TTF");
        timeTextView.setTypeface(alphafont);
        tripTextView.setTypeface(alphafont);
        speedTextView.setTypeface(alphafont);
        maxSpeedTextView.setTypeface(alphafont);
        averageSpeedTextView.setTypeface(alphafont);
        unitTextView.setTypeface(alphafont);
        amPmTextView.setTypeface(alphafont);
        tripUnitTextView.setTypeface(alphafont);
        maxShowTextView.setTypeface(alphafont);
        avgShowTextView.setTypeface(alphafont);
        demoTextView.setTypeface(alphafont);

        // The "hh:mm a" pattern gives time and marker separated by one space; the marker may hold
        // spaces of its own, so split yields at most two parts.
        final String time = _sdfWatchTime.format(new Date());
        String[] arrayTime = time.split(" ", 2);
        timeTextView.setText(arrayTime[0]);
        amPmTextView.setText(arrayTime[1]);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);

        // Restores the counters after recreation. The unit is read here because onStart has not
        // run yet, and speedUnit would otherwise be null. Units other than k or m leave the text
        // unset. "%.01f" keeps one decimal, so a converted 1.26 shows as "1.3".
        if (savedInstanceState != null) {
            tripDistance = savedInstanceState.getDouble("distance");
            averageSpeed = savedInstanceState.getDouble("averagespeed");
            maxSpeed = savedInstanceState.getDouble("maxspeed");
            // sampleCount must be restored together with averageSpeed, or the next sample would
            // outweigh the whole restored mean.
            sampleCount = savedInstanceState.getLong("l");
            speedUnit = sharedPreferences.getString("speedo_unit", "k");
            if (speedUnit.equals("k")) {
                tripTextView.setText(String.format("%.01f", utils.mToKm(tripDistance)));
                maxSpeedTextView.setText(String.valueOf(utils.mPerSecondToKmPerHour(maxSpeed)));
                averageSpeedTextView.setText(String.valueOf(utils.mPerSecondToKmPerHour(averageSpeed)));
            } else if (speedUnit.equals("m")) {
                tripTextView.setText(String.format("%.01f", utils.mToMile(tripDistance)));
                maxSpeedTextView.setText(String.valueOf(utils.mPerSecondToMilesPerHour(maxSpeed)));
                averageSpeedTextView.setText(String.valueOf(utils.mPerSecondToMilesPerHour(averageSpeed)));
            }
        }

        if(App.isInAppPurchased) {
            utils.initExitDialogNoAd(MainActivity.this);
        } else {
            utils.initExitDialogNoAd(MainActivity.this);
        }
        utils.showInstructionDialog(MainActivity.this);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(MainActivity.this);
        buildLocationRequest();
        buildLocationCallBack(MainActivity.this);
        // From API 23 location access is a runtime permission. If either fine or coarse access is
        // missing, it is requested; otherwise settings are checked and updates start.
        if (Build.VERSION.SDK_INT >= 23 && (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            permission_check();
        } else {
            startLocation();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every preference is reloaded each time the activity starts, including on return from
        // settings.
        speedUnit = sharedPreferences.getString("speedo_unit", "k");
        backgroundColor = sharedPreferences.getInt("speedo_background_color", Color.parseColor("#000000"));
        textColor = sharedPreferences.getInt("speedo_text_color", Color.parseColor("#15b8ff"));
        isSimpleMode = sharedPreferences.getBoolean("speedo_simple_mode", false);
        isHudMode = sharedPreferences.getBoolean("speedo_hud_mode", false);
        brightness = sharedPreferences.getString("speedo_brightness", "high");
        textSize = sharedPreferences.getString("pref_text_size", "160");

        // An unknown unit falls back to km labels, but the location callback and reset() update no
        // numbers for it.
        if (speedUnit.equals("k")) {
            unitTextView.setText("kmh");
            tripUnitTextView.setText("km");
        } else if (speedUnit.equals("m")) {
            unitTextView.setText("mph");
            tripUnitTextView.setText("mile");
        } else {
            unitTextView.setText("kmh");
            tripUnitTextView.setText("km");
        }

        // getInt yields 0 only when 0 was stored. In that case the layout keeps its own background
        // instead of becoming fully transparent.
        if (backgroundColor != 0) {
            constraintLayout.setBackgroundColor(backgroundColor);
        }

        if (textColor != 0) {
            timeTextView.setTextColor(textColor);
            tripTextView.setTextColor(textColor);
            speedTextView.setTextColor(textColor);
            maxSpeedTextView.setTextColor(textColor);
            averageSpeedTextView.setTextColor(textColor);
            unitTextView.setTextColor(textColor);
            amPmTextView.setTextColor(textColor);
            tripUnitTextView.setTextColor(textColor);
            maxShowTextView.setTextColor(textColor);
            avgShowTextView.setTextColor(textColor);

            // Keeps the RGB of the text colour and prepends alpha byte 15 (hex). The default
            // 0xFF15B8FF becomes "#1515B8FF", a nearly transparent copy for the background digits.
            String faintColor = "15" + String.format("%06X", (0xFFFFFF & textColor));
            demoTextView.setTextColor(Color.parseColor("#" + faintColor));


            Drawable background = pauseResetButton.getBackground();
            // The stroke is recoloured only when the button background is a GradientDrawable;
            // other drawables keep their look.
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setStroke(8, textColor);
                pauseResetButton.setTextColor(textColor);
            }
        }

        if (isSimpleMode) {
            timeTextView.setVisibility(View.GONE);
            tripTextView.setVisibility(View.GONE);
            maxSpeedTextView.setVisibility(View.GONE);
            averageSpeedTextView.setVisibility(View.GONE);
            amPmTextView.setVisibility(View.GONE);
            tripUnitTextView.setVisibility(View.GONE);
            maxShowTextView.setVisibility(View.GONE);
            avgShowTextView.setVisibility(View.GONE);
            pauseResetButton.setVisibility(View.GONE);
        } else {
            timeTextView.setVisibility(View.VISIBLE);
            tripTextView.setVisibility(View.VISIBLE);
            maxSpeedTextView.setVisibility(View.VISIBLE);
            averageSpeedTextView.setVisibility(View.VISIBLE);
            amPmTextView.setVisibility(View.VISIBLE);
            tripUnitTextView.setVisibility(View.VISIBLE);
            maxShowTextView.setVisibility(View.VISIBLE);
            avgShowTextView.setVisibility(View.VISIBLE);
            pauseResetButton.setVisibility(View.VISIBLE);
        }


        // HUD mode mirrors the whole layout vertically, and turning it off restores the normal
        // orientation.
        if (isHudMode) {
            dohudMode(constraintLayout, true);
        } else {
            dohudMode(constraintLayout, false);
        }

        // screenBrightness runs from 0 (dimmest) to 1, and BRIGHTNESS_OVERRIDE_NONE returns
        // control to the system setting. An unrecognised value leaves the current window
        // brightness as it is.
        if (brightness.equals("system")) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            getWindow().setAttributes(lp);
        } else if (brightness.equals("high")) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 1;
            getWindow().setAttributes(lp);
        } else if (brightness.equals("medium")) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 0.5f;
            getWindow().setAttributes(lp);
        } else if (brightness.equals("low")) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 0;
            getWindow().setAttributes(lp);
        }

        if (speedTextView != null) {
            // setTextSize(float) uses sp. A preference that is not numeric makes parseFloat throw
            // NumberFormatException here.
            float tSize = Float.parseFloat(textSize);
            speedTextView.setTextSize(tSize);
            demoTextView.setTextSize(tSize);
        }

        Log.i("jdoe", "unit: " + speedUnit + " :: brightness: " + brightness);
    }


    /**
     * Request code for the location-settings resolution dialog, matched in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 99;

    /**
     * Checks that device location settings can satisfy locationRequest before requesting updates.
     * If a resolution is required, the system dialog is shown. Its outcome arrives in
     * onActivityResult, which calls this method again on RESULT_OK. Status codes other than the
     * two handled are ignored.
     */
    public void startLocation() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(MainActivity.this).checkLocationSettings(builder.build());

        task.addOnCompleteListener(task1 -> {
            try {
                // Throws ApiException when settings do not satisfy the request, sending control to
                // the catch block.
                task1.getResult(ApiException.class);
                // Permissions are requested only when neither fine nor coarse access is granted.
                // With at least one granted, updates are requested.
                if (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permission_check();
                } else {
                    // A null looper delivers callbacks on the calling thread's looper. This
                    // listener runs on the main thread, so the callback can touch views directly.
                    fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null);
                }
            } catch (ApiException e) {
                switch (e.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                            resolvableApiException.startResolutionForResult(MainActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "Enable Location", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Toast.makeText(MainActivity.this, "Enable Location", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings-resolution result is handled; other request codes are ignored.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case RESULT_OK:
                    startLocation();
                    break;
                case RESULT_CANCELED:
                    Toast.makeText(MainActivity.this, "Enable Location", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * The interval and fastest interval are in milliseconds, and zero displacement delivers fixes
     * even without movement. The actual rate is bounded by what the provider can supply.
     */
    public void buildLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1);
        locationRequest.setFastestInterval(1);
        locationRequest.setSmallestDisplacement(0);
    }

    /**
     * Samples since the last reset, saved across recreation so the running mean keeps its weight.
     */
    long sampleCount = 0;

    private void buildLocationCallBack(Context context) {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // sampleCount counts samples since the last reset and is saved across recreation so
                // the running mean keeps its weight.
                sampleCount++;
                Location newLocation = locationResult.getLastLocation();
                // running mean over all received speed samples
                averageSpeed = ((sampleCount - 1) * averageSpeed + newLocation.getSpeed()) / sampleCount;

                double speed = newLocation.getSpeed();
                // The maximum is tracked in m/s, before conversion.
                if (maxSpeed < speed) maxSpeed = speed;
                if (speedUnit.equals("k")) {
                    speedTextView.setText(String.valueOf(utils.mPerSecondToKmPerHour(speed)));
                    maxSpeedTextView.setText(String.valueOf(utils.mPerSecondToKmPerHour(maxSpeed)));
                    averageSpeedTextView.setText(String.valueOf(utils.mPerSecondToKmPerHour(averageSpeed)));
                } else if (speedUnit.equals("m")) {
                    speedTextView.setText(String.valueOf(utils.mPerSecondToMilesPerHour(speed)));
                    maxSpeedTextView.setText(String.valueOf(utils.mPerSecondToMilesPerHour(maxSpeed)));
                    averageSpeedTextView.setText(String.valueOf(utils.mPerSecondToMilesPerHour(averageSpeed)));
                }

                // The first fix after start or recreation only seeds lastLocation. After a pause,
                // the straight-line distance from the last fix before the pause is added in one
                // step.
                if (lastLocation != null) {
                    // tripDistance stays in metres and is converted only for display.
                    tripDistance += getDistance(newLocation, lastLocation);
                    if (speedUnit.equals("k")) {
                        tripTextView.setText(String.format("%.01f", utils.mToKm(tripDistance)));
                    } else if (speedUnit.equals("m")) {
                        tripTextView.setText(String.format("%.01f", utils.mToMile(tripDistance)));
                    }
                }

                lastLocation = newLocation;
            }
        };
    }

    /**
     * Request code 1 is matched in onRequestPermissionsResult.
     */
    public void permission_check() {
        String permission[] = {android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!hasPermissions(this, permission)) {
            ActivityCompat.requestPermissions(this, permission,
                    1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Checks the current permission state rather than grantResults, and both permissions
            // must be granted to start location.
            if (!hasPermissions(this, android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Toast.makeText(this, "Permission not granted", Toast.LENGTH_SHORT).show();
            } else {
                startLocation();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //Screen
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //LocationAPI_Cancel
        if (fusedLocationProviderClient != null) {
            // Stops updates while paused; onResume registers them again with the same callback.
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }

        //BroadcastTimeTick_Cancel
        if (_broadcastReceiver != null) {
            // The receiver is registered in every onResume, so each onPause has a matching
            // registration to undo.
            unregisterReceiver(_broadcastReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //LocationAPI
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }

        // ACTION_TIME_TICK is sent once a minute and only reaches receivers registered in code.
        // onCreate sets the clock so it is correct before the first tick.
        _broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // compareTo returning 0 means the action strings are equal.
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    final String time = _sdfWatchTime.format(new Date());
                    String[] arrayTime = time.split(" ", 2);
                    timeTextView.setText(arrayTime[0]);
                    amPmTextView.setText(arrayTime[1]);
                }
            }
        };
        registerReceiver(_broadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    /**
     * Great-circle distance in metres on a spherical Earth model. Swapping the arguments gives the
     * same result.
     */
    public double getDistance(Location firstLocation, Location lastLocation) {
        LatLng from = new LatLng(firstLocation.getLatitude(), firstLocation.getLongitude());
        LatLng to = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        return SphericalUtil.computeDistanceBetween(from, to);
    }

    /**
     * Keys must match those read in onCreate. lastLocation is not saved, so distance restarts from
     * the first fix after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putDouble("distance", tripDistance);
        outState.putDouble("maxspeed", maxSpeed);
        outState.putDouble("averagespeed", averageSpeed);
        outState.putLong("l", sampleCount);
        Log.i("MySpeedoJdoe", "saved: " + maxSpeed);
    }

    /**
     * Zeroes all counters and refreshes the views for k or m units. lastLocation is kept, so the
     * next fix adds its distance from the last fix before the reset.
     */
    public void reset(View view) {
        tripDistance = 0;
        maxSpeed = 0;
        averageSpeed = 0;
        sampleCount = 0;
        if (speedUnit.equals("k")) {
            tripTextView.setText(String.format("%.01f", utils.mToKm(tripDistance)));
            maxSpeedTextView.setText(String.valueOf(utils.mPerSecondToKmPerHour(maxSpeed)));
            averageSpeedTextView.setText(String.valueOf(utils.mPerSecondToKmPerHour(averageSpeed)));
        } else if (speedUnit.equals("m")) {
            tripTextView.setText(String.format("%.01f", utils.mToMile(tripDistance)));
            maxSpeedTextView.setText(String.valueOf(utils.mPerSecondToMilesPerHour(maxSpeed)));
            averageSpeedTextView.setText(String.valueOf(utils.mPerSecondToMilesPerHour(averageSpeed)));
        }
        Toast.makeText(this, "Reset Completed", Toast.LENGTH_SHORT).show();
    }

    /**
     * A scaleY of -1 mirrors the view about its pivot, which is its centre unless changed.
     */
    public void dohudMode(View target, boolean flip_it) {
        if (flip_it) {
            target.setScaleY(-1);
        } else {
            target.setScaleY(1);
        }
    }

    /**
     * super is not called, so the activity is not finished here. The exit dialog from utils is
     * shown instead.
     */
    @Override
    public void onBackPressed() {
        if(App.isInAppPurchased) {
            utils.showExitDialogNoAd(MainActivity.this);
        } else {
            utils.showExitDialogNoAd(MainActivity.this);
        }
    }

}
