/*
 * Handles the rating prompt's no choice: it sets and commits the opt-out flag, so later
 * showIfNeeded calls return at once, and then closes the dialog.
 */
package com.jalmerix.apps;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class NoRateClickListener implements View.OnClickListener {

	private final SharedPreferences.Editor editor;
	private final Dialog dialog;

	NoRateClickListener(final SharedPreferences.Editor editor, final Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// With a null editor the dialog still closes, but nothing is stored.
		if(editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		dialog.dismiss();
	}
}
