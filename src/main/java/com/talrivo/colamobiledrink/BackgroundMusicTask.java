package com.talrivo.colamobiledrink;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Date;

/**
 * Starts looping background music off the UI thread.
 */
public class BackgroundMusicTask extends AsyncTask {
    final ClrPk colorPicker;

    public BackgroundMusicTask(ClrPk colorPickActivity) {
        colorPicker= colorPickActivity;
    }

    // automatically done on worker thread (separate from UI thread)
    protected Void playMusic(Void... args) {
        colorPicker.timestamp = colorPicker.timestampFormat.format(new Date());
        Log.i("doInBackgroundStart",colorPicker.timestamp);
        // The player is stored on the activity. setLooping(true) means it keeps playing until
        // stopped elsewhere.
        colorPicker.mediaPlayer = MediaPlayer.create(colorPicker, R.raw.shapbak);
        colorPicker. mediaPlayer.setLooping(true);
        colorPicker.mediaPlayer.setVolume(100, 100);
        colorPicker.mediaPlayer.start();
        colorPicker.timestamp = colorPicker.timestampFormat.format(new Date());
        Log.i("doInBackgroundEnd",colorPicker.timestamp);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // playMusic takes no arguments, so params, whatever their array type, are not passed on.
        return playMusic();
    }
}
