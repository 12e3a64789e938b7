package com.quadarix.core;

import java.util.List;

/** Told of locations a source updates or deletes, and of the source's status. */
public interface MPLocationsObserver {
    void onLocationsUpdated(List<MPLocation> locations, MPLocationSource source);

    void onLocationsDeleted(List<MPLocation> locations, MPLocationSource source);

    void onStatusChanged(MPLocationSourceStatus status, MPLocationSource source);
}
