package com.alrorio.gps.speedometer.speed.odometer;

import android.content.Context;
import android.graphics.Color;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list of named colours whose values ("#AARRGGBB") are stored as ints, as MainActivity reads
 * them.
 */
public class ColorPreference extends ListPreference {

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean persistString(String value) {
        // Color.parseColor throws IllegalArgumentException on an unparsable value.
        return persistInt(Color.parseColor(value));
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        // Nothing stored gives "#00000000"; a negative int prints as its 32 bits, e.g.
        // "#FFFF1744".
        return String.format("#%08X", getPersistedInt(0));
    }
}
