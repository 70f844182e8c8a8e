/*
 * View click handler that opens the store search page, started through the activity that the setup
 * runnable holds.
 */
package com.talrivo.colamobiledrink;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the publisher's store search, the same page as the drink screen's "More drinks".
 */
final class MoreAppsClickListener implements View.OnClickListener {

	/**
	 * Also read by BuyNowClickListener, so the menu route and the nest-screen button open the same
	 * page.
	 */
	static final String STORE_SEARCH = "https://play.google.com/store/apps/search?q=bluepebblestudio";

	final SetupViewsRunnable setup;

	MoreAppsClickListener(SetupViewsRunnable setupViewsRunnable) {
		setup = setupViewsRunnable;
	}

	@Override
	public void onClick(View view) {
		setup.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_SEARCH)));
	}
}
