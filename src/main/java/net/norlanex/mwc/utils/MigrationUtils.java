/*
 * Brings on-device app data up to CURRENT_APP_DATA_VERSION, which is kept under "app_data_version"
 * in SecurePreferencesUtil. With no stored version, the bundled SQLite file is copied over mwc.db.
 * With an older version, each numbered step runs in turn, and every step backs up the visitor
 * tables, recopies the bundled file and writes the rows back. The version is saved after each
 * step, so a later run resumes from the last finished step. Any exception thrown by a step falls
 * back to a fresh copy, the current version and a logged-out user.
 */
package net.norlanex.mwc.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.R;
import net.norlanex.mwc.database.DatabaseHelper;

/**
 * Breaking application data changes
 */
public class MigrationUtils {

    private static final String TAG = "MigrationUtils";
    /**
     * Every stored value below this enters the step chain in migrateIfNeeded, and the last step
     * writes this constant rather than a literal.
     */
    private static final int CURRENT_APP_DATA_VERSION = 4;
	private static final String LEGACY_PREFERENCE_KEY_BEACONS_STATUS = "beacons_status";
    private static final String LEGACY_DATABASE_FIELD_VISITOR_KEY_BADGEID = "badgeId";

    /**
     * Synchronized on the class, so two callers cannot copy the database file or write the version
     * at the same time. A stored value of -1 means no version is stored. Example: stored 1 runs
     * the steps to 2, 3 and 4, rebuilding the database three times; stored 3 runs only the last
     * step; stored 4 or more does nothing.
     */
    public static synchronized void migrateIfNeeded() {

        int oldAppDataVersion = SecurePreferencesUtil.getInt("app_data_version", -1);
        // On a first install there is no user data to keep, so the bundled database is copied
        // without a backup. An IOException during that copy leaves here as a RuntimeException,
        // because this branch has no catch.
        if (oldAppDataVersion == -1) {
            Log.w(TAG, "Initializing data version to " + CURRENT_APP_DATA_VERSION);
            importInitialDatabase();
            SecurePreferencesUtil.setInt("app_data_version", CURRENT_APP_DATA_VERSION);
        } else if (oldAppDataVersion < CURRENT_APP_DATA_VERSION) {

            try {

                // Remove beacons status and clear badge id
                if (oldAppDataVersion < 2) {
                    // The steps are separate ifs, not else-ifs, so an old install falls through
                    // into every later step after this one.
                    Log.w(TAG, "Migrating from version " + oldAppDataVersion + " to 2");
	                SecurePreferencesUtil.remove(LEGACY_PREFERENCE_KEY_BEACONS_STATUS);
                    // true strips the badgeId column from the backed-up visitor rows before they
                    // are written back.
                    backupUserDataAndImportInitialDatabase(true);
                    oldAppDataVersion = 2;
                    // Saved per step, so if the process dies during a later step, the next launch
                    // starts from 2 instead of rerunning this step.
                    SecurePreferencesUtil.setInt("app_data_version", oldAppDataVersion);
                }

                // Delete QR image from files dir
                if (oldAppDataVersion < 3) {
                    Log.w(TAG, "Migrating from version " + oldAppDataVersion + " to 3");
                    backupUserDataAndImportInitialDatabase(false);
                    // Removes the file named "qrimage" from the app's files directory. File.delete
                    // returns false without throwing when the file is absent, so a rerun does no
                    // harm.
                    MwcApplication.getInstance().getFileStreamPath("qrimage").delete();
                    oldAppDataVersion = 3;
                    SecurePreferencesUtil.setInt("app_data_version", oldAppDataVersion);
                }

                // Image dir
                if (oldAppDataVersion < 4) {
                    Log.w(TAG, "Migrating from version " + oldAppDataVersion + " to 4");
                    backupUserDataAndImportInitialDatabase(false);
                    // getDir creates the private "imageDir" directory if it does not exist, so
                    // this call can leave an empty directory behind.
                    File directory = MwcApplication.getInstance().getDir("imageDir", Context.MODE_PRIVATE);
                    File file = new File(directory, "qrimage");
                    file.delete();
                    SecurePreferencesUtil.setInt("app_data_version", CURRENT_APP_DATA_VERSION);
                }

            } catch (Exception e) {

                // Versions already saved are not rolled back. Instead the whole database is
                // replaced with the bundled copy, which discards the user rows that a backup step
                // would have kept.
                Crashlytics.logException(e);
                Log.w(TAG, "Migration has crashed, removing all data and migrating to version " + CURRENT_APP_DATA_VERSION);

                importInitialDatabase();
                SecurePreferencesUtil.setInt("app_data_version", CURRENT_APP_DATA_VERSION);

                // Log out the user as well
                LoginUtils.logoutUser();
            }
        }

    }

