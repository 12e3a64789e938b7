/*
 * Room delete adapter that removes product_downloadable rows matched by both ownerId and seqNo.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class ProductDownloadableDeleteAdapter extends EntityDeleteOrUpdateAdapter<ProductDownloadable> {
    @Override
    public String createQuery() {
        return "DELETE FROM `product_downloadable` WHERE `ownerId` = ? AND `seqNo` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, ProductDownloadable downloadable) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(downloadable, "entity");
        // The binding order must follow the placeholders in createQuery: ownerId first, then
        // seqNo.
        statement.bindLong(1, downloadable.getOwnerId());
        statement.bindLong(2, downloadable.getSeqNo());
    }
}
