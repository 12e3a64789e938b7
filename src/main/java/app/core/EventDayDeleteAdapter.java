/*
 * Gives Room a DELETE for one event_day row and binds that row's id to its only placeholder.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class EventDayDeleteAdapter extends EntityDeleteOrUpdateAdapter<EventDayRow> {
    @Override
    public String createQuery() {
        return "DELETE FROM `event_day` WHERE `_id` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, EventDayRow entity) {
        statement.bindLong(1, entity.getId());
    }
}
