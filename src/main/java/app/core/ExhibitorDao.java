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
}
