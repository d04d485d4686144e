/*
 * Fetches one category's items in the background. On completion it decodes the response, tags each
 * item with the category title, appends the items to the list's adapter and records the category
 * on the activity. The list is reached through a view reference that may already be cleared.
 */
package com.jalmerix.apps;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewAnimator;

import app.imageloader.JsonTask;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class ItemsLoader extends JsonTask {

	final CategoryListActivity activity;

	ItemsLoader(CategoryListActivity activity, View container) {
		super(container);
		this.activity = activity;
	}

	protected void applyResult(JSONObject result) {
		if(!activity.isFinishing() && viewReference != null) {
			// The list may have been released, in which case nothing is updated.
			final ListView list = (ListView)viewReference.get();
			if(list != null) {
				final ItemAdapter adapter = (ItemAdapter)list.getAdapter();
				// A null result leaves currentCategory unchanged and goes straight to the failure
				// check.
				if(result != null) {
					final Map category = JsonDecoder.decodeObject(result);
					if(category != null) {
						final List items = (List)category.get("l");
						final String ct = (String)category.get("t");
						if(items != null) {
							// tag each item with the title of its category
							for(final Object o : items)
								((Map)o).put("ct", ct);
							adapter.addItems(items);
							adapter.notifyDataSetChanged();
						}
					}
					// Recorded even when decoding returned null or the item list is missing.
					activity.currentCategory = category;
				}
				// If nothing has been loaded, the empty view moves from loading to failure.
				if(adapter.isEmpty()) {
					final ViewAnimator status = (ViewAnimator)list.getEmptyView();
					status.setDisplayedChild(status.indexOfChild(status.findViewById(ViewIds.failure)));
				}
			}
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		applyResult((JSONObject)result);
	}
}
