/*
 * Entry activity: it sets its layout and then starts a SplashTimer that is given this activity,
 * which owns the move onward; nothing else runs here.
 */
package com.talrivo.colamobiledrink;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: shows the splash and lets SplashTimer open ClrPk.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new SplashTimer(this).start();
    }
}
