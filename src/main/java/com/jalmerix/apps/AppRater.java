/*
 * Decides on each call whether to ask the user to rate the app, and builds that prompt in code. A
 * private preferences file holds a launch counter, the first launch time and an opt-out flag.
 * Calling showIfNeeded once per launch is what makes the counter count launches. The editor it
 * opens is handed to the dialog's button listeners, which set the opt-out flag and commit it
 * themselves.
 */
package com.jalmerix.apps;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {

	public static void showIfNeeded(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Once the opt-out flag is set, nothing is counted or shown again.
		if (!prefs.getBoolean("dontshowagain", false)) {
			final SharedPreferences.Editor editor = prefs.edit();
			// The counter is raised and staged before the threshold check, so the fourth call is
			// the first one that can show the dialog.
			final long launch_count = prefs.getLong("launch_count", 0) + 1;
			editor.putLong("launch_count", launch_count);
			// A stored zero means no first launch is recorded yet, so the current time is stored
			// once and kept from then on.
			Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}
			// 48 * 60 * 60 * 1000 = 172,800,000 ms, which is two days. Both at least four launches
			// and two days since the first launch are needed.
			if (launch_count >= 4)
				if (System.currentTimeMillis() >= date_firstLaunch + (48 * 60 * 60 * 1000))
					showDialog(context, editor);
			// Commits the staged counter and date whether or not the dialog was shown.
			editor.commit();
		}
	}

	/**
	 * Lays out a message over three buttons: rate, later (dismiss only) and no (opt out). Unlike
	 * showIfNeeded, it checks no counter or date.
	 */
	public static void showDialog(final Context context, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(context);
		dialog.setTitle(context.getResources().getString(StringIds.sys_rate_ask_1));
		final LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		final TextView tv = new TextView(context);
		tv.setText(context.getResources().getString(StringIds.sys_rate_ask_2));
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		tv.setTextColor(context.getResources().getColor(ColorRes.white));
		ll.addView(tv);
		final Button rateButton = new Button(context);
		rateButton.setText(context.getResources().getString(StringIds.sys_ok));
		rateButton.setOnClickListener(new RateClickListener(context, editor, dialog));
		ll.addView(rateButton);
		final Button laterButton = new Button(context);
		laterButton.setText(context.getResources().getString(StringIds.sys_later));
		laterButton.setOnClickListener(new DismissClickListener(dialog));
		ll.addView(laterButton);
		final Button noButton = new Button(context);
		noButton.setText(context.getResources().getString(StringIds.sys_no));
		noButton.setOnClickListener(new NoRateClickListener(editor, dialog));
		ll.addView(noButton);
		dialog.setContentView(ll);
		dialog.show();
	}
}
