/*
 * Base screen that lists categories and, when one is picked, flips to an items panel that a
 * network load fills. Subclasses supply the list configuration and a StateCallbacks helper.
 * onCreate inflates the layout, starts the banner ad and then calls initViews, which restores
 * saved state and may start the category fetch. Picks from a flat list or an expandable list
 * follow the same path: clear the items adapter, cancel a running load, start an ItemsLoader and
 * show the loading or offline status. The loaded items and the panel title are saved across
 * recreation.
 */
package com.jalmerix.apps;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import app.lib.core.imageloader.NetworkUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CategoryListActivity extends SearchActivity
	implements ExpandableListView.OnChildClickListener {

	AdView adView;
	StateCallbacks helper;
	private View itemsView;
	/**
	 * Position of the items panel in the flipper, used to switch to it after a pick.
	 */
	private int itemsIndex;
	/**
	 * List given to the items adapter, saved with the state only when it is not empty.
	 */
	private List items;

	protected abstract StateCallbacks createHelper();

	protected void initViews(Bundle savedInstanceState) {

		super.setup(savedInstanceState, createConfig());

		helper = createHelper();
		helper.restoreState(savedInstanceState);

		// Categories are requested only when the helper reports it is ready and the device is
		// online.
		if(helper.isReady() && NetworkUtil.isOnline(this))
		   new CategoriesLoader(this, findViewById(ViewIds.lstCategories)).execute(ServiceUrls.categoriesUrl());

		itemsView = findViewById(ViewIds.vwItems);
		itemsIndex = flipper.indexOfChild(itemsView);
		final ListView listed = (ListView)itemsView.findViewById(ViewIds.lstItem);
		final ViewAnimator status = (ViewAnimator)findEmptyView(listed);
		listed.setEmptyView(status);
		listed.setOnItemClickListener(this);
		// Anything other than a List under itemsList falls back to a new empty list, so the
		// adapter never receives null.
		if(savedInstanceState != null && savedInstanceState.containsKey("itemsList")) {
			final Object items = savedInstanceState.getSerializable("itemsList");
			if(items instanceof List)
				this.items = (List)items;
			else this.items = new ArrayList();
		} else this.items = new ArrayList();
		if(savedInstanceState != null)
			((TextView)itemsView.findViewById(ViewIds.txTitle)).setText(savedInstanceState.getCharSequence("itemsTitle"));
		// The empty view starts on its no-data child, and later picks switch it to loading or
		// offline.
		status.setDisplayedChild(status.indexOfChild(status.findViewById(ViewIds.nodata)));
		final ItemAdapter adapter = new ItemAdapter(this, LayoutIds.listed_item, this.items);
		listed.setAdapter(adapter);
	}

	@Override
	protected void onListItemSelected(ListView parent, View item, int position, long id) {
		// Only taps on the categories list are handled here; taps on other lists go to the
		// superclass.
		if(parent.getId() == ViewIds.lstCategories) {
			final Object info = parent.getItemAtPosition(position);
			if(info instanceof Map) {
				final Map metadata = (Map)info;
				((TextView)itemsView.findViewById(ViewIds.txTitle)).setText((String)metadata.get("t"));
				final ListView listed = (ListView)itemsView.findViewById(ViewIds.lstItem);
				final ViewAnimator status = (ViewAnimator)listed.getEmptyView();
				final ItemAdapter adapter = (ItemAdapter)listed.getAdapter();
				adapter.clear();
				adapter.notifyDataSetChanged();
				// Cleared while the new category loads, and ItemsLoader sets it again when a
				// result arrives.
				this.currentCategory = null;
				if(NetworkUtil.isOnline(this)) {
					status.setDisplayedChild(status.indexOfChild(status.findViewById(ViewIds.loading)));
					// Cancelling a running load keeps an older category's response from filling
					// the list after a newer pick.
					if(loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING)
						loadTask.cancel(true);
					loadTask = new ItemsLoader(this, listed);
					// The category id stored under key i is appended to the items URL.
					loadTask.execute(ServiceUrls.itemsUrl() + metadata.get("i"));
				} else
					status.setDisplayedChild(status.indexOfChild(status.findViewById(ViewIds.offline)));
				// The items panel is shown in both the online and the offline case.
				flipper.setDisplayedChild(itemsIndex);
			}
		} else
			super.onListItemSelected(parent, item, position, id);
	}

	protected abstract ListConfig createConfig();

	@Override
	public boolean onChildClick(ExpandableListView parent, View item, int group, int child, long id) {
		// Turns the group and child indexes into a flat list position to fetch the child's data
		// map.
		final Object info = parent.getItemAtPosition(parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
		if(info instanceof Map) {
			final Map metadata = (Map)info;
			((TextView)itemsView.findViewById(ViewIds.txTitle)).setText((String)metadata.get("t"));
			final ListView listed = (ListView)itemsView.findViewById(ViewIds.lstItem);
			final ViewAnimator status = (ViewAnimator)listed.getEmptyView();
			final ItemAdapter adapter = (ItemAdapter)listed.getAdapter();
			adapter.clear();
			adapter.notifyDataSetChanged();
			this.currentCategory = null;
			if(NetworkUtil.isOnline(this)) {
				status.setDisplayedChild(status.indexOfChild(status.findViewById(ViewIds.loading)));
				if(loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING)
					loadTask.cancel(true);
				loadTask = new ItemsLoader(this, listed);
				loadTask.execute(ServiceUrls.itemsUrl() + metadata.get("i"));
			} else
				status.setDisplayedChild(status.indexOfChild(status.findViewById(ViewIds.offline)));
			flipper.setDisplayedChild(itemsIndex);
			return true;
		}
		// Returns false when the child carries no map, so the click is not reported as handled.
		return false;
	}

	@Override
	public void onClickBack(View view) {
		// On the items panel, Back returns to the home view with swapped animations; on other
		// views the superclass handles it.
		if(flipper.getCurrentView().getId() == ViewIds.vwItems) {
			final Animation[] trans = swapAnimations();
			flipper.setDisplayedChild(homeIndex);
			// Reinstates the transitions that swapAnimations returned, after the backward flip.
			setTransitions(trans);
		} else super.onClickBack(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.search);

		// create the adView
		adView = (AdView)findViewById(ViewIds.adView);
		// The activity serves both as owner and as the toast context.
		adView.setAdListener(new AdToastListener(this, this));

		// create & load an ad request
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// initViews runs after setContentView because it looks up views in the inflated layout.
		initViews(savedInstanceState);
	}

	@Override
	public void onDestroy() {
	    // Destroy the AdView.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
	    // Pause the AdView.
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		// The superclass resumes before the ad, while pause and destroy stop the ad before calling
		// the superclass.
		super.onResume();
	    // Resume the AdView.
		adView.resume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		helper.saveState(outState);
		// An empty list is not saved, so restoring falls back to a new list, while the title is
		// always saved.
		if(!items.isEmpty())
			outState.putSerializable("itemsList", (Serializable)items);
		outState.putCharSequence("itemsTitle", ((TextView)itemsView.findViewById(ViewIds.txTitle)).getText());
	}
}
