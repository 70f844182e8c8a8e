package com.talrivo.colamobiledrink;

import android.app.Application;

public class WaterMobileAna extends Application {

 
 private com.google.android.gms.analytics.Tracker tracker;

/**
 * Synchronized so that concurrent first calls create only one tracker. Later calls return that
 * same instance.
 */
synchronized public com.google.android.gms.analytics.Tracker getTracker() {
 if (tracker == null) {
	com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
	
	tracker = analytics.newTracker(R.xml.global_tracker);
 }
 return tracker;
}
}
