/*
 * Writes and removes campaign_cam_adv rows through Room. insert and delete each hand a lambda to
 * DBUtil.performBlocking, which runs it on a connection and waits for it. The lambda calls a
 * static helper that executes the matching adapter's statement on that connection. Both adapters
 * are built once in the constructor and reused for every call.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

public final class CampaignCamAdvDaoImpl implements CampaignCamAdvDao {
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityDeleteOrUpdateAdapter deleteAdapter;

    public CampaignCamAdvDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new CampaignCamAdvInsertAdapter();
        deleteAdapter = new CampaignCamAdvDeleteAdapter();
    }

    public static final Unit performDelete(CampaignCamAdvDaoImpl dao, CampaignCamAdv entity,
            SQLiteConnection connection) {
        dao.deleteAdapter.handle(connection, entity);
        return Unit.INSTANCE;
    }

    public static final Unit performInsert(CampaignCamAdvDaoImpl dao, CampaignCamAdv entity,
            SQLiteConnection connection) {
        dao.insertAdapter.insert(connection, entity);
        return Unit.INSTANCE;
    }

    @Override
    public void delete(CampaignCamAdv campaignCamAdv) {
        // false then true asks for a writable connection inside a transaction, and the calling
        // thread blocks until the statement finishes.
        DBUtil.performBlocking(database, false, true,
                connection -> performDelete(this, campaignCamAdv, connection));
    }

    @Override
    public void insert(CampaignCamAdv campaignCamAdv) {
        DBUtil.performBlocking(database, false, true,
                connection -> performInsert(this, campaignCamAdv, connection));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns Kotlin's read-only empty list, so callers must not add to it.
         */
        public final List empty() {
            return CollectionsKt.emptyList();
        }
    }
}
