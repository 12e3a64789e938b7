package app.core;

import java.util.List;

/**
 * A data-access object of MWCDatabase over the session table.
 */
public interface SessionDao {
    /** The event's sessions the exhibitor holds (its exhibitor_session rows), in time order. */
    List sessionsForExhibitor(long exhibitorId, long eventId);

    /** The session's places: the points of interest of its session_location rows, in their order. */
    List<PointOfInterestEntity> locationsOf(long sessionId);

    /** The session's exhibitors: its session_exhibitor rows with their exhibitors, in their order. */
    List<SessionExhibitorData> exhibitorsOf(long sessionId);

    /**
     * The session's downloadables: its session_downloadable rows with their downloadables and the pass types their
     * downloadable_permission rows give, in their order.
     */
    List<SessionDownloadableData> downloadablesOf(long sessionId);
}
