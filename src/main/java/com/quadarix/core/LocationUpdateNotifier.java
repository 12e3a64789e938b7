/*
 * Collects locations awaiting a map update, keyed by location ID, and reports them to a single
 * listener once an update brings them back. addPendingLocations fills the map.
 * dispatchUpdatedLocations picks the matching locations from its argument, removes them from the
 * map and calls the listener on the main thread.
 */
package com.quadarix.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class LocationUpdateNotifier
{
    private final HashMap pendingLocations;

    private OnWillUpdateLocationsOnMap listener;

    private static LocationUpdateNotifier instance;

    public static LocationUpdateNotifier getInstance()
    {
        if( instance == null )
            instance = new LocationUpdateNotifier();

        return instance;
    }

    public void setListener(OnWillUpdateLocationsOnMap l )
    {
        listener = l;
    }

    public void addPendingLocations(List<MPLocation> locationsToAdd)
    {
        for( MPLocation l : locationsToAdd )
        {
            // Make sure we don't overwrite a pending location set on the location collection.
            if( !pendingLocations.containsKey( l.getLocationId() ) ) {
                pendingLocations.put( l.getLocationId(), l );
            }
        }
    }

    private LocationUpdateNotifier()
    {
        pendingLocations = new HashMap();
    }

    private void notifyListener(List<MPLocation> updatedLocations )
    {
        listener.willUpdateLocationsOnMap(updatedLocations);
    }
    /**
     * Dispatches the callback to the user when completing a location update request.
     *
     * @param locations Locations array to parse for updated locations.
     */
    public void dispatchUpdatedLocations( List<MPLocation> locations ) {

        // With no listener nothing is removed, so pending locations wait for a later dispatch.
        if ( listener == null || pendingLocations.size() == 0 )
            return;

        int size = pendingLocations.size();
        List<MPLocation> updatedLocations = new ArrayList<>( size );

        // A location ID in the argument matches only once: the ID is removed from the map on the
        // first match, so a duplicate later in the list is skipped.
        for( MPLocation location : locations ) {
            if( pendingLocations.containsKey(location.getLocationId())) {
                updatedLocations.add( location );
                pendingLocations.remove(location.getLocationId());
            }
        }

        if( updatedLocations.size() > 0 )
        {
            ThreadPoolManager.runOnMainThread(() -> notifyListener( updatedLocations ));
        }
    }
}
