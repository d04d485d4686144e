/*
 * Robolectric tests, run against the HostTest server, of the rating prompt counted across
 * launches, of ad banners and the ad toast listener, of image loading with its cache and
 * placeholders, and of saving and restoring a screen's state. Every screen is opened through
 * HostTest.open, which waits for background loads, so the assertions see finished results. launch
 * and click are the small helpers the rating test uses to drive the dialog.
 */
package com.jalmerix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.imageloader.ImageLoader;
import app.imageloader.LoadMode;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rating prompt, ads, images and recreation. */
@RunWith(RobolectricTestRunner.class)
public class AppTest extends HostTest {

	/**
	 * Clears the recorded dialogs first, so that only a dialog shown by this launch is returned,
	 * or null when the home screen showed none.
	 */
	private Dialog launch() {
		ShadowDialog.reset();
		open(HomeScreen.class, null);
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		return shown.isEmpty() ? null : shown.get(0);
	}

	private static void click(Dialog dialog, int label) {
		ArrayList<View> buttons = new ArrayList<View>();
		// Finds the dialog's buttons by their label text in the decor view and clicks the first
		// match.
		dialog.getWindow().getDecorView().findViewsWithText(buttons, context().getString(label), View.FIND_VIEWS_WITH_TEXT);
		buttons.get(0).performClick();
	}

	@Test
	public void ratingPromptComesFromTheFourthLaunchAfter48Hours() {
		SharedPreferences prefs = context().getSharedPreferences("apprater", 0);
		// Four launches inside the first 48 hours show no prompt. The date set next is 49 hours
		// back (49 * 3600 * 1000 = 176,400,000 ms), which moves the first launch past that limit,
		// so the fifth launch prompts.
		for (int i = 0; i < 4; i++) {
			assertNull(launch());
		}
		prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 49 * 3600 * 1000L).commit();
		Dialog dialog = launch();
		assertEquals(context().getString(StringIds.sys_rate_ask_1), shadowOf(dialog).getTitle());
		// Later only closes the dialog, and the next launch prompts again. OK then opens the store
		// page and leaves no prompt for the launch after.
		click(dialog, StringIds.sys_later);
		assertFalse(dialog.isShowing());

		click(launch(), StringIds.sys_ok);
		assertEquals("market://details?id=com.example.app", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		assertNull(launch());

		// Resets the stored state to a launch count of 3 and a first launch at millisecond 1, so
		// the next launch prompts again; No then sets dontshowagain, and that suppresses the
		// prompt from then on.
		prefs.edit().clear().putLong("launch_count", 3).putLong("date_firstlaunch", 1).commit();
		click(launch(), StringIds.sys_no);
		assertTrue(prefs.getBoolean("dontshowagain", false));
		assertNull(launch());
	}

