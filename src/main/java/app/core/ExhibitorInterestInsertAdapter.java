/*
 * Binds an ExhibitorInterest into an INSERT OR REPLACE on exhibitor_interest. Positions 1 to 3
 * take seqNo, ownerId and relatedId, in the column order the query lists.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;


public final class ExhibitorInterestInsertAdapter extends EntityInsertAdapter<ExhibitorInterest> {
    @Override
    public void bind(SQLiteStatement sQLiteStatement, ExhibitorInterest exhibitorInterest) {
        ExhibitorInterest exhibitorInterest2 = exhibitorInterest;
        Intrinsics.checkNotNullParameter(sQLiteStatement, "statement");
        Intrinsics.checkNotNullParameter(exhibitorInterest2, "entity");
        sQLiteStatement.bindLong(1, exhibitorInterest2.getSeqNo());
        sQLiteStatement.bindLong(2, exhibitorInterest2.getOwnerId());
        sQLiteStatement.bindLong(3, exhibitorInterest2.getRelatedId());
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique key overwrite the stored row instead of
        // failing the batch.
        return "INSERT OR REPLACE INTO `exhibitor_interest` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
    }
}
