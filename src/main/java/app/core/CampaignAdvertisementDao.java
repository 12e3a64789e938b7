/*
 * Reads and writes campaign advertisement rows in a Room database using hand-written SQL. Campaign
 * lists come from two SELECTs that join campaign to campaign_advertisement through link tables.
 * One SELECT filters by event id, screen and type "apps"; the other filters by event id and type
 * "fixedsponsor". Each read is offered as a Flow that re-queries when its tables change, and the
 * apps read is also offered as a blocking call; a static helper prepares, binds, steps and closes
 * the statement for each. Writes go through DBUtil.performBlocking inside a transaction: a batch
 * insert through the insert adapter, and a delete by a list of ids.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every operation uses the one database passed to the constructor, and the adapters are created
 * once per instance and reused by each call.
 */
public final class CampaignAdvertisementDao implements CampaignAdvertisementQueries {
    public final RoomDatabase database;
    public final EntityDeleteOrUpdateAdapter<CampaignAdvertisementEntity> deleteAdapter;
    public final EntityInsertAdapter<CampaignAdvertisementEntity> insertAdapter;
    public static final Companion Companion = new Companion(null);

    public CampaignAdvertisementDao(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new CampaignAdvertisementInsertAdapter();
        this.deleteAdapter = new CampaignAdvertisementDeleteAdapter();
    }

