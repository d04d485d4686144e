/*
 * Static helpers that fill an item view from a map: populate sets the list-level fields,
 * populateContents adds the text and vote count, and populateFull does both. One ImageLoader is
 * shared by all calls.
 */
package com.jalmerix.apps;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.Map;

import app.imageloader.ImageLoader;
import app.imageloader.LoadMode;
import app.lib.core.imageloader.NetworkUtil;

public class ItemViews {

	private static final ImageLoader imageLoader = new ImageLoader(LoadMode.CORRECT);

	/**
	 * A null item clears the text, sets the rating to 0 and hides the votes area. Otherwise the
	 * stored "myrating" is shown, or the vote button when there is none. The vote count stays
	 * blank until the contents load.
	 */
	public static void populate(Context context, View view, Map item) {

		loadImage(context, view, item, DrawableRes.noimage120);
		((TextView) view.findViewById(ViewIds.txName)).setText((item != null ? (String) item.get("t") : ""));
		((TextView) view.findViewById(ViewIds.txCategTitle)).setText((item != null ? (String) item.get("ct") : ""));
		((RatingBar) view.findViewById(ViewIds.ratingbar)).setRating((item != null ? Float.parseFloat((String) item.get("r")) : 0));
		((TextView) view.findViewById(ViewIds.txVotes)).setText("");
		
		String myRating = (item != null ? (String) item.get("myrating") : null);
		ViewAnimator vw = ((ViewAnimator) view.findViewById(ViewIds.vwVotes));
		if (myRating != null) {
			((TextView) vw.findViewById(ViewIds.txMyRating)).setText(myRating);
			vw.setDisplayedChild(vw.indexOfChild(vw.findViewById(ViewIds.vwMyRating)));
			vw.setVisibility(View.VISIBLE);
		} else {
			if (item != null) {
				vw.setDisplayedChild(vw.indexOfChild(vw.findViewById(ViewIds.btnVote)));
				vw.setVisibility(View.VISIBLE);
			} else {
				vw.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Falls back to defaultDrawable when offline, when item is null or when "im" is missing or
	 * empty.
	 */
	public static void loadImage(Context context, View view, Map item, int defaultDrawable) {
		ImageView iv = ((ImageView) view.findViewById(ViewIds.img));
		if (NetworkUtil.isOnline(context)) {
			String imageSource = item != null ? (String) item.get("im") : null;
			if (imageSource != null && imageSource.length() != 0) {
				imageLoader.displayImage(imageSource, iv);
			} else {
				iv.setImageResource(defaultDrawable);
			}
		} else {
			iv.setImageResource(defaultDrawable);
		}
	}

	public static void populateContents(Context context, View view, Map item) {
		// The header is filled only when the name is empty, for example after showItem(null) for
		// the home record. item must not be null here.
		if (((TextView) view.findViewById(ViewIds.txName)).getText().equals("")) {
			populate(context, view, item);
		}
		TextView txVotes = (TextView) view.findViewById(ViewIds.txVotes);
		txVotes.setText(context.getString(StringIds.for_n_votes, item.get("v")));
		TextView txt = (TextView) view.findViewById(ViewIds.txContents);
		// "c" holds HTML and is rendered through Html.fromHtml.
		txt.setText(Html.fromHtml((String) item.get("c")));
	}

	/**
	 * Used on restore, when only the saved record is available.
	 */
	static void populateFull(Context context, View view, Map item) {
		populate(context, view, item);
		populateContents(context, view, item);
	}
}
