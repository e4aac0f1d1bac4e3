/*
 * Converts metres and metres per second into kilometres, miles and whole km/h or mph, and builds
 * the main screen's instruction and exit dialogs. The exit dialog is built once by
 * initExitDialogNoAd and kept in a static field that showExitDialogNoAd later shows.
 */
package com.alrorio.gps.speedometer.speed.odometer;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Unit conversions for the readings and the main screen's dialogs.
 */
public class utils {

    private static AlertDialog exitDialog;

    public static double mToKm(double metres) {
        return metres / 1000;
    }

    public static double mToMile(double metres) {
        return metres / 1609.344;
    }

    public static long mPerSecondToKmPerHour(double metresPerSecond) {
        // Rounds to the nearest whole number: 20 m/s × 3.6 = 72 km/h.
        return Math.round(metresPerSecond * 3.6);
    }

    public static long mPerSecondToMilesPerHour(double metresPerSecond) {
        // 20 m/s is 72000 m an hour, and 72000 / 1609.344 m a mile is 44.74, which rounds to 45.
        return Math.round(metresPerSecond * 3600 / 1609.344);
    }

    public static void showInstructionDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.instruction_title)
                .setMessage(R.string.instruction_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Prepares the exit dialog of this activity; {@link #showExitDialogNoAd} shows it.
     */
    public static void initExitDialogNoAd(final Activity activity) {
        exitDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    // Yes finishes the activity; No has no listener, so it only closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
    }

    public static void showExitDialogNoAd(Activity activity) {
        // Shows the dialog last stored by initExitDialogNoAd, so that method must have run first.
        exitDialog.show();
    }
}
