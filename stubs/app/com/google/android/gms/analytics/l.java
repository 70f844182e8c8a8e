// Stand-in for the analytics SDK's entry point: one instance per app, trackers made from a
// tracker configuration XML. No analytics service is reached here.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class l {
    private static l instance;
    private final Context context;

    private l(Context context) {
        this.context = context;
    }

    /** The instance for this app. */
    public static synchronized l a(Context context) {
        if (instance == null) {
            instance = new l(context.getApplicationContext());
        }
        return instance;
    }

    /** A tracker for the ga_trackingId that the given XML resource holds. */
    public v a(int configXml) {
        String trackingId = null;
        try (XmlResourceParser parser = context.getResources().getXml(configXml)) {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable tracker configuration", e);
        }
        return new v(trackingId);
    }
}
