/*
 * Tracks launches in the private "apprater" preferences and shows a rating dialog built in code.
 * showRatingPromptIfDue stops early once "dontshowagain" is true. Otherwise it increments
 * "launch_count", stores the first-launch time once, shows the dialog and commits. showRateDialog
 * reads the static appName, and only showRatingPromptIfDue sets it from resources, so calling
 * showRateDialog first shows the placeholder name. The dialog has four buttons, each wired to its
 * own listener class.
 */
package com.talrivo.colamobiledrink;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {
	private static String appName = "APP-NAME";
	static String packageName = "YOUR-PACKAGE-NAME";
	/**
	 * Record the launch count and first launch date and show the rating
	 * dialog, unless the user asked not to see it again.
	 */
	public static void showRatingPromptIfDue(Context mContext) {
		appName = (mContext.getResources().getString(R.string.app_name)); //Set app name
		packageName = mContext.getPackageName();
		
		final SharedPreferences prefs = mContext
				.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A stored 0 means no first launch was recorded, so the current time is written only on
		// the first call that gets this far.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Any long modulo 1 is 0, so this branch runs on every call that passes the dontshowagain
		// check.
		if (launch_count % 1 == 0) {
			if (System.currentTimeMillis() >= date_firstLaunch
					+ DateUtils.DAY_IN_MILLIS) {

			}
			
			showRateDialog(mContext, editor);
		}

		// Dialog.show returns without waiting for a click, so the count and date are committed as
		// soon as the dialog appears.
		editor.commit();
	}

	public static void showRateDialog(final Context mContext,
			final SharedPreferences.Editor editor) {
		//Show a Dialog with buttons and text
		final Dialog dialog = new Dialog(mContext);
	    dialog.setTitle("Rate " + appName);
		
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText("If you enjoy using " + appName + ", please take a moment to rate it. Thanks for your support!" );
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        Button b1 = new Button(mContext);
        b1.setText("Rate " + appName);
        b1.setHeight(100);
        b1.setOnClickListener(new RateClickListener( mContext, dialog));
        ll.addView(b1);

        Button b2 = new Button(mContext);
        b2.setText("Continue Cola Drink");
        b2.setOnClickListener(new DialogDismissListener( dialog));
        ll.addView(b2);

		Button b4 = new Button(mContext);
		b4.setText("Exit App");
	    b4.setOnClickListener(new ExitClickListener());
		ll.addView(b4);

		Button b3 = new Button(mContext);
		b3.setText("Share Cola Drink");
		b3.setHeight(100);
		b3.setOnClickListener(new ShareClickListener( mContext, dialog));
		ll.addView(b3);
		
        dialog.setContentView(ll);        
        dialog.show();        
    }
}
