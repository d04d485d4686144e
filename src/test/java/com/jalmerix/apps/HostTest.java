/*
 * Shared setup for the app's Robolectric tests. Before each test it starts the ItemServer, points
 * server.url at it, routes AsyncTasks to a thread pool that counts its tasks, sets ANDROID_ID and
 * builds MainActivity; after each test it stops the server. Screens are opened through open, which
 * parents them to that MainActivity and then calls settle, so a test sees loaded data. The running
 * counter links the executor override to settle.
 */
package com.jalmerix.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ItemServer;

/**
 * The host's part in a run: the server replacement on a free port with server.url pointed at it,
 * ANDROID_ID, the tab host as each screen's parent, and waiting for the AsyncTasks.
 */
public abstract class HostTest {

	/**
	 * The number of AsyncTask bodies submitted and not yet finished. It is incremented before
	 * submission, so settle never misses a task that has not started yet.
	 */
	private static final AtomicInteger running = new AtomicInteger();
	/**
	 * Static, so the cached threads are shared by all tests in a run.
	 */
	private static final ExecutorService pool = Executors.newCachedThreadPool();

	protected ItemServer server;
	protected MainActivity main;

	@Before
	public void startHost() throws Exception {
		server = ItemServer.start(0);
		// Set before MainActivity is built, so every URL that ServiceUrls builds during the test
		// points at this server.
		System.setProperty("server.url", server.url());
		// Each task runs on a pool thread, so real network reads happen in the background; the
		// finally keeps the count right even when a task throws.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			running.incrementAndGet();
			pool.execute(() -> {
				try {
					task.run();
				} finally {
					running.decrementAndGet();
				}
			});
		});
		Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stopHost() {
		serverDown();
	}

	/** Stops the server, so that every request fails. */
	protected void serverDown() {
		if (server != null) {
			// Clearing the field makes a second call do nothing, such as the call from stopHost
			// after a test has already stopped the server.
			server.stop();
			server = null;
		}
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Builds a tab's screen with MainActivity as its parent, as the tab host does. */
	protected <T extends Activity> ActivityController<T> open(Class<T> screen, Bundle saved) {
		ActivityController<T> controller = Robolectric.buildActivity(screen);
		shadowOf(controller.get()).setParent(main);
		// With a saved Bundle the screen is built through setup(saved), which restores state as a
		// recreated activity would.
		if (saved == null) {
			controller.setup();
		} else {
			controller.setup(saved);
		}
		settle();
		return controller;
	}

	/** Saves the screen's state, destroys it and builds it again from that state, as on a rotation. */
	protected <T extends Activity> ActivityController<T> recreate(Class<T> screen, ActivityController<T> controller) {
		Bundle saved = new Bundle();
		// The state is saved before the old screen is torn down, so the new screen is built from
		// what the old one held at that moment.
		controller.saveInstanceState(saved).pause().stop().destroy();
		return open(screen, saved);
	}

	/** Opens the home tab and the item in the given row, fully loaded. */
	protected HomeScreen openItem(int position) {
		HomeScreen home = open(HomeScreen.class, null).get();
		list(home.homeView).performItemClick(null, position, 0);
		settle();
		return home;
	}

	static ListView list(View parent) {
		return (ListView) parent.findViewById(ViewIds.lstItem);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The id of the child an animator shows. */
	static int shown(View animator) {
		return ((ViewAnimator) animator).getCurrentView().getId();
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Waits for the running AsyncTasks, then runs what they posted, until nothing is left. */
	static void settle() {
		// Gives up after 20 seconds in total, so a task that never ends makes the test fail on its
		// assertions instead of hanging.
		long end = System.currentTimeMillis() + 20000;
		do {
			while (running.get() > 0 && System.currentTimeMillis() < end) {
				// Polls every millisecond (1,000,000 ns).
				LockSupport.parkNanos(1000000);
			}
			// Idling the main looper runs what the tasks posted, and that may start new tasks; the
			// outer loop repeats until none are running.
			shadowOf(Looper.getMainLooper()).idle();
		} while (running.get() > 0 && System.currentTimeMillis() < end);
	}
}
