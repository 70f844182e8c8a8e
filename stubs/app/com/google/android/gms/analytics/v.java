// Stand-in for the analytics SDK's tracker: it logs each hit it is sent under the tag "Tracker".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class v {
    private final String trackingId;
    private String screenName;

    v(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets the screen name that later hits carry. */
    public void a(String screen) {
        screenName = screen;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Log.i("Tracker", trackingId + " " + screenName + " " + hit);
    }
}
