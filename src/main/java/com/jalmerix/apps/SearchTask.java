/*
 * Fetches search JSON in the background and shows it in the ListView passed at construction, which
 * is held through the inherited viewReference. onPostExecute hands the result to showResults. That
 * method adds the decoded items to the list's ItemAdapter and switches the list's ViewAnimator
 * empty view to nodata, or to failure when nothing could be decoded.
 */
package com.jalmerix.apps;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewAnimator;

import org.json.JSONObject;

import app.imageloader.JsonTask;

import java.util.List;

class SearchTask extends JsonTask {

  final SearchActivity activity;

  SearchTask(SearchActivity activity, View results) {
    super(results);
    this.activity = activity;
  }

  protected void showResults(JSONObject result) {
    // Skips the update once the activity is finishing, or when the view reference is absent or its
    // view has been cleared.
    if (activity.isFinishing() || viewReference == null)
      return;
    ListView results = (ListView)viewReference.get();
    if (results == null)
      return;
    ViewAnimator vwAnim = (ViewAnimator) results.getEmptyView();
    // A null result or list shows failure. A success adds its items, and nodata stays as the empty
    // view in case nothing was added.
    List items = result != null ? JsonDecoder.decodeListField(result) : null;
    if (items != null) {
      ItemAdapter adapter = (ItemAdapter) results.getAdapter();
      adapter.addItems(items);

      vwAnim.setDisplayedChild(vwAnim.indexOfChild(vwAnim.findViewById(ViewIds.nodata)));
      adapter.notifyDataSetChanged();
    }
    else {
      vwAnim.setDisplayedChild(vwAnim.indexOfChild(vwAnim.findViewById(ViewIds.failure)));
    }
  }
  
  @Override
  protected void onPostExecute(Object result) {
    // The result must be a JSONObject or null, because any other type throws ClassCastException at
    // this cast.
    showResults((JSONObject)result);
  }
}
