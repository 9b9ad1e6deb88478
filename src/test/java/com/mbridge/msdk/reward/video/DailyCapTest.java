/*
 * Checks RewardVideoController end to end after a real launch. Type 1 plays add to the count under
 * "cap_1" and other types leave it alone, while every play adds to today's row for its campaign.
 */
package com.mbridge.msdk.reward.video;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.tools.SharedPreferencesUtils;
import com.mirilia.runtime.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DailyCapTest {

    @Test
    public void playsAreCountedForTheDayAndTypeOneStoresTheCount() throws Exception {
        // Launching sets SdkController's context, which the database path needs.
        Start.launch();
        Context context = SdkController.getInstance().getContext();
        RewardVideoController controller = new RewardVideoController(context, "cap");

        controller.recordPlay("campaign_a", 1).get();
        assertEquals(1, SharedPreferencesUtils.getInt(context, "cap_1"));
        controller.recordPlay("campaign_a", 1).get();
        assertEquals(2, SharedPreferencesUtils.getInt(context, "cap_1"));
        // Type 2 is still counted in the database but leaves cap_1 at 2.
        controller.recordPlay("campaign_a", 2).get();
        assertEquals(2, SharedPreferencesUtils.getInt(context, "cap_1"));

        // Uses the same pattern and locale as DailyPlayCapDao, so the day key matches the rows it
        // writes.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        try (Cursor c = DatabaseHelper.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT play_count FROM daily_play_cap WHERE campaign_id = ? AND day = ?", new String[]{"campaign_a", today})) {
            c.moveToFirst();
            // Three plays of campaign_a today, one of them type 2, give a play_count of 3.
            assertEquals(3, c.getInt(0));
        }
    }
}
