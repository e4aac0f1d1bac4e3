package com.alrorio.gps.speedometer.speed.odometer;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings that MainActivity.onStart reads from the default preferences.
 */
public class MySpeedoSettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its keys, such as speedo_unit and speedo_text_color, are the ones MainActivity reads.
        addPreferencesFromResource(R.xml.preferences);
    }
}
