/*
 * Checks the launcher: home is the current tab, each tag's intent targets the matching screen
 * class, and every screen opens with the vwRoot layout and MainActivity as its parent.
 */
package com.jalmerix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens the tab host, and each tab's screen opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends HostTest {

	@Test
	public void launcherOpensTabsAndEachScreen() {
		TabHost tabs = main.getTabHost();
		assertEquals("home", tabs.getCurrentTabTag());
		String[] tags = { "home", "random", "categories", "favourites" };
		Class[] screens = { HomeScreen.class, RandomScreen.class, CategoriesScreen.class, FavouritesScreen.class };
		for (int i = 0; i < tags.length; i++) {
			Class<? extends Activity> screen = screens[i];
			// Reads the component class from the intent stored in each tab's spec, so a tag wired
			// to the wrong screen fails here.
			assertEquals(screen.getName(), shadowOf(shadowOf(tabs).getSpecByTag(tags[i])).getContentAsIntent().getComponent().getClassName());
			Activity opened = open(screen, null).get();
			assertNotNull(opened.findViewById(ViewIds.vwRoot));
			assertEquals(main, opened.getParent());
		}
	}
}
