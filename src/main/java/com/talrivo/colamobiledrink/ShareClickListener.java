/*
 * Share handler: it sends a plain-text ACTION_SEND through a system chooser and then dismisses the
 * rate dialog if one was given.
 */
package com.talrivo.colamobiledrink;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Shares a line with the app's store link and closes the rate dialog, where there is one.
 */
class ShareClickListener implements View.OnClickListener {

	final Context context;
	final Dialog dialog;

	ShareClickListener(Context aContext, Dialog aDialog) {
		context = aContext;
		dialog = aDialog;
	}

	@Override
	public void onClick(View view) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// The package name completes the store link, so the shared text names the installed app.
		share.putExtra(Intent.EXTRA_TEXT, "Have a cola with me: https://play.google.com/store/apps/details?id="
				+ context.getPackageName());
		// createChooser makes the system ask for a target each time, under the given title.
		context.startActivity(Intent.createChooser(share, "Share Cola Drink"));
		// Null when built by ShareAppClickListener.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
