/*
 * Smooths accelerometer readings into fields of the shared Masterfld object and, only while its
 * sensorEnabled flag is set, copies them on to the game's touchHandler.
 */
package com.talrivo.colamobiledrink;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class AccelerometerListener implements SensorEventListener
{
    final Masterfld game;

    AccelerometerListener(Masterfld game)
    {
        this.game = game;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        // Low-pass filtered values
        this.game.gravityX = (event.values[0] * 0.05F + this.game.gravityX * 0.95F);
        this.game.tiltValue = (event.values[1] * 0.05F + this.game.tiltValue * 0.95F);
        // High-pass filtered values
        this.game.accelX = ( event.values[0]  - (event.values[0] * 0.1F + this.game.accelX * 0.9F));
        this.game.accelY = ( event.values[1]  - (event.values[1] * 0.1F + this.game.accelY * 0.9F));

        // Compares squared values, e.g. tiltValue 4 and raw y 1 give 16 - 1 = 15 > 10.55, so true;
        // it is computed on every event even when not copied.
        boolean tilted = (this.game.tiltValue * this.game.tiltValue) - (event.values[1] * event.values[1]) > 10.55;

        if (this.game.sensorEnabled)
        {
            this.game.touchHandler.gravityX = this.game.gravityX;
            this.game.touchHandler.tiltValue = this.game.tiltValue;
            this.game.touchHandler.accelX = this.game.accelX;
            this.game.touchHandler.accelY = this.game.accelY;
            this.game.touchHandler.tilted = tilted;
        }

    }
}
