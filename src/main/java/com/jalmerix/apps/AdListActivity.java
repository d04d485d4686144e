/*
 * Base for list screens that show items in a ListView, open one item in a full view, step through
 * its neighbours and carry a banner ad. onCreate sets the layout and calls setupList, which runs
 * the inherited setup with the subclass's ListConfig, wires up an empty ItemAdapter and loads the
 * ad. Picking a row records its position, fills the item view and flips forward. Another and
 * Previous move currentPosition through the same adapter. The ad follows the activity's pause,
 * resume and destroy, and each resume calls refreshFavorites.
 */
package com.jalmerix.apps;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Map;

public abstract class AdListActivity extends BaseItemActivity {
     /**
      * Assigned in setupList; the lifecycle methods below use it without a null check, so
      * setupList must have run first, as onCreate ensures.
      */
     AdView adView;

    protected abstract ListConfig createConfig();

    /**
     * Applies the stored rating before filling itemView and sets currentItem. It then scrolls to
     * the top, so a newly shown item does not open at the previous scroll offset.
     */
    private void showFullItem(Map item) {
        applyMyRating(item);
        ItemViews.populateFull(this, itemView, item);
        currentItem = item;
        contentScroll.fullScroll(View.FOCUS_UP);
    }

    protected void setupList(Bundle savedInstanceState) {
        super.setup(savedInstanceState, createConfig());
        ListView lstResult = (ListView) homeView.findViewById(ViewIds.lstItem);
        View vwEmpty = homeView.findViewById(android.R.id.empty);
        // The empty view is optional; a layout without android.R.id.empty just shows a blank list.
        if (vwEmpty != null) {
            lstResult.setEmptyView(vwEmpty);
        }
        lstResult.setOnItemClickListener(this);
        // Starts empty; the ListView shows this same adapter instance and setAdapter receives it
        // too.
        ItemAdapter adapter = new ItemAdapter(this, LayoutIds.listed_item,
                new ArrayList<Map>());
        lstResult.setAdapter(adapter);
        setAdapter(adapter);
        adView = (AdView)this.findViewById(ViewIds.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onListItemSelected(ListView listView, View selView,
                                      int position, long id) {
        Object objItem = listView.getItemAtPosition(position);
        // Rows that are not a Map are ignored, so neither the position nor the view changes.
        if (objItem instanceof Map) {
            Map item = (Map) objItem;
            currentPosition = position;
            showFullItem(item);
            flipper.showNext();
        }
    }

    public void onClickAnother(View view) {
        ListView lstResult = (ListView) homeView.findViewById(ViewIds.lstItem);
        ItemAdapter adapter = (ItemAdapter) lstResult.getAdapter();

        // Wraps forward: with 5 items, position 4 becomes 5, which is not below 5, so it goes back
        // to 0.
        if (++currentPosition >= adapter.getCount()) {
            currentPosition = 0;
        }

        Map item = (Map) adapter.getItem(currentPosition);
        showFullItem(item);
    }

    public void onClickPrevious(View view) {
        ListView lstResult = (ListView) homeView.findViewById(ViewIds.lstItem);
        ItemAdapter adapter = (ItemAdapter) lstResult.getAdapter();

        // Stepping before the first item does not wrap. It taps the back button instead and leaves
        // currentPosition at -1.
        if (--currentPosition < 0) {
            View vwBack = findViewById(ViewIds.btnBack);
            vwBack.performClick();
            return;
        }
        else {
            Map item = (Map) adapter.getItem(currentPosition);
            showFullItem(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.favourites);
        setupList(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
        // Runs on every resume, including the first one after onCreate.
        refreshFavorites();
    }
}
