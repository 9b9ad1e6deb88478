/*
 * Screen measures in pixels, taken from the display metrics, and the Activity's decor view, which
 * the banners are placed on.
 */
package com.mirilia.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * context must be an Activity.
     */
    public static ViewGroup getDecorView(Context context) {
        return (ViewGroup) ((Activity) context).getWindow().getDecorView();
    }

    /**
     * The screen's shorter side, its width when held upright.
     */
    public static int getPortraitPhoneWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // On a 1080 x 2340 display this gives 1080 in either orientation, while getPhoneWidth
        // gives 2340 in landscape.
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static int getPhoneWidth(Context context) {
        return get_phone_width_or_height(context, true);
    }

    public static int get_phone_width_or_height(Context context, boolean is_width) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return is_width ? dm.widthPixels : dm.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 is 26.25,
        // plus 0.5 is 26.75, which casts to 26 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
