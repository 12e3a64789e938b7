/*
 * Implements ChannelStorage over the poi_type table using Room's blocking helpers. Each public
 * method builds its SQL, then runs a static helper through DBUtil.performBlocking on a connection
 * from the database. Writes are requested as non-read-only inside a transaction, and reads as
 * read-only outside one. Inserts go through PoiTypeInsertAdapter, which replaces rows with a
 * matching key, while deletes and queries prepare, bind, step and close their own statements. The
 * query helpers map rows to PointOfInterestTypeEntity by column name.
 */
package app.core;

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

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PoiTypeDao implements ChannelStorage {
    public final RoomDatabase database;
    /**
     * Created once per DAO and reused for both single and list inserts.
     */
    public final EntityInsertAdapter insertAdapter;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }

    public PoiTypeDao(RoomDatabase roomDatabase) {
        Intrinsics.checkNotNullParameter(roomDatabase, "__db");
        this.database = roomDatabase;
        this.insertAdapter = new PoiTypeInsertAdapter();
    }

    /**
     * Binds one long to the first placeholder and steps once; it serves the single-value delete by
     * bonaEventId. The statement is closed in finally even if binding or stepping throws.
     */
    public static final Unit executeWithLong$lambda$2(String query, long value, SQLiteConnection connection) {
        SQLiteStatement statement;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        statement = connection.prepare(query);
        try {
            statement.bindLong(1, value);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Binds list values to placeholders 1..n in iteration order, so the list must hold Numbers and
     * its size must match the placeholders in query. For example, ids [7, 9] give a query ending
     * in IN (?,?), with 7 bound at index 1 and 9 at index 2.
     */
    public static final Unit executeWithLongs$lambda$4(String query, List list, SQLiteConnection connection) {
        SQLiteStatement statement;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        statement = connection.prepare(query);
        try {
            Iterator it = list.iterator();
            // SQLite parameter indexes start at 1, not 0.
            int i = 1;
            while (it.hasNext()) {
                statement.bindLong(i, ((Number) it.next()).longValue());
                i++;
            }
            // One step is enough for a DELETE, which returns no rows.
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Lets the shared adapter bind and execute one entity on the transaction's connection.
     */
    public static final Unit insertEntity$lambda$0(PoiTypeDao poiTypeDao, PointOfInterestTypeEntity entity, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        poiTypeDao.insertAdapter.insert(connection, entity);
        return Unit.INSTANCE;
    }

    /**
     * Same as the single insert, but for every entity in the list, on the same connection.
     */
    public static final Unit insertEntities$lambda$1(PoiTypeDao poiTypeDao, List list, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        poiTypeDao.insertAdapter.insert(connection, list);
        return Unit.INSTANCE;
    }

    /**
     * Reads at most one row for the bound _id and returns null when the query yields no row.
     */
    public static final PointOfInterestTypeEntity queryById$lambda$5(String query, long id, SQLiteConnection connection) {
        SQLiteStatement statement;
        boolean ftsIndexable;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        statement = connection.prepare(query);
        try {
            statement.bindLong(1, id);
            // Column positions are looked up by name, so they follow whatever order SELECT *
            // returns; a missing column throws before any row is read.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int codeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "code");
            int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
            int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int ftsIndexableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ftsIndexable");
            int bonaEventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
            if (statement.step()) {
                long entityId = statement.getLong(idIndex);
                String code = statement.getText(codeIndex);
                // icon is the only column read with a null check, and a NULL there becomes a null
                // field.
                String icon = statement.isNull(iconIndex) ? null : statement.getText(iconIndex);
                String description = statement.getText(descriptionIndex);
                // The integer flag maps to a boolean: 0 is false and any other value is true,
                // matching the 1 or 0 that the insert adapter writes.
                if (((int) statement.getLong(ftsIndexableIndex)) != 0) {
                    ftsIndexable = true;
                } else {
                    ftsIndexable = false;
                }
                return new PointOfInterestTypeEntity(entityId, code, icon, description, ftsIndexable, statement.getLong(bonaEventIdIndex));
            }
            return null;
        } finally {
            statement.close();
        }
    }

    /**
     * Collects every row of the query into a new list, which is empty, not null, when nothing
     * matches.
     */
    public static final List queryFtsIndexable$lambda$7(String query, SQLiteConnection connection) {
        SQLiteStatement statement;
        boolean ftsIndexable;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        statement = connection.prepare(query);
        try {
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int codeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "code");
            int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
            int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int ftsIndexableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ftsIndexable");
            int bonaEventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
            ArrayList list = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                String code = statement.getText(codeIndex);
                String icon = statement.isNull(iconIndex) ? null : statement.getText(iconIndex);
                String description = statement.getText(descriptionIndex);
                if (((int) statement.getLong(ftsIndexableIndex)) != 0) {
                    ftsIndexable = true;
                } else {
                    ftsIndexable = false;
                }
                list.add(new PointOfInterestTypeEntity(id, code, icon, description, ftsIndexable, statement.getLong(bonaEventIdIndex)));
            }
            return list;
        } finally {
            statement.close();
        }
    }

    @Override // app.core.ChannelStorage
    public void save(PointOfInterestTypeEntity pointOfInterestTypeEntity) {
        Intrinsics.checkNotNullParameter(pointOfInterestTypeEntity, "pointOfInterestTypeEntity");
        // The false and true arguments ask for a writable connection inside a transaction.
        DBUtil.performBlocking(this.database, false, true,
                connection -> PoiTypeDao.insertEntity$lambda$0(this, pointOfInterestTypeEntity, connection));
    }

    @Override // app.core.ChannelStorage
    public void updateAll(List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM poi_type WHERE _id IN (");
        // Writes one ? per id, so the placeholder count always equals the number of values bound
        // later; an empty list yields IN ().
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        String query = sb.toString();
        Intrinsics.checkNotNullExpressionValue(query, "toString(...)");
        DBUtil.performBlocking(this.database, false, true,
                connection -> PoiTypeDao.executeWithLongs$lambda$4(query, ids, connection));
    }

    @Override // app.core.ChannelStorage
    public void deleteAll(List poiTypeEntities) {
        Intrinsics.checkNotNullParameter(poiTypeEntities, "poiTypeEntities");
        DBUtil.performBlocking(this.database, false, true,
                connection -> PoiTypeDao.insertEntities$lambda$1(this, poiTypeEntities, connection));
    }

    @Override // app.core.ChannelStorage
    public void deleteById(long bonaEventId) {
        final String query = "DELETE FROM poi_type WHERE bonaEventId = ?";
        DBUtil.performBlocking(this.database, false, true,
                connection -> PoiTypeDao.executeWithLong$lambda$2(query, bonaEventId, connection));
    }

    @Override // app.core.ChannelStorage
    public PointOfInterestTypeEntity getById(long id) {
        final String query = "SELECT * FROM poi_type WHERE _id = ?";
        // The true and false arguments request a read-only connection without a transaction.
        return DBUtil.performBlocking(this.database, true, false,
                connection -> PoiTypeDao.queryById$lambda$5(query, id, connection));
    }

    @Override // app.core.ChannelStorage
    public List getAll() {
        // Only rows flagged 1 are returned; entities written with false are stored as 0 and
        // skipped.
        final String query = "SELECT * FROM poi_type WHERE ftsIndexable = 1";
        return DBUtil.performBlocking(this.database, true, false,
                connection -> PoiTypeDao.queryFtsIndexable$lambda$7(query, connection));
    }
}
