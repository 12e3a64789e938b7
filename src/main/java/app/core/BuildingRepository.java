/*
 * The flow and both lists are raw types, so their element types are not checked at compile time.
 */
package app.core;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access of BuildingDao.
 */
public interface BuildingRepository {
    Flow observeBuildingNames(Long eventId);

    void insertAll(List buildings);

    void deleteByIds(List ids);

    void deleteByEventId(long eventId);

    BuildingEntity getBuildingById(long id);

    List getBuildingsByEventId(long eventId);
}
