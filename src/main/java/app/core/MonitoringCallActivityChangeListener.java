package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Plain helper over the app's database file, handed to InitialTablesMigrator to bring a freshly imported default database
 * up to schema version 3; the migrator writes the tables and the version itself.
 */
public final class MonitoringCallActivityChangeListener extends SQLiteOpenHelper {

    public MonitoringCallActivityChangeListener(Context context) {
        super(context, "mwc.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
