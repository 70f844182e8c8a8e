package com.talrivo.colamobiledrink;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial callbacks for the color chooser; only dismissal advances to the master
 * screen.
 */
class FbInterstitialListener implements InterstitialAdListener {
	final ClrPk colorPicker;

	FbInterstitialListener(ClrPk colorPickActivity) {
		this.colorPicker= colorPickActivity;
	}

	/**
	 * A load failure only logs. isAdLoaded stays false, so the chooser falls through to AdMob or
	 * starts the master screen directly.
	 */
	@Override
	public void onError(Ad ad, AdError error) {
		// Interstitial ad failed to load
		Log.i("fInterstitialAd", "fInterstitialAd error");
		Log.i("Error FB", error.getErrorMessage());
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Interstitial ad is loaded and ready to be displayed

	}

	@Override
	public void onAdClicked(Ad ad) {
		// Interstitial ad clicked

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		// Interstitial ad displayed

	}

	/**
	 * Mirrors AdClosedListener: the chooser skips startMaster whenever this ad is shown.
	 */
	@Override
	public void onInterstitialDismissed(Ad ad) {
		// Interstitial ad dismissed
		Log.i("fInterstitialAd", "fInterstitialAd closed Listener");
		colorPicker.startMaster();
	}
	}
