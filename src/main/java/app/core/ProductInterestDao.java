/*
 * Room access for product_interest that stores list changes: onAdded inserts the given
 * InterestData rows and onRemoved deletes them. Each call runs through DBUtil.performBlocking as a
 * write inside a transaction, with a lambda calling a static bridge, which calls a helper that
 * hands the list to the matching adapter on the supplied connection. Inserts replace rows on
 * conflict; deletes match on ownerId and seqNo.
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
import androidx.sqlite.SQLiteConnection;

import java.util.List;

public final class ProductInterestDao implements ListObserver {
    /**
     * The companion's defaultList yields an empty list.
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
     * Both adapters are built once here and kept for the DAO's lifetime.
     */
    public ProductInterestDao(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        this.__insertAdapter = new ProductInterestInsertAdapter();
        this.__deleteAdapter = new ProductInterestDeleteAdapter();
    }

    public static Unit deleteLambda(ProductInterestDao dao, List list, SQLiteConnection connection) {
        return deleteInConnection(dao, list, connection);
    }

    public static Unit insertLambda(ProductInterestDao dao, List list, SQLiteConnection connection) {
        return insertInConnection(dao, list, connection);
    }

    /**
     * handleMultiple runs the delete statement once for each element of the list.
     */
    public static final Unit deleteInConnection(ProductInterestDao dao, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        dao.__deleteAdapter.handleMultiple(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * Passes the whole list to the insert adapter in one call on this connection.
     */
    public static final Unit insertInConnection(ProductInterestDao dao, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        dao.__insertAdapter.insert(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * Runs not read-only and in a transaction, so every row in the list is written within one
     * transaction.
     */
    @Override
    public void onAdded(final List productInterests) {
        Intrinsics.checkNotNullParameter(productInterests, "productInterests");
        DBUtil.performBlocking(this.__db, false, true,
                connection -> insertLambda(this, productInterests, (SQLiteConnection) connection));
    }

    /**
     * Same write mode as onAdded, so all removals in the list happen within one transaction.
     */
    @Override
    public void onRemoved(final List productInterests) {
        Intrinsics.checkNotNullParameter(productInterests, "productInterests");
        DBUtil.performBlocking(this.__db, false, true,
                connection -> deleteLambda(this, productInterests, (SQLiteConnection) connection));
    }
}
