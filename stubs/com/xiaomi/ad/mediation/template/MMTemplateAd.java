/*
 * Stand-in for the Xiaomi mediation ad SDK, an ad service that can't be had here: it loads one
 * placeholder ad for the position id it is given and reports to the listeners as the SDK would.
 */
package com.xiaomi.ad.mediation.template;

import android.view.View;

import com.xiaomi.ad.mediation.AdPlaceholder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private final MMAdConfig config;
    private final String positionId;
    private View view;

    MMTemplateAd(MMAdConfig config, String positionId) {
        this.config = config;
        this.positionId = positionId;
    }

    /**
     * Shows the placeholder in the config's template container, then reports it loaded and shown.
     */
    public void showAd(TemplateAdInteractionListener listener) {
        view = AdPlaceholder.show(config.getTemplateContainer(), positionId, AdPlaceholder.TEMPLATE_COLOR,
                AdPlaceholder.bannerHeight(config.getTemplateContainer().getContext()),
                listener::onAdClicked, listener::onAdDismissed);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    /**
     * Takes the shown placeholder out of its container.
     */
    public void destroy() {
        config.getTemplateContainer().removeView(view);
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFailed();

        void onError(MMAdError error);
    }
}
