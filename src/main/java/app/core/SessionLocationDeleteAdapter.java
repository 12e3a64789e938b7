/*
 * Room adapter that deletes single session_location rows. The query matches both ownerId and
 * seqNo, and bind fills those two placeholders from the entity in that order, so a row goes only
 * when both values match.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;


public final class SessionLocationDeleteAdapter extends EntityDeleteOrUpdateAdapter<SessionLocation> {
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public String createQuery() {
        return "DELETE FROM `session_location` WHERE `ownerId` = ? AND `seqNo` = ?";
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public void bind(SQLiteStatement statement, SessionLocation entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getOwnerId());
        statement.bindLong(2, entity.getSeqNo());
    }
}
