package com.telmeno.naomicroservice;

import com.telmeno.naomicroservice.models.Beacon;
import com.telmeno.naomicroservice.models.NaoAlert;
import com.telmeno.naomicroservice.models.NaoZone;

/**
 * Zone-level callbacks: failures as a message string, zone proximity changes, start of the
 * service, ranged beacons and fired alerts.
 */
public interface NaoMicroServiceListener {
    /**
     * Give feedbacks about the Bluetooth and network discover state
     *
     * @param message the state
     */
    public void didFail(String message);

    /**
     * Provide somes feedback about the current checked region;
     */
    public void didProximityChange(NaoZone zone);

    /**
     * Called once the monitoring has started
     */
    public void didStartNaoMicroService();

    public void onRangeBeacon(Beacon beacon);

    /**
     * Called when a NaoAlert fires.
     */
    public void didFireNaoAlert(NaoAlert beaconAlert);
}
