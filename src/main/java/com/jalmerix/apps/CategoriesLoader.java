/*
 * Fetches the category JSON in the background and, when the task finishes, hands the result to the
 * activity's helper together with the container view.
 */
package com.jalmerix.apps;

import android.view.View;

import app.imageloader.JsonTask;

import org.json.JSONObject;

class CategoriesLoader extends JsonTask {

	final CategoryListActivity activity;

	CategoriesLoader(CategoryListActivity activity, View container) {
		super(container);
		this.activity = activity;
	}

	/**
	 * Drops the result when the activity is finishing or no view reference exists.
	 */
	protected void applyResult(JSONObject result) {
		if(!activity.isFinishing() && viewReference != null)
			activity.helper.onDataLoaded(viewReference, result);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyResult((JSONObject)result);
	}
}
