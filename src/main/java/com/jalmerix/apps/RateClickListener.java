/*
 * Handles the rating prompt's rate choice: it opens the store listing through a market URI,
 * commits the opt-out flag and closes the dialog.
 */
package com.jalmerix.apps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {

	private final Context context;
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;

	RateClickListener(final Context context, final SharedPreferences.Editor editor, final Dialog dialog) {
		this.context = context;
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app"));
		context.startActivity(intent);
		// The flag is set after the store is launched, so later showIfNeeded calls neither count
		// launches nor show the prompt.
		if(editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		// The dialog closes whether or not an editor was given.
		dialog.dismiss();
	}
}
