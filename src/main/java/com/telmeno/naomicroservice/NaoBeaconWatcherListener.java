package com.telmeno.naomicroservice;

import com.telmeno.naomicroservice.enums.NRProximityEnum;
import com.telmeno.naomicroservice.models.Beacon;

/**
 * Beacon callbacks for enter, exit, proximity change and ranging, with failures reported as a
 * plain message string.
 */
public interface NaoBeaconWatcherListener {
    /**
     * Give feedbacks about the Bluetooth and network discover state
     *
     * @param message the state
     */
    public void didFail(String message);

    /**
     * Tells when the user enters a beacon
     *
     * @param beacon the beacon entered
     */
    public void didEnterBeacon(Beacon beacon);

    /**
     * Tells when the user exits a beacon
     *
     * @param beacon the beacon exited
     */
    public void didExitBeacon(Beacon beacon);

    /**
     * Provide somes feedback about the current checked beacon;
     */
    public void didProximityChange(NRProximityEnum proximity, Beacon beaconFromWhichTheNewRangeNeedsToBeChecked);

    /**
     * Called when a beacon is ranged.
     */
    public void onRangeBeacon(Beacon beacon);

}
