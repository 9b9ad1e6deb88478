package com.mirilia.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.loulan.game.api.Loulan;
import com.mirilia.utils.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecorBannerTest {

    @Test
    public void loadsIdsInTurnAndReloadsAfterTheRefreshTime() throws Exception {
        Loulan.need_show_banner_type = 1; // the window banner waits
        Activity activity = Start.launch().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View banner = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(ViewUtils.getPortraitPhoneWidth(activity), banner.getLayoutParams().width);

        Start.idle(7000);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNull(Start.find(banner, "AD banner_pos"));
        Start.idle(1000);
        assertNotNull(Start.find(banner, "AD banner_pos_1"));

        Start.idle(32000);
        assertNull(Start.find(banner, "AD banner_pos_1"));
        assertNotNull(Start.find(banner, "AD banner_pos_2"));
    }
}
