/*
 * Reacts to a colour choice from the picker library by saving the colour to shared preferences. It
 * then shows a loaded interstitial, trying the Facebook one first and then the AdMob one. If
 * neither is loaded, it calls startMaster on the ClrPk activity directly. When an ad is shown,
 * startMaster is not called here.
 */
package com.talrivo.colamobiledrink;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

class ColorChooserListener implements com.talrivo.colorpicker.OnChooseColorListener
{
    final ClrPk colorPicker;

    ColorChooserListener(ClrPk colorPickActivity)
    {
        this.colorPicker = colorPickActivity;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onChooseColor(int position, int color)
    {
        this.colorPicker.timestamp = this.colorPicker.timestampFormat.format(new Date());
        Log.i("StartOnChooseColor", this.colorPicker.timestamp);

        SharedPreferences.Editor editor = colorPicker.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();

        // Stored as uppercase hex after '#', e.g. 0xFFFF0000 becomes "#FFFF0000"; the alpha byte
        // is kept and leading zeros are dropped, so 0x00FF0000 gives "#FF0000".
        editor.putString("colorvalpref", String.format("#%X", color));
        // commit writes synchronously, so the value is saved before the activity moves on.
        editor.commit();

        // These checks only log; the branching that decides what happens follows.
        if (colorPicker.interstitialAd == null)
            Log.i("Null FB", "nullfb");
        else if (!colorPicker.interstitialAd.isAdLoaded())
            Log.i("Not Loaded FB", "no load FBad");

        if ((colorPicker.interstitialAd != null) && (colorPicker.interstitialAd.isAdLoaded()))
        {
            Log.i("Success FB", "yeah!");
            colorPicker.interstitialAd.show();
            String[] fbRemoteInfo = new String[1];
            fbRemoteInfo[0] = ("?khert=demostudiopk66,colorPicker.fbInterstitialAd," + colorPicker.getApplication().getPackageName());
        }
        else if (colorPicker.admobInterstitial != null)
        {
                // An AdMob interstitial that is present but not yet loaded falls through to
                // startMaster, so the user is not held up waiting for an ad.
                if (colorPicker.admobInterstitial.isLoaded()) {
                    Log.i("InterstitialAd", "InterstitialAd Displayed");

                    colorPicker.timestamp = colorPicker.timestampFormat.format(new Date());
                    Log.i("StartInterstitialAd", colorPicker.timestamp);

                    colorPicker.admobInterstitial.show();

                    String[] admobRemoteInfo = new String[1];
                    admobRemoteInfo[0] = ("?khert=demostudiopk66,colorPicker.setOnChooseColorListener," + colorPicker.getApplication().getPackageName());
                    colorPicker.timestamp = colorPicker.timestampFormat.format(new Date());
                    Log.i("StartLogSaveCLRpk", colorPicker.timestamp);


                    colorPicker.timestamp = colorPicker.timestampFormat.format(new Date());
                    Log.i("EndLogSaveCLRpk", colorPicker.timestamp);
                } else {
                    colorPicker.startMaster();
                }

        }else{
            colorPicker.startMaster();
        }
    }
}
