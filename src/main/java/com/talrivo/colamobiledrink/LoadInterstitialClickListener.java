/*
 * Click handler for the second screen's interstitial button. It plays a click sound and reports
 * the click to analytics. It then shows whichever interstitial is loaded, Facebook first and then
 * AdMob, and reports a shown ad to the stats endpoint through FetchTask. If no ad is loaded, it
 * opens the colour picker at once.
 */
package com.talrivo.colamobiledrink;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

class LoadInterstitialClickListener implements View.OnClickListener {
	final SetupViewsRunnable setup;

	LoadInterstitialClickListener(SetupViewsRunnable setupViewsRunnable) {
		this.setup = setupViewsRunnable;
	}

	@Override
	public void onClick(View v) {
		// Each click releases the stored player and replaces it with a new one.
		if (setup.activity.mediaPlayer != null) {
			// Releasing frees the previous player's resources before the field is overwritten.
			setup.activity.mediaPlayer.release();
		}
		setup.activity.mediaPlayer= MediaPlayer.create(setup.activity, R.raw.data01);
		setup.activity.mediaPlayer.setVolume(100,100);
		setup.activity.mediaPlayer.start();
		// Send a click event.
		setup.activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Click").setLabel("iChocolateFreeInterstitialButton").build());
 	   if ( setup.activity.interstitialAd != null && setup.activity.interstitialAd.isAdLoaded()) {
		 Log.i("Success FB", "yeah!");
		 setup.activity.interstitialAd.show();
		 String[] remoteinfo = new String[1];
		 remoteinfo[0] = "?khert=demostudiopk66,mLoadInterstitialButton.fbad,"+setup.activity.getApplication().getPackageName();
		 // The two ad branches differ only in the tag they put in this query string.
		 new FetchTask(setup.activity.getApplicationContext()).execute(remoteinfo);
	 } else if (setup.activity.admobInterstitial != null) {
		 if (setup.activity.admobInterstitial.isLoaded()) {
			 Log.i("InterstitialAd", "InterstitialAd Displayed");
			 setup.activity.admobInterstitial.show();
			 String[] remoteinfo = new String[1];
			 remoteinfo[0] = "?khert=demostudiopk66,colorPicker.setOnChooseColorListener,"+setup.activity.getApplication().getPackageName();
			 new FetchTask(setup.activity.getApplicationContext()).execute(remoteinfo);
		 } else {
			 // A not-yet-loaded AdMob ad is skipped rather than awaited.
			 setup.activity.openColorPicker();
		 }
	 } else {
		 setup.activity.openColorPicker();
	 }
	}
}
