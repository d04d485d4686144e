/*
 * Fetches JSON for the home list in the background. onPostExecute hands the result to showItems,
 * which adds the decoded items to the list's ItemAdapter and sets the empty-view animator to
 * nodata, or to failure when no list came back.
 */
package com.jalmerix.apps;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewAnimator;

import org.json.JSONObject;

import app.imageloader.JsonTask;

import java.util.List;

class HomeItemsLoader extends JsonTask {

    final HomeActivity host;

    HomeItemsLoader(HomeActivity host, View view) {
        super(view);
        this.host = host;
    }

    protected void showItems(JSONObject result) {
        // Returns without touching any view if the activity is finishing or the list view is no
        // longer reachable.
        if(host.isFinishing() || viewReference == null) {
            return;
        }

        ListView lvwItems = (ListView)viewReference.get();

        if(lvwItems == null) {
            return;
        }

        ItemAdapter adapter = (ItemAdapter)lvwItems.getAdapter();
        ViewAnimator vswItems = (ViewAnimator)lvwItems.getEmptyView();

        List items = result != null ? JsonDecoder.decodeListField(result) : null;
        // Even an empty decoded list counts as success: nodata is chosen, and it becomes visible
        // only because the adapter is still empty.
        if(items != null) {
            adapter.addItems(items);

            vswItems.setDisplayedChild(vswItems.indexOfChild(
                    vswItems.findViewById(ViewIds.nodata)));

            adapter.notifyDataSetChanged();
        }
        else {
            // A null result means the fetch failed, a null list that the JSON held no valid list.
            vswItems.setDisplayedChild(vswItems.indexOfChild(
                    vswItems.findViewById(ViewIds.failure)));
        }
    }

    @Override
    protected void onPostExecute(Object obj) {
        // A result that is not a JSONObject throws here, while null reaches showItems and selects
        // failure.
        showItems((JSONObject)obj);
    }
}
