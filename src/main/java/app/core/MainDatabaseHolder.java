/*
 * Process-wide holder of the Room database in mwc.db and of the application context used to build
 * it. initialize must run first: it stores the context, builds the database and reads the file's
 * SQLite version to choose a MigrationPlan. buildDatabase publishes each new instance to both the
 * database field and databaseFlow. reset and ensureMigrated close the current instance and build
 * another; ensureMigrated may first delete the file and import a default one through
 * DatabaseMigrator before it reports readiness.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.garvivan.mwcapp.data.MWCDatabase;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MainDatabaseHolder {

	public static final MainDatabaseHolder instance = new MainDatabaseHolder();
	/** Callers written against the Kotlin object read the same holder as INSTANCE or Companion. */
	public static final MainDatabaseHolder INSTANCE = instance;
	public static final MainDatabaseHolder Companion = instance;

	/**
	 * Starts as null and is set back to null by reset between closing and rebuilding, so
	 * collectors see each new instance as it is built.
	 */
	public static final MutableStateFlow databaseState = StateFlowKt.MutableStateFlow(null);

	public static final StateFlow databaseFlow = FlowKt.asStateFlow(databaseState);
	public static MWCDatabase database;
	/**
	 * Set by setApplicationContext or initialize. getApplicationContext throws until then, so
	 * ensureMigrated needs it set first.
	 */
	public static Context applicationContext;
	/**
	 * Created once and reused by every rebuilt database, so the logged queries of all instances
	 * run in order on one thread.
	 */
	private static final ExecutorService queryExecutor = Executors.newSingleThreadExecutor();

	/**
	 * When ready is true, the migrator state's migrate runs with a new listener before the result
	 * is reported. A non-null callback then receives the same ready flag.
	 */
	public static final Unit runReadyCallback(Context context, Function1 callback, boolean ready) {
		if (ready) {
			MonitoringCallActivityChangeListener monitoringCallActivityChangeListener = new MonitoringCallActivityChangeListener(context);
			DatabaseMigratorHolder.INSTANCE.getState().migrate(context, monitoringCallActivityChangeListener);
		}

		if (callback != null) {
			callback.invoke(ready);
		}

		return Unit.INSTANCE;
	}

	public final MWCDatabase getDatabase() {
		MWCDatabase mwcDatabase;
		// Reads the field under the holder's lock. When the field is unset the Kotlin helper
		// throws, so the null return is never reached.
		synchronized (this) {
			mwcDatabase = database;
			if (mwcDatabase == null) {
				Intrinsics.throwUninitializedPropertyAccessException("database");
				return null;
			}
		}

		return mwcDatabase;
	}

	public final Context getApplicationContext() {
		Context context = applicationContext;
		if (context != null) {
			return context;
		}
		Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
		return null;
	}

	public final StateFlow getDatabaseFlow() {
		return databaseFlow;
	}

	/**
	 * Closes the current database only if one exists and is open, clears databaseFlow, then builds
	 * a fresh instance with the given context.
	 */
	public final void reset(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		RoomDatabase roomDatabase = database;
		if (roomDatabase != null) {
			if (roomDatabase == null) {
				Intrinsics.throwUninitializedPropertyAccessException("database");
				roomDatabase = null;
			}

			if (roomDatabase.isOpen()) {
				RoomDatabase mwcDatabase = database;
				if (mwcDatabase == null) {
					Intrinsics.throwUninitializedPropertyAccessException("database");
					mwcDatabase = null;
				}

				mwcDatabase.close();
			}
		}

		databaseState.setValue(null);
		buildDatabase(context);
	}

	public final void ensureMigrated(Context context, int oldVersion, Function1 onReady) {
		Intrinsics.checkNotNullParameter(context, "context");

		// Stays true when there is no file to delete or when the deletion succeeds; only a failed
		// deletion sets it to false.
		boolean skipDeletion = true;
		DatabaseMigrator databaseMigrator = DatabaseMigrator.INSTANCE;
		// The file is replaced: a connection left open on it would read the new file through the old one's
		// write-ahead log (SQLITE_PROTOCOL), so the database is closed first and built again over the new file.
		if (database != null && database.isOpen()) {
			database.close();
		}
		if (databaseMigrator.databaseExists(getApplicationContext())) {
			skipDeletion = databaseMigrator.deleteDatabase(getApplicationContext());
		}
		// Import path: the callback rebuilds the database over the imported file, then passes the
		// import's Boolean to runReadyCallback. For example, true runs the migration and then
		// onReady(true).
		if (skipDeletion) {
			databaseMigrator.importDefaultDatabase(getApplicationContext(), oldVersion, (given0) ->
			{
				buildDatabase(getApplicationContext());
				return runReadyCallback(context, onReady, (Boolean)given0);
			});
			return;
		}

		// Deletion failed: the database is rebuilt over the existing file and onReady is told
		// false.
		buildDatabase(getApplicationContext());
		if (onReady != null) {
			onReady.invoke(false);
		}

	}

	public final void setApplicationContext(Context applicationContext) {
		Intrinsics.checkNotNullParameter(applicationContext, "<set-?>");
		MainDatabaseHolder.applicationContext = applicationContext;
	}


	/**
	 * If bit 4 of mask is set, onReady is dropped and ensureMigrated runs without a callback;
	 * marker is ignored. For example, mask 4 gives null, while mask 0 or 2 keeps onReady.
	 */
	public static void ensureMigratedWithDefaults(MainDatabaseHolder instance, Context context, int oldVersion, Function1 onReady, int mask, Object marker) {
		Function1 unaryCallback;
		if ((mask & 4) == 0) {
			unaryCallback = onReady;
		} else {
			unaryCallback = null;
		}

		instance.ensureMigrated(context, oldVersion, unaryCallback);
	}

	public final void buildDatabase(Context context) {
		RoomDatabase.Builder builder = Room.databaseBuilder(context, MWCDatabase.class, "mwc.db").allowMainThreadQueries();
		RoomDatabase.QueryCallback queryCallback = createQueryCallback();
		ExecutorService executor = queryExecutor;
		Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadExecutor(...)");
		// Logged queries go to one shared single-thread executor, and write-ahead logging lets
		// reads run alongside a write.
		MWCDatabase builtDatabase = (MWCDatabase) builder.setQueryCallback(queryCallback, executor).setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING).build();
		databaseState.setValue(builtDatabase);
		database = builtDatabase;
	}

	/**
	 * Returns WithData, wrapping LegacyDatabaseReader's database, when the file's version is below
	 * 3. A missing or unreadable file counts as up to date.
	 */
	public final MigrationPlan initialize(Context applicationContext) {
		Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
		this.setApplicationContext(applicationContext);
		this.buildDatabase(applicationContext);
		return this.needsMigration(applicationContext)
				? new MigrationPlan.WithData(LegacyDatabaseReader.getDatabase(instance.getApplicationContext()))
				: MigrationPlan.UpToDate.INSTANCE;
	}

	// Fills the bind arguments into the query text; the result is not used further.
	public static final void substituteBindArgs(String sqlQuery, List bindArgs) {
		Intrinsics.checkNotNullParameter(sqlQuery, "sqlQuery");
		Intrinsics.checkNotNullParameter(bindArgs, "bindArgs");
		String query = sqlQuery;
		Iterator iterator = bindArgs.iterator();

		while (iterator.hasNext()) {
			query = StringsKt.replace(query, "?", String.valueOf(iterator.next()), false);
		}

	}

	public final boolean needsMigration(Context context) {
		File databasePath = context.getDatabasePath("mwc.db");
		Intrinsics.checkNotNull(databasePath);
		Integer version = this.readDatabaseVersion(databasePath);
		// Example: version 2 gives true, while version 3 or a null from a missing or unreadable
		// file gives false.
		return version != null ? 3 > version : false;
	}

	public final RoomDatabase.QueryCallback createQueryCallback() {
		return (sqlQuery, bindArgs) -> {
			substituteBindArgs(sqlQuery, bindArgs);
		};
	}

	/**
	 * Returns null without opening anything when the file is absent; otherwise it opens the file
	 * read-only only to read its stored version.
	 */
	public final Integer readDatabaseVersion(File databaseFile) {
		if (!databaseFile.exists()) {
			return null;
		} else {
			SQLiteDatabase db = null;

			Integer version;
			try {
				db = SQLiteDatabase.openDatabase(databaseFile.getAbsolutePath(), null, 1);
				version = db.getVersion();
			} catch (Exception e) {
				Log.e("MainData", "Error reading database version", e);
				version = null;
				return version;
			} finally {
				if (db != null) {
					db.close();
				}
			}

			return version;
		}
	}
}
