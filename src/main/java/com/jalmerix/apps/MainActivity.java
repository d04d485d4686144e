/*
 * Builds the launcher's tab host from the main layout and adds four tabs. Each tab is an intent
 * that starts one screen activity under its tag, labelled from the string resources. Other code
 * switches tabs by these tags, so renaming one breaks those lookups.
 */
package com.jalmerix.apps;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The launcher: a tab host whose tabs hold the home, random, categories and favourites screens.
 * BaseItemActivity.onKeyDown switches back to the tab tagged "home".
 */
public class MainActivity extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.main);

		TabHost tabHost = getTabHost();
		// Added first, so home is the tab current at start, as StartTest checks.
		addTab(tabHost, "home", StringIds.app_title, HomeScreen.class);
		addTab(tabHost, "random", StringIds.some_items, RandomScreen.class);
		addTab(tabHost, "categories", StringIds.search_title, CategoriesScreen.class);
		addTab(tabHost, "favourites", StringIds.fav_title, FavouritesScreen.class);
	}

	private void addTab(TabHost tabHost, String tag, int label, Class screen) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(label)).setContent(new Intent(this, screen)));
	}
}
