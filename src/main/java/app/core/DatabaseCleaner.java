/*
 * Deletes the fixed database file and reports its size, both through the database path of the
 * given Context.
 */
package app.core;

import android.content.Context;

import java.io.File;

public final class DatabaseCleaner {

    public static final DatabaseCleaner instance = new DatabaseCleaner();

    /**
     * データベースファイルを削除します。<br><br>
     *
     * @return 削除成功の可否   true:成功、false:失敗
     */
    public final boolean deleteDatabase2(Context context) {
        Logger5.log("deleteDatabase()");
        File dbFile = context.getDatabasePath("sendbird_master.db");
        if (dbFile.exists()) {
            Logger5.log("deleteDatabase() dbFile exists");
            // The result is the result of File.delete(), so false means the file was there but
            // could not be removed.
            return dbFile.delete();
        } else {
            Logger5.log("deleteDatabase() dbFile doesn't exist");
            // A file that is already absent counts as successfully deleted.
            return true;
        }

    }

    /**
     * DBファイルサイズを取得します。<br><br>
     *
     * @return DBファイルサイズ
     */
    public final long getDatabaseSize(Context context) {
        File dbFile = context.getDatabasePath("sendbird_master.db");
        // File.length() returns 0 when the file does not exist.
        return dbFile.length();
    }

}
