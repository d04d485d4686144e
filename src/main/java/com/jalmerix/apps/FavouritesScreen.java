/*
 * Runs the favourites tab as an AdListActivity configured with the service home URL.
 */
package com.jalmerix.apps;

/**
 * The "favourites" tab: the stored favourites.
 */
public class FavouritesScreen extends AdListActivity {

	@Override
	protected ListConfig createConfig() {
		return new ListConfig(ServiceUrls.homeUrl());
	}
}
