/*
 * Copies eight tables of the app database "mwc.db" into memory. openDatabase opens the file
 * read-only, reads each table with read, wraps the lists in LegacyTables and closes the database.
 * read turns each row into a ContentValues of column name to string value. A failure while reading
 * one table is logged, and that table's list keeps only the rows read before the failure.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;

public abstract class LegacyDatabaseReader {
   public static final LegacyTables openDatabase(Context context) {
      File file = context.getDatabasePath("mwc.db");
      // Flag 1 opens the database read-only
      SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, 1);
      try {
         // The tables are read one after another in this argument order, all from the same open
         // database.
         return new LegacyTables(read(database, "relation_attributes_exhibitor"), read(database, "relation_attributes_session"), read(database, "relation_attributes_speaker"), read(database, "relation_attributes_profile"), read(database, "attendee"), read(database, "profile_interest"), read(database, "profile_skill"), read(database, "session"));
      } finally {
         // The close sits in finally, so it also runs when a read or the LegacyTables constructor
         // throws.
         database.close();
      }
   }

   public static final List read(SQLiteDatabase database, String table) {
      List rows = new ArrayList();

      try {
         // The table name is joined into the SQL text, so only table names can be passed, not
         // values.
         Cursor cursor = database.rawQuery("SELECT * FROM " + table, null);

         try {
            while (cursor.moveToNext()) {
               ContentValues values = new ContentValues();
               String[] columnNames = cursor.getColumnNames();
               // A LinkedHashMap keeps the cursor's column order. Its capacity is sized for the
               // column count, with a floor of 16.
               Map columns = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(columnNames.length), 16));

               for (String column : columnNames) {
                  columns.put(column, getStringColumn(cursor, column));
               }

               // Only non-null column values are copied
               for (Map.Entry entry : (Set<Map.Entry>) columns.entrySet()) {
                  String key = (String) entry.getKey();
                  String value = (String) entry.getValue();
                  if (value != null) {
                     values.put(key, value);
                  }
               }

               rows.add(values);
            }
         } catch (Throwable t) {
            // closeFinally closes the cursor, keeping t as the primary error, and the throw hands
            // t on to the outer catch.
            CloseableKt.closeFinally(cursor, t);
            throw t;
         }

         // On the normal path the cursor is closed after the last row.
         CloseableKt.closeFinally(cursor, null);
      } catch (Exception e) {
         // Any Exception, including a missing table, is logged under tag "asdd" instead of being
         // thrown.
         Log.e("asdd", "Error reading table " + table, e);
      }

      // The rows are returned as a new list.
      return CollectionsKt.toList(rows);
   }

   public static final String getStringColumn(Cursor cursor, String column) {
      // Every column is read as a string. The names come from the same cursor, so the index lookup
      // finds each one.
      return cursor.getString(cursor.getColumnIndex(column));
   }

   public static final LegacyTables getDatabase(Context context) {
      // Each call opens and reads the database again; nothing is cached.
      return openDatabase(context);
   }
}
