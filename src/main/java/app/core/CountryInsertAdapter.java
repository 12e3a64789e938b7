/*
 * Supplies Room with an insert statement for the country table and binds one CountryEntity's seven
 * fields to it, in the same order as the column list.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class CountryInsertAdapter extends EntityInsertAdapter {
    /**
     * Parameter indexes 1 to 7 follow the column order in createQuery, so reordering one side
     * without the other writes values into the wrong columns. Only id and name are bound
     * unconditionally; each remaining field becomes SQL NULL when absent.
     */
    public void bindEntity(SQLiteStatement statement, CountryEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
        String isoAlpha2 = entity.getIsoAlpha2();
        if (isoAlpha2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, isoAlpha2);
        }
        String isoAlpha3 = entity.getIsoAlpha3();
        if (isoAlpha3 == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, isoAlpha3);
        }
        String nameEn = entity.getNameEn();
        if (nameEn == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, nameEn);
        }
        String nameEs = entity.getNameEs();
        if (nameEs == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, nameEs);
        }
        String nameZh = entity.getNameZh();
        if (nameZh == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, nameZh);
        }
    }

    /**
     * OR REPLACE makes a row whose _id already exists overwrite the stored one instead of failing.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `country` (`_id`,`name`,`isoAlpha2`,`isoAlpha3`,`nameEn`,`nameEs`,`nameZh`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bindEntity(statement, (CountryEntity) entity);
    }
}
