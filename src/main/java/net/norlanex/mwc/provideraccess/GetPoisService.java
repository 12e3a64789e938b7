package net.norlanex.mwc.provideraccess;

import java.util.List;

import net.norlanex.mwc.entityobjects.Poi;
import net.norlanex.mwc.entityobjects.PoiProduct;

/**
 * Interface that defines the POI provider access methods.
 *
 */
public interface GetPoisService {

    List<Poi> getAllPoisSync();

    List<PoiProduct> getPoiProductsForPoiId(long poiId);

    /**
     * Filters by a type string, while getPoiProductsForPoiId keys on the numeric POI id.
     */
    List<Poi> getPoisByTypeSync(String type);
}