    /**
     * Backs up the user data, reimports the initial database and restores the backed up data
     */
    private static void backupUserDataAndImportInitialDatabase(boolean deleteBadgeId) {

        // Backup all interesting SQLite data
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // Each table is read fully into memory before the file is overwritten, since the copy
        // below destroys the only other source of these rows.
        List<ContentValues> exhibitorRelationsAttributes = getDataFromDatabase(db, "visitor_exhibitor_relation_attributes");
        List<ContentValues> sessionRelationsAttributes = getDataFromDatabase(db, "visitor_session_relation_attributes");
        List<ContentValues> speakerRelationsAttributes = getDataFromDatabase(db, "visitor_speaker_relation_attributes");
        List<ContentValues> visitorRelationsAttributes = getDataFromDatabase(db, "visitor_visitor_relation_attributes");
        List<ContentValues> users = getDataFromDatabase(db, "visitor");
        List<ContentValues> attendanceDays = getDataFromDatabase(db, "visitor_attending_day");
        List<ContentValues> interests = getDataFromDatabase(db, "visitor_interest");
        List<ContentValues> skills = getDataFromDatabase(db, "visitor_skills");
        List<ContentValues> roles = getDataFromDatabase(db, "visitor_visitor_role");
        // Closed before importInitialDatabase writes over mwc.db, so no open handle still refers
        // to the old file.
        db.close();

        // Delete badge ID if needed
        if (deleteBadgeId) {
            // Without the key, the later insert leaves that column out, so the restored visitor
            // row takes whatever default the bundled schema gives it.
            for(ContentValues contentValues: users){
                contentValues.remove(LEGACY_DATABASE_FIELD_VISITOR_KEY_BADGEID);
            }
        }

        // Restore DB
        importInitialDatabase();
        // A new handle is opened after the copy, so the inserts go into the freshly copied file
        // and its schema.
        db = DatabaseHelper.getHelper().getWritableDatabase();
        // insertOrThrow throws where insert would return -1, so a row whose columns do not fit
        // the bundled schema reaches the catch in migrateIfNeeded instead of being dropped.
        insertDataToDatabase(db, "visitor_exhibitor_relation_attributes", exhibitorRelationsAttributes);
        insertDataToDatabase(db, "visitor_session_relation_attributes", sessionRelationsAttributes);
        insertDataToDatabase(db, "visitor_speaker_relation_attributes", speakerRelationsAttributes);
        insertDataToDatabase(db, "visitor_visitor_relation_attributes", visitorRelationsAttributes);
        insertDataToDatabase(db, "visitor", users);
        insertDataToDatabase(db, "visitor_attending_day", attendanceDays);
        insertDataToDatabase(db, "visitor_interest", interests);
        insertDataToDatabase(db, "visitor_skills", skills);
        insertDataToDatabase(db, "visitor_visitor_role", roles);

    }

    /**
     * Rows are inserted one at a time with no explicit transaction, so a throw partway through
     * leaves the rows already inserted in place. An empty list inserts nothing.
     */
    private static void insertDataToDatabase(SQLiteDatabase db, String tableName, List<ContentValues> values) {
        for (ContentValues value : values) {
            db.insertOrThrow(tableName, null, value);
        }
    }

    /**
     * Reads every row with SELECT * and copies each column with getString, so values return as
     * text and SQL NULL becomes a null entry that is reinserted as NULL. Example: a row (id 7,
     * name A) becomes {id="7", name="A"}. The table name is concatenated into the SQL and here
     * comes only from fixed strings.
     */
    private static List<ContentValues> getDataFromDatabase(SQLiteDatabase db, String tableName) {
        List<ContentValues> data = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + tableName;
        Cursor c = db.rawQuery(selectQuery, null);
        while (c.moveToNext()) {
            ContentValues values = new ContentValues();
            for (String columnName : c.getColumnNames()) {
                values.put(columnName, c.getString(c.getColumnIndex(columnName)));
            }
            data.add(values);
        }
        c.close();
        return data;
    }

    /**
     * Imports the default database from the raw sqlitedb resource
     */
    private static void importInitialDatabase() {

        // Overwrites mwc.db byte for byte with the R.raw.sqlitedb resource, replacing any existing
        // data.
        Context context = MwcApplication.getInstance();

        try {
            File databaseFile = context.getDatabasePath("mwc.db");
            // Creates the databases directory if needed, because it may not exist before the app
            // has opened any database. The mkdirs result is ignored.
            databaseFile.getParentFile().mkdirs();
            final OutputStream dos = new FileOutputStream(databaseFile);
            try {
                final InputStream dis = context.getResources().openRawResource(R.raw.sqlitedb);
                try {
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, which ends the loop. Each pass writes only
                    // the bytes actually read, so a last partial chunk of, say, 300 bytes is not
                    // padded to 1024.
                    while ((length = dis.read(buffer)) > 0) {
                        dos.write(buffer, 0, length);
                    }
                    dos.flush();
                } finally {
                    dis.close();
                }
            } finally {
                dos.close();
            }
        } catch (final IOException e) {
            // Rethrown unchecked, because callers cannot continue without a database file.
            throw new RuntimeException("Exception while importing default database, can't continue!", e);
        }
    }

}
