// Stand-in for the analytics entry point, under the name the app calls: it sends nothing.
package com.google.android.gms.a;

import android.content.Context;

public class l {
    public static l a(Context context) {
        return new l();
    }

    /** Sets the dispatch period in seconds. */
    public void a(int seconds) {
    }

    /** Returns the tracker for a property id. */
    public u a(String trackingId) {
        return new u();
    }
}
