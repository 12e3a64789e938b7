package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Deletes single rows from county by _id.
 */
public final class CountyDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    public void bindCounty(SQLiteStatement statement, CountyRow entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Only _id is bound. Name and country are ignored, so any CountyRow with a matching _id
        // removes the row.
        statement.bindLong(1, entity.getId());
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bindCounty(statement, (CountyRow) entity);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `county` WHERE `_id` = ?";
    }
}
