package com.mirilia.runtime;

/**
 * The self-rendered banner. While banner_load_success is true, BannerAD and BannerYuanShen load
 * nothing.
 */
public class ZixuanranBannerAd {
    public static boolean banner_load_success = false;
}
