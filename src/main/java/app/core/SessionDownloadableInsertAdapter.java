/*
 * Binds a SessionDownloadableEntity to an INSERT OR REPLACE into session_downloadable.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class SessionDownloadableInsertAdapter extends EntityInsertAdapter<SessionDownloadableEntity> {
    public void bindEntity(SQLiteStatement statement, SessionDownloadableEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Positions 1 to 3 must follow the column list seqNo, ownerId, relatedId; this order
        // differs from the delete adapter, which binds ownerId first.
        statement.bindLong(1, entity.getSeqNo());
        statement.bindLong(2, entity.getOwnerId());
        statement.bindLong(3, entity.getRelatedId());
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement sQLiteStatement, SessionDownloadableEntity sessionDownloadableEntity) {
        bindEntity(sQLiteStatement, sessionDownloadableEntity);
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // With OR REPLACE, a row that hits a uniqueness conflict replaces the stored row instead
        // of failing.
        return "INSERT OR REPLACE INTO `session_downloadable` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
    }
}
