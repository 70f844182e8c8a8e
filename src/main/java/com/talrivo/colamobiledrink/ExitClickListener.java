/*
 * Ends the whole process with System.exit(0) when its view is clicked.
 */
package com.talrivo.colamobiledrink;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {

	ExitClickListener() {
		super();
	}

	@Override
	public void onClick(View view) {
        System.exit(0);
	}
}
