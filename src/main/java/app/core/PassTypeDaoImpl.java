/*
 * Implements PassTypeDao over the pass_type table with Room. Each public method builds its SQL
 * text and hands a static helper to DBUtil.performBlocking, which runs it on a connection. Reads
 * run read-only without a transaction. insertAll and deleteByIds run writable inside a
 * transaction. The helpers prepare a statement, bind its parameters, step through the results and
 * close the statement in a finally block. Rows are mapped to PassTypeEntity, and inserts go
 * through PassTypeInsertAdapter.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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

public final class PassTypeDaoImpl implements PassTypeDao {
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase __db;
    /**
     * Created once per DAO and reused by every insertAll call.
     */
    public final EntityInsertAdapter __insertAdapter;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Returns Kotlin's empty read-only list.
         */
        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }

    public PassTypeDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        this.__insertAdapter = new PassTypeInsertAdapter();
    }

    /**
     * Inserts the whole list through the adapter on the given connection, inside the transaction
     * that insertAll requests. Returning Unit only satisfies the lambda's type.
     */
    public static final Unit __insertAdapter$lambda$0(PassTypeDaoImpl passTypeDaoImpl, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        passTypeDaoImpl.__insertAdapter.insert(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * Binds the ids to the placeholders in list order, starting at index 1 as SQLite numbers
     * parameters, then runs the delete with one step. For ids [4, 9] the query is DELETE FROM
     * pass_type WHERE _id IN (?,?), with 4 bound to 1 and 9 to 2. Each element must be a Number;
     * its long value is bound.
     */
    public static final Unit deleteByIds$lambda$2(String str, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(str);
        try {
            int i = 1;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                prepare.bindLong(i, ((Number) it.next()).longValue());
                i++;
            }
            prepare.step();
            return Unit.INSTANCE;
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            prepare.close();
        }
    }

    /**
     * Maps every row of the query to a PassTypeEntity and returns an empty list when no rows come
     * back. Column positions are looked up by name once, before the loop, so the mapping does not
     * depend on column order. A missing column throws.
     */
    public static final List getAll$lambda$3(String str, SQLiteConnection _connection) {
        String parameters;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(str);
        try {
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "name");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "exclusion");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fastTrack");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "canBeUpgrade");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "parameters");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameEn");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameEs");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameZh");
            ArrayList arrayList = new ArrayList();
            while (prepare.step()) {
                long id = prepare.getLong(columnIndexOrThrow);
                String name = prepare.getText(columnIndexOrThrow2);
                // Booleans are stored as integers, and any nonzero value counts as true.
                boolean exclusion = ((int) prepare.getLong(columnIndexOrThrow3)) != 0;
                boolean fastTrack = ((int) prepare.getLong(columnIndexOrThrow4)) != 0;
                boolean canBeUpgrade = ((int) prepare.getLong(columnIndexOrThrow5)) != 0;
                // parameters, nameEn, nameEs and nameZh may be NULL, so each is checked with
                // isNull before reading. name is read directly.
                if (prepare.isNull(columnIndexOrThrow6)) {
                    parameters = null;
                } else {
                    parameters = prepare.getText(columnIndexOrThrow6);
                }
                arrayList.add(new PassTypeEntity(id, name, exclusion, fastTrack, canBeUpgrade, parameters, prepare.isNull(columnIndexOrThrow7) ? null : prepare.getText(columnIndexOrThrow7), prepare.isNull(columnIndexOrThrow8) ? null : prepare.getText(columnIndexOrThrow8), prepare.isNull(columnIndexOrThrow9) ? null : prepare.getText(columnIndexOrThrow9)));
            }
            return arrayList;
        } finally {
            prepare.close();
        }
    }

    /**
     * Binds the id to the only placeholder and reads at most the first row. Returns null when no
     * row matches.
     */
    public static final PassTypeEntity getById$lambda$6(String str, long id, SQLiteConnection _connection) {
        String parameters;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(str);
        try {
            prepare.bindLong(1, id);
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "name");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "exclusion");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fastTrack");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "canBeUpgrade");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "parameters");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameEn");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameEs");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nameZh");
            PassTypeEntity passTypeEntity = null;
            String nameZh = null;
            if (prepare.step()) {
                long rowId = prepare.getLong(columnIndexOrThrow);
                String name = prepare.getText(columnIndexOrThrow2);
                boolean exclusion = ((int) prepare.getLong(columnIndexOrThrow3)) != 0;
                boolean fastTrack = ((int) prepare.getLong(columnIndexOrThrow4)) != 0;
                boolean canBeUpgrade = ((int) prepare.getLong(columnIndexOrThrow5)) != 0;
                if (prepare.isNull(columnIndexOrThrow6)) {
                    parameters = null;
                } else {
                    parameters = prepare.getText(columnIndexOrThrow6);
                }
                String nameEn = prepare.isNull(columnIndexOrThrow7) ? null : prepare.getText(columnIndexOrThrow7);
                String nameEs = prepare.isNull(columnIndexOrThrow8) ? null : prepare.getText(columnIndexOrThrow8);
                if (!prepare.isNull(columnIndexOrThrow9)) {
                    nameZh = prepare.getText(columnIndexOrThrow9);
                }
                passTypeEntity = new PassTypeEntity(rowId, name, exclusion, fastTrack, canBeUpgrade, parameters, nameEn, nameEs, nameZh);
            }
            return passTypeEntity;
        } finally {
            prepare.close();
        }
    }

    @Override
    public void deleteByIds(final List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM pass_type WHERE _id IN (");
        // Writes one comma-separated question mark per id; three ids give ?,?,?.
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        final String query = sb.toString();
        Intrinsics.checkNotNullExpressionValue(query, "toString(...)");
        // The arguments false and true ask for a writable connection inside a transaction.
        DBUtil.performBlocking(this.__db, false, true, connection -> deleteByIds$lambda$2(query, ids, (SQLiteConnection) connection));
    }

    @Override
    public void insertAll(final List passTypes) {
        Intrinsics.checkNotNullParameter(passTypes, "passTypes");
        DBUtil.performBlocking(this.__db, false, true, connection -> __insertAdapter$lambda$0(this, passTypes, (SQLiteConnection) connection));
    }

    @Override
    public List getAll() {
        final String str = "SELECT * FROM pass_type";
        return (List) DBUtil.performBlocking(this.__db, true, false, connection -> getAll$lambda$3(str, (SQLiteConnection) connection));
    }

    @Override
    public PassTypeEntity getById(final long id) {
        final String str = "SELECT * FROM pass_type WHERE _id = ?";
        return (PassTypeEntity) DBUtil.performBlocking(this.__db, true, false, connection -> getById$lambda$6(str, id, (SQLiteConnection) connection));
    }
}
