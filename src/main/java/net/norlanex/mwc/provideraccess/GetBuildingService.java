package net.norlanex.mwc.provideraccess;

import java.util.List;

import net.norlanex.mwc.entityobjects.Building;

/**
 * Interface that defines the building provider access methods.
 *
 */
public interface GetBuildingService {
    /**
     * This interface has no setContext. The buildings come back directly as a list.
     */
    List<Building> getBuildingSync();
}
