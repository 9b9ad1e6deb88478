/*
 * Stand-in for the Xiaomi mediation ad SDK, an ad service that can't be had here: it loads one
 * placeholder ad for the position id it is given and reports to the listeners as the SDK would.
 */
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private final String positionId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MMAdTemplate(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    /**
     * Answers on the main looper with one template ad for this position id.
     */
    public void load(MMAdConfig config, TemplateAdListener listener) {
        handler.post(() ->
                listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config, positionId))));
    }

    /**
     * Drops an answer that is still pending.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
