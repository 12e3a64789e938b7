package app.core;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Data access of event_look_and_feel (EventLookAndFeelDaoImpl): each event's header look.
 */
public interface EventLookAndFeelDao {
    void upsertAll(List eventLookAndFeels);

    void deleteByIds(List ids);

    ColorInfoSource getByBonaEventId(long bonaEventId);

    /** The look in force at now: the current event's (CurrentEvent), or null when it has none. */
    ColorInfoSource find(long now);

    void deleteByBonaEventId(long bonaEventId);

    Flow observeByBonaEventId(long bonaEventId);
}
