// Stand-in for the ad SDK's interstitial. No ad network is reached, so a load fills only while a
// test has called fillLoads(true); a shown ad reports itself closed, as none is on screen to close.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j {
    private static boolean fill;
    private AdListener listener;
    private boolean loaded;

    public j(Context context) {
    }

    /** Makes later loads fill (tests only). */
    public static void fillLoads(boolean fillLoads) {
        fill = fillLoads;
    }

    /** Sets the ad unit; no ad network is asked for it here. */
    public void a(String adUnit) {
    }

    /** Loads an ad. */
    public void a(f request) {
        loaded = fill;
    }

    public void a(AdListener adListener) {
        listener = adListener;
    }

    /** Is an ad loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows a loaded ad; its close is reported from the main looper. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
