/*
 * Fetches one item's JSON in the background. On completion it fills the item view and publishes
 * the record to owner.currentItem, or shows the failure panel when the result is null.
 */
package com.jalmerix.apps;

import android.view.View;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import java.util.Map;

import org.json.JSONObject;

import app.imageloader.JsonTask;

public class ItemLoadTask extends JsonTask{
	final BaseItemActivity owner;
	public ItemLoadTask(BaseItemActivity _owner, View view) {
		super(view);
		this.owner = _owner;
	}
	protected void showResult(JSONObject result) {
		
		// The view is held weakly, so the result is dropped if the activity is finishing or the
		// view is gone.
		if(!owner.isFinishing()){
			
			if(viewReference == null){
				return;
			}
	
	        View view = viewReference.get();
	        if (view == null) {
	        	return;
	        }
			ViewSwitcher switcher = (ViewSwitcher) view.findViewById(ViewIds.switcher);
			
			if(result != null){
				Map item = JsonDecoder.decodeWithRaw(result);
				// The stored vote is merged in before display, so an earlier vote shows in place
				// of the vote button.
				owner.applyMyRating(item);
				ItemViews.populateContents(owner, view, item);
				switcher.setDisplayedChild(switcher.indexOfChild(switcher.findViewById(ViewIds.txContents)));
				owner.currentItem = item;
	
			}else{
				ViewAnimator vws = (ViewAnimator)switcher.findViewById(android.R.id.empty);
				vws.setDisplayedChild(vws.indexOfChild(vws.findViewById(ViewIds.failure)));
			}
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((JSONObject)result);
	}
}
