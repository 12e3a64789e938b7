/*
 * Supplies Room with a delete-by-primary-key statement for the country table and binds a country's
 * id as its only parameter.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class CountryDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    public void bindEntity(SQLiteStatement statement, CountryEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getId());
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `country` WHERE `_id` = ?";
    }

    /**
     * Room passes entities as Object; anything other than a CountryEntity fails with
     * ClassCastException on this cast.
     */
    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bindEntity(statement, (CountryEntity) entity);
    }
}
