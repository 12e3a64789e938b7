/*
 * Room adapter that writes speaker_interest rows, replacing any existing row that a new one
 * conflicts with on a constraint.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakerInterestInsertAdapter extends EntityInsertAdapter<SpeakerInterest> {
    @Override
    public void bind(SQLiteStatement statement, SpeakerInterest entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Values bind in the query's column order, seqNo, ownerId and relatedId, at 1-based
        // indexes 1 to 3.
        statement.bindLong(1, entity.getSeqNo());
        statement.bindLong(2, entity.getOwnerId());
        statement.bindLong(3, entity.getRelatedId());
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `speaker_interest` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
    }
}
