package app.core;

import java.util.List;
import java.util.Set;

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

    /** The exhibitor whose primary stand is this POI, or null when none is. */
    Exhibitor findByTimestamp(long poiId);

    /** The exhibitor with this id and the rows hanging off it, or null. */
    Exhibitor getById(long exhibitorId);

    /** The event's promoted (partner app) exhibitors by name. */
    List<Exhibitor> exhibitorsForEvent(long bonaEventId);

    /** Ids of the other exhibitors of the same event that have one of these interests. */
    List<Long> getIdsByInterests(List<Long> interestIds, long exhibitorId);

    /**
     * The event's exhibitors by name, narrowed by each filter that is set: interest labels, hall (building) ids of
     * their locations, countries, stages, with a note, start-ups, favourites, the search index; originType is one
     * origin or allOrigins for every origin.
     */
    List<Exhibitor> queryExhibitors(Set<?> interestLabels, Set<?> hallIds, Set<?> countryIds, Set<?> stages, boolean withNotes,
            boolean onlyStartups, boolean onlyFavorites, String searchText, long bonaEventId, int originType, int allOrigins);

    /** The stages (start-up stages) the event's exhibitors give, each once, in order. */
    kotlinx.coroutines.flow.Flow<List<String>> observeStages(long bonaEventId);
}
