package com.mbridge.msdk.reward.video;

import android.content.Context;

import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.tools.SharedPreferencesUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Records the plays of rewarded videos: per campaign and day in the database, and for type 1 as a
 * running count under countKey + "_1".
 */
public class RewardVideoController {
    // One worker, so plays are recorded in the order they were made.
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    final Context context;
    final String countKey;
    int playCount;
    String campaign;
    DatabaseHelper db;

    public RewardVideoController(Context context, String countKey) {
        this.context = context;
        this.countKey = countKey;
    }

    /**
     * Records one play off the main thread; the returned Future completes once it is stored.
     */
    public Future<?> recordPlay(String campaign, int type) {
        return worker.submit(() -> {
            this.campaign = campaign;
            this.playCount = SharedPreferencesUtils.getInt(context, countKey + "_1");
            new DailyCapRunnable(this, type).run();
        });
    }
}
