/*
 * Binds a CountyRow to the three positional parameters of an INSERT OR REPLACE on county, so a row
 * whose _id already exists is overwritten.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Insert adapter for CountyRow rows in the county table.
 */
public final class CountyInsertAdapter extends EntityInsertAdapter {
    /**
     * Bind positions follow the column list in createQuery: 1 is _id, 2 is name, 3 is
     * countryIsoAlpha2.
     */
    public void bindCounty(SQLiteStatement statement, CountyRow entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
        String countryIsoAlpha2 = entity.getCountryIsoAlpha2();
        // A null country is bound explicitly as SQL NULL.
        if (countryIsoAlpha2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, countryIsoAlpha2);
        }
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bindCounty(statement, (CountyRow) entity);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `county` (`_id`,`name`,`countryIsoAlpha2`) VALUES (?,?,?)";
    }
}
