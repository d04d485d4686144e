/*
 * Robolectric tests of the options menu actions. Share builds a text intent from the item or the
 * category. Comment and add content start the web screen with a URL in the "key" extra, and About
 * shows the version and a mail link. The menu groups shown depend on which view the flipper shows
 * and on whether the item has loaded. started reads the next start the application recorded, so
 * each check consumes one start.
 */
package com.jalmerix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Share, the web screen, About and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends HostTest {

	/**
	 * Each call takes the next recorded start, so two calls in a row read two different intents.
	 */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void shareSendsTheItemOrTheCategoryAsText() {
		HomeScreen home = openItem(0);
		shadowOf(home).clickMenuItem(ViewIds.mnEmail);
		Intent send = started();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the item's contents, a blank line, its category, a blank line, and
		// the item URL built from the item prefix and the item's "i", here 12.
		assertEquals("Grandma's secret recipe has one rule:never write it down.\n\nFamily\n\n" + server.url() + "item/12",
				send.getStringExtra(Intent.EXTRA_TEXT));

		CategoriesScreen categories = open(CategoriesScreen.class, null).get();
		((ListView) categories.findViewById(ViewIds.lstCategories)).performItemClick(null, 0, 0);
		settle();
		shadowOf(categories).clickMenuItem(ViewIds.mnEmail);
		// A category shares the email_text_items string filled with that category's URL: the items
		// prefix plus its "i", here 1.
		assertEquals(categories.getString(StringIds.email_text_items, server.url() + "category/1"), started().getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void commentAndAddContentOpenTheWebScreen() {
		HomeScreen home = openItem(0);
		shadowOf(home).clickMenuItem(ViewIds.mnComment);
		Intent comment = started();
		assertEquals(server.url() + "comments/12", comment.getStringExtra("key"));
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, comment).setup().get();
		ShadowWebView page = shadowOf((WebView) web.findViewById(ViewIds.webView));
		// The web screen loads the URL from the "key" extra. After it navigates away,
		// onClickOptions reloads that same URL, and Back finishes the activity.
		assertEquals(server.url() + "comments/12", page.getLastLoadedUrl());
		((WebView) web.findViewById(ViewIds.webView)).loadUrl("about:blank");
		web.onClickOptions(null);
		assertEquals(server.url() + "comments/12", page.getLastLoadedUrl());
		web.findViewById(ViewIds.btnBack).performClick();
		assertTrue(web.isFinishing());

		shadowOf(home).clickMenuItem(ViewIds.mnAddcontent);
		assertEquals(server.url() + "add", started().getStringExtra("key"));
	}

	@Test
	public void aboutShowsTheVersionAndLinksTheEmailAddress() {
		HomeScreen home = open(HomeScreen.class, null).get();
		shadowOf(home).clickMenuItem(ViewIds.mnAbout);
		About about = Robolectric.buildActivity(About.class, started()).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(ViewIds.txVersion)).getText().toString());
		// Spans are collected over the first 100 characters of the description, so the mail link
		// must fall inside them.
		URLSpan[] links = ((Spanned) ((TextView) about.findViewById(ViewIds.txDescription)).getText()).getSpans(0, 100, URLSpan.class);
		assertEquals("mailto:contact@example.com", links[0].getURL());
	}

	/** Records that the Options button asked for the options menu. */
	public static class OptionsProbe extends HomeScreen {
		boolean opened;

		@Override
		public void openOptionsMenu() {
			// Only records the call, so no real options panel opens in the test.
			opened = true;
		}
	}

	@Test
	public void optionsMenuGroupsFollowTheCurrentView() {
		OptionsProbe home = open(OptionsProbe.class, null).get();
		View box = home.homeView.findViewWithTag("query");
		((ViewGroup) box.getParent()).getChildAt(2).performClick();
		assertTrue(home.opened);
		Menu menu = shadowOf(home).getOptionsMenu();
		// On the home view only the general group shows: About is visible, while the item actions
		// Email and Add are hidden.
		assertTrue(home.onPrepareOptionsMenu(menu));
		assertTrue(menu.findItem(ViewIds.mnAbout).isVisible());
		assertFalse(menu.findItem(ViewIds.mnEmail).isVisible());
		assertFalse(menu.findItem(ViewIds.mnAdd).isVisible());

		list(home.homeView).performItemClick(null, 0, 0);
		// No menu on the item view before the item has loaded.
		assertFalse(home.onPrepareOptionsMenu(menu));
		settle();
		assertTrue(home.onPrepareOptionsMenu(menu));
		assertFalse(menu.findItem(ViewIds.mnAbout).isVisible());
		assertTrue(menu.findItem(ViewIds.mnEmail).isVisible());
		assertTrue(menu.findItem(ViewIds.mnAdd).isVisible());
		// Remove stays hidden until Add has stored the item; after Add, the next prepare shows it.
		assertFalse(menu.findItem(ViewIds.mnRemove).isVisible());
		shadowOf(home).clickMenuItem(ViewIds.mnAdd);
		home.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(ViewIds.mnRemove).isVisible());

		CategoriesScreen categories = open(CategoriesScreen.class, null).get();
		((ListView) categories.findViewById(ViewIds.lstCategories)).performItemClick(null, 0, 0);
		// On a category's items view Email shows but Add does not, checked here without waiting
		// for settle.
		assertTrue(categories.onPrepareOptionsMenu(menu));
		assertTrue(menu.findItem(ViewIds.mnEmail).isVisible());
		assertFalse(menu.findItem(ViewIds.mnAdd).isVisible());
	}
}
