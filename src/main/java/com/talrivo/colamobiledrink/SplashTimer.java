/*
 * Background thread that waits 4 seconds and then starts ClrPk in a cleared task.
 */
package com.talrivo.colamobiledrink;

import android.content.Intent;

class SplashTimer extends Thread {

	final SplashActivity activity;
	
	SplashTimer(SplashActivity anActivity){
		super();
		activity = anActivity;
	}
	
	@Override
	public void run() {
		try {
			sleep(4000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			// The launch sits in finally, so an interrupted sleep still starts ClrPk.
			Intent inte = new Intent(activity, ClrPk.class);
			inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(inte);
		}
	}

}
