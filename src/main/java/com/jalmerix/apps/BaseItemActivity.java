/*
 * Holds the shared logic for screens that show a list and an item detail inside one ViewAnimator.
 * The flipper switches between a home child and an item child. setup must run after the content
 * view is set, because it finds the flipper, the home and item views and the content scroll by id.
 * It also restores the shown item, category and displayed child from a saved Bundle. showItem
 * fills the item view from the list entry at once and starts an ItemLoadTask, which later stores
 * the full record in currentItem. Voting, favorites and sharing all read currentItem. An
 * interstitial ad is requested in setup and onResume and can be shown from setup, from flings or
 * after a vote.
 */
package com.jalmerix.apps;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings.Secure;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.imageloader.JsonTask;
import app.lib.core.imageloader.NetworkUtil;
import app.sensor.DeviceCheck;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseItemActivity extends Activity implements OnItemClickListener {

	static final String tag = BaseItemActivity.class.getSimpleName();

	public static com.google.android.gms.a.u tracker;
	public static com.google.android.gms.a.l analytics;

	/**
	 * Root animator that holds the home and item views; homeIndex and itemIndex are their child
	 * positions, found once in setup.
	 */
	protected ViewAnimator flipper;
	protected View homeView;
	protected int homeIndex;
	protected View itemView;
	protected int itemIndex;
	protected ScrollView contentScroll;
	/**
	 * Full record of the shown item. ItemLoadTask sets it when a load finishes, showItem clears it
	 * to null while loading, and it is saved across restarts.
	 */
	protected Map currentItem;
	/**
	 * Only saved and restored in this class.
	 */
	protected int currentPosition;
	protected Map currentCategory;
	/**
	 * At most one load runs at a time: a running task is cancelled before a new one starts and in
	 * onDestroy.
	 */
	protected JsonTask loadTask;
	/**
	 * Supplies the item, home, vote, add-content and comment URLs.
	 */
	protected ListConfig endpoints;

	InterstitialAd interstitialAd;

	/**
	 * Used only for back navigation, installed by swapAnimations.
	 */
	private Animation slideInAnim, slideOutAnim;
	private Boolean restored;
	private JsonTask voteTask;

	private ItemAdapter adapter;
	private BookStore favorites;
	/**
	 * Votes sent from this device, keyed by the item's "i" value; VoteTask writes it and
	 * applyMyRating reads it.
	 */
	VoteStore ratingCache;
	GestureDetector gestureDetector;
	private OnTouchListener touchListener;
	/**
	 * FlingGestureListener increments this on each fling. The ad shows when it reaches 3, then it
	 * resets to -7, so the next show needs ten more flings.
	 */
	int flingCount = 0;
	int spare = 0;
	/**
	 * The setup-time interstitial shows only while this is true; showing it or clicking a list
	 * item clears it.
	 */
	boolean adAllowed = true;
	
	/**
	 * Checked before every interstitial show in these files.
	 */
	boolean isPlayServicesAvailable() {
		return com.google.android.gms.d.f.a(this) == 0;
	}

	protected void setup(Bundle savedInstanceState, ListConfig _endpoints) {

		Log.d(tag, "setupOnCreate");

		// Logs each saved view-state id in decimal and hex, followed by its parcel.
		if (savedInstanceState != null) {
			Log.d(tag, savedInstanceState.toString());
			Log.d(tag, savedInstanceState.getBundle("android:viewHierarchyState").toString());
			SparseArray<Parcelable> vws = savedInstanceState.getBundle("android:viewHierarchyState").getSparseParcelableArray("android:views");
			for (int i = 0; i < vws.size(); i++) {
				int id = vws.keyAt(i);
				Log.d(tag, new StringBuilder().append(id).append(",").append(Integer.toHexString(id)).append(":").append(vws.valueAt(i)).toString());
			}
		}

		analytics = com.google.android.gms.a.l.a(this);
		analytics.a(1800);
		tracker = analytics.a("UA-00000000-0");
		tracker.a(true);
		tracker.c(true);
		tracker.b(true);
		tracker.a("Item screen blagues android");
		tracker.a(new com.google.android.gms.a.p().a("UX").b("click").c("submit").a());

		// The ad unit id comes from a string resource; the ad itself is requested further down.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(StringIds.ad_interstitial_unit_id));

		endpoints = _endpoints;

		favorites = new BookStore(this);
		ratingCache = new VoteStore(this);
		// Animations
		slideInAnim = AnimationUtils.loadAnimation(this, AnimRes.scale_from_left);
		slideOutAnim = AnimationUtils.loadAnimation(this, AnimRes.translate_to_right);

		flipper = (ViewAnimator) findViewById(ViewIds.vwRoot);
		homeView = findViewById(ViewIds.vwHome);
		// The stored child indexes are compared with getDisplayedChild when restoring and in
		// onKeyDown.
		homeIndex = flipper.indexOfChild(homeView);
		itemView = findViewById(ViewIds.vwItem);
		itemIndex = flipper.indexOfChild(itemView);
		contentScroll = (ScrollView) itemView.findViewById(ViewIds.svContents);

		// Touches on the content scroll pass through GestureTouchListener into this detector, so
		// horizontal flings over item text reach FlingGestureListener.
		gestureDetector = new GestureDetector(this, new FlingGestureListener(this));
		touchListener = new GestureTouchListener(this);
		contentScroll.setOnTouchListener(touchListener);

		// Only onResume reads this, and it just clears it.
		restored = savedInstanceState != null;

		if (savedInstanceState != null) {
			// The maps were stored as Serializable by onSaveInstanceState; the instanceof check
			// also skips a missing key, since null is never an instance.
			Object obj = savedInstanceState.getSerializable("currentItem");
			if (obj instanceof Map) {
				currentItem = (Map) obj;
			}
			currentPosition = savedInstanceState.getInt("currentPosition");
			obj = savedInstanceState.getSerializable("currentCategory");
			if (obj instanceof Map) {
				currentCategory = (Map) obj;
			}
			int index = savedInstanceState.getInt("currentIndex");
			// The screen is rebuilt only when the saved child differs from the current one. For
			// the item view, a saved record is repopulated in full; otherwise the nodata panel is
			// shown, because no record survived.
			if (flipper.getDisplayedChild() != index) {
				if (index == itemIndex) {
					if (currentItem != null) {
						applyMyRating(currentItem);
						ItemViews.populateFull(this, itemView, currentItem);
					} else {
						ViewSwitcher switcher = (ViewSwitcher) itemView.findViewById(ViewIds.switcher);
						ViewAnimator vw = (ViewAnimator) switcher.findViewById(android.R.id.empty);
						switcher.setDisplayedChild(switcher.indexOfChild(vw));
						vw.setDisplayedChild(vw.indexOfChild(vw.findViewById(ViewIds.nodata)));
					}
				}

				flipper.setDisplayedChild(index);
			}

		}
		
		// interstitialAd was created a few lines above and loadAd works asynchronously, so the
		// show branch below runs only if isLoaded already reports true.
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
		if (isPlayServicesAvailable() && interstitialAd.isLoaded() && adAllowed) {
			interstitialAd.show();	
			adAllowed = false;
		}
	}

	/**
	 * Hook for subclasses, empty here; onItemClick forwards every list selection to it.
	 */
	protected void onListItemSelected(ListView l, View v, int position, long id) {
	}

	protected void setAdapter(ItemAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Resets the vote switcher to its first child, shows the list-level fields at once and then
	 * switches to the loading panel. The URL is the item prefix plus the "i" value (an item with
	 * "i" of "42" gives prefix + "42"), or the home URL when item is null. When offline, the
	 * offline panel is shown and no task starts. currentItem stays null until the load finishes.
	 */
	protected void showItem(Map item) {
		((ViewSwitcher) itemView.findViewById(ViewIds.voteSwitcher)).setDisplayedChild(0);
		ViewSwitcher switcher = (ViewSwitcher) itemView.findViewById(ViewIds.switcher);
		ViewAnimator vw = (ViewAnimator) switcher.findViewById(android.R.id.empty);

		applyMyRating(item);
		ItemViews.populate(this, itemView, item);
		switcher.setDisplayedChild(switcher.indexOfChild(vw));
		currentItem = null;
		if (NetworkUtil.isOnline(this)) {
			vw.setDisplayedChild(vw.indexOfChild(vw.findViewById(ViewIds.loading)));
			// Cancelling the running task stops a late result for the previous item from
			// overwriting this one.
			if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				loadTask.cancel(true);
			}
			loadTask = new ItemLoadTask(this, itemView);
			loadTask.execute(new String[] { item != null ? endpoints.getItemUrlPrefix() + item.get("i") : endpoints.getHomeUrl() });
		} else {
			vw.setDisplayedChild(vw.indexOfChild(vw.findViewById(ViewIds.offline)));
		}
		// Each newly shown item starts scrolled to the top.
		contentScroll.fullScroll(View.FOCUS_UP);
	}

	/**
	 * Expects the in animation at index 0 and the out animation at index 1, the order
	 * swapAnimations returns.
	 */
	protected void setTransitions(Animation[] transitions) {
		flipper.setInAnimation(transitions[0]);
		flipper.setOutAnimation(transitions[1]);
	}

	/**
	 * Copies this device's stored vote into the map under "myrating", so ItemViews shows it
	 * instead of the vote button. Does nothing for a null item or when no vote is stored.
	 */
	protected void applyMyRating(Map item) {
		String rating = item != null ? ratingCache.getVote((String) item.get("i")) : null;
		if (rating != null) {
			item.put("myrating", rating);
		}
	}

	/**
	 * Rebuilds the list from the favorites store; does nothing until setAdapter has been called.
	 */
	protected void refreshFavorites() {
		if (adapter != null) {
			adapter.clear();
			for (Object obj : favorites.loadAll()) {
				adapter.add(obj);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Installs the back-slide animations and returns the previous pair so the caller can put them
	 * back.
	 */
	protected Animation[] swapAnimations() {
		Animation[] tmp = { flipper.getInAnimation(), flipper.getOutAnimation() };
		flipper.setInAnimation(slideInAnim);
		flipper.setOutAnimation(slideOutAnim);
		return tmp;
	}

	/**
	 * view may be null, as onKeyDown passes; the forward transitions are restored after the step
	 * back.
	 */
	public void onClickBack(final View view) {
		Animation[] tmp = swapAnimations();
		flipper.showPrevious();
		setTransitions(tmp);
	}

	public void onClickOptions(final View view) {
		openOptionsMenu();
	}

	/**
	 * btnVote resets the bar to 0 and shows the next child of voteSwitcher. Any other view flips
	 * back; btnSend also sends the rating first. Sending is refused when ANDROID_ID is null or
	 * DeviceCheck.isGenericBrand is true, and skipped with a toast when offline.
	 */
	public void onClickVote(final View view) {
		int viewId = view.getId();
		RatingBar ratingbar = (RatingBar) itemView.findViewById(ViewIds.voteRatingbar);
		ViewSwitcher switcher = (ViewSwitcher) itemView.findViewById(ViewIds.voteSwitcher);
		if (viewId == ViewIds.btnVote) {
			ratingbar.setRating(0);
			switcher.showNext();
		} else {
			if (viewId == ViewIds.btnSend) {
				// String.valueOf on a float keeps the decimal, so 4 stars becomes "4.0".
				String rating = String.valueOf(ratingbar.getRating());
				String androidId = Secure.getString(getContentResolver(), Secure.ANDROID_ID);
				Log.d(tag, String.valueOf(androidId));
				if (androidId == null || DeviceCheck.isGenericBrand()) {
					Toast.makeText(this, getString(StringIds.no_emulator_vote), Toast.LENGTH_LONG).show();
				} else {
					if (NetworkUtil.isOnline(this)) {
						if (voteTask != null && voteTask.getStatus() == AsyncTask.Status.RUNNING) {
							voteTask.cancel(true);
						}
						voteTask = new VoteTask(this, itemView);
						// The arguments are the vote URL followed by name/value pairs for the item
						// id, the rating and the device id.
						voteTask.execute(new String[] { endpoints.getVoteUrl(), "i", (String) currentItem.get("i"), "r", rating, "id", androidId });
					} else {
						Toast.makeText(this, getString(StringIds.network_missing), Toast.LENGTH_LONG).show();
					}
				}
			}
			switcher.showPrevious();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(MenuIds.menu, menu);
		return true;
	}

	/**
	 * Cancels both tasks before the views go away, then destroys the banner ad view.
	 */
	@Override
	protected void onDestroy() {
		Log.d(tag, "onDestroy");
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		if (voteTask != null && voteTask.getStatus() == AsyncTask.Status.RUNNING) {
			voteTask.cancel(true);
		}
		AdView adView = (AdView) this.findViewById(ViewIds.adView);
		adView.destroy();

		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		onListItemSelected((ListView) adapterView, view, position, id);
		// After any list selection, the setup-time interstitial is suppressed.
		adAllowed = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps the flipper back when it is away from home. On a non-HomeActivity screen
		// already at home, it switches the parent tab to "home". Otherwise it returns false,
		// leaving the key unhandled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (flipper.getChildCount() > 1 && flipper.getDisplayedChild() != homeIndex) {
				onClickBack(null);
				return true;
			} else if (!(this instanceof HomeActivity)) {
				((TabActivity) getParent()).getTabHost().setCurrentTabByTag("home");
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		Intent i = null;
		int itemId = item.getItemId();
		if (itemId == ViewIds.mnAdd) { // Favorites
			// A favorite is stored as the item id mapped to its "raw" text.
			favorites.putValue((String) currentItem.get("i"), (String) currentItem.get("raw"));
			refreshFavorites();
			handled = true;
		} else if (itemId == ViewIds.mnRemove) {
			favorites.removeKey((String) currentItem.get("i"));
			refreshFavorites();
			handled = true;
		} else if (itemId == ViewIds.mnAddcontent) { // Add content
			i = new Intent(getApplicationContext(), WebViewActivity.class);
			i.putExtra("key", endpoints.getAddContentUrl());
			startActivity(i);
			return true;
		} else if (itemId == ViewIds.mnComment) { // Comment
			i = new Intent(getApplicationContext(), WebViewActivity.class);
			i.putExtra("key", endpoints.getCommentUrlPrefix() + currentItem.get("i"));
			startActivity(i);
			return true;
		} else {
			if (itemId == ViewIds.mnAbout) { // About
				i = new Intent(this, About.class);
			} else {
				String text = null;
				int currentViewId = flipper.getCurrentView().getId();
				if (itemId == ViewIds.mnEmail) { // email
					if (currentViewId == ViewIds.vwItem) {
						// Removes only the guillemet entities and the <br>, </br>, <b> and </b>
						// tags; "&laquo;Hi<b>x</b>&raquo;" becomes "Hix", while other tags stay.
						String title = ((String) currentItem.get("c")).replace("&laquo;", "").replace("&raquo;", "");
						title = title.replace("<br>", "").replace("</br>", "").replace("<b>", "").replace("</b>", "");
						text = new StringBuilder(title).append("\n\n").append(currentItem.get("ct")).append("\n\n").append(currentItem.get("u")).toString();
					} else if (currentViewId == ViewIds.vwItems) {
						// On the items list, the shared text is a string resource filled with the
						// category's "u" value.
						text = getString(StringIds.email_text_items, currentCategory.get("u"));
					} else {
						// Email on any other view returns false without acting.
						return handled;
					}
					i = new Intent(android.content.Intent.ACTION_SEND).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(android.content.Intent.EXTRA_TEXT, text).setType("text/plain");
				}
			}
			// About and email start their intent; an unmatched id falls back to the superclass.
			if (i != null) {
				startActivity(i);
				handled = true;
			} else {
				handled = super.onOptionsItemSelected(item);
			}
		}
		
		return handled;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		super.onPrepareOptionsMenu(menu);

		// About shows only on home, the favorite group only on the item view, and the share group
		// on the item or items view.
		int viewId = flipper.getCurrentView().getId();
		menu.findItem(ViewIds.mnAbout).setVisible(viewId == ViewIds.vwHome);
		menu.setGroupVisible(ViewIds.mnGrpFav, viewId == ViewIds.vwItem);
		menu.setGroupVisible(ViewIds.mnGrpShare, viewId == ViewIds.vwItem || viewId == ViewIds.vwItems);

		if (viewId == ViewIds.vwItem) {
			// Returning false keeps the menu from showing until the item's record has loaded, and
			// on any unlisted view.
			if (currentItem == null) {
				return false;
			}
			// Shows either add or remove, depending on whether the item is already a favorite.
			boolean mustRemove = favorites.hasKey((String) currentItem.get("i"));
			menu.findItem(ViewIds.mnAdd).setVisible(!mustRemove);
			menu.findItem(ViewIds.mnRemove).setVisible(mustRemove);
		} else if (viewId == ViewIds.vwItems) {

		} else if (viewId == ViewIds.vwHome) {

		} else {
			return false;
		}

		return true;
	}

	@Override
	protected void onResume() {
		Log.d(tag, "onResume");
		super.onResume();

		if (restored) {
			restored = false;
		}
		// Requests a new ad when none is loaded, so one is ready for the next show.
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// setup reads these keys back; the maps are cast to Serializable to fit the Bundle.
		if (currentItem != null) {
			outState.putSerializable("currentItem", (Serializable) currentItem);
		}
		outState.putInt("currentPosition", currentPosition);
		if (currentCategory != null) {
			outState.putSerializable("currentCategory", (Serializable) currentCategory);
		}
		outState.putInt("currentIndex", flipper.getDisplayedChild());
	}

}
