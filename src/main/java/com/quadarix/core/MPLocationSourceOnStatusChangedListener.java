package com.quadarix.core;

/** Told when a location source's status changes; locationId is the source's id. */
public interface MPLocationSourceOnStatusChangedListener {
    void onStatusChanged(MPLocationSourceStatus status, int locationId);
}
