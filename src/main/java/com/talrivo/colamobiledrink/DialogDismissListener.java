/*
 * Click listener that dismisses the dialog it was given at construction.
 */
package com.talrivo.colamobiledrink;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	
	final Dialog dialog;

	DialogDismissListener(Dialog aDialog) {
		super();
		dialog = aDialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();

	}
}
