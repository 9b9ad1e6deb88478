/*
 * Holds switches and event hooks shared by the ad classes. Every banner event is written to the
 * log under AdManager, and show_inter_ad counts each interstitial request and asks
 * FullScreenInterAd for one 500 ms later.
 */
package com.mirilia.utils;

import com.mirilia.runtime.FullScreenInterAd;

public class AdManager {
    private static final String TAG = "AdManager";

    // Cleared to keep the decor banner hidden; its posted shows then do nothing.
    public static boolean banner_can_visible = true;
    /**
     * show_inter_ad only adds to it. WindowBannerReactionsTest sets it past
     * Parms.inter_ad_show_continue_count to check that no further interstitial comes.
     */
    public static int inter_ad_has_show_continue_count = 0;

    public static boolean is_in_shenhe() {
        return Parms.in_shenhe;
    }

    public static void onBannerAdShow(String event, String value) {
        report(event, value);
    }

    public static void onBannerAdClick(String event, String value) {
        report(event, value);
    }

    public static void onBannerAdClose(String event, String value) {
        report(event, value);
    }

    public static void onBannerAdLoadSucc(String event, String value) {
        report(event, value);
    }

    public static void onBannerAdLoadFail(String event, String value) {
        report(event, value);
    }

    // No analytics service is named, so each event goes to the log.
    private static void report(String event, String value) {
        MainUtils.show_log(TAG, "report event: " + event + " value: " + value);
    }

    public static void show_inter_ad() {
        inter_ad_has_show_continue_count++;
        MainUtils.show_log(TAG, "show_inter_ad : " + inter_ad_has_show_continue_count);
        // Calls made within 500 ms of each other collapse into one load, because show_ad_delay
        // keeps only the latest request.
        FullScreenInterAd.show_ad_delay(500);
    }
}
