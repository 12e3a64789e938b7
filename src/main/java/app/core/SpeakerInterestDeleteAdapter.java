/*
 * Room adapter that deletes one speaker_interest row matched by both ownerId and seqNo.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakerInterestDeleteAdapter extends EntityDeleteOrUpdateAdapter<SpeakerInterest> {
    @Override
    public String createQuery() {
        return "DELETE FROM `speaker_interest` WHERE `ownerId` = ? AND `seqNo` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, SpeakerInterest entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Bind order must follow the WHERE clause: ownerId fills the first placeholder and seqNo
        // the second.
        statement.bindLong(1, entity.getOwnerId());
        statement.bindLong(2, entity.getSeqNo());
    }
}
