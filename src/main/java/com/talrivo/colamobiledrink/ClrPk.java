/*
 * Activity that shows a button opening a color picker, with background music while it is in the
 * foreground. onCreate attaches listeners to the interstitials cached in InterstitialAdLoader's
 * static fields, starts BackgroundMusicTask and wires the button to PickClickListener. startMaster
 * requests fresh ads, stops and resets the music player, then starts Masterfld in a cleared task.
 * A back press goes to the rating prompt instead of closing the activity.
 */
package com.talrivo.colamobiledrink;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.facebook.ads.InterstitialAd;
import com.talrivo.colorpicker.ColorPicker;

import java.text.SimpleDateFormat;
import java.util.Date;

//=======================================================================
public class ClrPk extends Activity
{
    InterstitialAd interstitialAd;
    /**
     * Used only to stamp the log lines around starting Masterfld, to the millisecond.
     */
    SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SSS");
    String timestamp = "";

    com.google.android.gms.ads.InterstitialAd admobInterstitial = null;

  MediaPlayer mediaPlayer = new MediaPlayer();

    //=======================================================================
    public void showColorPicker() {
        //Create the color picker
        ColorPicker cc = new ColorPicker(ClrPk.this);

        //Set the colors offered by the picker
        cc.setColors(Color.parseColor("#60170A"), Color.GREEN, Color.parseColor("#044BFB"), Color.YELLOW, Color.RED,
                Color.parseColor("#808080"), Color.parseColor("#FF69B4"), Color.WHITE, Color.CYAN,
                Color.parseColor("#FF9F33"), Color.parseColor("#D7FF33"), Color.MAGENTA);
        // The twelve colors above in three columns give four rows of round 80 by 80 buttons.
        cc.setColumns(3);
        cc.setColorButtonSize(80, 80);
        cc.setTitle("Choose Cola Color");//Colortitle
        cc.setCheckmarkColor(Color.parseColor("#000000"));//Checkmarkcolor
        cc.setRoundButtons(true);
        // The preselected color is the first color offered.
        cc.setDefaultColor(Color.parseColor("#60170A"));//preselectedColor
        cc.show();
        //Set the listener
        cc.setListener(new ColorChooserListener(this));

    }

    public void startMaster() {
        // Fills the loader's static fields with new interstitials, which later
        // getAdmobInterstitial and getFbInterstitial calls return.
        new InterstitialAdLoader(ClrPk.this).loadAds();

        timestamp = timestampFormat.format(new Date());

        Log.i("startMasterActivity", timestamp);

        // reset puts the player back in its idle state after stop; onDestroy later stops and
        // releases it.
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.reset();
        }

        Intent inte = new Intent(this, Masterfld.class);
        // CLEAR_TASK together with NEW_TASK removes this activity and the rest of the task, so
        // back from Masterfld cannot return here.
        inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(inte);
        timestamp = timestampFormat.format(new Date());

        Log.i("endMasterActivity", timestamp);

    }


    @Override
    public void onBackPressed() {

        // super is not called, so back never finishes this activity; it only updates the launch
        // count and shows the rating dialog unless the user opted out.
        AppRater.showRatingPromptIfDue(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Listeners are attached only if a loader has already created the ads; otherwise the null
        // checks skip them.
        admobInterstitial = InterstitialAdLoader.getAdmobInterstitial();
        if (admobInterstitial != null){
            admobInterstitial.setAdListener(new AdClosedListener(this));
        }

        interstitialAd = InterstitialAdLoader.getFbInterstitial();
        if (interstitialAd != null){
            interstitialAd.setAdListener(new FbInterstitialListener(this));
        }

        new BackgroundMusicTask(this).execute();

        setContentView(R.layout.activity_clr_pk);

        Button  colorClick = findViewById(R.id.btnclrdg);
        colorClick.setOnClickListener(new PickClickListener(this));
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
        // The player is stopped and released after super.onDestroy; once released it cannot be
        // used again.
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null){
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null){
            mediaPlayer.start();
        }
    }
}
