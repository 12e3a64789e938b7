/*
 * Reads and writes event_day rows scoped by event id: pre-event, onsite and post-event day lists,
 * the onsite query also as a Flow, deletion by ids or by event, and bulk insert.
 */
package app.core;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access of EventDayDao.
 */
public interface EventDayDao {
    Flow<List<EventDayRow>> getOnsiteEventDaysFlow(long bonaEventId);

    void deleteByIds(List<Long> ids);

    void insertAll(List<EventDayRow> eventDays);

    void deleteByEventId(long bonaEventId);

    List<EventDayRow> getPostEventDays(long bonaEventId);

    List<EventDayRow> getOnsiteEventDays(long bonaEventId);

    List<EventDayRow> getPreEventDays(long bonaEventId);
}
