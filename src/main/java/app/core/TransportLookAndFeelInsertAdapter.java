/*
 * Binds a TransportLookAndFeelEntity's fields to the eight positional parameters of an INSERT OR
 * REPLACE into transport_look_and_feel. Room uses createQuery for the SQL and calls bind once per
 * entity.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class TransportLookAndFeelInsertAdapter extends EntityInsertAdapter<TransportLookAndFeelEntity> {
    @Override
    public void bind(SQLiteStatement statement, TransportLookAndFeelEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Positions 1 to 8 must follow the column list in createQuery: _id, the two banners, the
        // two links, the public transport banner and link, then bonaEventId.
        statement.bindLong(1, entity.getId());
        // Each nullable text field is bound as SQL NULL when absent, because bindText takes a
        // non-null string.
        if (entity.getTransportTicketBanner() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getTransportTicketBanner());
        }
        if (entity.getTransportCollectedTicketBanner() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, entity.getTransportCollectedTicketBanner());
        }
        if (entity.getTransportTicketLink() == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, entity.getTransportTicketLink());
        }
        if (entity.getTransportCollectedTicketLink() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, entity.getTransportCollectedTicketLink());
        }
        if (entity.getPublicTransportBanner() == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, entity.getPublicTransportBanner());
        }
        if (entity.getPublicTransportLink() == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, entity.getPublicTransportLink());
        }
        if (entity.getBonaEventId() == null) {
            statement.bindNull(8);
        } else {
            // bonaEventId is a nullable Long, so it is unboxed only after the null check above.
            statement.bindLong(8, entity.getBonaEventId().longValue());
        }
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes an insert that conflicts on a unique or primary key overwrite the
        // existing row instead of failing.
        return "INSERT OR REPLACE INTO `transport_look_and_feel` (`_id`,`transportTicketBanner`,`transportCollectedTicketBanner`,`transportTicketLink`,`transportCollectedTicketLink`,`publicTransportBanner`,`publicTransportLink`,`bonaEventId`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
