/*
 * Deletes one `attendee` row by `_id`: `createQuery` supplies the statement, and `bind` fills its
 * only placeholder with the entity's id.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class AttendeeDeleteAdapter extends EntityDeleteOrUpdateAdapter<ListenerEntity> {
    @Override
    public String createQuery() {
        return "DELETE FROM `attendee` WHERE `_id` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, ListenerEntity entity) {
        statement.bindLong(1, entity.getId());
    }
}
