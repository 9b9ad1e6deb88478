/*
 * Checks how BannerAD places, hides and shows its banner, taken as the last child of the decor
 * view. The banner starts at bottom centre. A new position takes effect 500 ms after
 * post_set_banner_position. A hide is held back while the game is paused. A show is gated by
 * AdManager.banner_can_visible.
 */
package com.mirilia.runtime;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirilia.utils.AdManager;
import com.mirilia.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DecorBannerPlaceTest {

    @Test
    public void positionPauseAndVisibility() throws Exception {
        ActivityController<? extends Activity> launched = Start.launch();
        ViewGroup decor = (ViewGroup) launched.get().getWindow().getDecorView();
        View banner = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(banner));

        // The position is applied 500 ms later.
        Parms.BANNER_HORIZONTAL_POSITION = 0;
        // true puts the banner at the top, and position 0 maps to LEFT, so after 500 ms the
        // gravity is TOP | LEFT.
        BannerAD.post_set_banner_position(true);
        Start.idle(400);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(banner));
        Start.idle(100);
        assertEquals(Gravity.TOP | Gravity.LEFT, gravity(banner));
        Parms.BANNER_HORIZONTAL_POSITION = 2;
        // false puts the banner at the bottom, and position 2 maps to RIGHT.
        BannerAD.post_set_banner_position(false);
        Start.idle(500);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, gravity(banner));

        // Hiding waits while the game is paused.
        launched.pause();
        // Parms.launchPause is true after the pause, so the hide waits until resume clears the
        // flag and the idle lets it run.
        BannerAD.hide_banner_invisible();
        assertEquals(View.VISIBLE, banner.getVisibility());
        launched.resume();
        Start.idle(1000);
        assertEquals(View.GONE, banner.getVisibility());

        // Showing needs banner_can_visible.
        AdManager.banner_can_visible = false;
        BannerAD.show_banner_visible();
        // The flag is read when the show happens, so once it is true again the next call makes the
        // banner visible.
        assertEquals(View.GONE, banner.getVisibility());
        AdManager.banner_can_visible = true;
        BannerAD.show_banner_visible();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    private static int gravity(View banner) {
        return ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity;
    }
}
