/*
 * Helpers for the app's SQLite file "mwc.db". importDefaultDatabase seeds the file by copying a
 * raw resource byte for byte into the database path. databaseExists and deleteDatabase check for
 * and remove that file. migrateTable rebuilds one table through renameTable, executeSqlAsset,
 * copyTable and dropTable, in that order. Table names are inserted into the SQL text directly.
 * sanitizeForSql prepares free text for embedding in SQL literals.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.Normalizer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class DatabaseMigrator {
   public static final DatabaseMigrator INSTANCE = new DatabaseMigrator();

   /**
    * INSERT ... SELECT * matches columns by position, so the new table needs the same column count
    * and order as the old one. trimIndent strips the surrounding newlines and indentation.
    */
   public final void copyTable(SQLiteDatabase database, String newTableName, String oldTableName) {
      String sql = StringsKt.trimIndent("\n        INSERT INTO " + newTableName + " \n        SELECT *\n        FROM " + oldTableName + "\n        ");
      database.execSQL(sql);
   }

   /**
    * Overwrites any existing "mwc.db" with the resource's bytes. finishListener receives true
    * after a full copy, or false just before the RuntimeException is thrown.
    */
   public final void importDefaultDatabase(Context context, int schemaResId, Function1 finishListener) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(finishListener, "finishListener");

      try {
         File targetDbFile = context.getDatabasePath("mwc.db");
         // The parent directories are created first because FileOutputStream cannot create a file
         // in a directory that does not exist.
         File dirs = targetDbFile.getParentFile();
         if (dirs != null) {
            dirs.mkdirs();
         }

         OutputStream out = new FileOutputStream(targetDbFile);
         InputStream in = context.getResources().openRawResource(schemaResId);
         Intrinsics.checkNotNullExpressionValue(in, "openRawResource(...)");
         byte[] buff = new byte[1024];

         int read;
         // Copies in 1024-byte chunks until read returns 0 or -1.
         while((read = in.read(buff)) > 0) {
            out.write(buff, 0, read);
         }

         out.flush();
         out.close();
         in.close();
         finishListener.invoke(true);
      } catch (IOException e) {
         finishListener.invoke(false);
         // The failure is rethrown unchecked, so the caller cannot carry on without a database;
         // the listener has already been told false.
         throw new RuntimeException("Exception while importing default database, can't continue!", e);
      }
   }

   public final void dropTable(SQLiteDatabase database, String tableName) {
      String sql = "DROP TABLE `" + tableName + "`\n";
      database.execSQL(sql);
   }

   public final String sanitizeForSql(String string) {
      Intrinsics.checkNotNullParameter(string, "string");
      // NFD splits accented letters into a base letter plus combining marks, and the regex removes
      // those marks: "café" becomes "cafe". Quote doubling then turns O'Neil into O''Neil.
      String normalizedString = Normalizer.normalize(string, Normalizer.Form.NFD);
      Intrinsics.checkNotNullExpressionValue(normalizedString, "normalize(...)");
      String normalizedWithoutDiacriticals = new Regex("[\\p{InCombiningDiacriticalMarks}]").replace(normalizedString, "");
      // Quotes are doubled so the value can be embedded in an SQL literal
      String input = StringsKt.replace(normalizedWithoutDiacriticals, "'", "''", false);
      return StringsKt.replace(input, "\"", "\"\"", false);
   }

   public final boolean databaseExists(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context.getDatabasePath("mwc.db").exists();
   }

   /**
    * If readAssetText returns null because of an IOException, nothing is executed and no error
    * reaches the caller.
    */
   public final void executeSqlAsset(Context context, SQLiteDatabase db, String assetName) {
      String sql = this.readAssetText(context, assetName);
      if (sql != null) {
         db.execSQL(StringsKt.trimIndent(sql));
      }

   }

   /**
    * Reads the whole asset in one read, sized by available(). On IOException it returns null.
    */
   public final String readAssetText(Context context, String assetName) {
      try {
         InputStream is = context.getAssets().open(assetName);
         Intrinsics.checkNotNullExpressionValue(is, "open(...)");
         byte[] buffer = new byte[is.available()];
         is.read(buffer);
         is.close();
         return new String(buffer, Charsets.UTF_8);
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Example: for "events", the table is renamed to "old_events". The asset must then create a new
    * table named "events", the rows are copied across, and "old_events" is dropped. Renaming first
    * frees the original name for the asset. Copying before the drop keeps the rows.
    */
   public final void migrateTable(Context context, SQLiteDatabase db, String tableName, String sqlFileName) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(db, "db");
      Intrinsics.checkNotNullParameter(tableName, "tableName");
      Intrinsics.checkNotNullParameter(sqlFileName, "sqlFileName");
      String oldTableName = "old_" + tableName;
      this.renameTable(db, tableName, oldTableName);
      this.executeSqlAsset(context, db, sqlFileName);
      this.copyTable(db, tableName, oldTableName);
      this.dropTable(db, oldTableName);
   }

   /**
    * Closes the shared connection from MainDatabaseHolder, if it is open, before deleting the
    * file. Returns whether the platform delete succeeded.
    */
   public final boolean deleteDatabase(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      MainDatabaseHolder holder = MainDatabaseHolder.instance;
      if (holder.getDatabase().isOpen()) {
         holder.getDatabase().close();
      }

      return context.deleteDatabase("mwc.db");
   }

   /**
    * Backticks quote both table names inside the ALTER statement.
    */
   public final void renameTable(SQLiteDatabase database, String oldTableName, String newTableName) {
      String sql = "ALTER TABLE `" + oldTableName + "` RENAME TO `" + newTableName + "`\n";
      database.execSQL(sql);
   }
}
