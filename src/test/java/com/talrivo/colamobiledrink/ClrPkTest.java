/*
 * Starts ClrPk through Device before each test and drives it as a user would. Dialogs and posted
 * work run only when the main looper is idled. The ad fill switch is static, so it is reset after
 * every test.
 */
package com.talrivo.colamobiledrink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The colour screen, its music and the colour picker. */
@RunWith(RobolectricTestRunner.class)
public class ClrPkTest {
    ClrPk clrPk;

    @Before
    public void start() {
        clrPk = Device.start(ClrPk.class, new Intent());
    }

    @After
    public void noAds() {
        // Turned on by one test; resetting it keeps later tests free of a loaded ad.
        InterstitialAd.fillLoads(false);
    }

    AlertDialog openPicker(ClrPk screen) {
        screen.findViewById(R.id.btnclrdg).performClick();
        // Relies on the picker being the most recently shown AlertDialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theMusicLoopsOnShapbakAndFollowsPauseAndResume() throws Exception {
        // The music may be set up after start, so this polls every 50 ms for up to 3 s before
        // asserting.
        for (int waited = 0; shadowOf(clrPk.mediaPlayer).getSourceResId() != R.raw.shapbak && waited < 3000; waited += 50) {
            Thread.sleep(50);
        }
        MediaPlayer music = clrPk.mediaPlayer;
        assertEquals(R.raw.shapbak, shadowOf(music).getSourceResId());
        assertTrue(music.isLooping());
        assertTrue(music.isPlaying());
        clrPk.onPause();
        assertFalse(music.isPlaying());
        clrPk.onResume();
        assertTrue(music.isPlaying());
    }

    @Test
    public void aChosenColourIsSavedAndOpensTheDrinkScreen() {
        AlertDialog picker = openPicker(clrPk);
        assertEquals("Choose Cola Color", shadowOf(picker).getTitle().toString());
        View colours = picker.getWindow().getDecorView();
        // Tag 11 is the twelfth button; a row of 3 shows the picker uses three columns.
        assertEquals(3, ((ViewGroup) colours.findViewWithTag(11).getParent()).getChildCount());
        // At open the first button carries the checkmark, so the default colour is first in the
        // list.
        assertEquals("\u2713", ((Button) colours.findViewWithTag(0)).getText().toString());

        colours.findViewWithTag(1).performClick();
        assertEquals("", ((Button) colours.findViewWithTag(0)).getText().toString());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The save and the start of the next screen are posted, so they run only on idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("#FF00FF00", clrPk.getSharedPreferences("MyPref", 0).getString("colorvalpref", null));
        assertEquals(Masterfld.class.getName(), Device.nextStarted(clrPk));
    }

    @Test
    public void cancelSavesNothingAndStaysOnTheScreen() {
        AlertDialog picker = openPicker(clrPk);
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(picker.isShowing());
        // Passing a null default makes the assertion prove the key was never written.
        assertNull(clrPk.getSharedPreferences("MyPref", 0).getString("colorvalpref", null));
        assertNull(Device.nextStarted(clrPk));
    }

    @Test
    public void aLoadedInterstitialOpensTheDrinkScreenFromItsCloseCallback() {
        InterstitialAd.fillLoads(true);
        // Loaded on the first screen; the second screen then finds the ad, which shows it is
        // shared rather than per screen.
        new InterstitialAdLoader(clrPk).loadAds();
        ClrPk screen = Device.start(ClrPk.class, new Intent());
        AlertDialog picker = openPicker(screen);
        shadowOf(Looper.getMainLooper()).idle();

        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // runOneTask runs only the first posted task. The preference is already saved, but the
        // drink screen waits for the ad's close callback, which comes on the next idle.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(screen.getSharedPreferences("MyPref", 0).contains("colorvalpref"));
        assertNull(Device.nextStarted(screen));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Masterfld.class.getName(), Device.nextStarted(screen));
    }
}
