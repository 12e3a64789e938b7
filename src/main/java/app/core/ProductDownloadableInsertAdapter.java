/*
 * Room insert adapter for product_downloadable rows that overwrites any existing row conflicting
 * on a unique or primary key.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class ProductDownloadableInsertAdapter extends EntityInsertAdapter<ProductDownloadable> {
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `product_downloadable` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, ProductDownloadable downloadable) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(downloadable, "entity");
        // Parameter positions follow the column list seqNo, ownerId, relatedId, which is not the
        // ownerId, seqNo order used by the delete adapter.
        statement.bindLong(1, downloadable.getSeqNo());
        statement.bindLong(2, downloadable.getOwnerId());
        statement.bindLong(3, downloadable.getRelatedId());
    }
}
