/*
 * Click handler that launches this app's store entry and then dismisses the rate dialog if one was
 * given.
 */
package com.talrivo.colamobiledrink;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page and closes the rate dialog, where there is one.
 */
final class RateClickListener implements View.OnClickListener {

	final Context context;
	final Dialog dialog;

	RateClickListener(Context aContext, Dialog aDialog) {
		context = aContext;
		dialog = aDialog;
	}

	/**
	 * Used by the nest screen, where no dialog exists; the null dialog makes onClick skip the
	 * dismiss.
	 */
	RateClickListener(SetupViewsRunnable setup) {
		this(setup.activity, null);
	}

	@Override
	public void onClick(View view) {
		// Building the link from getPackageName() keeps it pointing at whichever package is
		// installed.
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
