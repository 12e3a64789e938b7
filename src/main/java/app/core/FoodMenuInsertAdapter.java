/*
 * Binds one FoodMenuEntity into Room's prepared INSERT OR REPLACE statement for food_menu.
 * FoodMenuDaoImpl uses it to write menu batches. The statement text comes from createQuery, and
 * bind fills its nine placeholders from the entity's getters.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class FoodMenuInsertAdapter extends EntityInsertAdapter {
    /**
     * The bind indices 1 to 9 must stay in step with the column order in createQuery. Each
     * nullable getter value is bound as SQL NULL when absent, instead of throwing.
     */
    public void bindEntity(SQLiteStatement statement, FoodMenuEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        Long id = entity.getId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            // The boxed id is unwrapped only after the null check; the same pattern covers price
            // and bonaEventId below.
            statement.bindLong(1, id.longValue());
        }
        String name = entity.getName();
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, name);
        }
        String description = entity.getDescription();
        if (description == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, description);
        }
        Double price = entity.getPrice();
        if (price == null) {
            statement.bindNull(4);
        } else {
            statement.bindDouble(4, price.doubleValue());
        }
        String smallImageUrl = entity.getSmallImageUrl();
        if (smallImageUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, smallImageUrl);
        }
        String bigImageUrl = entity.getBigImageUrl();
        if (bigImageUrl == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, bigImageUrl);
        }
        String priceRange = entity.getPriceRange();
        if (priceRange == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, priceRange);
        }
        String serviceType = entity.getServiceType();
        if (serviceType == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, serviceType);
        }
        Long bonaEventId = entity.getBonaEventId();
        if (bonaEventId == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, bonaEventId.longValue());
        }
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        // The untyped entry point casts to FoodMenuEntity, so passing any other type throws
        // ClassCastException.
        bindEntity(statement, (FoodMenuEntity) entity);
    }

    @Override
    public String createQuery() {
        // REPLACE means that a row which conflicts with an inserted one, for example on the same
        // _id, is deleted and written anew rather than failing the batch.
        return "INSERT OR REPLACE INTO `food_menu` (`_id`,`name`,`description`,`price`,`smallImageUrl`,`bigImageUrl`,`priceRange`,`serviceType`,`bonaEventId`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
