/*
 * Turns an EventDayRow into the parameters of an INSERT OR REPLACE on event_day for Room's insert
 * adapter.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class EventDayInsertAdapter extends EntityInsertAdapter<EventDayRow> {
    @Override
    public String createQuery() {
        // The six placeholders follow the column list order, and bind must fill them in that same
        // order; a row that conflicts with an existing one replaces it.
        return "INSERT OR REPLACE INTO `event_day` (`_id`,`name`,`type`,`timezoneOffset`,`runningTime`,`bonaEventId`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, EventDayRow entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
        statement.bindText(3, entity.getType());
        // Nullable fields bind an explicit NULL; a present offset is widened from int to long,
        // because SQLite binds integers as 64-bit values.
        Integer timezoneOffset = entity.getTimezoneOffset();
        if (timezoneOffset == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, (long) timezoneOffset.intValue());
        }
        Long runningTime = entity.getRunningTime();
        if (runningTime == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, runningTime.longValue());
        }
        Long bonaEventId = entity.getBonaEventId();
        if (bonaEventId == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, bonaEventId.longValue());
        }
    }
}
