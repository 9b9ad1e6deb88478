package com.mirilia.utils;

/**
 * The runtime's settings, read by the banners and the interstitial. Times are in ms; id lists are
 * comma-separated position ids taken in turn.
 */
public class Parms {
    public static String BANNER_POS_ID = "banner_pos_1,banner_pos_2";
    public static String xin_xi_liu_banner_id = "template_pos_1,template_pos_2";
    public static String inter_ad_pos_id = "inter_pos_1";

    // Review switch read by AdManager.is_in_shenhe; "1" in show_banner_anyway shows banners in
    // review too.
    public static boolean in_shenhe = false;
    public static String show_banner_anyway = "0";

    // Set while the game is paused; hiding a banner waits until it is cleared.
    public static boolean launchPause = false;

    public static long banner_auto_refresh_time = 30000;
    public static long banner_show_on_close = 60000;

    public static boolean BANNER_IN_TOP = false;
    // 0 left, 1 centre, 2 right.
    public static int BANNER_HORIZONTAL_POSITION = 1;

    // How many interstitials a window banner's dismissals may bring; 0 brings none.
    public static int inter_ad_show_continue_count = 3;

    public static final String AD_Normal_BANNER_Show = "ad_normal_banner_show";
    public static final String AD_Normal_BANNER_Click = "ad_normal_banner_click";
    public static final String AD_Normal_BANNER_Load_SUCC = "ad_normal_banner_load_succ";
    public static final String AD_Normal_BANNER_Load_Fail = "ad_normal_banner_load_fail";
    public static final String AD_Zixuanran_BANNER_Show = "ad_zixuanran_banner_show";
    public static final String AD_Zixuanran_BANNER_Click = "ad_zixuanran_banner_click";
    public static final String AD_Zixuanran_BANNER_Load_SUCC = "ad_zixuanran_banner_load_succ";
    public static final String AD_Zixuanran_BANNER_Load_Fail = "ad_zixuanran_banner_load_fail";
    public static final String AD_BANNER_CLOSE = "ad_banner_close";
}
