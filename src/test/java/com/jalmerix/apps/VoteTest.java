/*
 * Robolectric tests of voting on an opened item. Each vote goes through the helper, which opens
 * the rating bar, sets the stars and sends. The tests then check which view is shown, the texts,
 * the locally kept vote and the latest toast. Screens, server state and network conditions come
 * from HostTest helpers such as openItem, settle, serverDown and offline.
 */
package com.jalmerix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;
import android.widget.ViewSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Voting on an item. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest extends HostTest {

	/**
	 * Asserts that the switcher moves to the rating bar (child 1) and back to child 0 after
	 * sending, and that the bar starts at zero each time, so a later vote on the same screen never
	 * starts from the earlier stars.
	 */
	private void vote(View item, float stars) {
		item.findViewById(ViewIds.btnVote).performClick();
		assertEquals(1, ((ViewSwitcher) item.findViewById(ViewIds.voteSwitcher)).getDisplayedChild());
		RatingBar bar = (RatingBar) item.findViewById(ViewIds.voteRatingbar);
		assertEquals(0f, bar.getRating(), 0f);
		bar.setRating(stars);
		item.findViewById(ViewIds.btnSend).performClick();
		assertEquals(0, ((ViewSwitcher) item.findViewById(ViewIds.voteSwitcher)).getDisplayedChild());
		settle();
	}

	@Test
	public void sendShowsAndRemembersMyRatingAndTheServerRefusesASecondVote() {
		HomeScreen home = openItem(2);
		vote(home.itemView, 4);
		assertEquals(ViewIds.vwMyRating, shown(home.itemView.findViewById(ViewIds.vwVotes)));
		assertEquals("4.0", text(home.itemView, ViewIds.txMyRating));
		// The vote is kept locally under the item id, as the text "4.0" for four stars.
		assertEquals("4.0", new VoteStore(home).getVote("10"));
		assertEquals("onAdFailedToLoad(No fill)", ShadowToast.getTextOfLatestToast());

		home.onClickBack(null);
		list(home.homeView).performItemClick(null, 2, 0);
		// This is asserted before settle(), so the reopened item must show the kept rating without
		// waiting for its reload.
		assertEquals(ViewIds.vwMyRating, shown(home.itemView.findViewById(ViewIds.vwVotes)));
		settle();
		assertEquals("for 3 votes", text(home.itemView, ViewIds.txVotes));

		// With the local vote forgotten, the server still knows this device's vote.
		home.getSharedPreferences("MyVotes", 0).edit().clear().commit();
		// Moving away and back reloads the item against the emptied store, so the vote button is
		// offered again.
		home.onClickAnother(null);
		home.onClickPrevious(null);
		settle();
		vote(home.itemView, 2);
		// The server answers a repeated vote from the same device with the vote it already kept,
		// so the refusal toast appears and the shown rating stays 4.0 rather than 2.
		assertEquals(home.getString(StringIds.already_voted), ShadowToast.getTextOfLatestToast());
		assertEquals("4.0", text(home.itemView, ViewIds.txMyRating));
	}

	@Test
	public void cancelClosesTheRatingBar() {
		HomeScreen home = openItem(0);
		home.itemView.findViewById(ViewIds.btnVote).performClick();
		// Cancel closes the bar without sending, and the latest toast is still the ad failure, so
		// no vote toast was shown.
		home.itemView.findViewById(ViewIds.btnCancel).performClick();
		assertEquals(0, ((ViewSwitcher) home.itemView.findViewById(ViewIds.voteSwitcher)).getDisplayedChild());
		assertEquals("onAdFailedToLoad(No fill)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void voteIsRefusedWithoutAndroidIdOrOnAGenericBrand() {
		HomeScreen home = openItem(0);
		// With no ANDROID_ID the vote is refused with the same message as on a generic brand.
		Settings.Secure.putString(home.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		vote(home.itemView, 3);
		assertEquals(home.getString(StringIds.no_emulator_vote), ShadowToast.getTextOfLatestToast());
		Settings.Secure.putString(home.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		// BRAND is a static final field of Build, so it can only be changed through reflection.
		ReflectionHelpers.setStaticField(Build.class, "BRAND", "Generic");
		// Clearing the toasts first keeps the first refusal from satisfying the second assertion.
		ShadowToast.reset();
		vote(home.itemView, 3);
		assertEquals(home.getString(StringIds.no_emulator_vote), ShadowToast.getTextOfLatestToast());
		// Neither refused vote was stored for the item.
		assertNull(new VoteStore(home).getVote("12"));
	}

	@Test
	public void failedAndOfflineVotesToast() {
		HomeScreen home = openItem(0);
		serverDown();
		vote(home.itemView, 5);
		assertEquals(home.getString(StringIds.transmission_failure), ShadowToast.getTextOfLatestToast());
		// After a failed send, the vote button is shown again instead of a rating.
		assertEquals(ViewIds.btnVote, shown(home.itemView.findViewById(ViewIds.vwVotes)));
		offline();
		vote(home.itemView, 5);
		assertEquals(home.getString(StringIds.network_missing), ShadowToast.getTextOfLatestToast());
	}
}
