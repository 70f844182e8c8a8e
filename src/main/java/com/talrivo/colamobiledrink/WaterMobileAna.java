package com.talrivo.colamobiledrink;

import android.app.Application;

public class WaterMobileAna extends Application {

 
 private com.google.android.gms.analytics.v tracker;

/**
 * Synchronized so that concurrent first calls create only one tracker. Later calls return that
 * same instance.
 */
synchronized public com.google.android.gms.analytics.v getTracker() {
 if (tracker == null) {
	com.google.android.gms.analytics.l analytics = com.google.android.gms.analytics.l.a(this);
	
	tracker = analytics.a(R.xml.global_tracker);
 }
 return tracker;
}
}
