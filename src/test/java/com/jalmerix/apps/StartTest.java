package com.jalmerix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTabsAndEachScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = main.getTabHost();
		assertEquals("home", tabs.getCurrentTabTag());
		String[] tags = { "home", "random", "categories", "favourites" };
		Class[] screens = { HomeScreen.class, RandomScreen.class, CategoriesScreen.class, FavouritesScreen.class };
		for (int i = 0; i < tags.length; i++) {
			Class<? extends Activity> cls = screens[i];
			assertEquals(cls.getName(), shadowOf(shadowOf(tabs).getSpecByTag(tags[i])).getContentAsIntent().getComponent().getClassName());
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls);
			shadowOf(c.get()).setParent(main);
			Activity screen = c.setup().get();
			assertNotNull(screen.findViewById(ViewIds.vwRoot));
			assertEquals(main, screen.getParent());
		}
	}
}
