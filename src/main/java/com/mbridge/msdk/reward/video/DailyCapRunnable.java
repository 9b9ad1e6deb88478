/*
 * Records a play of the controller's campaign in the daily play-cap database and, for type 1,
 * saves the next play count to shared preferences.
 */
package com.mbridge.msdk.reward.video;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DailyPlayCapDao;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.tools.Logger;
import com.mbridge.msdk.foundation.tools.SharedPreferencesUtils;

final class DailyCapRunnable implements Runnable {
    final RewardVideoController controller;
    final int type;

    DailyCapRunnable(RewardVideoController controller, int type) {
        this.controller = controller;
        this.type = type;
    }

    @Override
    public final void run() {
        try {
            // Opens the database helper only when needed and stores it on the controller, so later
            // runs reuse it.
            if (this.controller.db == null) {
                this.controller.db = DatabaseHelper.getInstance(SdkController.getInstance().getContext());
            }
            DailyPlayCapDao dao = DailyPlayCapDao.getInstance(this.controller.db);
            if (dao != null) {
                dao.recordPlay(this.controller.campaign);
            }
        } catch (Throwable e) {
            Logger.d("RewardVideoController", "can't find DailyPlayCapDao");
        }
        // Store the incremented play count under the per-type key
        if (this.type == 1) {
            // For example, countKey "k" and type 1 give key "k_1", and a playCount of 4 stores 5.
            SharedPreferencesUtils.put(this.controller.context, this.controller.countKey + "_" + this.type, this.controller.playCount + 1);
        }
    }
}
