/*
 * Holds one screen's home URL and builds the service's other endpoints from ServiceUrls.base() on
 * every call. A change to the server.url property therefore shows up in later calls, and only the
 * home URL differs between screens.
 */
package com.jalmerix.apps;

/**
 * Endpoints of one screen. The home URL is the screen's own; the others are the service's.
 */
public class ListConfig {

	private final String homeUrl;

	public ListConfig(String homeUrl) {
		this.homeUrl = homeUrl;
	}

	/** Loaded by showItem(null). */
	public String getHomeUrl() {
		return homeUrl;
	}

	/** Append the item's "i". */
	public String getItemUrlPrefix() {
		return ServiceUrls.base() + "item/";
	}

	/** Append the URL-encoded query. */
	public String getSearchUrl() {
		return ServiceUrls.base() + "search/";
	}

	/** Posted with i, r and id. */
	public String getVoteUrl() {
		return ServiceUrls.base() + "vote";
	}

	/** Append the item's "i". */
	public String getCommentUrlPrefix() {
		return ServiceUrls.base() + "comments/";
	}

	public String getAddContentUrl() {
		return ServiceUrls.base() + "add";
	}
}
