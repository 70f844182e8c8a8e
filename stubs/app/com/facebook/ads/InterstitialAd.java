// Stand-in for the audience network's interstitial. No ad network is reached, so a load fills
// only while a test has called fillLoads(true); a shown ad reports itself displayed and then, as
// none is on screen to close, dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private static boolean fill;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The context is ignored here.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Makes later loads fill (tests only). */
    public static void fillLoads(boolean fillLoads) {
        fill = fillLoads;
    }

    /**
     * Never calls onAdLoaded or onError, unlike the real loadAd, which reports its outcome to the
     * listener.
     */
    public void loadAd() {
        loaded = fill;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad; its dismissal is reported from the main looper. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
