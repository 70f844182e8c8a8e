/*
 * Application that creates one analytics Tracker from the global_tracker config on first request
 * and returns it afterwards; synchronized stops two threads from building two.
 */
package com.talrivo.colamobiledrink;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class WaterMobileAna extends Application {

 
 private Tracker tracker;

synchronized public Tracker getTracker() {
 if (tracker == null) {
	GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	
	tracker = analytics.newTracker(R.xml.global_tracker);
 }
 return tracker;
}
}
