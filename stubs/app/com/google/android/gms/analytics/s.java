// Stand-in for the analytics SDK's screen-view hit builder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class s {
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
