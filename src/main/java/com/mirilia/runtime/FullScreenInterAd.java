/*
 * Loads and shows full-screen interstitials from a Handler on the main looper. show_ad_delay
 * replaces any pending LOAD_AD message with one due after the delay. When it fires, load_ad builds
 * a new interstitial for Parms.inter_ad_pos_id, and the shared mListener shows the ad on mContext
 * as soon as it has loaded. onCreate must run first, because load_ad and the loaded callback both
 * cast mContext to an Activity.
 */
package com.mirilia.runtime;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mirilia.utils.MainUtils;
import com.mirilia.utils.Parms;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * Full-screen interstitial: each show_ad_delay loads one and shows it as soon as it has loaded.
 */
public class FullScreenInterAd implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    private static final String TAG = "FullScreenInterAd";
    private static final int LOAD_AD = 0;

    private static Context mContext;
    private static FullScreenInterAd mListener;
    private static MMAdFullScreenInterstitial mAdInterstitial;

    public static void onCreate(Context context) {
        mContext = context;
        mListener = new FullScreenInterAd();
    }

    /**
     * Drops a pending request and the hold on the Activity.
     */
    public static void onDestroy() {
        // Removing the pending message first stops a queued load from firing once the context has
        // been cleared.
        mHandler.removeMessages(LOAD_AD);
        if (mAdInterstitial != null) {
            mAdInterstitial.onDestroy();
        }
        mContext = null;
        mAdInterstitial = null;
    }

    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOAD_AD) {
                load_ad();
            }
        }
    };

    /**
     * Only the latest request stays pending.
     */
    public static void show_ad_delay(long delay_time) {
        MainUtils.show_log(TAG, "show_ad_delay :" + delay_time);
        // Two calls 100 ms apart, with delays of 500 and then 200 ms, give a single load 200 ms
        // after the second call.
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delay_time);
    }

    private static void load_ad() {
        try {
            // mContext must be an Activity.
            mAdInterstitial = new MMAdFullScreenInterstitial(((Activity) mContext).getApplication(), Parms.inter_ad_pos_id);
            // Each load replaces mAdInterstitial, so onDestroy reaches only the latest
            // interstitial.
            mAdInterstitial.onCreate();
            MainUtils.show_log(TAG, "start load interstitial");
            mAdInterstitial.load(new MMAdConfig(), mListener);
        } catch (Exception e) {
            // After onDestroy mContext is null, so the cast above throws, a later show_ad_delay
            // ends here, and nothing is shown.
            MainUtils.showExceptionLog(TAG, e);
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        MainUtils.show_log(TAG, "onFullScreenInterstitialAdLoaded ===> show");
        ad.showAd((Activity) mContext);
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
        MainUtils.show_log(TAG, "onFullScreenInterstitialAdLoadError : " + mmAdError.errorCode + " " + mmAdError.errorMessage);
    }
}
