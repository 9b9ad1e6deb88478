/*
 * Checks BannerAD's load cycle while need_show_banner_type 1 holds the window banner back. The
 * banner spans the portrait width. Its first ad comes from the first id in BANNER_POS_ID between 7
 * and 8 s after launch, and the next id follows after banner_auto_refresh_time. Destroying the
 * Activity detaches the banner and stops all loading until a new launch.
 */
package com.mirilia.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.loulan.game.api.Loulan;
import com.mirilia.utils.AdManager;
import com.mirilia.utils.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DecorBannerTest {

    @Test
    public void loadsIdsInTurnAndReloadsAfterTheRefreshTime() throws Exception {
        Loulan.need_show_banner_type = 1; // the window banner waits
        ActivityController<? extends Activity> controller = Start.launch();
        Activity activity = controller.get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View banner = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(ViewUtils.getPortraitPhoneWidth(activity), banner.getLayoutParams().width);

        Start.idle(7000);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNull(Start.find(banner, "AD banner_pos"));
        Start.idle(1000);
        assertNotNull(Start.find(banner, "AD banner_pos_1"));

        // banner_pos_1 was in place by 8 s, so with the 30000 ms refresh banner_pos_2 has replaced
        // it by 40 s.
        Start.idle(32000);
        assertNull(Start.find(banner, "AD banner_pos_1"));
        assertNotNull(Start.find(banner, "AD banner_pos_2"));

        // Destroyed: banner and interstitial let go of the Activity, nothing loads; a new one starts over.
        controller.pause().stop().destroy();
        // After onDestroy this request reaches load_ad with no context, so no interstitial
        // appears.
        AdManager.show_inter_ad();
        Start.idle(60000);
        assertNull(banner.getParent());
        assertNull(Start.find(decor, "AD inter_pos_1"));
        // Still 2: the loads for banner_pos_1 and banner_pos_2 before the destroy, and none in the
        // 60 s after it.
        assertEquals(2, Start.logged("BannerAD", "start load banner  "));
        ViewGroup again = (ViewGroup) Start.launch().get().getWindow().getDecorView();
        Start.idle(8000);
        assertNotNull(Start.find(again, "AD banner_pos"));
    }
}
