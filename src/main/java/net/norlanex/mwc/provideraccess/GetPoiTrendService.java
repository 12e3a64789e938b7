package net.norlanex.mwc.provideraccess;

import java.util.List;

import net.norlanex.mwc.entityobjects.PoiTrend;

/**
 * Interface that defines the POI trend provider access methods.
 *
 */
public interface GetPoiTrendService {

    /**
     * No setContext on this interface. The trends come back directly as a list.
     */
    List<PoiTrend> getPoiTrendsSync();
}
