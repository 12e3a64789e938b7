package com.quadarix.core;

/** Told when a venue's data becomes available or unavailable. */
public interface MPVenueStatusListener {
    void OnVenueStatusChanged(String venueId, MPVenueStatus status);
}
