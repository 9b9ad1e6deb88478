/*
 * Opens the SDK's SQLite database through one shared helper and creates its only table, whose name
 * DailyPlayCapDao supplies. getInstance builds the helper on its first call and returns that same
 * helper afterwards, so the context passed on later calls is ignored.
 */
package com.mbridge.msdk.foundation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database, one helper per process.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "mbridge_sdk.db";
    /**
     * onCreate runs only when the database file does not exist yet, so a change to the table
     * reaches an existing install only through onUpgrade, which is empty at version 1.
     */
    private static final int DB_VERSION = 1;
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row a campaign and day: how often it was played that day.
        db.execSQL("CREATE TABLE " + DailyPlayCapDao.TABLE + " (campaign_id TEXT NOT NULL, day TEXT NOT NULL,"
                + " play_count INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (campaign_id, day))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
