/*
 * Room delete adapter for upcoming_event: each entity deletes the row matching its id, whatever
 * its other fields hold.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class UpcomingEventDeleteAdapter extends EntityDeleteOrUpdateAdapter<UpcomingEventEntity> {
    @Override
    public void bind(SQLiteStatement statement, UpcomingEventEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Binds the one placeholder in createQuery, the _id; an id with no row deletes nothing.
        statement.bindLong(1, entity.getId());
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `upcoming_event` WHERE `_id` = ?";
    }
}
