/*
 * Provides read, write and observe access to the Country table of a Room database. Each public
 * method builds its SQL text and hands a lambda to DBUtil.performBlocking or FlowUtil.createFlow,
 * which supplies the connection. The static helpers below prepare the statement, bind parameters,
 * map each row into a CountryEntity, and close the statement on both success and failure. Writes
 * run inside a transaction, and reads run read-only outside one. Inserted rows go through the
 * insert adapter created in the constructor.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CountryDao implements CountryStore {
    public static final Companion companion = new Companion();

    /**
     * The adapters hold only SQL text and binding logic, so one instance of each serves every
     * call.
     */
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityDeleteOrUpdateAdapter deleteAdapter;

    public CountryDao(RoomDatabase database) {
        Intrinsics.checkNotNullParameter(database, "__db");
        this.database = database;
        insertAdapter = new CountryInsertAdapter();
        deleteAdapter = new CountryDeleteAdapter();
    }

    @Override
    public void insertAll(final List<CountryEntity> list) {
        Intrinsics.checkNotNullParameter(list, "countries");
        // Runs as a write inside a transaction, so an exception partway through the list leaves
        // none of its rows inserted.
        DBUtil.performBlocking(database, false, true, connection -> insertCountries(this, list, connection));
    }

    /**
     * Reads once, read-only and outside a transaction, and returns rows sorted by name; an empty
     * table gives an empty list.
     */
    @Override
    public List<CountryEntity> getAll() {
        final String sql = "SELECT * FROM Country ORDER BY name ASC";
        return (List) DBUtil.performBlocking(database, true, false, connection -> queryCountries(sql, connection));
    }

    /**
     * A missing id does not yield null here, because queryCountryById throws IllegalStateException
     * instead.
     */
    @Override
    public CountryEntity getById(final long id) {
        final String sql = "SELECT * FROM Country WHERE _id = ?";
        return (CountryEntity) DBUtil.performBlocking(database, true, false, connection -> queryCountryById(sql, id, connection));
    }

    @Override
    public Flow<List<CountryEntity>> observeAll() {
        final String sql = "SELECT * FROM Country ORDER BY name ASC";
        // The flow reruns queryCountryList whenever Room reports a change to the Country table,
        // and emits a fresh sorted list each time.
        return FlowUtil.createFlow(database, false, new String[]{"Country"}, connection -> queryCountryList(sql, connection));
    }

    @Override
    public void deleteByIds(final List<Long> list) {
        Intrinsics.checkNotNullParameter(list, "ids");
        final StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM Country WHERE _id IN (");
        // Adds one placeholder per id, so for ids [7, 9, 12] the SQL becomes DELETE FROM Country
        // WHERE _id IN (?,?,?).
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        DBUtil.performBlocking(database, false, true, connection -> executeUpdateWithIds(string, list, connection));
    }

    /**
     * The adapter binds and runs its INSERT OR REPLACE statement for each entity in the list.
     */
    public static final Unit insertCountries(CountryDao countryDao, List<CountryEntity> list, SQLiteConnection sQLiteConnection) {
        Intrinsics.checkNotNullParameter(sQLiteConnection, "_connection");
        countryDao.insertAdapter.insert(sQLiteConnection, list);
        return Unit.INSTANCE;
    }

    public static final List<CountryEntity> queryCountries(String string, SQLiteConnection sQLiteConnection) {
        Intrinsics.checkNotNullParameter(sQLiteConnection, "_connection");
        SQLiteStatement prepare = sQLiteConnection.prepare(string);
        try {
            // Column positions are looked up by name once, before stepping, and a missing column
            // throws before any row is read.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "name");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isoAlpha2");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isoAlpha3");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameEn");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameEs");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameZh");
            ArrayList arrayList = new ArrayList();
            while (prepare.step()) {
                // name is read without a null check, while the five remaining text columns map SQL
                // NULL to Java null.
                arrayList.add(new CountryEntity(prepare.getLong(columnIndexOrThrow), prepare.getText(columnIndexOrThrow2), prepare.isNull(columnIndexOrThrow3) ? null : prepare.getText(columnIndexOrThrow3), prepare.isNull(columnIndexOrThrow4) ? null : prepare.getText(columnIndexOrThrow4), prepare.isNull(columnIndexOrThrow5) ? null : prepare.getText(columnIndexOrThrow5), prepare.isNull(columnIndexOrThrow6) ? null : prepare.getText(columnIndexOrThrow6), prepare.isNull(columnIndexOrThrow7) ? null : prepare.getText(columnIndexOrThrow7)));
            }
            // The statement is closed here on the normal path and again in the catch before
            // rethrowing, so both paths release it.
            prepare.close();
            return arrayList;
        } catch (Throwable th) {
            prepare.close();
            throw th;
        }
    }

    /**
     * Uses the same column lookup and row mapping as queryCountries; this copy feeds the
     * observable flow.
     */
    public static final List<CountryEntity> queryCountryList(String string, SQLiteConnection sQLiteConnection) {
        Intrinsics.checkNotNullParameter(sQLiteConnection, "_connection");
        SQLiteStatement prepare = sQLiteConnection.prepare(string);
        try {
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "name");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isoAlpha2");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isoAlpha3");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameEn");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameEs");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameZh");
            ArrayList arrayList = new ArrayList();
            while (prepare.step()) {
                arrayList.add(new CountryEntity(prepare.getLong(columnIndexOrThrow), prepare.getText(columnIndexOrThrow2), prepare.isNull(columnIndexOrThrow3) ? null : prepare.getText(columnIndexOrThrow3), prepare.isNull(columnIndexOrThrow4) ? null : prepare.getText(columnIndexOrThrow4), prepare.isNull(columnIndexOrThrow5) ? null : prepare.getText(columnIndexOrThrow5), prepare.isNull(columnIndexOrThrow6) ? null : prepare.getText(columnIndexOrThrow6), prepare.isNull(columnIndexOrThrow7) ? null : prepare.getText(columnIndexOrThrow7)));
            }
            prepare.close();
            return arrayList;
        } catch (Throwable th) {
            prepare.close();
            throw th;
        }
    }

    public static final CountryEntity queryCountryById(String string, long j, SQLiteConnection sQLiteConnection) {
        Intrinsics.checkNotNullParameter(sQLiteConnection, "_connection");
        SQLiteStatement prepare = sQLiteConnection.prepare(string);
        try {
            // The id binds to the single placeholder at index 1, since SQLite numbers parameters
            // from 1.
            prepare.bindLong(1, j);
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "name");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isoAlpha2");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isoAlpha3");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameEn");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameEs");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameZh");
            CountryEntity countryEntity = null;
            if (prepare.step()) {
                countryEntity = new CountryEntity(prepare.getLong(columnIndexOrThrow), prepare.getText(columnIndexOrThrow2), prepare.isNull(columnIndexOrThrow3) ? null : prepare.getText(columnIndexOrThrow3), prepare.isNull(columnIndexOrThrow4) ? null : prepare.getText(columnIndexOrThrow4), prepare.isNull(columnIndexOrThrow5) ? null : prepare.getText(columnIndexOrThrow5), prepare.isNull(columnIndexOrThrow6) ? null : prepare.getText(columnIndexOrThrow6), prepare.isNull(columnIndexOrThrow7) ? null : prepare.getText(columnIndexOrThrow7));
            }
            // A matching row returns its entity. No row falls through to the exception below,
            // whose catch block closes the statement before rethrowing.
            if (countryEntity != null) {
                prepare.close();
                return countryEntity;
            }
            throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.garvivan.mwcapp.`data`.entity.basic.CountryEntity>.");
        } catch (Throwable th) {
            prepare.close();
            throw th;
        }
    }

    /**
     * Binds ids in list order starting at index 1, so [7, 9, 12] puts 7 at 1, 9 at 2 and 12 at 3;
     * the placeholder count built in deleteByIds must equal the list size.
     */
    public static final Unit executeUpdateWithIds(String string, List<Long> list, SQLiteConnection sQLiteConnection) {
        Intrinsics.checkNotNullParameter(sQLiteConnection, "_connection");
        SQLiteStatement prepare = sQLiteConnection.prepare(string);
        try {
            Iterator<Long> it = list.iterator();
            int i = 1;
            while (it.hasNext()) {
                prepare.bindLong(i, ((Number) it.next()).longValue());
                i++;
            }
            // A single step executes the whole DELETE; no rows are read back.
            prepare.step();
            return Unit.INSTANCE;
        } finally {
            prepare.close();
        }
    }

    /**
     * Returns an empty read-only list from the Kotlin collections library.
     */
    public static final class Companion {
        public final List<Object> emptyList() {
            return CollectionsKt.emptyList();
        }
    }
}
