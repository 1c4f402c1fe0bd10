/*
 * SQLiteOpenHelper for the notification.db file at schema version 1. onCreate builds the user
 * table with an autoincrement id and one text column.
 */
package com.sydalor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database holding the received notification texts in table "user" (column "fname").
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "notification.db";
    private static final int DATABASE_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user(id INTEGER PRIMARY KEY AUTOINCREMENT, fname TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and rebuilds it, so every stored notification text is lost
        // when DATABASE_VERSION is raised.
        db.execSQL("DROP TABLE IF EXISTS user");
        onCreate(db);
    }
}
