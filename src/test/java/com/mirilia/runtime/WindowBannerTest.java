/*
 * Drives the banner runtime under Robolectric and checks its timing and window handling. A
 * launched Activity gets no banner at 3.9 s but one by 4.1 s. The banner sits in a window of its
 * own at phone width and hides the decor view's last child. After about half a minute it shows the
 * next position. Destroying the Activity removes that window and stops further shows, while a
 * later launch gets a new window.
 */
package com.mirilia.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mirilia.utils.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WindowBannerTest {

    @Test
    public void loadsIntoItsWindowHidesTheDecorBannerAndReloads() throws Exception {
        ActivityController<? extends Activity> controller = Start.launch();
        Activity activity = controller.get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's last child is taken right after launch, before any banner exists, so the
        // later GONE check applies to the view that was there at launch.
        View decorBanner = decor.getChildAt(decor.getChildCount() - 1);
        Start.idle(3900);
        assertNull(BannerYuanShen.container);

        Start.idle(200);
        assertTrue(BannerYuanShen.root.isAttachedToWindow());
        assertEquals(ViewUtils.getPhoneWidth(activity), BannerYuanShen.root.getLayoutParams().width);
        assertNotNull(Start.find(BannerYuanShen.container, "AD template_pos_1"));
        assertEquals(View.GONE, decorBanner.getVisibility());

        // Another 31 s moves the template from position 1 to position 2 in the same container, so
        // the old label must be gone and the new one present.
        Start.idle(31000);
        assertNull(Start.find(BannerYuanShen.container, "AD template_pos_1"));
        assertNotNull(Start.find(BannerYuanShen.container, "AD template_pos_2"));

        // Destroyed: the window goes and no more loads come; a new Activity gets a window of its own.
        View window = BannerYuanShen.root;
        controller.pause().stop().destroy();
        Start.idle(60000);
        assertFalse(window.isAttachedToWindow());
        // Exactly two shows are logged, one per position, even after 60 s idle past destroy.
        assertEquals(2, Start.logged(BannerYuanShen.TAG, "原生广告开始展示..."));
        Start.launch();
        Start.idle(4100);
        assertNotSame(window, BannerYuanShen.root);
        assertTrue(BannerYuanShen.root.isAttachedToWindow());
    }
}
