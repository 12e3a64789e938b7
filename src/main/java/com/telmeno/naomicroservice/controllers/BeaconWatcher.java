/*
 * Turns batches of BLE measurements into beacon enter, range, proximity-change and exit events for
 * one listener. It subscribes itself to the BleSensor singleton and applies each batch one
 * measurement at a time. After each batch, a main-thread timer rechecks every known beacon for
 * exit once the configured not-seen timeout plus five seconds has passed. The per-beacon state and
 * the enter, exit and proximity verdicts live in Beacon; this class only relays them.
 */
package com.telmeno.naomicroservice.controllers;

import android.os.Handler;
import android.os.Looper;

import com.telmeno.naomicroservice.NaoBeaconWatcherListener;
import com.telmeno.naomicroservice.models.Beacon;
import com.telmeno.naomicroservice.models.BleMeasurement;
import com.telmeno.naomicroservice.models.BleSensor;
import com.telmeno.naomicroservice.models.BleSensorListener;
import com.telmeno.naomicroservice.models.GlobalAlgoParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BeaconWatcher implements BleSensorListener{

	
	/**
	 * Shared instance returned by instance(); the constructor is public, so other instances can
	 * still be built, but none of them is the one wired to the sensor by callers of instance().
	 */
	private final static BeaconWatcher instance = new BeaconWatcher();
	
	
	public BeaconWatcher() {
		
	}
	
	
	public static BeaconWatcher instance(){
		return instance;
	}

	
	private NaoBeaconWatcherListener listener;
	

	
	public void registerToBleSensor(){
		BleSensor.getInstance().setBleSensorListener(this);	
	}
	
	
	public void unregisterFromBleSensor(){
		BleSensor.getInstance().setBleSensorListener(null);
	}
	
	
	public void setBeaconWatcherListener(NaoBeaconWatcherListener listenerParam){
		listener = listenerParam;
	}
	
		
	/**
	 * A measurement whose babid matches no known Beacon is dropped. enterIfNecessary runs before
	 * range, so first-seen status reflects the state before this reading. onRangeBeacon fires
	 * before didEnterBeacon, so a listener sees a new beacon ranged before it sees it entered.
	 */
	private void onNewMeasurement(int babid, int rssi){		
		Beacon beacon = Beacon.findByBabid(babid);
		if(beacon!=null){
			boolean isFirstTimeSeen = beacon.enterIfNecessary();
			beacon.range(rssi);
			if(listener!=null){
				listener.onRangeBeacon(beacon);
			}
			// Read after range so the proximity change includes this reading.
			boolean hasChangedProximity = beacon.hasChangedProximity();
			if(listener!=null){
				if(isFirstTimeSeen){
					listener.didEnterBeacon(beacon);
				}
				if(hasChangedProximity){
					listener.didProximityChange(beacon.getProximity(), beacon);
				}
			}
		}
	}
	
	public void onNewMeasurement(ArrayList<BleMeasurement> bleMeasurementList){
		for(BleMeasurement bleMeasurement: bleMeasurementList){
			onNewMeasurement(bleMeasurement.getBabid(),bleMeasurement.getRssi());
		}
		
		// Every batch schedules its own exit check; with a timeout of 10 the check runs
		// (10+5)*1000 = 15000 ms after its batch, so checks from several batches can be pending at
		// once.
		checkExitBeaconsWithDelay(GlobalAlgoParams.instance().getInt("MAX_TIME_NOT_SEEN_BEACON_BEFORE_EXIT_IN_S")+5);
	}

	private void checkExitBeacons(){
		List<Beacon> exitedBeacons = new ArrayList<Beacon>();
		List<Beacon> beaconsAll = Beacon.list;
		for(Beacon b :beaconsAll){		
			if(b.exitIfNecessary()){
				exitedBeacons.add(b);
			}
		}
		// Exits are gathered first and reported only after every beacon in Beacon.list has been
		// checked.
		if(listener!=null){
			for(Beacon exitedBeacon: exitedBeacons){
				listener.didExitBeacon(exitedBeacon);
			}
		}
	}
	
	private void checkExitBeaconsWithDelay(int timeInSeconds){

		Runnable runable = new Runnable() {
	        @Override
	        public void run() {
	        	checkExitBeacons();
	        }
	    };
	    // Bound to the main looper, so the exit check runs on the main thread whatever thread
	    // delivered the batch.
	    Handler timerHandler = new Handler(Looper.getMainLooper());
	    // Messages will be processed after the given delay 
	    timerHandler.postDelayed(runable, (timeInSeconds)*1000);
	}

	@Override
	public void didFail(String error) {
		if(listener!=null){
			listener.didFail(error);
		}
	}
	
	
}
