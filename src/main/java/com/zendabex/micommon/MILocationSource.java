package com.zendabex.micommon;

import java.util.ArrayList;

/** A source of locations for the location index: its locations, id and status, and its observers. */
public interface MILocationSource {
    ArrayList<MILocation> getLocations();

    void addLocationsObserver(MILocationsObserver observer);

    void removeLocationsObserver(MILocationsObserver observer);

    int sourceId();

    MILocationSourceStatus status();
}
