package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DatabaseMigrator2 {
    public final void migrate(Context context, SQLiteOpenHelper db) {
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        SQLiteDatabase writableDB = sqLiteDatabase;
        sqLiteDatabase.enableWriteAheadLogging();
        // All tables and the version change share one transaction.
        writableDB.beginTransaction();
        Iterable tablesToCreate = CollectionsJVM.listOf(new ObjectPair[]{PairFactory2.pairOf("building", "initial_tables/building.sql"), PairFactory2.pairOf("point_of_interest", "initial_tables/point_of_interest.sql"), PairFactory2.pairOf("interest", "initial_tables/interest.sql"), PairFactory2.pairOf("country", "initial_tables/country.sql"), PairFactory2.pairOf("county", "initial_tables/county.sql"), PairFactory2.pairOf("upcoming_event", "initial_tables/upcoming_event.sql")});
        try {
            for (ObjectPair migration : (Iterable<ObjectPair>) tablesToCreate) {
                String table = (String) migration.getFirst();
                DatabaseMigrator.INSTANCE.migrateTable(context, writableDB, table, (String) migration.getSecond());
            }
            // The version is set inside the transaction, so it is committed only together with the
            // tables.
            writableDB.execSQL("PRAGMA user_version = 3");
            // Without this mark, endTransaction rolls back. An exception skips it, so any failure
            // leaves no partial schema.
            writableDB.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("TAG_MIGRATION", pK0.c(e));
        } finally {
            // Runs on success and on failure. The database is closed after every migration
            // attempt.
            writableDB.endTransaction();
            writableDB.close();
        }
    }
}
