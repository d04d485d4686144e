/*
 * Click handler for the rating prompt's later choice: it dismisses the dialog and stores nothing.
 */
package com.jalmerix.apps;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	private final Dialog dialog;

	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
