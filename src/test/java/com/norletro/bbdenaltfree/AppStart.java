/*
 * Runs the app's launch path under Robolectric and prints the calculator's readings instead of
 * asserting them. It asks the package manager for the launcher intent and builds whatever activity
 * that intent names. It then gives the main looper time so the splash can start its successor,
 * builds that successor from the intent the splash started, and reads its TextViews through text.
 * activityClass turns each intent's component name into a class, so these steps follow whichever
 * activities the manifest and the splash pick.
 */
package com.norletro.bbdenaltfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start (README): does the host's part, as Android would, and prints the calculator
 * screen. Not part of the ordinary test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // If the package declares no launcher activity this is null and the next line fails.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norletro.bbdenaltfree");
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("Opened " + splash.getClass().getSimpleName() + ": "
                + text(splash, R.id.TextViewCN));
        // Five seconds of main-looper time lets delayed work posted by the splash run; without it
        // next below is null.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finishing: " + splash.isFinishing() + ", next: "
                + next.getComponent().getShortClassName());

        ActivityController<? extends Activity> calc =
                Robolectric.buildActivity(activityClass(next), next).setup();
        Activity a = calc.get();
        System.out.println("Temperature:       " + text(a, R.id.TextViewDegF) + " °F  "
                + text(a, R.id.TextViewDegC) + " °C");
        System.out.println("Dew point:         " + text(a, R.id.TextViewDPDegF) + " °F  "
                + text(a, R.id.TextViewDPDegC) + " °C");
        System.out.println("Altimeter:         " + text(a, R.id.TextViewHpa) + " hPa  "
                + text(a, R.id.TextViewHg) + " inHg");
        System.out.println("Pressure altitude: " + text(a, R.id.TextViewPaFtNum) + " ft  "
                + text(a, R.id.TextViewPaMeNum) + " m");
        System.out.println("Elevation:         " + text(a, R.id.TextViewAhFtNum) + " ft  "
                + text(a, R.id.TextViewAhMeNum) + " m");
        System.out.println("Density altitude:  " + text(a, R.id.TextViewDADataFt) + " ft  "
                + text(a, R.id.TextViewDADataM) + " m  ("
                + (a.findViewById(R.id.RelativeLayoutPa).isShown()
                        ? text(a, R.id.TextViewDAPa) : text(a, R.id.TextViewDADp)) + ")");
        // Takes the calculator through the rest of its lifecycle, as when the user leaves the app.
        calc.pause().stop().destroy();
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws Exception {
        // Class.forName throws if the named class is missing, and asSubclass throws
        // ClassCastException if it is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
