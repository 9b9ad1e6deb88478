/*
 * Checks that RewardVideoController still stores the type 1 count when the database cannot be
 * reached. With no launch SdkController has no context, so the controller logs its message under
 * its own tag and the count key still reads 1.
 */
package com.mbridge.msdk.reward.video;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mbridge.msdk.foundation.tools.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DailyCapErrorTest {

    @Test
    public void withoutTheDatabaseTheFailureIsLoggedAndTheCountStillStored() throws Exception {
        // The app has not started, so SdkController has no context to open the database with.
        Context context = RuntimeEnvironment.getApplication();
        // get() waits for the single worker to finish, so both checks see the completed record.
        new RewardVideoController(context, "cap").recordPlay("campaign_a", 1).get();
        assertEquals("can't find DailyPlayCapDao", ShadowLog.getLogsForTag("RewardVideoController").get(0).msg);
        assertEquals(1, SharedPreferencesUtils.getInt(context, "cap_1"));
    }
}
