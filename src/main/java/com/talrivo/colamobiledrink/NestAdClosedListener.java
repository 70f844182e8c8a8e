/*
 * When an AdMob interstitial on NestActive closes, calls loadAdmobAd on the activity and then
 * opens the colour picker.
 */
package com.talrivo.colamobiledrink;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class NestAdClosedListener extends AdListener {
	final NestActive activity;

	NestAdClosedListener(NestActive nestActive) {
		this.activity = nestActive;
	}

	@Override
	public void onAdClosed() {
		Log.i("InterstitialAd", "InterstitialAd Listener");
		activity.loadAdmobAd();
		activity.openColorPicker();
	}
}
