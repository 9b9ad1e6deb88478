/*
 * Covers the interstitial path of AdManager and the event reports it logs under the tag
 * "AdManager".
 */
package com.mirilia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.mirilia.runtime.BannerYuanShen;
import com.mirilia.runtime.Start;
import com.xiaomi.ad.mediation.MMAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void showInterAdCountsAndShowsAFullScreenInterstitial() throws Exception {
        View decor = Start.launch().get().getWindow().getDecorView();
        AdManager.show_inter_ad();
        // The counter rises inside the call itself, before any posted load answer runs.
        assertEquals(1, AdManager.inter_ad_has_show_continue_count);
        Start.idle(400);
        // Absent at 400 ms but present at 600 ms, so the interstitial appears only after a delay
        // between those two times.
        assertNull(Start.find(decor, "AD inter_pos_1"));
        Start.idle(200);
        // The label's parent is the placeholder block, whose height AdPlaceholder sets to
        // MATCH_PARENT for interstitials.
        View inter = (View) Start.find(decor, "AD inter_pos_1").getParent();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, inter.getLayoutParams().height);
        Start.find(inter, "X").performClick();
        assertNull(Start.find(decor, "AD inter_pos_1"));
    }

    @Test
    public void reportsEachEventWithItsValue() throws Exception {
        Start.launch();
        Start.idle(4100);
        // Calls the stored listener directly to inject a load failure with code -7, with no real
        // load behind it.
        BannerYuanShen.mListener.onTemplateAdLoadError(new MMAdError(-7, "no fill"));
        List<String> reports = ShadowLog.getLogsForTag("AdManager").stream().map(l -> l.msg).collect(Collectors.toList());
        // Success and show events log an empty value, while the failure logs its error code.
        assertTrue(reports.contains("report event: ad_zixuanran_banner_load_succ value: "));
        assertTrue(reports.contains("report event: ad_zixuanran_banner_show value: "));
        assertTrue(reports.contains("report event: ad_zixuanran_banner_load_fail value: -7"));
    }
}
