/*
 * Runs Room queries against the food_menu table through one RoomDatabase. The operations insert
 * menus, delete them by id or by event, and stream the distinct price ranges and service types of
 * an event. Writes run on the calling thread as blocking transactions. Reads return a Flow that
 * Room re-runs whenever food_menu changes. Each operation prepares its statement inside a lambda
 * on the connection Room provides, binds one-based arguments, steps it and closes it on both the
 * success and the failure path.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.Flow;

public final class FoodMenuDaoImpl implements FoodMenuDao {
    public static final FoodMenuDaoCompanion Companion = new FoodMenuDaoCompanion(null);
    public final RoomDatabase __db;
    /**
     * This adapter is created once, and its createQuery supplies the INSERT OR REPLACE statement
     * used for every batch.
     */
    public final EntityInsertAdapter __insertAdapterOfFoodMenuEntity;

    public FoodMenuDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        this.__insertAdapterOfFoodMenuEntity = new FoodMenuInsertAdapter();
    }

    @Override
    public void insertFoodMenus(final List foodMenus) {
        Intrinsics.checkNotNullParameter(foodMenus, "foodMenus");
        // The flags ask for a writable connection inside a transaction, so a batch that fails
        // partway leaves none of its rows written.
        DBUtil.performBlocking(this.__db, false, true, obj -> FoodMenuDaoImpl.insertFoodMenus$lambda$1(this, foodMenus, (SQLiteConnection) obj));
    }

    public static final Unit insertFoodMenus$lambda$1(FoodMenuDaoImpl this$0, List foodMenus, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // The adapter binds and steps the statement once per element of the list.
        this$0.__insertAdapterOfFoodMenuEntity.insert(_connection, foodMenus);
        return Unit.INSTANCE;
    }

    @Override
    public void deleteByIds(final List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM food_menu WHERE _id IN (");
        // The placeholder count follows the list size, so three ids give "DELETE FROM food_menu
        // WHERE _id IN (?,?,?)" and an empty list gives "IN ()" with nothing bound.
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        final String sql = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sql, "toString(...)");
        // The SQL string is built before the transaction and captured by the lambda, which binds
        // the ids.
        DBUtil.performBlocking(this.__db, false, true, obj -> FoodMenuDaoImpl.deleteByIds$lambda$4(sql, ids, (SQLiteConnection) obj));
    }

    public static final Unit deleteByIds$lambda$4(String $sql, List ids, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare($sql);
        try {
            int _argIndex = 1;
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                // Each element is cast to Number, so any numeric box binds as a long. A non-number
                // throws ClassCastException, and the catch below still closes the statement.
                long id = ((Number) it.next()).longValue();
                _stmt.bindLong(_argIndex, id);
                _argIndex++;
            }
            // One step runs the DELETE, and then the statement is closed right away on the success
            // path.
            _stmt.step();
            _stmt.close();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            _stmt.close();
            // The failure is rethrown unchanged after closing, so the transaction sees it and does
            // not commit.
            throw th;
        }
    }

    @Override
    public Flow getPriceRanges(long eventId) {
        final String sql = "SELECT DISTINCT priceRange FROM food_menu WHERE bonaEventId = ? AND priceRange IS NOT NULL ORDER BY priceRange ASC";
        // Passing false means the read runs outside a transaction, and the table array tells Room
        // which changes re-trigger the query.
        return FlowUtil.createFlow(this.__db, false, new String[]{"food_menu"}, obj -> FoodMenuDaoImpl.getPriceRanges$lambda$6(sql, eventId, (SQLiteConnection) obj));
    }

    public static final List getPriceRanges$lambda$6(String $sql, long $eventId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare($sql);
        try {
            _stmt.bindLong(1, $eventId);
            ArrayList result = new ArrayList();
            while (_stmt.step()) {
                // Column 0 is the only selected column, and the query already excludes NULL, so
                // each row adds one non-null string. The list is distinct and sorted ascending.
                result.add(_stmt.getText(0));
            }
            return result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Flow getServiceTypes(long eventId) {
        // The line breaks and indentation inside this string are whitespace to SQLite and do not
        // change the query.
        final String sql = "\n           SELECT DISTINCT serviceType \n           FROM food_menu \n           WHERE bonaEventId = ? \n           AND serviceType IS NOT NULL \n           ORDER BY serviceType ASC\n           ";
        return FlowUtil.createFlow(this.__db, false, new String[]{"food_menu"}, obj -> FoodMenuDaoImpl.getServiceTypes$lambda$8(sql, eventId, (SQLiteConnection) obj));
    }

    public static final List getServiceTypes$lambda$8(String $sql, long $eventId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare($sql);
        try {
            _stmt.bindLong(1, $eventId);
            ArrayList result = new ArrayList();
            while (_stmt.step()) {
                // Rows are read in order until step returns false, so an event with no service
                // types yields an empty list, not null.
                result.add(_stmt.getText(0));
            }
            return result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public void deleteByEventId(final long eventId) {
        final String sql = "DELETE FROM food_menu WHERE bonaEventId = ?";
        // Like the other writes, this runs blocking, writable and inside a transaction, and it
        // removes every row tagged with the given event id.
        DBUtil.performBlocking(this.__db, false, true, obj -> FoodMenuDaoImpl.deleteByEventId$lambda$10(sql, eventId, (SQLiteConnection) obj));
    }

    public static final Unit deleteByEventId$lambda$10(String $sql, long $eventId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare($sql);
        try {
            _stmt.bindLong(1, $eventId);
            _stmt.step();
            _stmt.close();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            _stmt.close();
            throw th;
        }
    }

    /**
     * Companion exposing an empty list.
     */
    public static final class FoodMenuDaoCompanion {
        public FoodMenuDaoCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public FoodMenuDaoCompanion() {
        }

        public final List emptyList() {
            // The returned list comes from Kotlin's CollectionsKt.emptyList and has no elements.
            return CollectionsKt.emptyList();
        }
    }
}
