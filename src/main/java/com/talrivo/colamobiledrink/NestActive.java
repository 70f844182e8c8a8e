/*
 * Screen that starts hidden behind a wait screen and a toast, then after one second passes setup
 * to SetupViewsRunnable. It attaches its own listeners to the interstitials cached in
 * InterstitialAdLoader and asks for a new AdMob ad on resume when none is loaded. openColorPicker
 * requests fresh ads, stops the music and starts ClrPk in a cleared task. The banner, the
 * interstitial and the music player follow the pause, resume and destroy callbacks.
 */
package com.talrivo.colamobiledrink;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

//=======================================================================
public class NestActive extends Activity {
    RelativeLayout waitScreen;
    RelativeLayout mainLayout;
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    InterstitialAd interstitialAd;

    ImageButton loadInterstitialButton;
    Button rateButton;
    Button moreAppsButton;
    Button shareAppButton;

    AdView adView;
    Tracker tracker;

    MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Requests an ad for the cached AdMob interstitial and does nothing when there is none;
     * onResume calls it only when no ad is already loaded.
     */
    final void loadAdmobAd() {
        if (admobInterstitial != null) {
            admobInterstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    final void openColorPicker() {
        new InterstitialAdLoader(NestActive.this).loadAds();
        if (mediaPlayer != null) {
            mediaPlayer.stop();

        }

        Intent inte = new Intent(this, ClrPk.class);
        // CLEAR_TASK together with NEW_TASK removes this activity, so back from ClrPk does not
        // return here.
        inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(inte);
    }

    @Override
    public void onBackPressed() {

        // super is not called, so back never closes this screen; it only runs the rating prompt.
        AppRater.showRatingPromptIfDue(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mainLayout = findViewById(R.id.MainLayout);
        // INVISIBLE keeps the layout's space but hides it while the wait screen is up.
        mainLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(this, "Please Wait", Toast.LENGTH_LONG).show();
        waitScreen = findViewById(R.id.waitscreen);
        waitScreen.setVisibility(View.VISIBLE);

        admobInterstitial = InterstitialAdLoader.getAdmobInterstitial();
        if (admobInterstitial != null) {
            admobInterstitial.setAdListener(new NestAdClosedListener(this));
        }

        interstitialAd = InterstitialAdLoader.getFbInterstitial();
        if (interstitialAd != null) {
            interstitialAd.setAdListener(new NestAdListener(this));
        }

        // The Handler is bound to the looper of the main thread, where onCreate runs, so
        // SetupViewsRunnable runs there 1000 ms later.
        new Handler().postDelayed(new SetupViewsRunnable(this), 1000);
    }

    @Override
    public void onDestroy() {

        // adView may be null here, so every callback checks it before use.
        if (adView != null) {
            adView.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void onPause() {

        if (adView != null) {
            adView.pause();
        }

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

        // A new ad is requested only when admobInterstitial exists and has none loaded.
        if (admobInterstitial != null && !admobInterstitial.isLoaded()) {
            loadAdmobAd();
        }
    }
}
