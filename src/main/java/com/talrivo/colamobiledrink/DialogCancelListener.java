/*
 * Dialog button handler that cancels its dialog, whichever button id is passed.
 */
package com.talrivo.colamobiledrink;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final Masterfld game;

	DialogCancelListener(Masterfld game) {
		this.game = game;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
