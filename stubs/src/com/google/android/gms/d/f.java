// Stand-in for the Play services availability check, under the name the app calls: it answers 0,
// available, so the app takes its Play services paths against the ad stand-ins.
package com.google.android.gms.d;

import android.content.Context;

public class f {
    public static int a(Context context) {
        return 0;
    }
}
