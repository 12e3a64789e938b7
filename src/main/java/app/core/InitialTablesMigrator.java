/*
 * Creates a fixed list of tables, each from its own SQL file path, inside one transaction on the
 * writable database, then sets the schema user_version to 3. DatabaseMigrator does the work for
 * each table in list order. Any exception stops the loop and is logged. The transaction then ends
 * without being marked successful, which rolls back every table change.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import kotlin.ExceptionsKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class InitialTablesMigrator {
    public final void migrate(Context context, SQLiteOpenHelper db) {
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        SQLiteDatabase writableDB = sqLiteDatabase;
        sqLiteDatabase.enableWriteAheadLogging();
        writableDB.beginTransaction();
        Iterable tablesToCreate = CollectionsKt.listOf(new Pair[]{TuplesKt.to("building", "initial_tables/building.sql"), TuplesKt.to("point_of_interest", "initial_tables/point_of_interest.sql"), TuplesKt.to("interest", "initial_tables/interest.sql"), TuplesKt.to("country", "initial_tables/country.sql"), TuplesKt.to("county", "initial_tables/county.sql"), TuplesKt.to("upcoming_event", "initial_tables/upcoming_event.sql")});
        try {
            for (Pair migration : (Iterable<Pair>) tablesToCreate) {
                String table = (String) migration.getFirst();
                DatabaseMigrator.INSTANCE.migrateTable(context, writableDB, table, (String) migration.getSecond());
            }
            // The version is set inside the transaction, so it is kept only when every table
            // migrated without an exception.
            writableDB.execSQL("PRAGMA user_version = 3");
            writableDB.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("TAG_MIGRATION", ExceptionsKt.stackTraceToString(e));
        } finally {
            writableDB.endTransaction();
            writableDB.close();
        }
    }
}
