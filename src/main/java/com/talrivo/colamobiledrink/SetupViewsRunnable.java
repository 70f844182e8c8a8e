/*
 * Runs against the NestActive activity to swap the wait screen for the main layout. It then starts
 * analytics, loads a banner ad and attaches click listeners to four buttons. The listeners reach
 * the activity through this runnable's field, so the fields filled here must already be set when
 * any button is clicked.
 */
package com.talrivo.colamobiledrink;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;

class SetupViewsRunnable implements Runnable {
	final NestActive activity;

	SetupViewsRunnable(NestActive nestActive) {
		this.activity = nestActive;
	}
	@Override
	public void run() {
		activity.mainLayout.setVisibility(View.VISIBLE);
		activity.waitScreen.setVisibility(View.GONE);
		//Analytics
		activity.tracker = ((WaterMobileAna) activity.getApplication()).getTracker();
		activity. tracker.setScreenName("iChocolateFreeSecondActivity");

		activity. tracker.send(new HitBuilders.ScreenViewBuilder().build());
		//Ads
		activity. adView = activity.findViewById(R.id.adView);
		activity.  adView.loadAd(new AdRequest.Builder().build());
		//LoadInterstitialAd

		activity.loadInterstitialButton= activity.findViewById(R.id.load_interstitial_button);
		activity.loadInterstitialButton.setOnClickListener(new LoadInterstitialClickListener(this));

		activity.rateButton = activity.findViewById(R.id.ratebutton);
		activity.rateButton.setOnClickListener(new RateClickListener(this));

		activity.moreAppsButton = activity.findViewById(R.id.moreapps);
		activity.moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));

		activity.shareAppButton = activity.findViewById(R.id.shareapp);
		activity.shareAppButton.setOnClickListener(new ShareAppClickListener(this));
	}
}
