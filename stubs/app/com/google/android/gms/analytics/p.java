// Stand-in for the analytics SDK's event hit builder.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class p {
    private final Map<String, String> hit = new LinkedHashMap<>();

    public p() {
        hit.put("&t", "event");
    }

    /** Category. */
    public p a(String category) {
        hit.put("&ec", category);
        return this;
    }

    /** Action. */
    public p b(String action) {
        hit.put("&ea", action);
        return this;
    }

    /** Label. */
    public p c(String label) {
        hit.put("&el", label);
        return this;
    }

    public Map<String, String> a() {
        return new LinkedHashMap<>(hit);
    }
}
