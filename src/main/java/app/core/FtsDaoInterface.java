/*
 * Write side of the FTS rows: insertAll adds a batch, and each delete drops rows by entity ids
 * scoped to one event, except deletePois, which takes no event.
 */
package app.core;

import java.util.List;

/**
 * Data access of FtsDao.
 */
public interface FtsDaoInterface {
    void insertAll(List<FtsRow> fts);

    void deleteSessionsForEvent(List<Long> sessionIds, long eventId);

    void deleteSpeakersForEvent(List<Long> speakerIds, long eventId);

    void deletePois(List<Long> poiIds);

    void deletePoisForEvent(List<Long> poiIds, long eventId);

    void deleteExhibitorsForEvent(List<Long> exhibitorIds, long eventId);
}
