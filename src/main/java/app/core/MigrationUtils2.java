package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.data.MWCDatabase;

import java.util.List;
import java.util.Set;

public abstract class MigrationUtils2 {
	public static final String columnList(ContentValues $this$columnList) {
		Set<String> keys = $this$columnList.keySet();
		Intrinsics.checkNotNullExpressionValue(keys, "keySet(...)");
		// Column names are joined with ", " in keySet iteration order.
		return CollectionsKt.joinToString(keys, ", ", "", "", -1, "...", null);
	}

	public static final String columnsAndValues(ContentValues $this$columnsAndValues) {
		Set<String> set = $this$columnsAndValues.keySet();
		Intrinsics.checkNotNullExpressionValue(set, "keySet(...)");
		// Walks the same keySet as columnList, so each value lines up with its column name.
		return CollectionsKt.joinToString(set, ", ", "", "", -1, "...", column -> MigrationUtils2.formatValue($this$columnsAndValues, (String) column));
	}

	/**
	 * Values readable as Long are written bare. Everything else becomes a single-quoted literal.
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
				String columnList = MigrationUtils2.columnList(row);
				String columnsAndValues = MigrationUtils2.columnsAndValues(row);
				try (Cursor cursor = $this$insertRows.query("INSERT INTO " + tableName + " (" + columnList + ") VALUES (" + columnsAndValues + ");", (Object[]) null)) {
					cursor.moveToFirst();
				}
			} catch (Exception e) {
				Log.e("MigrationUtils", "Error inserting user data that we are migrating", e);
			}
		}
	}

	/**
	 * Tables are filled in this fixed order, attribute relations first and sessions last.
	 */
	public static final void migrateAllTables(MWCDatabase $this$migrateAllTables, LegacyTables data) {
		MigrationUtils2.insertRows($this$migrateAllTables, "relation_attributes_exhibitor", data.getExhibitorAttributes());
		MigrationUtils2.insertRows($this$migrateAllTables, "relation_attributes_session", data.getSessionAttributes());
		MigrationUtils2.insertRows($this$migrateAllTables, "relation_attributes_speaker", data.getSpeakerAttributes());
		MigrationUtils2.insertRows($this$migrateAllTables, "relation_attributes_profile", data.getProfileAttributes());
		MigrationUtils2.insertRows($this$migrateAllTables, "attendee", data.getAttendees());
		MigrationUtils2.insertRows($this$migrateAllTables, "profile_interest", data.getProfileInterests());
		MigrationUtils2.insertRows($this$migrateAllTables, "profile_skill", data.getProfileSkills());
		MigrationUtils2.insertRows($this$migrateAllTables, "session", data.getSessions());
	}

	/**
	 * Opens the main database from the bundled raw resource and copies user data only for a
	 * WithData plan. It then reports true, or false on any RuntimeException. A null callback gets
	 * no report.
	 */
	public static final void migrateDatabase(MigrationUtils.MigrationCallback $this$migrateDatabase, MigrationPlan dbCreationResult) {
		Intrinsics.checkNotNullParameter(dbCreationResult, "dbCreationResult");
		try {
			MainDatabaseHolder $this$migrateDatabase$iv = MainDatabaseHolder.instance;
			MwcApplication application = MwcApplication.Companion.getInstance();
			Intrinsics.checkNotNull(application);
			MainDatabaseHolder.ensureMigratedWithDefaults($this$migrateDatabase$iv, application, R.raw.sqlitedb, null, 4, null);
			if (dbCreationResult instanceof MigrationPlan.WithData) {
				MigrationUtils2.migrateAllTables($this$migrateDatabase$iv.getDatabase(), ((MigrationPlan.WithData) dbCreationResult).getData());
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
