/*
 * Feeds every touch on its view to the owner's gestureDetector and returns whether the detector
 * consumed it.
 */
package com.jalmerix.apps;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class GestureTouchListener implements OnTouchListener {

	final BaseItemActivity owner;

	GestureTouchListener(BaseItemActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.owner.gestureDetector.onTouchEvent(event);
	}

}
