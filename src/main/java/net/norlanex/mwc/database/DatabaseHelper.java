/*
 * Gives the app one shared SQLiteOpenHelper for mwc.db at version 1, created lazily by getHelper
 * from the MwcApplication instance; every access class here reads its database through it.
 */
package net.norlanex.mwc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.norlanex.mwc.MwcApplication;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Database name.
     */
    public static final String DATABASE_NAME = "mwc.db";
    /**
     * Database version.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Log tag.
     */
    private static final String TAG = "DatabaseHelper";
    private static DatabaseHelper instance = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // Opening the writable database here runs SQLiteOpenHelper's create or upgrade step as
        // soon as the helper is built, not on the first query.
        getWritableDatabase();
    }

    /**
     * synchronized so that two threads making the first call at the same time still create one
     * instance.
     */
    public static synchronized DatabaseHelper getHelper() {
        if (instance == null) {
            Context context = MwcApplication.getInstance();
            instance = new DatabaseHelper(context);
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
