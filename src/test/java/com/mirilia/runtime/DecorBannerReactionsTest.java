package com.mirilia.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.loulan.game.api.Loulan;
import com.mirilia.utils.Parms;
import com.xiaomi.ad.mediation.MMAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DecorBannerReactionsTest {

    @Test
    public void clickCloseErrorsReviewAndTheWindowBanner() throws Exception {
        Loulan.need_show_banner_type = 1; // the window banner waits
        Activity activity = Start.launch().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View banner = decor.getChildAt(decor.getChildCount() - 1);
        Start.idle(8000);

        // A click hides the banner at 500 ms; it comes back with the loads that follow.
        ((View) Start.find(banner, "AD banner_pos_1").getParent()).performClick();
        Start.idle(600);
        assertEquals(View.GONE, banner.getVisibility());
        Start.idle(62500);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(Start.find(banner, "AD banner_pos_1"));

        // A close loads again after banner_show_on_close.
        Start.find((View) Start.find(banner, "AD banner_pos_1").getParent(), "X").performClick();
        Start.idle(59000);
        assertNull(Start.find(banner, "AD banner_pos"));
        Start.idle(3000);
        assertNotNull(Start.find(banner, "AD banner_pos_2"));

        // A load error retries in 2 to 12 s.
        new BannerAD().onBannerAdLoadError(new MMAdError(-1, "no fill"));
        Start.idle(1900);
        assertNotNull(Start.find(banner, "AD banner_pos_2"));
        Start.idle(10200);
        assertNotNull(Start.find(banner, "AD banner_pos_1"));

        // An empty list hides the banner and retries in 2 to 12 s.
        new BannerAD().onBannerAdLoaded(new ArrayList<>());
        Start.idle(600);
        assertEquals(View.GONE, banner.getVisibility());
        Start.idle(11500);
        assertEquals(6, Start.logged("BannerAD", "start load banner  "));

        // In review nothing loads and the check repeats every 5 s.
        Parms.in_shenhe = true;
        BannerAD.load_ad_delay(0);
        Start.idle(10100);
        assertEquals(3, Start.logged("BannerAD", "ad is in shen he ing :"));
        assertEquals(6, Start.logged("BannerAD", "start load banner  "));
        Parms.in_shenhe = false;
        Start.idle(5000);
        assertEquals(7, Start.logged("BannerAD", "start load banner  "));

        // While the window banner has an ad loaded, nothing loads.
        BannerYuanShen.banner_load_success = true;
        BannerAD.load_ad_delay(0);
        Start.idle(60000);
        assertEquals(7, Start.logged("BannerAD", "start load banner  "));
    }
}
