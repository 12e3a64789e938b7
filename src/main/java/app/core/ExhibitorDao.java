package app.core;

import java.util.List;

/**
 * Data access of ExhibitorDao.
 */
public interface ExhibitorDao {
    void insert(List entities);

    void deleteLocationsByOwnerIds(List<Long> ids);

    List<ExhibitorPointOfInterest> getLocationsByExhibitorIds(List<Long> exhibitorId);

    List<ExhibitorPointOfInterest> getLocationsByRelatedId(long poiId);

    List<ExhibitorPointOfInterest> getLocationsByOwnerId(long exhibitorId);

    Exhibitor getExhibitorForPoi(String poiId);

    /** The exhibitor with this id and the rows hanging off it, or null. */
    Exhibitor getById(long exhibitorId);

    /** Ids of the other exhibitors of the same event that have one of these interests. */
    List<Long> getIdsByInterests(List<Long> interestIds, long exhibitorId);
}
