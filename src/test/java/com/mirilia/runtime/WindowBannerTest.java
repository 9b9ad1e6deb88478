package com.mirilia.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mirilia.utils.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowBannerTest {

    @Test
    public void loadsIntoItsWindowHidesTheDecorBannerAndReloads() throws Exception {
        Activity activity = Start.launch().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorBanner = decor.getChildAt(decor.getChildCount() - 1);
        Start.idle(3900);
        assertNull(BannerYuanShen.container);

        Start.idle(200);
        assertTrue(BannerYuanShen.root.isAttachedToWindow());
        assertEquals(ViewUtils.getPhoneWidth(activity), BannerYuanShen.root.getLayoutParams().width);
        assertNotNull(Start.find(BannerYuanShen.container, "AD template_pos_1"));
        assertEquals(View.GONE, decorBanner.getVisibility());

        Start.idle(31000);
        assertNull(Start.find(BannerYuanShen.container, "AD template_pos_1"));
        assertNotNull(Start.find(BannerYuanShen.container, "AD template_pos_2"));
    }
}
