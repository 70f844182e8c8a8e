/*
 * Starts NestActive through Device with a local StatsHost serving as the HTTP proxy, so the stats
 * ping reaches it. Content shows only after one second of main-looper time, so showContent idles
 * past that. Static interstitials, proxy properties and the ad fill switch are cleared after each
 * test, so nothing carries into the next.
 */
package com.talrivo.colamobiledrink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import statshost.StatsHost;

/** The nest screen and what its buttons do. */
@RunWith(RobolectricTestRunner.class)
public class NestActiveTest {
    StatsHost statsHost;

    @Before
    public void startStatsHost() throws Exception {
        statsHost = new StatsHost();
        // Routes HTTP through the local host by system properties, which is why @After clears
        // them.
        statsHost.useAsProxy();
    }

    @After
    public void stopStatsHostAndAds() {
        // The loaded interstitials live in static fields and would otherwise reach the next test.
        InterstitialAdLoader.fbInterstitial = null;
        InterstitialAdLoader.admobInterstitial = null;
        statsHost.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        InterstitialAd.fillLoads(false);
    }

    static NestActive showContent() {
        NestActive nest = Device.start(NestActive.class, new Intent());
        // One second is exactly when the wait screen gives way, as the first test checks at 900
        // and 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return nest;
    }

    @Test
    public void theWaitScreenGivesWayToTheContentAndItsBannerAfterASecond() throws Exception {
        NestActive nest = Device.start(NestActive.class, new Intent());
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(View.INVISIBLE, nest.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, nest.waitScreen.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, nest.mainLayout.getVisibility());
        assertEquals(View.GONE, nest.waitScreen.getVisibility());
        assertTrue(MasterfldTest.logged("GAv4", "Would have sent hit: .* cd=iChocolateFreeSecondActivity, .* t=screenview"));
        assertTrue(MasterfldTest.logged("Ads", "Starting ad request"));
    }

    @Test
    public void refillWithNoAdPlaysLogsItsClickAndGoesOnToTheColourScreen() throws Exception {
        NestActive nest = showContent();
        nest.loadInterstitialButton.performClick();

        // Refill plays data01 before moving on.
        assertEquals(R.raw.data01, shadowOf(nest.mediaPlayer).getSourceResId());
        assertTrue(MasterfldTest.logged("GAv4", "Would have sent hit: .* ea=Click, ec=Action, el=iChocolateFreeInterstitialButton"));
        // With no ad loaded, the click goes straight to the colour screen.
        assertEquals(ClrPk.class.getName(), Device.nextStarted(nest));
    }

    @Test
    public void refillShowsALoadedInterstitialGoesOnFromItsCloseAndPingsTheStatsHost() throws Exception {
        InterstitialAd.fillLoads(true);
        new InterstitialAdLoader(showContent()).loadAds();
        NestActive nest = showContent();

        nest.loadInterstitialButton.performClick();
        // With an ad loaded, nothing starts until the ad's close callback runs on idle.
        assertNull(Device.nextStarted(nest));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ClrPk.class.getName(), Device.nextStarted(nest));

        // The ping runs off the main thread and its answer arrives as a toast, so this polls every
        // 50 ms for up to 5 s for the host's first count.
        for (int waited = 0; !"1\n".equals(ShadowToast.getTextOfLatestToast()) && waited < 5000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1\n", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheRatePromptWithoutDestroyingTheScreen() {
        NestActive nest = showContent();
        List<String> lifecycle = new ArrayList<>();
        nest.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> lifecycle.add(method.getName())));
        nest.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(lifecycle.contains("onActivityDestroyed"));
    }

    @Test
    public void rateMoreAppsAndShareDoWhatTheySay() {
        NestActive nest = showContent();
        nest.rateButton.performClick();
        assertEquals("market://details?id=com.talrivo.colamobiledrink", Device.nextStarted(nest));
        nest.moreAppsButton.performClick();
        assertEquals(MasterfldTest.STORE_SEARCH, Device.nextStarted(nest));
        nest.shareAppButton.performClick();
        Intent share = shadowOf(nest).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }

    @Test
    public void theStatsPingBringsBackTheHostsAnswerOrItsErrorText() throws Exception {
        fetch("?q=a");
        // The host counts each request, so the second identical query brings back "2\n".
        fetch("?q=a");
        assertEquals("2\n", ShadowToast.getTextOfLatestToast());

        statsHost.stop();
        // With the host stopped, the toast carries the connection error text instead.
        fetch("?q=a");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
    }

    static void fetch(String query) throws Exception {
        AsyncTask<?, ?, ?> task = new FetchTask(RuntimeEnvironment.getApplication()).execute(new String[] {query});
        // get() blocks until the background work ends, and idle then delivers the main-thread
        // result that shows the toast.
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
