/*
 * Stand-in for the Xiaomi mediation ad SDK, an ad service that can't be had here: it loads one
 * placeholder ad for the position id it is given and reports to the listeners as the SDK would.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdPlaceholder;

public class MMFullScreenInterstitialAd {
    private final String positionId;

    MMFullScreenInterstitialAd(String positionId) {
        this.positionId = positionId;
    }

    /**
     * Covers the whole Activity with the placeholder until its close control is tapped.
     */
    public void showAd(Activity activity) {
        AdPlaceholder.show((ViewGroup) activity.getWindow().getDecorView(), positionId,
                AdPlaceholder.INTERSTITIAL_COLOR, ViewGroup.LayoutParams.MATCH_PARENT, null, () -> { });
    }
}
