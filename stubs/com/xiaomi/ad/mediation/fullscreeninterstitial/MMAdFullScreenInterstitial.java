/*
 * Stand-in for the Xiaomi mediation ad SDK, an ad service that can't be had here: it loads one
 * placeholder ad for the position id it is given and reports to the listeners as the SDK would.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    private final String positionId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MMAdFullScreenInterstitial(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    /**
     * Answers on the main looper with one interstitial for this position id.
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        handler.post(() ->
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(positionId)));
    }

    /**
     * Drops an answer that is still pending.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