	@Test
	public void everyScreenRunsItsBannerAndAdEventsToast() {
		// FavouritesScreen is the only screen not expected to toast a failed ad load, and the
		// pause, resume, stop and destroy run checks that each screen completes those lifecycle
		// calls.
		for (Class<? extends Activity> screen : new Class[] { HomeScreen.class, RandomScreen.class, CategoriesScreen.class, FavouritesScreen.class }) {
			ShadowToast.reset();
			ActivityController<? extends Activity> controller = open(screen, null);
			controller.pause().resume().pause().stop().destroy();
			assertEquals(screen != FavouritesScreen.class, ShadowToast.showedToast("onAdFailedToLoad(No fill)"));
		}
		ShadowToast.reset();
		// A listener built with a null first argument still toasts. onAdLoaded shows nothing, the
		// other events show their method name with a readable reason, and the unknown error code 9
		// leaves the parentheses empty.
		AdToastListener listener = new AdToastListener(null, context());
		listener.onAdLoaded();
		assertEquals(0, ShadowToast.shownToastCount());
		listener.onAdOpened();
		assertEquals("onAdOpened()", ShadowToast.getTextOfLatestToast());
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		assertEquals("onAdFailedToLoad(Network Error)", ShadowToast.getTextOfLatestToast());
		listener.onAdFailedToLoad(9);
		assertEquals("onAdFailedToLoad()", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void imagesShowInEachModeComeFromTheCacheAndFallBackToPlaceholders() {
		// The opened item's image and a list row's image both end up as bitmaps once settle has
		// let their downloads finish.
		HomeScreen home = openItem(0);
		assertTrue(((ImageView) home.itemView.findViewById(ViewIds.img)).getDrawable() instanceof BitmapDrawable);
		ListView rows = list(home.homeView);
		View row = rows.getAdapter().getView(1, null, rows);
		settle();
		assertTrue(((ImageView) row.findViewById(ViewIds.img)).getDrawable() instanceof BitmapDrawable);

		String url = server.url() + "img/3.png";
		// Every LoadMode must display the same server image after settling.
		for (LoadMode mode : LoadMode.values()) {
			ImageView view = new ImageView(home);
			new ImageLoader(mode).displayImage(url, view);
			settle();
			assertTrue(mode.name(), view.getDrawable() instanceof BitmapDrawable);
		}
		// The default loader downloads at once, and a second display needs no server.
		ImageLoader loader = new ImageLoader();
		ImageView view = new ImageView(home);
		loader.displayImage(url, view);
		assertTrue(view.getDrawable() instanceof BitmapDrawable);
		serverDown();
		view = new ImageView(home);
		loader.displayImage(url, view);
		assertTrue(view.getDrawable() instanceof BitmapDrawable);

		// A copy of the row without the "im" key falls back to the placeholder passed in. With the
		// device offline, even a row that has an image gets its placeholder.
		Map item = new HashMap(((Map) rows.getItemAtPosition(0)));
		item.remove("im");
		ItemViews.loadImage(home, row, item, DrawableRes.noimage80);
		assertEquals(DrawableRes.noimage80, shadowOf(((ImageView) row.findViewById(ViewIds.img)).getDrawable()).getCreatedFromResId());
		offline();
		ItemViews.loadImage(home, row, (Map) rows.getItemAtPosition(0), DrawableRes.noimage120);
		assertEquals(DrawableRes.noimage120, shadowOf(((ImageView) row.findViewById(ViewIds.img)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void recreationKeepsTheItemTheViewAndTheLists() {
		// Opens a search result, so the item view, the results list and the current item are all
		// live before the recreate.
		ActivityController<HomeScreen> controller = open(HomeScreen.class, null);
		HomeTest.search(controller.get().homeView, "the");
		settle();
		list(controller.get().findViewById(ViewIds.vwResults)).performItemClick(null, 1, 0);
		settle();
		String title = text(controller.get().itemView, ViewIds.txName);

		controller = recreate(HomeScreen.class, controller);
		HomeScreen home = controller.get();
		View results = home.findViewById(ViewIds.vwResults);
		// After recreation the flipper is back on the item view, and the title, votes and
		// currentItem match. Another steps to the next result (position 2 after 1), and Back
		// returns to the results while the home list keeps its 12 rows.
		assertEquals(home.itemIndex, home.flipper.getDisplayedChild());
		assertEquals(title, text(home.itemView, ViewIds.txName));
		assertTrue(text(home.itemView, ViewIds.txVotes).startsWith("for "));
		assertEquals(title, home.currentItem.get("t"));
		home.onClickAnother(null);
		settle();
		assertEquals(((Map) list(results).getItemAtPosition(2)).get("t"), text(home.itemView, ViewIds.txName));
		home.onClickBack(null);
		assertEquals(ViewIds.vwResults, home.flipper.getCurrentView().getId());
		assertEquals(12, list(home.homeView).getCount());

		// An item that had not loaded comes back as the nodata panel.
		serverDown();
		list(results).performItemClick(null, 0, 0);
		settle();
		home = recreate(HomeScreen.class, controller).get();
		assertEquals(home.itemIndex, home.flipper.getDisplayedChild());
		// Inside the empty panel the nodata child is shown, and the switcher shows that empty
		// panel instead of the contents.
		assertEquals(ViewIds.nodata, shown(home.itemView.findViewById(ViewIds.switcher).findViewById(android.R.id.empty)));
		assertEquals(android.R.id.empty, shown(home.itemView.findViewById(ViewIds.switcher)));
	}
}
