/*
 * A manual run, not a check. It builds the launcher and the home tab against the test server
 * through HostTest, waits for the newest items to load, and prints each row's title, so the app's
 * output can be seen without a device.
 */
package com.jalmerix.apps;

import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's run (mvn test -Dtest=Launch; not part of the test suite): the launcher and
 * its home tab against the server replacement, printing the titles of the rows the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch extends HostTest {

	@Test
	public void run() {
		HomeScreen home = open(HomeScreen.class, null).get();
		ListView rows = (ListView) home.homeView.findViewById(ViewIds.lstItem);
		System.out.println("Home rows from " + server.url() + ":");
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println("  " + ((Map) rows.getItemAtPosition(i)).get("t"));
		}
	}
}
