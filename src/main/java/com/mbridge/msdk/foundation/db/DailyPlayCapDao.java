package com.mbridge.msdk.foundation.db;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts the plays of each campaign a day, in the daily play cap table.
 */
public class DailyPlayCapDao {
    public static final String TABLE = "daily_play_cap";
    private static DailyPlayCapDao instance;
    private final DatabaseHelper helper;

    private DailyPlayCapDao(DatabaseHelper helper) {
        this.helper = helper;
    }

    public static synchronized DailyPlayCapDao getInstance(DatabaseHelper helper) {
        if (instance == null) {
            instance = new DailyPlayCapDao(helper);
        }
        return instance;
    }

    /**
     * Adds one play of the campaign on today's date.
     */
    public synchronized void recordPlay(String campaign) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Object[] args = {campaign, day};
        helper.getWritableDatabase().execSQL("INSERT OR IGNORE INTO " + TABLE + " (campaign_id, day) VALUES (?, ?)", args);
        helper.getWritableDatabase().execSQL("UPDATE " + TABLE + " SET play_count = play_count + 1 WHERE campaign_id = ? AND day = ?", args);
    }
}
