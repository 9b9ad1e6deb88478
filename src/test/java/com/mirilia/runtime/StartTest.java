/*
 * Checks the launch as Start performs it. The launcher resolves to MainActivity, SdkController
 * holds the application context, the decor view has two children, BannerYuanShen shows the first
 * template id within 4 s, and pause and resume flip Parms.launchPause.
 */
package com.mirilia.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mirilia.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSetsBothBannersGoing() throws Exception {
        ActivityController<? extends Activity> launched = Start.launch();
        Activity activity = launched.get();
        assertTrue(activity instanceof MainActivity);
        assertEquals(activity.getApplicationContext(), SdkController.getInstance().getContext());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertEquals(2, decor.getChildCount());

        Start.idle(4000);
        assertNotNull(Start.find(BannerYuanShen.container, "AD template_pos_1"));

        // The flag follows each lifecycle call at once, with no idle in between, because
        // MainActivity sets it directly.
        launched.pause();
        assertTrue(Parms.launchPause);
        launched.resume();
        assertFalse(Parms.launchPause);
    }
}
