/*
 * Binds a TrackEntity's nine fields to the INSERT OR REPLACE statement that Room prepares from
 * createQuery.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class TrackInsertAdapter extends EntityInsertAdapter {
    public void bindTrack(SQLiteStatement statement, TrackEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Parameter positions 1 to 9 follow the column order in createQuery; changing one without
        // the other would store values in the wrong columns.
        statement.bindLong(1, entity.getTrackId());
        statement.bindText(2, entity.getNameEN());
        String colour = entity.getColour();
        // Nullable fields bind SQL NULL explicitly instead of being skipped.
        if (colour == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, colour);
        }
        Long cbaTrack = entity.getCbaTrackId();
        if (cbaTrack == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, cbaTrack.longValue());
        }
        Integer priority = entity.getPriority();
        if (priority == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, priority.intValue());
        }
        // Booleans are stored as 1 or 0, which the DAO reads back with nonzero meaning true.
        statement.bindLong(6, entity.getShowPopup() ? 1L : 0L);
        statement.bindLong(7, entity.getBoost() ? 1L : 0L);
        statement.bindLong(8, entity.getVisibility() ? 1L : 0L);
        Long bonaEventId = entity.getBonaEventId();
        if (bonaEventId == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, bonaEventId.longValue());
        }
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // OR REPLACE makes a row that collides with an existing key overwrite it instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `track` (`_id`,`nameEN`,`colour`,`cbaTrack`,`priority`,`showPopup`,`boost`,`visibility`,`bonaEventId`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement sQLiteStatement, Object obj) {
        // Room hands over each list element as Object, and anything other than a TrackEntity fails
        // this cast.
        bindTrack(sQLiteStatement, (TrackEntity) obj);
    }
}
