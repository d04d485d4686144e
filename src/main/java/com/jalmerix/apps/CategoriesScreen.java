/*
 * Makes the categories tab a CategoryListActivity that loads from the service home URL and fills
 * its category list through CategoriesHelper.
 */
package com.jalmerix.apps;

/**
 * The "categories" tab: the categories, then one category's items.
 */
public class CategoriesScreen extends CategoryListActivity {

	@Override
	protected ListConfig createConfig() {
		return new ListConfig(ServiceUrls.homeUrl());
	}

	@Override
	protected StateCallbacks createHelper() {
		return new CategoriesHelper(this);
	}
}
