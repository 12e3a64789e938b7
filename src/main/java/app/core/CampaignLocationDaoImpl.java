/*
 * Room data-access implementation for the campaign_location table. insertAll passes the whole list
 * to InsertAdapter, whose INSERT OR REPLACE statement overwrites any row that already has the same
 * _id. deleteByIds builds one DELETE statement with an IN list sized to the ids. Both run through
 * DBUtil.performBlocking on the shared RoomDatabase as a blocking, writable (not read-only)
 * transaction, so a failure part-way leaves no partial batch.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings("ALL")
public final class CampaignLocationDaoImpl implements CampaignLocationDao {
    public static final Companion Companion = new Companion(null);

    public final RoomDatabase __db;

    public final EntityInsertAdapter __insertAdapter;

    public final EntityDeleteOrUpdateAdapter<CampaignLocation> __deleteAdapter;

    public CampaignLocationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new InsertAdapter();
        this.__deleteAdapter = new DeleteAdapter();
    }

    @Override
    public void insertAll(final List<CampaignLocation> campaignLocations) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapter.insert(_connection, campaignLocations);
            return null;
        });
    }

    @Override
    public void deleteByIds(final List<Long> ids) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM campaign_location WHERE _id IN (");
        // There is one placeholder per id. For example, ids [4, 9] give "... IN (?,?)", with 4
        // bound at index 1 and 9 at index 2, because SQLite bind indices start at 1.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                for (long _item : ids) {
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                _stmt.step();
            } finally {
                // Closing in finally releases the prepared statement even when binding or step
                // throws.
                _stmt.close();
            }
            return null;
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns an empty list, so this DAO needs no type converters.
         */
        public final List getRequiredConverters() {
            return Collections.emptyList();
        }
    }
}
