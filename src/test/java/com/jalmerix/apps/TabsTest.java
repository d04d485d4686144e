/*
 * Robolectric tests of the random, categories and favourites tabs against the HostTest server. The
 * random tab is checked for its layout changes and for a new load task on Another and on a
 * simulated shake. The categories tab is checked for its category list, for a category's items,
 * and for keeping those items across a recreate with the server stopped. The favourites tab is
 * checked for adding and removing through the menu, for the BookStore keys and for the list
 * refresh on resume.
 */
package com.jalmerix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.imageloader.JsonTask;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The random, categories and favourites tabs. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest extends HostTest {

	@Test
	public void randomShowsAnItemAtStartAndAnotherOnAnotherOrAShake() throws Exception {
		// The accelerometer is registered before the screen opens, so the screen finds it and
		// shows the shake hint; noShakeHintWithoutAccelerometer checks the opposite case.
		ShadowSensorManager sensors = shadowOf((SensorManager) context().getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		RandomScreen random = open(RandomScreen.class, null).get();
		assertEquals(View.VISIBLE, random.findViewById(ViewIds.txShake).getVisibility());
		assertEquals(View.GONE, random.findViewById(ViewIds.btnBack).getVisibility());
		assertEquals(View.GONE, random.findViewById(ViewIds.btnPrevious).getVisibility());
		assertEquals("Another", ((Button) random.findViewById(ViewIds.btnAnother)).getText().toString());
		assertNotNull(random.currentItem);
		assertEquals(random.currentItem.get("t"), text(random.itemView, ViewIds.txName));

		// Comparing task instances shows that Another started a fresh load instead of reusing the
		// finished one.
		JsonTask first = random.loadTask;
		random.onClickAnother(null);
		assertNotSame(first, random.loadTask);
		JsonTask second = random.loadTask;
		settle();
		// Four strong changes 150 ms apart make a shake.
		sensors = shadowOf((SensorManager) random.getSystemService(Context.SENSOR_SERVICE));
		// The events go to the screen's own sensor manager, which is fetched again after opening;
		// z alternates between 20 and 0, so each event differs strongly from the one before.
		for (float g : new float[] { 20, 0, 20, 0 }) {
			Thread.sleep(150);
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 0, 0, g }).build());
		}
		assertNotSame(second, random.loadTask);
		settle();
		assertNotNull(random.currentItem);
	}

	@Test
	public void noShakeHintWithoutAccelerometer() {
		RandomScreen random = open(RandomScreen.class, null).get();
		assertEquals(View.GONE, random.findViewById(ViewIds.txShake).getVisibility());
	}

	@Test
	public void categoriesLoadPickingOneListsItsItemsAndBackReturns() {
		ActivityController<CategoriesScreen> controller = open(CategoriesScreen.class, null);
		CategoriesScreen screen = controller.get();
		ListView categories = (ListView) screen.findViewById(ViewIds.lstCategories);
		// The server lists 3 categories. Picking the second (position 1) flips to vwItems titled
		// Work, with 4 rows whose "ct" is that category's title.
		assertEquals(3, categories.getCount());
		categories.performItemClick(null, 1, 0);
		settle();
		View items = screen.findViewById(ViewIds.vwItems);
		assertEquals(ViewIds.vwItems, screen.flipper.getCurrentView().getId());
		assertEquals("Work", text(items, ViewIds.txTitle));
		assertEquals(4, list(items).getCount());
		assertEquals("Work", ((Map) list(items).getItemAtPosition(0)).get("ct"));

		// Stopping the server before recreating shows that the category's items come back from
		// saved state, not from a new request.
		serverDown();
		screen = recreate(CategoriesScreen.class, controller).get();
		items = screen.findViewById(ViewIds.vwItems);
		assertEquals(ViewIds.vwItems, screen.flipper.getCurrentView().getId());
		assertEquals("Work", text(items, ViewIds.txTitle));
		assertEquals(4, list(items).getCount());
		// Back from the items view shows the category list again with its 3 rows.
		items.findViewById(ViewIds.btnBack).performClick();
		assertEquals(ViewIds.vwHome, screen.flipper.getCurrentView().getId());
		assertEquals(3, ((ListView) screen.findViewById(ViewIds.lstCategories)).getCount());
	}

	@Test
	public void favouritesAreAddedRemovedListedOnResumeAndSteppedThrough() {
		HomeScreen home = open(HomeScreen.class, null).get();
		for (int position = 0; position < 2; position++) {
			list(home.homeView).performItemClick(null, position, 0);
			settle();
			shadowOf(home).clickMenuItem(ViewIds.mnAdd);
		}
		// Home rows 0 and 1 are items 12 and 11, the keys BookStore must now hold.
		BookStore store = new BookStore(home);
		assertTrue(store.hasKey("12") && store.hasKey("11"));

		ActivityController<FavouritesScreen> controller = open(FavouritesScreen.class, null);
		FavouritesScreen favourites = controller.get();
		ListView rows = list(favourites.homeView);
		assertEquals(2, rows.getCount());
		rows.performItemClick(null, 0, 0);
		// Opened without settle, the item already has its votes and contents.
		String firstTitle = text(favourites.itemView, ViewIds.txName);
		assertTrue(text(favourites.itemView, ViewIds.txVotes).startsWith("for "));
		assertFalse(text(favourites.itemView, ViewIds.txContents).isEmpty());
		favourites.onClickAnother(null);
		// Another steps to the other favourite; the titles are compared as a set, so either order
		// passes.
		assertEquals(new HashSet(Arrays.asList("Grandma's recipe", "Road trip")),
				new HashSet(Arrays.asList(firstTitle, text(favourites.itemView, ViewIds.txName))));

		// Remove on the home screen's menu deletes key 11, the item that screen currently shows.
		// The favourites list drops the row only after pause and resume.
		shadowOf(home).clickMenuItem(ViewIds.mnRemove);
		assertFalse(store.hasKey("11"));
		controller.pause().resume();
		assertEquals(1, rows.getCount());
	}
}
