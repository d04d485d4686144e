/*
 * Keeps the category list of a CategoryListActivity. restoreState wires the list's clicks to the
 * activity and reshows any categories saved in the Bundle. onDataLoaded decodes a fetched JSON
 * result into maps and shows them. saveState writes the shown list back. The categories field is
 * the shared state: show sets it, saveState reads it, and isReady returns true only while it is
 * still null.
 */
package com.jalmerix.apps;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * Fills lstCategories with the category maps ("i", "t"), hands its clicks to the activity and
 * keeps the categories across recreation.
 */
class CategoriesHelper implements StateCallbacks {

	private static final String SAVE_CATEGORIES = "categoriesList";

	final CategoryListActivity activity;
	private List categories;

	CategoriesHelper(CategoryListActivity activity) {
		this.activity = activity;
	}

	private void show(ListView list, List categories) {
		// Stored before the adapter is set, so saveState and isReady see the list that is on
		// screen.
		this.categories = categories;
		list.setAdapter(new SimpleAdapter(activity, categories, android.R.layout.simple_list_item_1,
				new String[] { "t" }, new int[] { android.R.id.text1 }));
	}

	@Override
	public void restoreState(Bundle instance) {
		ListView list = (ListView) activity.findViewById(ViewIds.lstCategories);
		list.setOnItemClickListener(activity);
		Object saved = instance != null ? instance.getSerializable(SAVE_CATEGORIES) : null;
		if (saved instanceof List) {
			show(list, (List) saved);
		}
	}

	@Override
	public void saveState(Bundle outState) {
		if (categories != null) {
			outState.putSerializable(SAVE_CATEGORIES, (Serializable) categories);
		}
	}

	@Override
	public void onDataLoaded(WeakReference viewRef, JSONObject result) {
		// The view is held weakly, so a list whose screen is gone yields null and the result is
		// dropped; a null result, or one that decodes to no list, also leaves the screen
		// unchanged.
		ListView list = (ListView) viewRef.get();
		List decoded = result != null ? JsonDecoder.decodeListField(result) : null;
		if (list != null && decoded != null) {
			show(list, decoded);
		}
	}

	/** True while the categories still have to be loaded. */
	@Override
	public boolean isReady() {
		return categories == null;
	}
}
