/*
 * Binds a SessionDownloadableEntity to a DELETE that matches one row by ownerId and seqNo.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class SessionDownloadableDeleteAdapter extends EntityDeleteOrUpdateAdapter<SessionDownloadableEntity> {
    public void bindEntity(SQLiteStatement statement, SessionDownloadableEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Bind positions follow the WHERE clause: ownerId fills the first ? and seqNo the second,
        // and swapping them would match different rows.
        statement.bindLong(1, entity.getOwnerId());
        statement.bindLong(2, entity.getSeqNo());
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public void bind(SQLiteStatement sQLiteStatement, SessionDownloadableEntity sessionDownloadableEntity) {
        bindEntity(sQLiteStatement, sessionDownloadableEntity);
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public String createQuery() {
        return "DELETE FROM `session_downloadable` WHERE `ownerId` = ? AND `seqNo` = ?";
    }
}
