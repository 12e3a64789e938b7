/*
 * Deletes poi_category rows for Room, binding the entity's id to the only placeholder of the
 * DELETE statement.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class PoiCategoryDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    public void bindPoiCategoryKey(SQLiteStatement statement, PointOfInterestCategoryEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Only the id is bound, so the entity's other fields don't affect which row is deleted.
        statement.bindLong(1, entity.getId());
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public void bind(SQLiteStatement sQLiteStatement, Object obj) {
        // Any object other than a PointOfInterestCategoryEntity fails this cast with
        // ClassCastException.
        bindPoiCategoryKey(sQLiteStatement, (PointOfInterestCategoryEntity) obj);
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public String createQuery() {
        return "DELETE FROM `poi_category` WHERE `_id` = ?";
    }
}
