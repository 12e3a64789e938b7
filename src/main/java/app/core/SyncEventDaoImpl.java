/*
 * Stores and reads device parameters in params_devices, keyed per event by bonaEventId. ROW maps a
 * result row to ParamsDevicesEntity for both the list read and the flow. getAll regroups the same
 * rows as BonaParam lists per event.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.sqlite.SQLiteConnection;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaParam;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of SyncEventDao over params_devices: the device parameters each event sends.
 */
public final class SyncEventDaoImpl implements SyncEventDao {
    /**
     * version is narrowed to int, and privateParam is true for any nonzero stored value, the
     * reverse of the 1/0 insertAll writes.
     */
    private static final DaoSupport.Reader<ParamsDevicesEntity> ROW = s -> new ParamsDevicesEntity(DaoSupport.text(s, "paramKey"),
            DaoSupport.text(s, "paramValue"), (int) DaoSupport.num(s, "version"), DaoSupport.num(s, "privateParam") != 0,
            DaoSupport.num(s, "bonaEventId"));

    public final RoomDatabase __db;

    public SyncEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void insertAll(List newParams) {
        DaoSupport.writeEach(__db, "INSERT OR REPLACE INTO `params_devices` (`paramKey`,`paramValue`,`version`,`privateParam`,`bonaEventId`) "
                + "VALUES (?,?,?,?,?)", (List<ParamsDevicesEntity>) newParams, (statement, item) -> {
                    statement.bindText(1, item.getParamKey());
                    statement.bindText(2, item.getParamValue());
                    statement.bindLong(3, item.getVersion());
                    // Booleans are stored as 1 or 0 since SQLite has no boolean column.
                    statement.bindLong(4, item.isPrivateParam() ? 1L : 0L);
                    statement.bindLong(5, item.getBonaEventId());
                });
    }

    @Override
    public List findIds(long ownerId) {
        // Returns full rows for one event (ownerId is matched against bonaEventId), not bare ids.
        return DaoSupport.list(__db, "SELECT * FROM `params_devices` WHERE `bonaEventId` = ?", statement -> statement.bindLong(1, ownerId), ROW);
    }

    @Override
    public void deleteAll() {
        DaoSupport.write(__db, "DELETE FROM `params_devices`", DaoSupport.NONE);
    }

    @Override
    public void deleteExcept(List keptEventIds) {
        // Keeps only rows of the listed events; with ids 3 and 7 kept, rows of event 5 go.
        DaoSupport.write(__db, DaoSupport.in("DELETE FROM `params_devices` WHERE `bonaEventId` NOT IN ", keptEventIds.size(), ""),
                DaoSupport.longs(keptEventIds));
    }

    /** Each event's params as the back end sends them (BonaParam), by event id: what EventParamsCollector applies. */
    @Override
    public Flow getAll() {
        // Room reruns the query and emits a new map whenever params_devices is written.
        return FlowUtil.createFlow(__db, false, new String[]{"params_devices"}, connection -> {
            // LinkedHashMap keeps event ids in the order their first row appears: rows (1,a),
            // (2,b), (1,c) give {1=[a,c], 2=[b]}.
            Map<Long, List<BonaParam>> byEvent = new LinkedHashMap<>();
            for (ParamsDevicesEntity row : DaoSupport.query((SQLiteConnection) connection, "SELECT * FROM `params_devices`", DaoSupport.NONE, ROW)) {
                byEvent.computeIfAbsent(row.getBonaEventId(), id -> new ArrayList<>())
                        .add(new BonaParam(row.getParamKey(), row.getParamValue(), row.getVersion(), row.isPrivateParam()));
            }
            return byEvent;
        });
    }
}
