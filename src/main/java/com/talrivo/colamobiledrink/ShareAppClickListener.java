/*
 * Nest-screen share button that reuses ShareClickListener with the setup's activity and a null
 * dialog, so nothing is dismissed.
 */
package com.talrivo.colamobiledrink;

/**
 * The nest screen's share button: shares as the rate dialog does, with no dialog to close.
 */
final class ShareAppClickListener extends ShareClickListener {

	ShareAppClickListener(SetupViewsRunnable setup) {
		super(setup.activity, null);
	}
}
