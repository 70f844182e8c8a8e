// Stand-in for the ad SDK's banner view: a plain view that logs what it is asked to do.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner. */
    public void a(f request) {
        Log.i("AdView", "banner loaded");
    }

    /** Resume. */
    public void a() {
        Log.i("AdView", "resume");
    }

    /** Pause. */
    public void b() {
        Log.i("AdView", "pause");
    }

    /** Destroy. */
    public void c() {
        Log.i("AdView", "destroy");
    }
}
