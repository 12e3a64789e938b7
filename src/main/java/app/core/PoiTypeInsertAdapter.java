/*
 * Binds a PointOfInterestTypeEntity into Room's insert statement for poi_type; the untyped bind
 * only casts and delegates to the typed one.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class PoiTypeInsertAdapter extends EntityInsertAdapter {
    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object entity) {
        bind(statement, (PointOfInterestTypeEntity) entity);
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // OR REPLACE makes an insert whose key already exists overwrite that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `poi_type` (`_id`,`code`,`icon`,`description`,`ftsIndexable`,`bonaEventId`) VALUES (?,?,?,?,?,?)";
    }

    public void bind(SQLiteStatement statement, PointOfInterestTypeEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Indexes 1 to 6 follow the column order in createQuery, so both must change together.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getCode());
        String iconName = entity.getIcon();
        if (iconName == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, iconName);
        }
        statement.bindText(4, entity.getDescription());
        // Booleans are stored as 1 or 0.
        statement.bindLong(5, entity.getFtsIndexable() ? 1L : 0L);
        statement.bindLong(6, entity.getBonaEventId());
    }
}
