package com.talrivo.colamobiledrink;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Unlike the chooser's Facebook listener, a load error also advances to the next activity.
 */
class NestAdListener implements InterstitialAdListener {
	final NestActive activity;

	NestAdListener(NestActive nestActive) {
		this.activity = nestActive;
	}

	@Override
	public void onError(Ad ad, AdError error) {
		// Interstitial ad failed to load
		Log.i("fInterstitialAd", "fInterstitialAd error");
		Log.i("Error FB", error.getErrorMessage());
		activity.openColorPicker();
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

	@Override
	public void onInterstitialDismissed(Ad ad) {
		// Interstitial ad dismissed
		Log.i("fInterstitialAd", "fInterstitialAd closed Listener");
		activity.openColorPicker();
		}
	}
