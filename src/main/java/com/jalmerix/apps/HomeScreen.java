/*
 * Runs the home tab as a HomeActivity configured with the service home URL.
 */
package com.jalmerix.apps;

/**
 * The "home" tab: the newest items.
 */
public class HomeScreen extends HomeActivity {

	@Override
	protected ListConfig createConfig() {
		return new ListConfig(ServiceUrls.homeUrl());
	}
}
