/*
 * Stand-in for the Xiaomi mediation ad SDK, an ad service that can't be had here: it loads one
 * placeholder ad for the position id it is given and reports to the listeners as the SDK would.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final String positionId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MMAdBanner(Context context, String positionId) {
        this.positionId = positionId;
    }

    /**
     * Answers on the main looper with one banner for this position id.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        handler.post(() ->
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config, positionId))));
    }

    /**
     * Drops an answer that is still pending.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
