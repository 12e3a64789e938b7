/*
 * Stores and reads building rows in a Room database table named building. Writes go through
 * DBUtil.performBlocking on a writable connection inside a transaction, and single reads go
 * through performBlocking on a read-only connection. The name list goes through
 * FlowUtil.createFlow, which reruns the query whenever the building table changes. The static
 * helpers do the work on the connection Room supplies: prepare a statement, bind parameters by
 * 1-based index, step through rows, and close the statement in a finally block so it is released
 * even if binding or reading throws.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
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

public final class BuildingDao implements BuildingRepository {
    public static final Companion Companion = new Companion(null);
    /**
     * Every statement in this class runs on a connection obtained from this database.
     */
    public final RoomDatabase database;
    /**
     * Binds a BuildingEntity's _id into a DELETE keyed by the primary key.
     */
    public final EntityDeleteOrUpdateAdapter deleteAdapter;
    /**
     * Used by runInsertAll; its INSERT OR REPLACE overwrites any row whose _id already exists.
     */
    public final EntityInsertAdapter insertAdapter;

    public BuildingDao(RoomDatabase database) {
        Intrinsics.checkNotNullParameter(database, "__db");
        this.database = database;
        this.insertAdapter = new BuildingInsertAdapter();
        this.deleteAdapter = new BuildingDeleteAdapter();
    }

    /**
     * step is called once because a DELETE produces no rows to iterate.
     */
    public static final Unit runDeleteByEventId(String sql, long eventId, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, eventId);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Binds ids in list order to placeholders 1..n, so the SQL must contain exactly ids.size()
     * placeholders; e.g. ids [4, 9, 12] bind 4 at index 1, 9 at 2 and 12 at 3.
     */
    public static final Unit runDeleteByIds(String sql, List ids, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(sql);
        try {
            Iterator iterator = ids.iterator();
            int index = 1;
            while (iterator.hasNext()) {
                // Each element is cast to Number and widened to long, so a list holding a
                // non-Number throws ClassCastException before the delete runs.
                statement.bindLong(index, ((Number) iterator.next()).longValue());
                index++;
            }
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    public static final List queryBuildingNames(String sql, Long eventId, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(sql);
        List list;
        try {
            // The event id fills both the IS NULL check and the comparison
            if (eventId == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, eventId);
            }
            if (eventId == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, eventId);
            }
            list = new ArrayList<>();
            // Columns are read by position 0 and 1 because the SELECT names id then name
            // explicitly; no rows gives an empty list, not null.
            while (statement.step()) {
                long id = statement.getLong(0);
                String name = statement.getText(1);
                list.add(new BuildingName(id, name));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Delegates to the insert adapter, which binds and executes its statement for each entity in
     * the list.
     */
    public static final Unit runInsertAll(BuildingDao dao, List buildings, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        dao.insertAdapter.insert(connection, buildings);
        return Unit.INSTANCE;
    }

    public static final List queryBuildingsByEventId(String sql, long eventId, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(sql);
        List list;
        try {
            statement.bindLong(1, eventId);
            // SELECT * gives no fixed column order, so each index is looked up by name; a missing
            // column throws before any row is read.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int codeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "code");
            int latitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latitude");
            int longitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "longitude");
            int altitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "altitude");
            int floorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "floor");
            int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
            int iconUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconUrl");
            int bonaEventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
            list = new ArrayList<>();
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                // Nullable columns are tested with isNull first so SQL NULL becomes Java null
                // rather than 0; _id and bonaEventId are read directly as longs.
                String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                String code = statement.isNull(codeIndex) ? null : statement.getText(codeIndex);
                Double latitude = statement.isNull(latitudeIndex) ? null
                        : Double.valueOf(statement.getDouble(latitudeIndex));
                Double longitude = statement.isNull(longitudeIndex) ? null
                        : Double.valueOf(statement.getDouble(longitudeIndex));
                Double altitude = statement.isNull(altitudeIndex) ? null
                        : Double.valueOf(statement.getDouble(altitudeIndex));
                Double floor = statement.isNull(floorIndex) ? null
                        : Double.valueOf(statement.getDouble(floorIndex));
                String icon = statement.isNull(iconIndex) ? null : statement.getText(iconIndex);
                String iconUrl = statement.isNull(iconUrlIndex) ? null : statement.getText(iconUrlIndex);
                long bonaEventId = statement.getLong(bonaEventIdIndex);
                list.add(new BuildingEntity(id, name, code, latitude, longitude, altitude, floor, icon, iconUrl, bonaEventId));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    public static final BuildingEntity queryBuildingById(String sql, long id, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(sql);
        BuildingEntity building;
        try {
            statement.bindLong(1, id);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int codeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "code");
            int latitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latitude");
            int longitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "longitude");
            int altitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "altitude");
            int floorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "floor");
            int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
            int iconUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconUrl");
            int bonaEventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
            // Stays null when no row has this id; only the first row is read, since _id identifies
            // a single building.
            building = null;
            if (statement.step()) {
                long buildingId = statement.getLong(idIndex);
                String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                String code = statement.isNull(codeIndex) ? null : statement.getText(codeIndex);
                Double latitude = statement.isNull(latitudeIndex) ? null
                        : Double.valueOf(statement.getDouble(latitudeIndex));
                Double longitude = statement.isNull(longitudeIndex) ? null
                        : Double.valueOf(statement.getDouble(longitudeIndex));
                Double altitude = statement.isNull(altitudeIndex) ? null
                        : Double.valueOf(statement.getDouble(altitudeIndex));
                Double floor = statement.isNull(floorIndex) ? null
                        : Double.valueOf(statement.getDouble(floorIndex));
                String icon = statement.isNull(iconIndex) ? null : statement.getText(iconIndex);
                String iconUrl = statement.isNull(iconUrlIndex) ? null : statement.getText(iconUrlIndex);
                long bonaEventId = statement.getLong(bonaEventIdIndex);
                building = new BuildingEntity(buildingId, name, code, latitude, longitude, altitude, floor, icon, iconUrl, bonaEventId);
            }
        } finally {
            statement.close();
        }
        return building;
    }

    @Override // app.core.BuildingRepository
    public Flow observeBuildingNames(Long eventId) {
        // The "building" array names the table whose changes re-trigger the query, and false runs
        // it outside a transaction. GROUP BY name makes each distinct non-null name appear once,
        // paired with the _id of one of its rows and sorted by name.
        return FlowUtil.createFlow(this.database, false, new String[]{"building"},
                connection -> queryBuildingNames("\n        SELECT _id as id, name FROM building\n        WHERE\n            name IS NOT NULL\n            AND (? IS NULL OR bonaEventId = ?)\n        GROUP BY name\n        ORDER BY name ASC\n        ",
                eventId, (SQLiteConnection) connection));
    }

    @Override // app.core.BuildingRepository
    public void insertAll(List buildings) {
        Intrinsics.checkNotNullParameter(buildings, "buildings");
        // The flags are read-only false and in-transaction true, so all rows in the list are
        // written within one transaction.
        DBUtil.performBlocking(this.database, false, true, connection -> runInsertAll(this, buildings, (SQLiteConnection) connection));
    }

    @Override // app.core.BuildingRepository
    public void deleteByIds(List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        // The IN list is built on each call because its placeholder count depends on the list
        // size; e.g. three ids give "DELETE FROM building WHERE _id IN (?,?,?)".
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM building WHERE _id IN (");
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        String sqlystring = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sqlystring, "toString(...)");
        DBUtil.performBlocking(this.database, false, true, connection -> runDeleteByIds(sqlystring, ids, (SQLiteConnection) connection));
    }

    @Override // app.core.BuildingRepository
    public void deleteByEventId(long eventId) {
        // Removes every building tied to the given event id with a single statement, inside a
        // transaction.
        DBUtil.performBlocking(this.database, false, true,
                connection -> runDeleteByEventId("DELETE FROM building WHERE bonaEventId = ?", eventId, (SQLiteConnection) connection));
    }

    @Override // app.core.BuildingRepository
    public BuildingEntity getBuildingById(long id) {
        // Uses a read-only connection without a transaction and returns null when no row matches.
        return (BuildingEntity) DBUtil.performBlocking(this.database, true, false,
                connection -> queryBuildingById("SELECT * FROM building WHERE _id = ?", id, (SQLiteConnection) connection));
    }

    @Override // app.core.BuildingRepository
    public List getBuildingsByEventId(long eventId) {
        // Returns an empty list when no building has this event id.
        return (List) DBUtil.performBlocking(this.database, true, false,
                connection -> queryBuildingsByEventId("SELECT * FROM building WHERE bonaEventId = ?", eventId, (SQLiteConnection) connection));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Empty because the entity needs no type converters: its columns bind directly as long,
         * text and double values.
         */
        public final List getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
