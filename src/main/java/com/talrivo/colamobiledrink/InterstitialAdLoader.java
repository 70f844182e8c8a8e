/*
 * Creates one Facebook and one AdMob interstitial, requests an ad for each and keeps both in
 * static fields that activities read through the two getters. The constructor already runs
 * loadAds. Each run replaces both fields, so listeners attached to the earlier objects stay on
 * those objects.
 */
package com.talrivo.colamobiledrink;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAdLoader {

    public InterstitialAdLoader(Context context) {
        this.context = context;
        loadAds();
    }

    Context context;

    static com.google.android.gms.ads.InterstitialAd admobInterstitial = null;
    static InterstitialAd fbInterstitial = null;

    public static com.google.android.gms.ads.InterstitialAd getAdmobInterstitial() {
        return admobInterstitial;
    }

    public static InterstitialAd getFbInterstitial() {
        return fbInterstitial;
    }

    public void loadAds() {
        // context must be an Activity, or this cast throws ClassCastException.
        Activity act = (Activity) context;

        //Initiate and cache Facebook Audience Network interstitial ad
        fbInterstitial = new InterstitialAd(context, "YOUR_PLACEMENT_ID");

        fbInterstitial.loadAd();
        Log.i("fbInterstitialAd", fbInterstitial.getPlacementId());
        // Initiate and cache Google/Admob interstitial ad.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitial.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        Log.i("InterstitialAd", "InterstitialAd Created");

        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }


}
