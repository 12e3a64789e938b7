/*
 * Lifts beacon events to region events. Building the singleton installs it as BeaconWatcher's
 * listener, replacing any earlier one. Each beacon enter, exit or proximity change is offered to
 * every region that beacon belongs to, and the region decides whether it entered, exited or
 * changed proximity itself; only then is the NaoRegionWatcherListener called. Ranging and failures
 * pass straight through, and Beacon.seen holds the currently entered beacons.
 */
package com.telmeno.naomicroservice.controllers;

import com.telmeno.naomicroservice.NaoBeaconWatcherListener;
import com.telmeno.naomicroservice.NaoRegionWatcherListener;
import com.telmeno.naomicroservice.enums.NRProximityEnum;
import com.telmeno.naomicroservice.helpers.LogHelper;
import com.telmeno.naomicroservice.models.Beacon;
import com.telmeno.naomicroservice.models.BeaconRegion;
import com.telmeno.naomicroservice.models.Region;

import java.util.List;

public class RegionWatcher implements NaoBeaconWatcherListener {

	private final static RegionWatcher instance = new RegionWatcher();
	
	
	public static final RegionWatcher instance() {
		return instance;
	}


	public RegionWatcher() {
		BeaconWatcher.instance().setBeaconWatcherListener(this);
	}
	
	
	private NaoRegionWatcherListener listener;
	
	
	public void setRegionListener(NaoRegionWatcherListener regionListener){
		listener = regionListener;
	}
	
	
	@Override
	public void didEnterBeacon(Beacon beacon) {
		// Beacon.seen is updated before the regions are asked about this beacon.
		Beacon.seen.add(beacon);
		LogHelper.i(getClass().getName(), "NaoMicroService: didEnterBeacon : "+beacon.label());
		List<Region> beaconRegionsToWatch = beacon.regions();
		for(Region watchedRegion: beaconRegionsToWatch){
			// Each region from beacon.regions() is cast to BeaconRegion; any other Region type
			// throws ClassCastException here.
			BeaconRegion region = (BeaconRegion) watchedRegion;
			if(region.didEnterWhenABeaconEnters(beacon)){
				if(listener!=null){
					listener.didEnterRegion(region);
				}
			}
		}
	}

	@Override
	public void didExitBeacon(Beacon beacon) {
		Beacon.seen.remove(beacon);
		LogHelper.i(getClass().getName(), "NaoMicroService: didExitBeacon : "+beacon.label());
		List<Region> beaconRegionsToWatch = beacon.regions();
		for(Region watchedRegion: beaconRegionsToWatch){
			BeaconRegion region = (BeaconRegion) watchedRegion;
			if(region.didExitWhenaBeaconExits(beacon)){
				if(listener!=null){
					// A region exit sends two calls, the exit and then a proximity update carrying
					// the region's proximity after the exit.
					listener.didExitRegion(region);
					listener.didProximityChange(region.getProximity(), region);
				}
			}
		}
	}

	@Override
	public void didProximityChange(NRProximityEnum proximity, Beacon beacon) {
		LogHelper.i(getClass().getName(), "NaoMicroService: didProximityChangeBeacon : "+beacon.label()+" "+NRProximityEnum.proximityString(proximity));
		List<Region> beaconRegionsToWatch = beacon.regions();
		for(Region watchedRegion: beaconRegionsToWatch){
			BeaconRegion region = (BeaconRegion) watchedRegion;
			if(region.didChangeProximityWhenABeaconChanges(beacon)){
				if(listener!=null){
					listener.didProximityChange(region.getProximity(), region);
				}
			}
		}
	}


	@Override
	public void onRangeBeacon(Beacon beacon) {
		if(listener!=null){
			listener.onRangeBeacon(beacon);
		}
	}

	@Override
	public void didFail(String error) {
		if(listener!=null){
			listener.didFail(error);
		}
	}

	
}
