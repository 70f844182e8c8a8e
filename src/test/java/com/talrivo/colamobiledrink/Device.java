/*
 * Test-side device: every Device.start installs fake media, network permissions with a dry-run
 * analytics tracker, and an accelerometer before the activity is created. The other helpers feed
 * accelerometer readings, report which activity or link a screen started next, and peek into the
 * drink screen's sound pool.
 */
package com.talrivo.colamobiledrink;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/** The device's part in a Robolectric run: media that plays, an accelerometer, screens started as the app starts them. */
final class Device {
    private Device() {
    }

    /**
     * Lets MediaPlayer.create find its media. A player never given any gets some too: a device
     * answers start() in its idle state with an error callback, where the shadow would crash.
     */
    static void media() {
        // Every media source reports a duration of 100 and no preparation delay, so create()
        // succeeds for any raw resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("idle")));
    }

    /**
     * Grants the network permissions that a device grants at install. The analytics SDK then logs
     * each hit under GAv4 and, in its dry run, sends none.
     */
    static void network() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on each start because the shadow application's state does not carry over between
        // tests.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ShadowLog.setLoggable("GAv4", Log.VERBOSE);
        GoogleAnalytics.getInstance(app).setDryRun(true);
    }

    /** Starts the activity that an intent names, with an accelerometer in its sensor manager. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent: a null component throws NullPointerException, and a class that
        // is not an Activity throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(type, intent);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        media();
        network();
        var controller = Robolectric.buildActivity(type, intent);
        // The sensor is added before setup() runs the lifecycle, so the activity finds an
        // accelerometer when it registers in onCreate or onResume.
        shadowOf(sensors(controller.get())).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return controller.setup().get();
    }

    static SensorManager sensors(Context context) {
        return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** Feeds one accelerometer reading to the activity's listeners. */
    static void tilt(Activity activity, float x, float y, float z) {
        SensorManager manager = sensors(activity);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Delivered synchronously to every registered listener, so the reading has been seen when
        // this returns.
        shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, y, z}).build());
    }

    /** The class, or else the link, of the next activity that a screen started. */
    static String nextStarted(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Explicit intents give the class name; view intents have no component and give their
        // data, such as a store link.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    /** Whether the drink screen's sound pool played a raw resource. */
    static boolean played(Masterfld game, int rawId) throws ReflectiveOperationException {
        // Reads a private field by name, so renaming soundPool in SoundPoolManager breaks every
        // played() check.
        Field pool = SoundPoolManager.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(game.soundManager)).wasResourcePlayed(rawId);
    }
}