    /**
     * Holds a shared empty list of entities; the marker constructor only chains to the no-argument
     * one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final List<CampaignAdvertisementEntity> emptyList() {
            return CollectionsKt.emptyList();
        }
    }

    @Override
    public Flow<List<AdvertisementEntity>> observeCampaigns(String linkScreen, Long bonaEventId) {
        // A row is kept only when its campaign links to a location with a matching linkScreen and
        // to at least one advertisement. A campaign with several advertisements yields one row per
        // advertisement, and the rows are reshuffled each time the query runs.
        final String query = "\n        SELECT ca._id as id, c.name as campaignName, ca.name as advertisementName, ca.image as imageUrl, ca.bckColor as backgroundColor, ca.link as linkUrl, c.imageWidth, c.imageHeight\n        FROM campaign c INNER JOIN campaign_cam_loc ccl ON ccl.ownerId = c._id\n                    INNER JOIN campaign_location cl ON ccl.relatedId = cl._id\n                    INNER JOIN campaign_cam_adv cca ON cca.ownerId = c._id\n                    INNER JOIN campaign_advertisement ca ON cca.relatedId = ca._id\n                    WHERE c.bonaEventId = ? AND cl.linkScreen = ? AND c.type = \"apps\"\n                    ORDER BY RANDOM()\n    ";
        // The flow watches these five tables, so a change to any of them re-runs the query and
        // emits a newly shuffled list.
        return FlowUtil.createFlow(this.database, false, new String[]{"campaign", "campaign_cam_loc", "campaign_location", "campaign_cam_adv", "campaign_advertisement"},
                connection -> queryObservedCampaigns(query, bonaEventId, linkScreen, connection));
    }

    /**
     * Result columns are read by position: 0 is the id, 1 to 5 are text columns that may be null,
     * and 6 and 7 are image width and height. The same body appears in queryCampaigns, so any
     * change to the SELECT or its column order must be made in both.
     */
    public static final List<AdvertisementEntity> queryObservedCampaigns(String query, Long bonaEventId, String linkScreen, SQLiteConnection connection) {
        String campaignName;
        SQLiteStatement statement = connection.prepare(query);
        try {
            // A null event id binds SQL NULL, and because "= NULL" is never true in SQL the query
            // then returns no rows; a null linkScreen behaves the same way.
            if (bonaEventId == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, bonaEventId.longValue());
            }
            if (linkScreen == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, linkScreen);
            }
            // Holds one entity per result row; it stays empty when nothing matches.
            ArrayList<AdvertisementEntity> arrayList = new ArrayList<>();
            while (statement.step()) {
                long id = statement.getLong(0);
                String linkUrl = null;
                if (statement.isNull(1)) {
                    campaignName = null;
                } else {
                    campaignName = statement.getText(1);
                }
                String advertisementName = statement.isNull(2) ? null : statement.getText(2);
                String imageUrl = statement.isNull(3) ? null : statement.getText(3);
                String backgroundColor = statement.isNull(4) ? null : statement.getText(4);
                if (!statement.isNull(5)) {
                    linkUrl = statement.getText(5);
                }
                arrayList.add(new AdvertisementEntity(id, campaignName, advertisementName, imageUrl, backgroundColor, linkUrl, statement.getLong(6), statement.getLong(7)));
            }
            return arrayList;
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            statement.close();
        }
    }

    @Override
    public void deleteByIds(List<Long> ids) {
        // Builds one placeholder per id, so three ids give "DELETE FROM campaign_advertisement
        // WHERE _id IN (?,?,?)". An empty list leaves the IN list empty, which SQLite accepts as
        // matching no rows.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM campaign_advertisement WHERE _id IN (");
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        String query = sb.toString();
        // Runs as a write inside a transaction and blocks the calling thread until the delete
        // finishes.
        DBUtil.performBlocking(this.database, false, true, connection -> runDeleteByIds(query, ids, connection));
    }

    /**
     * The list size must equal the placeholder count built in deleteByIds. Each element is unboxed
     * as a Number, so a null element throws.
     */
    public static final Unit runDeleteByIds(String query, List list, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(query);
        try {
            // Placeholders are numbered from 1 in list order.
            int i = 1;
            for (Object obj : list) {
                statement.bindLong(i, ((Number) obj).longValue());
                i++;
            }
            // One step executes the DELETE; it produces no result rows to read.
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void insertAll(final List<CampaignAdvertisementEntity> list) {
        // Every entity is written by the insert adapter inside one transaction, and a row whose
        // _id already exists is replaced rather than rejected.
        DBUtil.performBlocking(this.database, false, true, connection -> runInsertAll(this, list, connection));
    }

    public static final Unit runInsertAll(CampaignAdvertisementDao dao, List list, SQLiteConnection connection) {
        dao.insertAdapter.insert(connection, list);
        return Unit.INSTANCE;
    }

    @Override
    public List<AdvertisementEntity> getCampaigns(String linkScreen, Long bonaEventId) {
        // Uses the same SELECT as observeCampaigns, but runs it once instead of observing it.
        final String query = "\n        SELECT ca._id as id, c.name as campaignName, ca.name as advertisementName, ca.image as imageUrl, ca.bckColor as backgroundColor, ca.link as linkUrl, c.imageWidth, c.imageHeight\n        FROM campaign c INNER JOIN campaign_cam_loc ccl ON ccl.ownerId = c._id\n                    INNER JOIN campaign_location cl ON ccl.relatedId = cl._id\n                    INNER JOIN campaign_cam_adv cca ON cca.ownerId = c._id\n                    INNER JOIN campaign_advertisement ca ON cca.relatedId = ca._id\n                    WHERE c.bonaEventId = ? AND cl.linkScreen = ? AND c.type = \"apps\"\n                    ORDER BY RANDOM()\n    ";
        // Runs read-only and without a transaction, blocking until the list is built.
        return (List) DBUtil.performBlocking(this.database, true, false,
                connection -> queryCampaigns(query, bonaEventId, linkScreen, connection));
    }

    /**
     * Identical to queryObservedCampaigns, which describes the column layout and the null
     * handling.
     */
    public static final List<AdvertisementEntity> queryCampaigns(String query, Long bonaEventId, String linkScreen, SQLiteConnection connection) {
        String campaignName;
        SQLiteStatement statement = connection.prepare(query);
        try {
            if (bonaEventId == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, bonaEventId.longValue());
            }
            if (linkScreen == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, linkScreen);
            }
            ArrayList<AdvertisementEntity> arrayList = new ArrayList<>();
            while (statement.step()) {
                long id = statement.getLong(0);
                String linkUrl = null;
                if (statement.isNull(1)) {
                    campaignName = null;
                } else {
                    campaignName = statement.getText(1);
                }
                String advertisementName = statement.isNull(2) ? null : statement.getText(2);
                String imageUrl = statement.isNull(3) ? null : statement.getText(3);
                String backgroundColor = statement.isNull(4) ? null : statement.getText(4);
                if (!statement.isNull(5)) {
                    linkUrl = statement.getText(5);
                }
                arrayList.add(new AdvertisementEntity(id, campaignName, advertisementName, imageUrl, backgroundColor, linkUrl, statement.getLong(6), statement.getLong(7)));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    @Override
    public Flow<List<AdvertisementEntity>> observeFixedSponsors(final long bonaEventId) {
        // Without the location join, rows depend only on the event id and type "fixedsponsor".
        // With no ORDER BY, the rows come back in whatever order SQLite produces.
        final String query = "\n        SELECT ca._id as id, c.name as campaignName, ca.image as imageUrl, ca.bckColor as backgroundColor, ca.link as linkUrl, c.imageWidth, c.imageHeight \n        FROM campaign c INNER JOIN campaign_cam_adv cca ON cca.ownerId = c._id\n                        INNER JOIN campaign_advertisement ca ON cca.relatedId = ca._id\n        WHERE c.bonaEventId = ? AND c.type = \"fixedsponsor\"\n        ";
        // Watches only the three tables this query reads.
        return FlowUtil.createFlow(this.database, false, new String[]{"campaign", "campaign_cam_adv", "campaign_advertisement"},
                connection -> queryFixedSponsors(query, bonaEventId, connection));
    }

    /**
     * This SELECT has no advertisement-name column, so every index after 0 is one lower than in
     * queryCampaigns: 1 is the campaign name, 2 to 4 are text, and 5 and 6 are width and height.
     */
    public static final List<AdvertisementEntity> queryFixedSponsors(String query, long bonaEventId, SQLiteConnection connection) {
        String campaignName;
        SQLiteStatement statement = connection.prepare(query);
        try {
            // The event id is a primitive here, so no NULL branch is needed.
            statement.bindLong(1, bonaEventId);
            ArrayList<AdvertisementEntity> arrayList = new ArrayList<>();
            while (statement.step()) {
                long id = statement.getLong(0);
                String linkUrl = null;
                if (statement.isNull(1)) {
                    campaignName = null;
                } else {
                    campaignName = statement.getText(1);
                }
                String imageUrl = statement.isNull(2) ? null : statement.getText(2);
                String backgroundColor = statement.isNull(3) ? null : statement.getText(3);
                if (!statement.isNull(4)) {
                    linkUrl = statement.getText(4);
                }
                // Fixed sponsors have no advertisement name column.
                arrayList.add(new AdvertisementEntity(id, campaignName, null, imageUrl, backgroundColor, linkUrl, statement.getLong(5), statement.getLong(6)));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }
}
