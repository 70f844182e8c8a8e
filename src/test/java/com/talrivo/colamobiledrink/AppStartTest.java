/*
 * Resolves the launcher intent from the package manager as a home screen would, so the manifest's
 * choice is tested too. It starts that activity through Device, polls for the activity the splash
 * starts, starts that one as well and checks it is ClrPk.
 */
package com.talrivo.colamobiledrink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher and its hand-on. Its main is the README's start command: the app run in Robolectric, its host. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    public static void main(String[] args) {
        // Runs the class outside Gradle and turns the result into the process exit code, 0 on
        // success.
        System.exit(JUnitCore.runClasses(AppStartTest.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void theLauncherShowsTheSplashAndHandsOnToTheColourScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Device.start(launch);
        System.out.println("Launched: " + splash.getClass().getSimpleName());

        Intent next = null;
        // The hand-on comes from a timer, so this polls every 100 ms for up to 6 s. If nothing is
        // started, next stays null and Device.start throws on getComponent().
        for (int waited = 0; next == null && waited < 6000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity shown = Device.start(next);
        System.out.println("Showing: " + shown.getClass().getSimpleName());
        assertEquals(ClrPk.class, shown.getClass());
    }
}
