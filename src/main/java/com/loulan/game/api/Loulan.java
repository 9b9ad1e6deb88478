package com.loulan.game.api;

public class Loulan {
    // At 0 BannerYuanShen hands over to BannerAD when it has no ad; at 1 it keeps waiting.
    public static int need_show_banner_type = 0;
}
