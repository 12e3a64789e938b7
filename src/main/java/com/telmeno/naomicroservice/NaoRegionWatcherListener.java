package com.telmeno.naomicroservice;

import com.telmeno.naomicroservice.enums.NRProximityEnum;
import com.telmeno.naomicroservice.models.Beacon;
import com.telmeno.naomicroservice.models.Region;

/**
 * Region callbacks for enter, exit, proximity change and failures, plus ranging of a beacon that
 * the region contains.
 */
public interface NaoRegionWatcherListener {
    /**
     * Give feedbacks about the Bluetooth and network discover state
     *
     * @param message the state
     */
    public void didFail(String message);

    /**
     * Tells when the user enters a region
     *
     * @param region the region entered
     */
    public void didEnterRegion(Region region);

    /**
     * Tells when the user exits a region
     *
     * @param region the region exited
     */
    public void didExitRegion(Region region);

    /**
     * Provide somes feedback about the current checked region;
     */
    public void didProximityChange(NRProximityEnum proximity, Region regionToCheck);

    /**
     * Called if a region contains a beacon and if this beacon is ranged
     */
    public void onRangeBeacon(Beacon beacon);

}
