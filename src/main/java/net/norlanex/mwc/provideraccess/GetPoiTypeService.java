package net.norlanex.mwc.provideraccess;

import net.norlanex.mwc.entityobjects.PoiType;

/**
 * Interface that defines the POI type provider access methods.
 *
 */
public interface GetPoiTypeService {
    /**
     * Keyed by the POI category id. The result returns directly, with no setContext here.
     */
    PoiType getPoiTypeByCategoryIdSync(long poiCategoryId);
}
