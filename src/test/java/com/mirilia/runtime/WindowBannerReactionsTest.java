/*
 * Checks how BannerYuanShen reacts to a click and a dismissal. A click shrinks the window root to
 * width 0 until banner_show_on_close restores it to the full phone width. A dismissal shrinks it
 * and brings an interstitial, but none comes once the continue count is 4, above the limit of 3.
 */
package com.mirilia.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.mirilia.utils.AdManager;
import com.mirilia.utils.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowBannerReactionsTest {

    @Test
    public void clickShrinksTheWindowAndDismissalBringsAnInterstitial() throws Exception {
        Activity activity = Start.launch().get();
        View decor = activity.getWindow().getDecorView();
        Start.idle(4100);

        // A click shrinks the window to nothing; it comes back after banner_show_on_close.
        ((View) Start.find(BannerYuanShen.container, "AD template_pos_1").getParent()).performClick();
        Start.idle(600);
        assertEquals(0, BannerYuanShen.root.getLayoutParams().width);
        // At 59.6 s after the click the window is still shut; by 61.6 s the 60000 ms of
        // banner_show_on_close have passed.
        Start.idle(59000);
        assertEquals(0, BannerYuanShen.root.getLayoutParams().width);
        Start.idle(2000);
        assertEquals(ViewUtils.getPhoneWidth(activity), BannerYuanShen.root.getLayoutParams().width);

        // A dismissal hides it and brings an interstitial while the continue count allows.
        View ad = (View) Start.find(BannerYuanShen.container, "AD template_pos_2").getParent();
        Start.find(ad, "X").performClick();
        Start.idle(1100);
        assertEquals(0, BannerYuanShen.root.getLayoutParams().width);
        View inter = (View) Start.find(decor, "AD inter_pos_1").getParent();
        Start.find(inter, "X").performClick();
        // Closing the interstitial removes its view from the decor.
        assertNull(Start.find(decor, "AD inter_pos_1"));

        AdManager.inter_ad_has_show_continue_count = 4;
        BannerYuanShen.mListener.onAdDismissed();
        Start.idle(1100);
        assertNull(Start.find(decor, "AD inter_pos_1"));
    }
}
