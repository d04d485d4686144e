/*
 * Robolectric tests of the home tab against the HostTest server: the newest list and its rows, the
 * failure and offline panels, opening an item in two stages, stepping with Another, Previous and
 * flings, search, and the hardware Back key. search and touch are helpers shared with other tests.
 * search drives the query box and its button, and touch builds a motion event at an x position.
 */
package com.jalmerix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home list, opening an item, stepping, Back and search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HostTest {

	@Test
	public void newestItemsLoadIntoRowsAndARecreatedScreenKeepsThem() {
		ActivityController<HomeScreen> controller = open(HomeScreen.class, null);
		ListView rows = list(controller.get().homeView);
		// The first row binds title, category and rating; the rating is compared within 0.05.
		assertEquals(12, rows.getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("Grandma's recipe", text(row, ViewIds.txName));
		assertEquals("Family", text(row, ViewIds.txCategTitle));
		assertEquals(4.7f, ((RatingBar) row.findViewById(ViewIds.ratingbar)).getRating(), 0.05f);
		// A second load would add its rows to the restored ones.
		assertEquals(12, list(recreate(HomeScreen.class, controller).get().homeView).getCount());
	}

	@Test
	public void homeListShowsOfflineAndFailure() {
		// A stopped server gives the failure panel, while offline() clears the active network and
		// gives the offline panel instead.
		serverDown();
		HomeScreen home = open(HomeScreen.class, null).get();
		assertEquals(ViewIds.failure, shown(list(home.homeView).getEmptyView()));
		offline();
		home = open(HomeScreen.class, null).get();
		assertEquals(ViewIds.offline, shown(list(home.homeView).getEmptyView()));
	}

	@Test
	public void openingARowShowsTheSummaryAtOnceThenTheFullItem() {
		HomeScreen home = open(HomeScreen.class, null).get();
		list(home.homeView).performItemClick(null, 0, 0);
		// Right after the click, before settle, the item view already shows the row's title with
		// empty votes. The vote count and the contents appear only after the load finishes.
		assertEquals(home.itemIndex, home.flipper.getDisplayedChild());
		assertEquals("Grandma's recipe", text(home.itemView, ViewIds.txName));
		assertEquals("", text(home.itemView, ViewIds.txVotes));
		settle();
		assertEquals("for 3 votes", text(home.itemView, ViewIds.txVotes));
		assertEquals(ViewIds.txContents, shown(home.itemView.findViewById(ViewIds.switcher)));
		assertTrue(text(home.itemView, ViewIds.txContents).startsWith("Grandma's secret recipe has one rule:"));
	}

	@Test
	public void itemLoadShowsFailureAndOfflinePanels() {
		HomeScreen home = open(HomeScreen.class, null).get();
		// A stopped server shows the failure panel. Going offline then makes Another show the
		// offline panel without any settle.
		View panels = home.itemView.findViewById(ViewIds.switcher).findViewById(android.R.id.empty);
		serverDown();
		list(home.homeView).performItemClick(null, 0, 0);
		settle();
		assertEquals(ViewIds.failure, shown(panels));
		offline();
		home.onClickAnother(null);
		assertEquals(ViewIds.offline, shown(panels));
	}

	@Test
	public void anotherWrapsPreviousBeforeTheFirstActsAsBackAndFlingsStep() {
		HomeScreen home = open(HomeScreen.class, null).get();
		// Opening the last row (11 of 12) and pressing Another wraps to the first item. A left
		// fling (x from 200 to 0, velocity -1000) steps forward to the second item, a right fling
		// steps back, and Previous on the first item returns to the home view.
		list(home.homeView).performItemClick(null, 11, 0);
		home.onClickAnother(null);
		assertEquals("Grandma's recipe", text(home.itemView, ViewIds.txName));
		FlingGestureListener fling = new FlingGestureListener(home);
		fling.onFling(touch(200), touch(0), -1000, 0);
		assertEquals("Road trip", text(home.itemView, ViewIds.txName));
		fling.onFling(touch(0), touch(200), 1000, 0);
		assertEquals("Grandma's recipe", text(home.itemView, ViewIds.txName));
		home.onClickPrevious(null);
		assertEquals(ViewIds.vwHome, home.flipper.getCurrentView().getId());
	}

	@Test
	public void searchListsEncodedQueryResultsAndBackReturnsToThem() {
		HomeScreen home = open(HomeScreen.class, null).get();
		// The mixed-case query with a space must be encoded into the search URL and still match
		// exactly one result, and the box keeps the typed text.
		search(home.homeView, "LAZY cat");
		settle();
		assertEquals(ViewIds.vwResults, home.flipper.getCurrentView().getId());
		View results = home.findViewById(ViewIds.vwResults);
		assertEquals(1, list(results).getCount());
		assertEquals("LAZY cat", ((EditText) results.findViewWithTag("query")).getText().toString());
		// An empty query keeps the results.
		search(results, "");
		settle();
		assertEquals(1, list(results).getCount());
		list(results).performItemClick(null, 0, 0);
		assertEquals("The lazy cat", text(home.itemView, ViewIds.txName));
		home.onClickBack(null);
		assertEquals(ViewIds.vwResults, home.flipper.getCurrentView().getId());
		// Offline, a search empties the results at once and shows the offline panel.
		offline();
		search(results, "cat");
		assertEquals(0, list(results).getCount());
		assertEquals(ViewIds.offline, shown(list(results).getEmptyView()));
	}

	@Test
	public void hardwareBackOnAnotherTabsFirstViewSwitchesToHome() {
		CategoriesScreen categories = open(CategoriesScreen.class, null).get();
		// The tab host is set to categories, so Back on that screen's first view has another tab
		// to go to; onKeyDown returns true and home becomes current.
		main.getTabHost().setCurrentTabByTag("categories");
		assertTrue(categories.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("home", main.getTabHost().getCurrentTabTag());
	}

	/** Types the query into the search box beside the search button and clicks it. */
	static void search(View screen, String query) {
		EditText box = (EditText) screen.findViewWithTag("query");
		box.setText(query);
		ViewGroup row = (ViewGroup) box.getParent();
		// Relies on the button being the view right after the box in its parent row; with another
		// layout order this would click a different view.
		row.getChildAt(row.indexOfChild(box) + 1).performClick();
	}

	static MotionEvent touch(float x) {
		// Builds a move event at (x, 0) with zero times and meta state, enough to give onFling its
		// start and end points.
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 0, 0);
	}
}
