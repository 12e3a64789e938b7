/*
 * Prepares the app's SQLite database at start, based on a data version kept in the
 * mwc_basic_preferences file. migrateDatabase takes one of three paths. With no stored version it
 * installs the bundled raw database through MainDatabaseHolder. With an older version it rebuilds
 * the database and copies rows from a legacy MigrationPlan back in using hand-built INSERT
 * statements. With a current version it only checks that the file opens as SQLite, and falls back
 * to a fresh copy of the bundled database if not. Unless an exception escapes, each path leaves
 * the stored version at the target or above, so later starts take the last path. Helpers also wipe
 * the app's data directory on a fresh install and turn ContentValues into SQL column and value
 * lists.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.data.MWCDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class MigrationUtils {

    /**
     * Told whether a database step succeeded.
     */
    public interface MigrationCallback {
        void onResult(boolean success);
    }

    /**
     * Deletes children before their parent, since File.delete fails on a non-empty directory. The
     * first failed delete returns false at once, and the remaining siblings are left in place. The
     * warning is logged for each entry before its delete is tried, whether or not the delete
     * succeeds.
     */
    public static boolean deleteRecursively(File item) {
        if (item.isDirectory()) {
            for (String child : item.list()) {
                if (!deleteRecursively(new File(item, child))) {
                    return false;
                }
            }
        }
        Log.w("MigrationUtils", "*********** DELETED OLD FILE: " + item.getAbsolutePath());
        return item.delete();
    }

    /**
     * If the default import throws, CurrentEvent.reset is never reached.
     */
    public static void handleMigrationFailure(Exception exception, MigrationCallback callback, CacheService cacheServiceInstance) {
        MarketHelper.INSTANCE.logError(exception);
        importDefaultDatabase(callback);
        CurrentEvent.reset(cacheServiceInstance);
    }

    /**
     * Setting the version to -1 sends the following migrateDatabase call down its first-run
     * branch. apply updates the in-memory preferences at once, so the read there already sees -1.
     * The one-second sleep blocks the calling thread, and no callback is passed.
     */
    public static void resetDataVersion(CacheService cacheServiceInstance, Context context) {
        MwcApplication.requireInstance().getSharedPreferences("mwc_basic_preferences", Context.MODE_PRIVATE).edit().putInt("app_data_version_2023_3", -1).apply();
        SystemClock.sleep(1000L);
        migrateDatabase(null, cacheServiceInstance, context);
    }

    /**
     * Overwrites mwc.db with the bundled raw database, creating the databases directory first in
     * case this is a first run. The copy goes in 1024-byte chunks until read returns -1. On an
     * IOException the callback is told false and a RuntimeException is still thrown, so the caller
     * gets both signals.
     */
    public static void importDefaultDatabase(MigrationCallback callback) {
        Context context = MwcApplication.requireInstance();
        try {
            File databaseFile = context.getDatabasePath("mwc.db");
            databaseFile.getParentFile().mkdirs();
            OutputStream fosDatabaseOutput = new FileOutputStream(databaseFile);
            InputStream fisSecretExtractInput = context.getResources().openRawResource(R.raw.sqlitedb);
            byte[] buffer = new byte[1024];
            while (true) {
                int length = fisSecretExtractInput.read(buffer);
                if (length <= 0) {
                    break;
                }
                fosDatabaseOutput.write(buffer, 0, length);
            }
            fosDatabaseOutput.flush();
            fosDatabaseOutput.close();
            fisSecretExtractInput.close();
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        } catch (IOException exception) {
            if (callback != null) {
                callback.onResult(false);
            }
            throw new RuntimeException("Exception while importing default database, can't continue!", exception);
        }
    }


    /**
     * Synchronized on the class, so two callers cannot interleave the version read with the
     * version write. MainDatabaseHolder.initialize runs before the version is read, and its
     * MigrationPlan is only used by the upgrade branch. For example, a stored 400000 takes the
     * upgrade branch, -1 takes the first-run branch, and 400559 or more takes the check branch.
     */
    public static synchronized void migrateDatabase(final MigrationCallback callback, CacheService cacheServiceInstance, Context context) {
        MainDatabaseHolder databaseHolder = MainDatabaseHolder.instance;
        MigrationPlan database = databaseHolder.initialize(MwcApplication.requireInstance());
        SharedPreferences preferences = MwcApplication.requireInstance().getSharedPreferences("mwc_basic_preferences", Context.MODE_PRIVATE);
        int currentVersion = preferences.getInt("app_data_version_2023_3", -1);
        if (currentVersion == -1) {
            Log.w("MigrationUtils", "Initializing data version to 400559");
            databaseHolder.ensureMigrated(MwcApplication.requireInstance(), R.raw.sqlitedb, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    // The Boolean that ensureMigrated passes on goes to the callback unchanged.
                    if (callback != null) {
                        callback.onResult((Boolean) obj);
                    }
                    return null;
                }
            });
            // Stored after ensureMigrated returns, so the first-run branch is not taken again. ensureMigrated has
            // handed its result to the callback already.
            MwcApplication.requireInstance().getSharedPreferences("mwc_basic_preferences", Context.MODE_PRIVATE).edit().putInt("app_data_version_2023_3", 400559).apply();
        } else if (currentVersion < 400559) {
            try {
                Log.w("MigrationUtils", "Migrating from version " + currentVersion + " to 400559");
                // Calls the two-argument overload below, which reinstalls the bundled database and
                // replays legacy rows. It reports a RuntimeException to the callback as false
                // instead of throwing it, so the scheduling and version steps after it still run.
                MigrationUtils.migrateDatabase(callback, database);
                IntentHelper.scheduleAllEvents();
                SendbirdNotifications.migrate(currentVersion);
                MwcApplication.requireInstance().getSharedPreferences("mwc_basic_preferences", Context.MODE_PRIVATE).edit().putInt("app_data_version_2023_3", 400559).apply();
                // The holder is reset only after the new version has been stored.
                databaseHolder.reset(context);
            } catch (Exception exception) {
                // The version is stored after the fallback as well, so a crashing upgrade is not
                // retried on the next start.
                Log.e("MwcApplication", "Migration has crashed, removing all data and migrating to version 400559 " + exception.toString());
                handleMigrationFailure(exception, callback, cacheServiceInstance);
                MwcApplication.requireInstance().getSharedPreferences("mwc_basic_preferences", Context.MODE_PRIVATE).edit().putInt("app_data_version_2023_3", 400559).apply();
            }
        } else {
            try {
                // Reached when the stored version is already 400559 or higher.
                File databaseFile = new File(context.getDatabasePath("mwc.db").getAbsolutePath());
                // A file that does not open as SQLite
                // throws, and it is replaced with the default copy below.
                SQLiteDatabase database2 = SQLiteDatabase.openDatabase(databaseFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
                database2.enableWriteAheadLogging();
                database2.close();
                callback.onResult(true);
            } catch (SQLiteException e) {
                importDefaultDatabase(callback);
                MwcApplication.requireInstance().getSharedPreferences("mwc_basic_preferences", Context.MODE_PRIVATE).edit().putInt("app_data_version_2023_3", 400559).apply();
            }
        }
    }

    /**
     * Clears the default shared preferences. It then deletes every entry in the parent of the
     * cache directory, the cache directory itself included, except the entry named lib.
     */
    public static void clearAppData() {
        Context context = MwcApplication.requireInstance();
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
        File file = new File((String) context.getCacheDir().getParent());
        if (file.exists()) {
            for (String child : file.list()) {
                if (!child.equals("lib")) {
                    deleteRecursively(new File(file, child));
                }
            }
        }
    }

    /**
     * Only -1 counts as a fresh install: either no version has been stored yet, or it is the value
     * that resetDataVersion writes.
     */
    public static void clearDataIfFreshInstall() {
        int currentDataVersion = MwcApplication.requireInstance().getSharedPreferences("mwc_basic_preferences", Context.MODE_PRIVATE).getInt("app_data_version_2023_3", -1);
        if (currentDataVersion == -1) {
            Log.d("MigrationUtils", "Removing all app data because the app is just installed or migrated from MyMWC 2016/2017 app!");
            clearAppData();
        }
    }

	/**
	 * Keys are joined with ", " and no prefix or suffix; limit -1 means nothing is truncated. For
	 * example, keys id and name give "id, name".
	 */
	public static final String columnList(ContentValues $this$columnList) {
		Set<String> keys = $this$columnList.keySet();
		Intrinsics.checkNotNullExpressionValue(keys, "keySet(...)");
		return CollectionsKt.joinToString(keys, ", ", "", "", -1, "...", null);
	}

	/**
	 * Walks the same keySet as columnList, so each value lines up with its column. For id=5 and
	 * name=O'Neil it returns 5, 'O''Neil'.
	 */
	public static final String columnsAndValues(ContentValues $this$columnsAndValues) {
		Set<String> set = $this$columnsAndValues.keySet();
		Intrinsics.checkNotNullExpressionValue(set, "keySet(...)");
		return CollectionsKt.joinToString(set, ", ", "", "", -1, "...", column -> MigrationUtils.formatValue($this$columnsAndValues, (String) column));
	}

	/**
	 * getAsLong also parses numeric strings, so both the number 7 and the string "7" are written
	 * bare as 7. Anything that cannot be read as a Long is written as a quoted string.
	 */
	public static final CharSequence formatValue(ContentValues $this$formatValue, String col) {
		Long aLong = $this$formatValue.getAsLong(col);
		if (aLong != null) {
			String s = aLong.toString();
			if (s != null) {
				return s;
			}
		}
		String value = $this$formatValue.getAsString(col);
		if (value != null) {
			// Doubled quotes keep the value a single SQL string literal
			value = value.replace("'", "''");
		}
		return "'" + value + "'";
	}

	public static final void insertRows(MWCDatabase $this$insertRows, String tableName, List rows) {
		// Each row is a separate INSERT. A failing row is logged, and the
		// loop moves on to the next row.
		for (ContentValues row : (List<ContentValues>) rows) {
			try {
				String columnList = MigrationUtils.columnList(row);
				String columnsAndValues = MigrationUtils.columnsAndValues(row);
				// The statement is built by string concatenation and run through query. Moving the
				// cursor steps the statement, and try-with-resources closes the cursor.
				try (Cursor cursor = $this$insertRows.query("INSERT INTO " + tableName + " (" + columnList + ") VALUES (" + columnsAndValues + ");", (Object[]) null)) {
					cursor.moveToFirst();
				}
			} catch (Exception e) {
				Log.e("MigrationUtils", "Error inserting user data that we are migrating", e);
			}
		}
	}

	/**
	 * Copies the legacy lists table by table in this fixed order. Because insertRows swallows
	 * errors row by row, a failure in one table does not stop the later tables.
	 */
	public static final void migrateAllTables(MWCDatabase $this$migrateAllTables, LegacyTables data) {
		MigrationUtils.insertRows($this$migrateAllTables, "relation_attributes_exhibitor", data.getExhibitorAttributes());
		MigrationUtils.insertRows($this$migrateAllTables, "relation_attributes_session", data.getSessionAttributes());
		MigrationUtils.insertRows($this$migrateAllTables, "relation_attributes_speaker", data.getSpeakerAttributes());
		MigrationUtils.insertRows($this$migrateAllTables, "relation_attributes_profile", data.getProfileAttributes());
		MigrationUtils.insertRows($this$migrateAllTables, "attendee", data.getAttendees());
		MigrationUtils.insertRows($this$migrateAllTables, "profile_interest", data.getProfileInterests());
		MigrationUtils.insertRows($this$migrateAllTables, "profile_skill", data.getProfileSkills());
		MigrationUtils.insertRows($this$migrateAllTables, "session", data.getSessions());
	}

	/**
	 * Reinstalls the bundled database with ensureMigratedWithDefaults. It then copies legacy rows
	 * only when the plan is MigrationPlan.WithData; any other plan leaves just the bundled data. A
	 * RuntimeException from either step is logged and reported to the callback as false rather
	 * than rethrown.
	 */
	public static final void migrateDatabase(MigrationUtils.MigrationCallback $this$migrateDatabase, MigrationPlan dbCreationResult) {
		Intrinsics.checkNotNullParameter(dbCreationResult, "dbCreationResult");
		try {
			MainDatabaseHolder $this$migrateDatabase$iv = MainDatabaseHolder.instance;
			MwcApplication application = MwcApplication.Companion.getInstance();
			Intrinsics.checkNotNull(application);
			MainDatabaseHolder.ensureMigratedWithDefaults($this$migrateDatabase$iv, application, R.raw.sqlitedb, null, 4, null);
			if (dbCreationResult instanceof MigrationPlan.WithData) {
				MigrationUtils.migrateAllTables($this$migrateDatabase$iv.getDatabase(), ((MigrationPlan.WithData) dbCreationResult).getData());
			}
			MigrationUtils.MigrationCallback migrationCallback = $this$migrateDatabase;
			if (migrationCallback != null) {
				migrationCallback.onResult(true);
			}
		} catch (RuntimeException e) {
			Log.e("MigrationUtils", "Exception while migrating database", e);
			if ($this$migrateDatabase != null) {
				$this$migrateDatabase.onResult(false);
			}
		}
	}
}
