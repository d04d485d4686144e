// Stand-in for the analytics event builder, under the name the app calls: category a, action b,
// label c, and a() builds the hit.
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class p {
    private final Map<String, String> hit = new HashMap<String, String>();

    public p a(String category) {
        hit.put("category", category);
        return this;
    }

    public p b(String action) {
        hit.put("action", action);
        return this;
    }

    public p c(String label) {
        hit.put("label", label);
        return this;
    }

    public Map<String, String> a() {
        return hit;
    }
}
