/*
 * Dialog button handler that sends the drink screen to the same store search page as
 * MoreAppsClickListener, through a view intent that the system resolves.
 */
package com.talrivo.colamobiledrink;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Buy Now of the full-version dialog: opens the store.
 */
class BuyNowClickListener implements DialogInterface.OnClickListener {
	final Masterfld game;

	BuyNowClickListener(Masterfld game) {
		this.game = game;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Reads MoreAppsClickListener's constant, so the two store buttons cannot drift apart.
		game.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MoreAppsClickListener.STORE_SEARCH)));
	}
}
