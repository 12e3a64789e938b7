/*
 * Binds an ExhibitorInterest to a delete by composite key. Position 1 takes ownerId and position 2
 * takes seqNo, in the order the placeholders appear in createQuery.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;


public final class ExhibitorInterestDeleteAdapter extends EntityDeleteOrUpdateAdapter<ExhibitorInterest> {
    @Override
    public void bind(SQLiteStatement sQLiteStatement, ExhibitorInterest exhibitorInterest) {
        ExhibitorInterest exhibitorInterest2 = exhibitorInterest;
        Intrinsics.checkNotNullParameter(sQLiteStatement, "statement");
        Intrinsics.checkNotNullParameter(exhibitorInterest2, "entity");
        // Swapping these two binds would match a different row or none, because both columns must
        // agree.
        sQLiteStatement.bindLong(1, exhibitorInterest2.getOwnerId());
        sQLiteStatement.bindLong(2, exhibitorInterest2.getSeqNo());
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `exhibitor_interest` WHERE `ownerId` = ? AND `seqNo` = ?";
    }
}
