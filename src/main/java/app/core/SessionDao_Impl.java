/*
 * Runs each SessionDao query through DaoSupport.list with three pieces: the SQL, a lambda that
 * binds its placeholders, and a row mapper that reads the statement by column name.
 * downloadablesOf works in two passes: first the session's downloadable links, then one pass-type
 * query per link.
 */
package app.core;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of SessionDao over MWCDatabase.
 */
public final class SessionDao_Impl implements SessionDao {
    public final RoomDatabase __db;

    public SessionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List sessionsForExhibitor(long exhibitorId, long eventId) {
        // Placeholders bind in SQL order, not parameter order: 1 is the event and 2 the exhibitor.
        // Sessions with the same start time are ordered by English name.
        return DaoSupport.list(__db, "SELECT se.* FROM `session` se WHERE se.`bonaEventId` = ? AND se.`_id` IN "
                + "(SELECT `relatedId` FROM `exhibitor_session` WHERE `ownerId` = ?) ORDER BY se.`runningTimeFrom`, se.`nameEN`", statement -> {
                    statement.bindLong(1, eventId);
                    statement.bindLong(2, exhibitorId);
                }, DaoSupport::session);
    }

    @Override
    public List<PointOfInterestEntity> locationsOf(long sessionId) {
        // The inner join drops any link whose point of interest row is absent.
        return DaoSupport.list(__db, "SELECT p.* FROM `session_location` l INNER JOIN `point_of_interest` p ON p.`_id` = l.`relatedId` "
                + "WHERE l.`ownerId` = ? ORDER BY l.`seqNo`", statement -> statement.bindLong(1, sessionId), DaoSupport::poi);
    }

    @Override
    public List<SessionExhibitorData> exhibitorsOf(long sessionId) {
        // The link columns are listed by name before e.*, so the mapper can read seqNo, ownerId
        // and relatedId as named columns.
        return DaoSupport.list(__db, "SELECT l.`seqNo`, l.`ownerId`, l.`relatedId`, e.* FROM `session_exhibitor` l INNER JOIN `exhibitor` e "
                + "ON e.`_id` = l.`relatedId` WHERE l.`ownerId` = ? ORDER BY l.`seqNo`", statement -> statement.bindLong(1, sessionId),
                s -> new SessionExhibitorData(new SessionExhibitor(DaoSupport.num(s, "seqNo"), DaoSupport.num(s, "ownerId"),
                        DaoSupport.num(s, "relatedId")), null, DaoSupport.exhibitor(s)));
    }

    @Override
    public List<SessionDownloadableData> downloadablesOf(long sessionId) {
        List<SessionDownloadableData> rows = new ArrayList<>();
        // First pass: each row gets an empty pass-type list, which is replaced below.
        for (SessionDownloadableData row : DaoSupport.list(__db, "SELECT l.`seqNo`, l.`ownerId`, l.`relatedId`, d.* FROM `session_downloadable` l "
                + "INNER JOIN `downloadable` d ON d.`_id` = l.`relatedId` WHERE l.`ownerId` = ? ORDER BY l.`seqNo`",
                statement -> statement.bindLong(1, sessionId), s -> new SessionDownloadableData(new SessionDownloadableEntity(DaoSupport.num(s, "seqNo"),
                        DaoSupport.num(s, "ownerId"), DaoSupport.num(s, "relatedId")), DaoSupport.downloadable(s), new ArrayList<>()))) {
            long downloadableId = row.sessionDownloadable.getRelatedId();
            // One query runs per downloadable, so a session with three downloadables runs four
            // queries. The rebuilt row keeps the link and the downloadable and adds their pass
            // types in seqNo order.
            rows.add(new SessionDownloadableData(row.sessionDownloadable, row.cbaDownloadable, DaoSupport.list(__db, "SELECT p.* FROM "
                    + "`downloadable_permission` dp INNER JOIN `pass_type` p ON p.`_id` = dp.`relatedId` WHERE dp.`ownerId` = ? ORDER BY dp.`seqNo`",
                    statement -> statement.bindLong(1, downloadableId), DaoSupport::passType)));
        }
        return rows;
    }
}
