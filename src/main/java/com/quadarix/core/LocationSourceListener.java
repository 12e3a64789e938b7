package com.quadarix.core;

import java.util.List;

/**
 * @suppress
 */
public interface LocationSourceListener {
    /**
     * Called when the status of a location source is updated
     */
    void onStatusChanged(MPLocationSourceStatus status, int locationId);

    /**
     * The int identifies the source, as in onStatusChanged. onLocationsRemoved uses it the same
     * way.
     */
    void onLocationsAdded(List locations, int locationId);

    void onLocationsRemoved(List locations, int locationId);
}
