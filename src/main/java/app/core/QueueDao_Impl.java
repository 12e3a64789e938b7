/*
 * QueueDao over the sponsor table, built on DaoSupport helpers. ROW turns a result row into a
 * SponsorEntity, insertAll upserts by _id, and rows are read or deleted by id or by exhibitorId in
 * the owner's role. getAll alone returns a Flow, and it hands DaoSupport.flow the sponsor table
 * name alongside its query.
 */
package app.core;

import androidx.room.RoomDatabase;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of QueueDao over sponsor; the owner of a sponsor is its exhibitor.
 */
public final class QueueDao_Impl implements QueueDao {
    /**
     * The arguments follow the SponsorEntity constructor's order; bonaEventId and exhibitorId are
     * read with optLong and may be null, while _id is read as a plain number.
     */
    private static final DaoSupport.Reader<SponsorEntity> ROW = s -> new SponsorEntity(DaoSupport.num(s, "_id"), DaoSupport.text(s, "name"),
            DaoSupport.text(s, "description"), DaoSupport.text(s, "address"), DaoSupport.text(s, "image"), DaoSupport.optLong(s, "bonaEventId"),
            DaoSupport.optLong(s, "exhibitorId"));

    public final RoomDatabase __db;

    public QueueDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void insertAll(List entities) {
        // INSERT OR REPLACE makes each insert an upsert keyed on a clash, replacing the whole row;
        // positions 1 to 7 below must follow the column list.
        DaoSupport.writeEach(__db, "INSERT OR REPLACE INTO `sponsor` (`_id`,`name`,`description`,`address`,`image`,`bonaEventId`,`exhibitorId`) "
                + "VALUES (?,?,?,?,?,?,?)", (List<SponsorEntity>) entities, (statement, item) -> {
                    statement.bindLong(1, item.getId());
                    DaoSupport.bindText(statement, 2, item.getName());
                    DaoSupport.bindText(statement, 3, item.getDescription());
                    DaoSupport.bindText(statement, 4, item.getAddress());
                    DaoSupport.bindText(statement, 5, item.getImage());
                    DaoSupport.bindLong(statement, 6, item.getBonaEventId());
                    DaoSupport.bindLong(statement, 7, item.getExhibitorId());
                });
    }

    @Override
    public void deleteAll(List ids) {
        DaoSupport.write(__db, DaoSupport.in("DELETE FROM `sponsor` WHERE `_id` IN ", ids.size(), ""), DaoSupport.longs(ids));
    }

    @Override
    public SponsorEntity getById(long id) {
        return DaoSupport.first(__db, "SELECT * FROM `sponsor` WHERE `_id` = ?", statement -> statement.bindLong(1, id), ROW);
    }

    @Override
    public void deleteByOwner(long ownerId) {
        // SQL equality never matches NULL, so sponsors with no exhibitorId survive this delete.
        DaoSupport.write(__db, "DELETE FROM `sponsor` WHERE `exhibitorId` = ?", statement -> statement.bindLong(1, ownerId));
    }

    @Override
    public Flow getAll(long ownerId) {
        return DaoSupport.flow(__db, new String[]{"sponsor"}, "SELECT * FROM `sponsor` WHERE `exhibitorId` = ?",
                statement -> statement.bindLong(1, ownerId), ROW);
    }
}
