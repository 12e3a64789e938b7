/*
 * Supplies Room with a delete-by-primary-key statement for buildings. It binds only the entity's
 * _id to the single placeholder, so every other field of the entity is ignored.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class BuildingDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public String createQuery() {
        return "DELETE FROM `building` WHERE `_id` = ?";
    }

    public void bindEntity(SQLiteStatement statement, BuildingEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getId());
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public void bind(SQLiteStatement statement, Object entity) {
        bindEntity(statement, (BuildingEntity) entity);
    }
}
