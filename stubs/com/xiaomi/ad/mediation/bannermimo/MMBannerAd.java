/*
 * Stand-in for the Xiaomi mediation ad SDK, an ad service that can't be had here: it loads one
 * placeholder ad for the position id it is given and reports to the listeners as the SDK would.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.AdPlaceholder;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final MMAdConfig config;
    private final String positionId;
    private View view;

    MMBannerAd(MMAdConfig config, String positionId) {
        this.config = config;
        this.positionId = positionId;
    }

    /**
     * Shows the placeholder in the config's banner container, then reports the show.
     */
    public void show(AdBannerActionListener listener) {
        view = AdPlaceholder.show(config.getBannerContainer(), positionId, AdPlaceholder.BANNER_COLOR,
                AdPlaceholder.bannerHeight(config.getBannerContainer().getContext()),
                listener::onAdClicked, listener::onAdDismissed);
        listener.onAdShow();
    }

    /**
     * Takes the shown placeholder out of its container.
     */
    public void destroy() {
        config.getBannerContainer().removeView(view);
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String errorMessage);
    }
}
