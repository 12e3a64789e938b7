/*
 * Maps a BuildingEntity onto Room's insert statement for the building table. createQuery supplies
 * SQL with ten placeholders, and bindEntity fills them in the same order as the column list, so
 * the two must change together. INSERT OR REPLACE makes an insert with an existing _id replace
 * that row instead of failing.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class BuildingInsertAdapter extends EntityInsertAdapter {
    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        return "INSERT OR REPLACE INTO `building` (`_id`,`name`,`code`,`latitude`,`longitude`,`altitude`,`floor`,`icon`,`iconUrl`,`bonaEventId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    public void bindEntity(SQLiteStatement statement, BuildingEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // _id and bonaEventId are primitive longs and are always bound; the eight fields between
        // them may be null.
        statement.bindLong(1, entity.getId());
        String name = entity.getName();
        // Each nullable field needs its own branch because bindText and bindDouble take non-null
        // values; a null field becomes SQL NULL, e.g. a building with no floor binds NULL at index
        // 7.
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, name);
        }
        String code = entity.getCode();
        if (code == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, code);
        }
        Double latitude = entity.getLatitude();
        if (latitude == null) {
            statement.bindNull(4);
        } else {
            statement.bindDouble(4, latitude.doubleValue());
        }
        Double longitude = entity.getLongitude();
        if (longitude == null) {
            statement.bindNull(5);
        } else {
            statement.bindDouble(5, longitude.doubleValue());
        }
        Double altitude = entity.getAltitude();
        if (altitude == null) {
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, altitude.doubleValue());
        }
        Double floor = entity.getFloor();
        if (floor == null) {
            statement.bindNull(7);
        } else {
            statement.bindDouble(7, floor.doubleValue());
        }
        String icon = entity.getIcon();
        if (icon == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, icon);
        }
        String iconUrl = entity.getIconUrl();
        if (iconUrl == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, iconUrl);
        }
        // Index 10 is the last column in the list, bonaEventId.
        statement.bindLong(10, entity.getBonaEventId());
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object entity) {
        bindEntity(statement, (BuildingEntity) entity);
    }
}
