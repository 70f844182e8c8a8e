/*
 * When an AdMob interstitial closes, logs it and calls startMaster on the ClrPk activity.
 */
package com.talrivo.colamobiledrink;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
	final ClrPk colorPicker;

	AdClosedListener(ClrPk colorPickActivity) {
		this.colorPicker= colorPickActivity;
	}

	@Override
	public void onAdClosed() {
		Log.i("InterstitialAd", "InterstitialAd Listener");
		colorPicker.startMaster();
	}
}
