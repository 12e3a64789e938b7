/*
 * Room adapter that writes SessionLocation rows with INSERT OR REPLACE, so a row that clashes with
 * a stored one on a unique key overwrites it.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;


public final class SessionLocationInsertAdapter extends EntityInsertAdapter<SessionLocation> {
    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        return "INSERT OR REPLACE INTO `session_location` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, SessionLocation entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Bind indexes follow the column order in createQuery (seqNo, ownerId, relatedId), so
        // changing one order means changing the other.
        statement.bindLong(1, entity.getSeqNo());
        statement.bindLong(2, entity.getOwnerId());
        statement.bindLong(3, entity.getRelatedId());
    }
}
