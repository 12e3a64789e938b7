/*
 * Inserts or replaces poi_category rows for Room, binding each entity field to the matching
 * placeholder of the INSERT statement.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class PoiCategoryInsertAdapter extends EntityInsertAdapter {
    public void bindPoiCategory(SQLiteStatement statement, PointOfInterestCategoryEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Placeholder indexes are 1-based and must follow the column order in createQuery: _id,
        // idType, code, icon, description.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIdType());
        statement.bindText(3, entity.getCode());
        String icon = entity.getIcon();
        // icon is the only field bound as SQL NULL when absent; the others are bound directly.
        if (icon == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, icon);
        }
        statement.bindText(5, entity.getDescription());
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement sQLiteStatement, Object obj) {
        bindPoiCategory(sQLiteStatement, (PointOfInterestCategoryEntity) obj);
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // OR REPLACE makes SQLite replace a row that conflicts on a unique or primary key instead
        // of failing.
        return "INSERT OR REPLACE INTO `poi_category` (`_id`,`idType`,`code`,`icon`,`description`) VALUES (?,?,?,?,?)";
    }
}
