package com.alrorio.gps.speedometer.speed.odometer;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start, not a test: Robolectric is this app's host here. It launches the app as a phone's
 * launcher would, with location permission granted, feeds each fix of a track file (latitude,
 * longitude, speed in m/s a line; -Dtrack=FILE, stubs/track.csv by default) into Robolectric's
 * location manager, the GPS device's stand-in, prints the readings after each fix and writes the
 * screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the launch so the activity never stops to ask.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage gives null without a launcher activity in the manifest, and
        // then getComponent throws NullPointerException.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // The path is relative to the working directory. A blank line throws
        // NumberFormatException, and one with fewer than three fields throws
        // ArrayIndexOutOfBoundsException; extra fields are ignored.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("track", "stubs/track.csv")))) {
            String[] reading = line.split(",");
            fix(Double.parseDouble(reading[0]), Double.parseDouble(reading[1]), Float.parseFloat(reading[2]));
            System.out.printf("speed %s %s  max %s  average %s  trip %s %s  clock %s %s%n",
                    text(activity, R.id.tv_speed), text(activity, R.id.tv_unit), text(activity, R.id.tv_max),
                    text(activity, R.id.tv_average), text(activity, R.id.tv_trip), text(activity, R.id.tv_trip_unit),
                    text(activity, R.id.tv_time), text(activity, R.id.tv_time_am_pm));
        }
        // The NATIVE graphics mode on the class is what makes this drawing produce real pixels.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target folder; without it, this throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Delivers a GPS fix a second after the last one, as the device would. */
    static void fix(double latitude, double longitude, float speed) {
        // Advancing the clock first runs whatever falls due in that second and gives this fix a
        // stamp one second after the last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setSpeed(speed);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Reaches every listener registered on the GPS provider, including the one the
        // FusedLocationProviderClient stub adds.
        shadowOf(gps).simulateLocation(location);
        // Runs any callback posted to the main looper, so the screen shows this fix when the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
