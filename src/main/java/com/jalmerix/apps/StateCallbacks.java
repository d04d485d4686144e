/*
 * Declares callbacks for saving and restoring state in a Bundle, receiving loaded JSON with a
 * weakly held view, and reporting readiness.
 */
package com.jalmerix.apps;

import android.os.Bundle;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public interface StateCallbacks {
	public void restoreState(Bundle instance);
	public void saveState(Bundle outState);
	public void onDataLoaded(WeakReference viewRef, JSONObject result);
	public boolean isReady();
}
