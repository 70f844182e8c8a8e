// Stand-in for the ad SDK's request builder: no ad network is reached here.
package com.google.android.gms.ads;

public class f {
    /** Builds the request; the builder itself serves as it. */
    public f a() {
        return this;
    }
}
