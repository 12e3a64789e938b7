/*
 * Declares how tracks are kept per event: bulk insert, delete by ids or by event, look up one, or
 * observe an event's tracks as a Flow.
 */
package app.core;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access of TrackDao.
 */
public interface TrackRepository {
    void insert(List track);

    void deleteByIds(List ids);

    Flow observeTracksByEvent(long eventId);

    void deleteByEvent(long eventId);

    List getTrack(long id, long eventId);
}
