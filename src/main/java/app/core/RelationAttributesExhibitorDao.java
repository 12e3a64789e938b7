/*
 * Reads and writes relation_attributes_exhibitor with raw SQL on the writable connection of
 * MWCDatabase's open helper, and builds every row list through the one positional reader in query.
 * Each write runs in database.runInTransaction, and insertAll nests each upsert's transaction
 * inside its own. findEntriesByRelatedId first collects favourite exhibitor ids with a join, then
 * loads each through exhibitorDao.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garvivan.mwcapp.data.MWCDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for relation_attributes_exhibitor (the exhibitor favourites and notes), on the
 * database's own connection. A stored row replaces the one with the same owner and exhibitor.
 */
public class RelationAttributesExhibitorDao {
    private static final String TABLE = "relation_attributes_exhibitor";
    /**
     * query reads these by index 0 to 7, so any change to this order must be mirrored in its
     * reader.
     */
    private static final String COLUMNS = "ownerId, relatedId, type, updated, note, favorite, modifiedDate, markAsDeleted";

    private final MWCDatabase database;

    public RelationAttributesExhibitorDao(MWCDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    public List<RelationAttributesExhibitorEntity> findAll() {
        return query("SELECT " + COLUMNS + " FROM " + TABLE);
    }

    public List<RelationAttributesExhibitorEntity> findAllByRelatedId(long relatedId) {
        return query("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE relatedId = ?", relatedId);
    }

    public String findNoteByRelatedId(long relatedId) {
        // With no ORDER BY, LIMIT 1 takes whichever matching row comes first when several owners
        // have one; the result is null when nothing matches or the note is NULL.
        try (Cursor c = db().query("SELECT note FROM " + TABLE + " WHERE relatedId = ? LIMIT 1", new Object[]{relatedId})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The stored exhibitors of this event that are favourites and not marked as deleted. */
    public List<Exhibitor> findEntriesByRelatedId(long eventId) {
        List<Long> ids = new ArrayList<>();
        // A NULL markAsDeleted counts as not deleted; the inner join also drops favourites whose
        // exhibitor is missing or belongs to another event.
        try (Cursor c = db().query("SELECT r.relatedId FROM " + TABLE + " r INNER JOIN exhibitor e ON e._id = r.relatedId"
                + " WHERE r.favorite = 1 AND (r.markAsDeleted IS NULL OR r.markAsDeleted = 0) AND e.bonaEventId = ?", new Object[]{eventId})) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        List<Exhibitor> rows = new ArrayList<>();
        // The ids are not deduplicated, so an exhibitor favourited in two owners' rows is returned
        // twice; an exhibitor gone by the second lookup is skipped.
        for (Long id : ids) {
            Exhibitor row = database.exhibitorDao().getById(id);
            if (row != null) rows.add(row);
        }
        return rows;
    }

    public void upsert(RelationAttributesExhibitorEntity entity) {
        ContentValues values = new ContentValues();
        values.put("ownerId", entity.getOwnerId());
        values.put("relatedId", entity.getRelatedId());
        values.put("type", entity.getType());
        values.put("updated", entity.getUpdated());
        values.put("note", entity.getNote());
        values.put("favorite", entity.getFavorite());
        values.put("modifiedDate", entity.getModifiedDate());
        values.put("markAsDeleted", entity.getMarkAsDeleted());
        // In a transaction of the database's, whose end tells its observers (the My Event notes count) of the change.
        database.runInTransaction(() -> {
            // CONFLICT_REPLACE removes any row clashing on a unique constraint and inserts this
            // one, so no separate update path is needed.
            db().insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
        });
    }

    public void insertAll(List<RelationAttributesExhibitorEntity> entities) {
        database.runInTransaction(() -> {
            // If an upsert throws, the outer transaction rolls back the whole batch.
            for (RelationAttributesExhibitorEntity entity : entities) upsert(entity);
        });
    }

    public void deleteByRelatedId(long relatedId) {
        database.runInTransaction(() -> {
            // Removes the exhibitor's rows for every owner, unlike deleteRelated.
            db().delete(TABLE, "relatedId = ?", new Object[]{relatedId});
        });
    }

    /** Deletes this owner's rows for the given exhibitor ids. */
    public void deleteRelated(long ownerId, List<?> relatedIds) {
        database.runInTransaction(() -> {
            for (Object relatedId : relatedIds) {
                // The ids arrive untyped, so each goes through its string form: 42 and "42" both
                // become 42L; a non-numeric value throws NumberFormatException and rolls back the
                // earlier deletes.
                db().delete(TABLE, "ownerId = ? AND relatedId = ?", new Object[]{ownerId, Long.valueOf(String.valueOf(relatedId))});
            }
        });
    }

    public void deleteAll() {
        database.runInTransaction(() -> {
            db().delete(TABLE, null, null);
        });
    }

    /** Rows in either sync state (waiting for upload), newest state first, at most limit. */
    public List<RelationAttributesExhibitorEntity> getRecentlyUpdated(int updated, int updated2, int limit) {
        // Sorting by updated puts the larger of the two values first: given 1 and 2, rows with
        // updated 2 come before rows with 1, at most limit in all.
        return query("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE updated = ? OR updated = ? ORDER BY updated DESC LIMIT ?", updated, updated2, limit);
    }

    /** As getRecentlyUpdated, narrowed to rows marked as deleted. */
    public List<RelationAttributesExhibitorEntity> getRecentlyDeleted(int updated, int updated2, int limit) {
        // The parentheses keep the OR inside the deleted filter; without them rows with the first
        // value would return whether deleted or not.
        return query("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE (updated = ? OR updated = ?) AND markAsDeleted = 1 ORDER BY updated DESC LIMIT ?", updated, updated2, limit);
    }

    private List<RelationAttributesExhibitorEntity> query(String sql, Object... args) {
        List<RelationAttributesExhibitorEntity> rows = new ArrayList<>();
        try (Cursor c = db().query(sql, args)) {
            while (c.moveToNext()) {
                // Nullable columns are checked with isNull first, since getInt would read NULL as
                // 0; any nonzero favorite or markAsDeleted becomes true.
                rows.add(new RelationAttributesExhibitorEntity(c.getLong(0), c.getLong(1), c.getString(2),
                        c.isNull(3) ? null : c.getInt(3), c.getString(4), c.isNull(5) ? null : c.getInt(5) != 0,
                        c.getLong(6), c.isNull(7) ? null : c.getInt(7) != 0));
            }
        }
        return rows;
    }
}
