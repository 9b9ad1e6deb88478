/*
 * Stand-in for the Xiaomi mediation ad SDK, an ad service that can't be had here: it loads one
 * placeholder ad for the position id it is given and reports to the listeners as the SDK would.
 */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * What the stand-in shows for an ad: one solid block with "AD" and the position id, and a close
 * control "X" at its top right.
 */
public final class AdPlaceholder {
    public static final int BANNER_COLOR = 0xFF1565C0;
    public static final int TEMPLATE_COLOR = 0xFF2E7D32;
    public static final int INTERSTITIAL_COLOR = 0xFF6A1B9A;
    private static final String TAG = "stand-in ad placeholder";

    /**
     * Puts the placeholder into container in place of the one shown there before. A tap runs
     * onClick (when given); the close control removes the placeholder and runs onClose.
     */
    public static View show(ViewGroup container, String positionId, int color, int height, Runnable onClick, Runnable onClose) {
        Context context = container.getContext();
        View old = container.findViewWithTag(TAG);
        if (old != null) {
            container.removeView(old);
        }
        FrameLayout ad = new FrameLayout(context);
        ad.setTag(TAG);
        ad.setBackgroundColor(color);
        TextView label = new TextView(context);
        label.setText("AD " + positionId);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        ad.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClick != null) {
            ad.setOnClickListener(v -> onClick.run());
        }
        TextView close = new TextView(context);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF212121);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> {
            container.removeView(ad);
            onClose.run();
        });
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        ad.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        Log.d("MMAdStandIn", "shows placeholder: AD " + positionId);
        return ad;
    }

    /**
     * A banner's height, 60 dp.
     */
    public static int bannerHeight(Context context) {
        return (int) (60 * context.getResources().getDisplayMetrics().density);
    }
}
