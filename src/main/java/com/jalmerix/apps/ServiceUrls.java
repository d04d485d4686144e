/*
 * Builds the web service's URLs by appending fixed paths to base(). base() reads the property on
 * every call, so tests can point it at a server started later. The paths are appended without a
 * slash, so a property value must end with one.
 */
package com.jalmerix.apps;

/**
 * Static URLs of the app's web service. The base address is the system property server.url,
 * this machine's port 8080 when it is not set.
 */
public final class ServiceUrls {

	static String base() {
		return System.getProperty("server.url", "http://localhost:8080/");
	}

	/** Newest items, posted with the form field "mobile". */
	public static String homeUrl() {
		return base() + "home";
	}

	public static String categoriesUrl() {
		return base() + "categories";
	}

	/** One category's items: append the category's "i". */
	public static String itemsUrl() {
		return base() + "category/";
	}
}
