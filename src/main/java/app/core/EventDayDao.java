package app.core;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access of EventDayDao.
 */
public interface EventDayDao {
    Flow<List<EventDay2>> getOnsiteEventDaysFlow(long bonaEventId);

    void deleteByIds(List<Long> ids);

    void insertAll(List<EventDay2> eventDays);

    void deleteByEventId(long bonaEventId);

    List<EventDay2> getPostEventDays(long bonaEventId);

    List<EventDay2> getOnsiteEventDays(long bonaEventId);

    List<EventDay2> getPreEventDays(long bonaEventId);
}
