/*
 * Turns a horizontal fling on the item content into a click on the previous or next button, and
 * counts flings to show an interstitial ad every so often.
 */
package com.jalmerix.apps;

import android.util.Log;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;

class FlingGestureListener extends SimpleOnGestureListener {
	final BaseItemActivity owner;

	FlingGestureListener(BaseItemActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onFling(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY) {
		Log.d(BaseItemActivity.tag, "vX: " + velocityX + " vY: " + velocityY);
		boolean processed = false;
		if (firstEvent != null && secondEvent != null) {
			float dx = Math.abs(firstEvent.getX() - secondEvent.getX());
			float dy = Math.abs(firstEvent.getY() - secondEvent.getY());
			Log.d(BaseItemActivity.tag, "dx: " + dx + " dy: " + dy);
			float density = this.owner.getResources().getDisplayMetrics().density;
			// Thresholds are in dp scaled by density; at density 2 a fling needs more than 128 px
			// across, less than 170 px down and over 400 px/s horizontally.
			if (dx > 64 * density && dy < 85 * density && Math.abs(velocityX) > 200 * density) {
				Log.d(BaseItemActivity.tag, "fling");
				this.owner.flingCount++;
				System.out.println(this.owner.flingCount);
				// The ad appears only on a leftward fling that makes the count exactly 3;
				// rightward flings still count toward it.
				if (this.owner.isPlayServicesAvailable() && this.owner.interstitialAd.isLoaded() && velocityX < 0 && this.owner.flingCount == 3) {
					this.owner.interstitialAd.show();
					this.owner.flingCount = -7;
				}
				// A rightward fling clicks btnPrevious and a leftward one clicks btnAnother. A
				// hidden button is not clicked, but the fling still counts as processed.
				View view = owner.findViewById((velocityX > 0) ? ViewIds.btnPrevious : ViewIds.btnAnother);
				if (view.getVisibility() == View.VISIBLE) {
					view.performClick();
				}
				processed = true;
			}
		}
		return processed;
	}
}
