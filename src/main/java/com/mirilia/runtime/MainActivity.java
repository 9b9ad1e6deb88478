/*
 * Ties the ad runtime to the launcher Activity's lifecycle. onCreate hands the application context
 * to SdkController and the Activity itself to the interstitial and both banners. Each later
 * callback is forwarded to them.
 */
package com.mirilia.runtime;

import android.app.Activity;
import android.os.Bundle;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mirilia.utils.Parms;

/**
 * The launcher: sets the ad runtime going over the game's Activity.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkController.getInstance().setContext(getApplicationContext());
        FullScreenInterAd.onCreate(this);
        BannerAD.onCreate(this);
        BannerYuanShen.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Parms.launchPause changes before the banners are told, so a hide that is waiting on it
        // sees the new value.
        Parms.launchPause = false;
        BannerAD.onResume();
        BannerYuanShen.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Parms.launchPause = true;
        BannerAD.onPause();
        BannerYuanShen.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FullScreenInterAd.onDestroy();
        BannerAD.onDestroy();
        BannerYuanShen.onDestroy();
    }
}
