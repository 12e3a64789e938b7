package app.core;

import java.util.List;

/**
 * A data-access object of MWCDatabase over the session table.
 */
public interface SessionDao {
    /** The event's sessions the exhibitor holds (its exhibitor_session rows), in time order. */
    List sessionsForExhibitor(long exhibitorId, long eventId);
}
