/*
 * Room data access for the county table. Each public method runs a block through
 * DBUtil.performBlocking on the RoomDatabase: reads pass read-only true with no transaction, while
 * insertAll and deleteByIds pass read-only false inside a transaction. The block calls a static
 * *Lambda bridge, which forwards to a static helper working on the given SQLiteConnection. The
 * query helpers prepare the SQL, bind parameters, step, map the columns _id, name and
 * countryIsoAlpha2 into CountyRow, and close the statement in finally. Inserts go through
 * CountyInsertAdapter.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CountyDao implements CountyRepository {
    /**
     * The companion's defaultList returns an empty list.
     */
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase __db;
    public final EntityDeleteOrUpdateAdapter __deleteAdapter;
    public final EntityInsertAdapter __insertAdapter;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List defaultList() {
            return CollectionsKt.emptyList();
        }

        public Companion() {
        }
    }

    /**
     * Adapters are created once here and kept for the DAO's lifetime.
     */
    public CountyDao(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        this.__insertAdapter = new CountyInsertAdapter();
        this.__deleteAdapter = new CountyDeleteAdapter();
    }

    /**
     * Each *Lambda method below is a static bridge for a performBlocking block and forwards its
     * arguments unchanged to the matching helper.
     */
    public static CountyRow findByStringIdLambda(String sql, String id, SQLiteConnection connection) {
        return queryByStringId(sql, id, connection);
    }

    public static List findByCountryCodeLambda(String sql, String countyIsoCode2, SQLiteConnection connection) {
        return queryByCountryCode(sql, countyIsoCode2, connection);
    }

    public static Unit insertAllLambda(CountyDao dao, List counties, SQLiteConnection connection) {
        return insertInConnection(dao, counties, connection);
    }

    public static CountyRow findByIdLambda(String sql, long id, SQLiteConnection connection) {
        return queryById(sql, id, connection);
    }

    public static Unit deleteByIdsLambda(String sql, List ids, SQLiteConnection connection) {
        return deleteInConnection(sql, ids, connection);
    }

    public static List getAllLambda(String sql, SQLiteConnection connection) {
        return queryAll(sql, connection);
    }

    /**
     * Binds each id to the next 1-based parameter in iteration order, then steps once to run the
     * delete. The SQL must hold exactly ids.size() placeholders, as deleteByIds builds it; ids [4,
     * 9] bind 4 to parameter 1 and 9 to parameter 2 of IN (?,?). Elements are read as Number, so
     * any other type fails the cast.
     */
    public static final Unit deleteInConnection(String sql, List ids, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            Iterator iterator = ids.iterator();
            int index = 1;
            while (iterator.hasNext()) {
                statement.bindLong(index, ((Number) iterator.next()).longValue());
                index++;
            }
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Hands the whole list to the insert adapter on this connection; its INSERT OR REPLACE
     * overwrites a row with the same _id.
     */
    public static final Unit insertInConnection(CountyDao dao, List counties, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        dao.__insertAdapter.insert(_connection, counties);
        return Unit.INSTANCE;
    }

    /**
     * Column positions are looked up by name once, before stepping, and getColumnIndexOrThrow
     * fails if the result lacks any of the three. Every row becomes a CountyRow; an empty table
     * gives an empty list.
     */
    public static final List queryAll(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        List result;
        try {
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int countryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "countryIsoAlpha2");
            result = new ArrayList<>();
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                String name = statement.getText(nameIndex);
                // Only countryIsoAlpha2 is checked with isNull, so SQL NULL there maps to Java
                // null; name is read as text directly.
                String country = statement.isNull(countryIndex) ? null : statement.getText(countryIndex);
                result.add(new CountyRow(id, name, country));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Same row mapping as queryAll, with the country code bound to parameter 1; row order comes
     * from the SQL the caller passes.
     */
    public static final List queryByCountryCode(String sql, String countyIsoCode2, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        List result;
        try {
            statement.bindText(1, countyIsoCode2);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int countryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "countryIsoAlpha2");
            result = new ArrayList<>();
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                String name = statement.getText(nameIndex);
                String country = statement.isNull(countryIndex) ? null : statement.getText(countryIndex);
                result.add(new CountyRow(id, name, country));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Steps at most once, so only the first matching row is mapped; with no match county stays
     * null and null is returned.
     */
    public static final CountyRow queryById(String sql, long id, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        CountyRow county = null;
        try {
            statement.bindLong(1, id);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int countryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "countryIsoAlpha2");
            if (statement.step()) {
                long rowId = statement.getLong(idIndex);
                String name = statement.getText(nameIndex);
                String country = statement.isNull(countryIndex) ? null : statement.getText(countryIndex);
                county = new CountyRow(rowId, name, country);
            }
        } finally {
            statement.close();
        }
        return county;
    }

    /**
     * Like queryById, but binds the id as text, leaving SQLite to compare the string with _id.
     */
    public static final CountyRow queryByStringId(String sql, String id, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        CountyRow county = null;
        try {
            statement.bindText(1, id);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int countryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "countryIsoAlpha2");
            if (statement.step()) {
                long rowId = statement.getLong(idIndex);
                String name = statement.getText(nameIndex);
                String country = statement.isNull(countryIndex) ? null : statement.getText(countryIndex);
                county = new CountyRow(rowId, name, country);
            }
        } finally {
            statement.close();
        }
        return county;
    }

    /**
     * Write path: not read-only and run in a transaction, so the whole list is written within one
     * transaction.
     */
    @Override
    public void insertAll(final List counties) {
        Intrinsics.checkNotNullParameter(counties, "counties");
        DBUtil.performBlocking(this.__db, false, true,
                connection -> insertAllLambda(this, counties, (SQLiteConnection) connection));
    }

    /**
     * Read-only with no transaction; returns the matching counties sorted by name ascending, or an
     * empty list.
     */
    @Override
    public List findByCountryCode(final String countyIsoCode2) {
        Intrinsics.checkNotNullParameter(countyIsoCode2, "countyIsoCode2");
        return (List) DBUtil.performBlocking(this.__db, true, false,
                connection -> findByCountryCodeLambda("SELECT * FROM county WHERE countryIsoAlpha2 = ? ORDER BY name ASC",
                        countyIsoCode2, (SQLiteConnection) connection));
    }

    /**
     * Returns every county row in whatever order SQLite yields, since the query has no ORDER BY.
     */
    @Override
    public List getAll() {
        return (List) DBUtil.performBlocking(this.__db, true, false,
                connection -> getAllLambda("SELECT * FROM county", (SQLiteConnection) connection));
    }

    /**
     * Returns the county with this numeric _id, or null when none exists.
     */
    @Override
    public CountyRow findById(final long id) {
        return (CountyRow) DBUtil.performBlocking(this.__db, true, false,
                connection -> findByIdLambda("SELECT * FROM county WHERE _id = ?", id, (SQLiteConnection) connection));
    }

    /**
     * Looks up by _id with the id bound as text; returns null when no row matches.
     */
    @Override
    public CountyRow findByStringId(final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return (CountyRow) DBUtil.performBlocking(this.__db, true, false,
                connection -> findByStringIdLambda("SELECT * FROM county WHERE _id = ?", id, (SQLiteConnection) connection));
    }

    /**
     * Builds one placeholder per id because the IN list length varies with the input; three ids
     * give DELETE FROM county WHERE _id IN (?,?,?). The delete runs in a write transaction.
     */
    @Override
    public void deleteByIds(final List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DELETE FROM county WHERE _id IN (");
        StringUtil.appendPlaceholders(stringBuilder, ids.size());
        stringBuilder.append(")");
        final String query = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(query, "toString(...)");
        DBUtil.performBlocking(this.__db, false, true,
                connection -> deleteByIdsLambda(query, ids, (SQLiteConnection) connection));
    }
}
