/*
 * Sends a vote in the background. onPreExecute shows a progress child in vwVotes. On completion, a
 * response holding both "i" and "r" is stored in ratingCache and shown as the user's rating. Any
 * other result brings back the vote button with a failure toast.
 */
package com.jalmerix.apps;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import java.util.Map;

import org.json.JSONObject;

import app.imageloader.JsonTask;

public class VoteTask extends JsonTask{
	
	final BaseItemActivity owner;
	public VoteTask(BaseItemActivity _owner, View view) {
		super(view);
		this.owner = _owner;
		
	}
	
	
	
	protected void showVoteResult(JSONObject result) {	
		if(owner.isFinishing()){return;}
		// The ad is shown before the view checks, so it can appear even when the view is already
		// gone.
		if (owner.isPlayServicesAvailable() && owner.interstitialAd.isLoaded()) {
			owner.interstitialAd.show();	
		}
		if(viewReference == null){
			return;
		}
        View view = viewReference.get();
        if (view == null) {
        	return;
        }
		ViewAnimator vws = (ViewAnimator)view.findViewById(ViewIds.vwVotes);		
		
		if(result != null){
			Map item = JsonDecoder.decodeWithRaw(result);
			
			// The rating saved and shown is the server's "r", not the value that was sent; a "b"
			// key adds an already-voted toast.
			if(item.containsKey("i") && item.containsKey("r")){
				String rating = (String)item.get("r");
				owner.ratingCache.saveVote(
						(String) item.get("i"), 
						rating);
				TextView txMyRating = (TextView) vws.findViewById(ViewIds.txMyRating);
				txMyRating.setText(rating);
				vws.setDisplayedChild(vws.indexOfChild(vws.findViewById(ViewIds.vwMyRating)));
				if(item.containsKey("b")){
					Toast.makeText(owner, owner.getString(StringIds.already_voted), Toast.LENGTH_LONG).show();
				}
				
				return;
			}
			
		}
		
		// Reached for a null result or a response missing "i" or "r".
		vws.setDisplayedChild(vws.indexOfChild(vws.findViewById(ViewIds.btnVote)));
		Toast.makeText(owner, owner.getString(StringIds.transmission_failure), Toast.LENGTH_LONG).show();
		
		
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showVoteResult((JSONObject)result);
	}
	
	@Override
	protected void onPreExecute () {
		if(viewReference == null)
			return;
		
        View view = viewReference.get();
        if (view == null) {
        	return;
        }
        ViewAnimator vws = (ViewAnimator)view.findViewById(ViewIds.vwVotes);
		vws.setDisplayedChild(vws.indexOfChild(vws.findViewById(ViewIds.pgbLoading)));
		
	}
}
