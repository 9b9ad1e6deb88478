/*
 * Checks when BannerYuanShen hands the slot to BannerAD, counted by BannerAD's load log line.
 * Nothing loads in the first 8.1 s. A load error at need_show_banner_type 0 hands over. An id of
 * "0" hands over 5 s later. Type 1, review and a loaded ZixuanranBannerAd each make it retry every
 * 5 s. A load that throws falls back to an interstitial.
 */
package com.mirilia.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.loulan.game.api.Loulan;
import com.mirilia.utils.Parms;
import com.xiaomi.ad.mediation.MMAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WindowBannerHandOffTest {

    @Test
    public void handsOverToTheDecorBannerWaitsAndFallsBack() throws Exception {
        Activity activity = Start.launch().get();
        Start.idle(8100);
        assertEquals(0, Start.logged("BannerAD", "start load banner  "));

        // With no ad, need_show_banner_type 0 hands over to BannerAD.
        BannerYuanShen.mListener.onTemplateAdLoadError(new MMAdError(-1, "no fill"));
        Start.idle(600);
        assertEquals(1, Start.logged("BannerAD", "start load banner  "));

        // Id "0" hands over to BannerAD after 5 s.
        Parms.xin_xi_liu_banner_id = "0";
        BannerYuanShen.post_show_ad_delay(0);
        Start.idle(4900);
        assertEquals(1, Start.logged("BannerAD", "start load banner  "));
        Start.idle(200);
        // The handoff lands between 4.9 and 5.1 s after the post.
        assertEquals(2, Start.logged("BannerAD", "start load banner  "));
        Parms.xin_xi_liu_banner_id = "template_pos_1";

        // At need_show_banner_type 1 it does not.
        Loulan.need_show_banner_type = 1;
        // An empty list counts as no ad, but at type 1 BannerYuanShen keeps waiting.
        BannerYuanShen.mListener.onTemplateAdLoaded(new ArrayList<>());
        Start.idle(600);
        assertEquals(2, Start.logged("BannerAD", "start load banner  "));

        // need_show_banner_type 1, review and a loaded ZixuanranBannerAd each retry in 5 s.
        BannerYuanShen.post_show_ad_delay(0);
        Start.idle(4900);
        Parms.in_shenhe = true;
        Loulan.need_show_banner_type = 0;
        Start.idle(5000);
        ZixuanranBannerAd.banner_load_success = true;
        Parms.in_shenhe = false;
        Start.idle(5000);
        // Checks fall at 0, 5, 10 and 15 s after the post. The first three each meet one blocking
        // condition in turn: type 1, then review, then ZixuanranBannerAd. So the second show is
        // logged only after the 15 s check finds none of them.
        assertEquals(1, Start.logged("BannerYuanShen", "原生广告开始展示..."));
        ZixuanranBannerAd.banner_load_success = false;
        Start.idle(200);
        assertEquals(2, Start.logged("BannerYuanShen", "原生广告开始展示..."));

        // An exception while loading falls back to an interstitial.
        BannerYuanShen.onCreate(activity.getApplicationContext());
        Start.idle(4600);
        assertNotNull(Start.find(activity.getWindow().getDecorView(), "AD inter_pos_1"));
    }
}
