// Stand-in for the analytics tracker, under the name the app calls: it sends nothing.
package com.google.android.gms.a;

import java.util.Map;

public class u {
    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }

    /** Sets the screen name. */
    public void a(String screenName) {
    }

    /** Sends a hit built by p. */
    public void a(Map<String, String> hit) {
    }
}
