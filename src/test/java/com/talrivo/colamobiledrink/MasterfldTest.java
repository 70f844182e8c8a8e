/*
 * Sets the saved colour to green, starts Masterfld and plays the renderer's part by calling
 * onSurfaceCreated, onSurfaceChanged and then onDrawFrame per frame against a recording GL proxy.
 * Helpers pour by a touch down and up, drink by tilt readings, and wait for log lines written from
 * other threads. Tests then check sounds, GL colours, preferences, menu items, dialogs and the
 * next started activity.
 */
package com.talrivo.colamobiledrink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.microedition.khronos.opengles.GL10;

/** The drink screen; the GL thread never draws here, so the test plays the renderer's part. */
@RunWith(RobolectricTestRunner.class)
public class MasterfldTest {
    /**
     * Kept as a literal rather than read from the app, so a change to the app's link fails these
     * tests.
     */
    static final String STORE_SEARCH = "https://play.google.com/store/apps/search?q=bluepebblestudio";

    final List<String> glCalls = new ArrayList<>();
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> {
                // Records each GL call as its name plus its argument list, for example
                // "glColor4f[0.0, 1.0, 0.0, 1.0]". Returning null works only for void or object
                // results, because a null for a primitive return throws NullPointerException.
                glCalls.add(method.getName() + Arrays.toString(args));
                return null;
            });
    Masterfld game;

    @Before
    public void start() {
        // Committed before the start, so resetState reads green rather than the picker's default.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit()
                .putString("colorvalpref", "#FF00FF00").commit();
        game = Device.start(Masterfld.class, new Intent());
        game.renderer.onSurfaceCreated(gl, null);
        // A 480 by 800 surface, as a portrait phone would report.
        game.renderer.onSurfaceChanged(gl, 480, 800);
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.renderer.onDrawFrame(gl);
        }
    }

    void pour() {
        long now = SystemClock.uptimeMillis();
        game.surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Up follows down by 100 ms at the same point, so it reads as a tap. The 100 frames then
        // cover the roughly 90 the pour needs.
        game.surface.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        frames(100);
    }

    /** Holds the phone upright, then tilts it and keeps it there while the glass empties. */
    void drink() {
        for (int i = 0; i < 60; i++) {
            // Sixty identical upright readings come before the change, so the sensor input is
            // steady before the tilt.
            Device.tilt(game, 0F, 9.8F, 0F);
        }
        Device.tilt(game, 0F, 1F, 0F);
        // 160 frames cover the 120 needed to empty a full glass, plus the 30-frame delay before
        // the nest screen opens.
        frames(160);
    }

    /** Waits up to five seconds for a log line that matches: the analytics SDK logs from its own thread. */
    static boolean logged(String tag, String pattern) throws InterruptedException {
        Pattern line = Pattern.compile(pattern);
        // 50 tries 100 ms apart make the five seconds.
        for (int wait = 0; wait < 50; wait++) {
            if (ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> line.matcher(item.msg).find())) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void aTapPoursTheChosenColourAndTiltingDrinksItDownToABurpAndTheNestScreen() throws Exception {
        assertTrue(logged("GAv4", "Would have sent hit: .* cd=WaterMobileDrink, .* t=screenview"));
        assertTrue(logged("Ads", "Starting ad request"));
        frames(10);
        // Frames without a tap leave step 0, so no servo sound plays yet.
        assertFalse(Device.played(game, R.raw.servo));

        pour();
        assertTrue(Device.played(game, R.raw.servo));
        assertTrue(Device.played(game, R.raw.ch_fill));
        // Green proves the colour came from the saved preference.
        assertTrue(glCalls.contains("glColor4f[0.0, 1.0, 0.0, 1.0]"));
        // The fizz timer starts once the glass is full, because that setting is on.
        assertTrue(game.timerActive);

        drink();
        assertTrue(game.playing);
        assertTrue(Device.played(game, R.raw.burp));
        assertEquals(NestActive.class.getName(), Device.nextStarted(game));
    }

    @Test
    public void afterAPauseATapStillPlaysItsSound() throws Exception {
        game.onPause();
        game.onResume();
        pour();
        assertTrue(Device.played(game, R.raw.servo));
    }

    @Test
    public void aShakeWhileFullPlaysTheFizz() throws Exception {
        pour();
        for (int i = 0; i < 6; i++) {
            // Readings alternate between +25 and -25 on x and y; a raw swing of 25² + 25² = 1250
            // is far above the 400 limit.
            float swing = i % 2 == 0 ? 25F : -25F;
            Device.tilt(game, swing, swing, 0F);
        }
        // One frame lets update() see the shake.
        frames(1);
        assertTrue(Device.played(game, R.raw.shakefizz));
        assertTrue(game.touchHandler.secondEffectActive);
    }

    @Test
    public void theBurpItemTogglesBurpPrefAndItsIconAndThenTheEmptyGlassIsQuiet() throws Exception {
        shadowOf(game).clickMenuItem(R.id.action_burp);
        // The toggle writes false into myAppPrefs, and the rest of the test relies on it.
        assertFalse(game.getSharedPreferences("myAppPrefs", 0).getBoolean("burp_pref", true));
        RoboMenu menu = new RoboMenu(game);
        game.onPrepareOptionsMenu(menu);
        assertEquals(android.R.drawable.ic_lock_silent_mode,
                shadowOf(menu.findItem(R.id.action_burp).getIcon()).getCreatedFromResId());

        pour();
        drink();
        assertFalse(Device.played(game, R.raw.burp));
        assertEquals(NestActive.class.getName(), Device.nextStarted(game));
    }

    @Test
    public void moreDrinksAndTheFullVersionDialogsBuyNowOpenTheStoreAndCancelClosesIt() {
        shadowOf(game).clickMenuItem(R.id.action_drinks);
        assertEquals(STORE_SEARCH, Device.nextStarted(game));

        shadowOf(game).clickMenuItem(R.id.action_fill);
        AlertDialog fullVersion = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is Buy Now, which opens the same store search.
        fullVersion.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE_SEARCH, Device.nextStarted(game));

        shadowOf(game).clickMenuItem(R.id.action_slime);
        fullVersion = ShadowAlertDialog.getLatestAlertDialog();
        fullVersion.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fullVersion.isShowing());
        assertEquals(null, Device.nextStarted(game));
    }

    ViewGroup backToTheRatePrompt() {
        game.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The prompt's content root; the tests press its buttons by child index.
        return (ViewGroup) ((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void backCountsTheLaunchAndTheRatePromptRatesContinuesAndShares() {
        backToTheRatePrompt().getChildAt(1).performClick();
        // One back press has counted one launch.
        assertEquals(1, game.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
        assertEquals("market://details?id=com.talrivo.colamobiledrink", Device.nextStarted(game));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        backToTheRatePrompt().getChildAt(2).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        backToTheRatePrompt().getChildAt(4).performClick();
        // Three back presses give a count of 3, so every back press adds one.
        assertEquals(3, game.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
        Intent chooser = shadowOf(game).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.talrivo.colamobiledrink"));
    }
}
