/*
 * Runs the random tab as a RandomActivity whose home URL is the service's random endpoint.
 */
package com.jalmerix.apps;

/**
 * The "random" tab: its home URL answers a random item.
 */
public class RandomScreen extends RandomActivity {

	@Override
	protected ListConfig createConfig() {
		return new ListConfig(ServiceUrls.base() + "random");
	}
}
