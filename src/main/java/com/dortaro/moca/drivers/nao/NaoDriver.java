/*
 * Connects the NAO micro service to MOCA beacons. update() builds a map from the lower-cased codes
 * of the NAO beacons in the ProximityData. When a beacon-zone proximity change arrives, the zone
 * name finds its beacon, whose state is updated; the listener is asked to run campaigns only if
 * that state changed. initialize() must come before start(). start() and stop() move _state to
 * Starting or Stopping, and the service callbacks complete the move to Started, Stopped or Error.
 * The beacon map and proximity data are read and replaced only while holding the lock on this.
 */
package com.dortaro.moca.drivers.nao;

import android.content.Context;

import com.dortaro.moca.MOCA;
import com.dortaro.moca.MOCAProximity;
import com.dortaro.moca.proximity.Beacon;
import com.dortaro.moca.proximity.BeaconState;
import com.dortaro.moca.proximity.ProximityData;
import com.dortaro.moca.proximity.ProximityDriver;
import com.dortaro.moca.proximity.ProximityEventListener;
import com.dortaro.moca.utils.MLog;
import com.telmeno.naomicroservice.enums.NRProximityEnum;
import com.telmeno.naomicroservice.enums.NaoZoneTypeEnum;
import com.telmeno.naomicroservice.models.NaoAlert;
import com.telmeno.naomicroservice.models.NaoZone;

import java.util.HashMap;
import java.util.Map;

public class NaoDriver implements ProximityDriver, INaoMicroServiceProvider {

	/**
	 * isRunning is true only in Started. Error allows both start and stop to proceed again.
	 */
	private enum State {Starting, Started, Stopping, Stopped, Error};

	private State _state = State.Stopped;
	private boolean  _started = false;
	private Context _context;
	/**
	 * Keys are lower-cased beacon codes. buildMap replaces the whole map rather than changing it
	 * in place.
	 */
	private Map<String,Beacon> _zoneMap;
	private String _naoKey;
	private ProximityData _proximityData;
	private ProximityEventListener _listener;


	public NaoDriver() {

	}


	@Override
	public void initialize(Context context, String naoKey) {
		_context = context;
		_naoKey = naoKey; // TODO: decrypt key
		// Starts with an empty map, so zone events before the first update() match no beacon.
		_zoneMap = new HashMap<String,Beacon>();
	}

	@Override
	public void start() {
		if (!MOCA.initialized()) {
			throw new RuntimeException("Cannot start NaoDriver because MOCA SDK is not initialized");
		}
		_started = true;
		startDriver();
	}

	@Override
	public void stop() {
		_started = false;
		stopDriver();
	}

	@Override
	public boolean isRunning() {
		return (_state == State.Started);
	}

	@Override
	public void update(ProximityData data) {
		synchronized (this) { // Only one thread
			// The map is rebuilt only when the data differs by equals. Null always rebuilds and
			// leaves an empty map.
			if ((data == null) || (!data.equals(this._proximityData))) {
				this.buildMap(data);
			}
		}
	}

	@Override
	public ProximityEventListener getEventsListener() {
		return _listener;
	}

	@Override
	public void setEventsListener(ProximityEventListener listener) {
		_listener = listener;
	}


	private void buildMap(ProximityData data) {
		// Built in a fresh map and then swapped in, while the caller holds the lock on this. For
		// example, a NAO beacon with code "AB12" is stored under "ab12".
		Map<String,Beacon> map = new HashMap<String,Beacon>();
		if (data != null) {
			for(Beacon b : data.getBeacons()) {
				// Non-NAO beacons and beacons without a code are left out. If two codes become
				// equal when lower-cased, the later beacon wins.
				if (b.isNaoBeacon() && b.getCode() != null) {
					map.put(b.getCode().toLowerCase(), b);
				}
			}
		}
		_proximityData = data;
		_zoneMap = map;
		MLog.d("Nº com.dortaro.moca.drivers.nao-zones: " + _zoneMap.size());
	}

	private void runCampaigns() {
		if (_listener != null) {
			_listener.onRunCampaign();
		}

	}



    ////////////////////////////////////////
    //start Nao PROXIMITY DRIVER
    ////////////////////////////////////////

	private void startDriver() {
		// Does nothing while already Starting or Started; Stopped, Stopping and Error all try to
		// connect.
		if (_state != State.Starting && _state != State.Started) {
			MLog.d("register to the com.dortaro.moca.drivers.nao micro service");
			
			NaoMicroServiceProvider provider = NaoMicroServiceProvider.instance();

			if (provider == null) {
				_state = State.Error;
				MLog.e("NAO micro driver error. Provider not available.");
			}
			else {			
				//register to the micro service
				provider.registerServiceListener(this, _naoKey);
				
				//connect and start the micro service
				provider
					.connect(_context);
	
				// The state becomes Started only when onServiceStarted arrives.
				_state = State.Starting; // Waiting for callback to complete the transition
			    MLog.i("NAO micro driver starting (key="+_naoKey+")...");			    
			}
		}
	}


	private void stopDriver() {
		// Does nothing while already Stopping or Stopped; Started, Starting and Error all go on to
		// disconnect.
		if (_state != State.Stopping && _state != State.Stopped) {			
	
		    NaoMicroServiceProvider provider = NaoMicroServiceProvider.instance();

			if (provider == null) {
				// Nothing was connected
				_state = State.Stopped;
				return;
			}

			//stop watching for all alerts
            provider.stopWatchingForAllAlerts();
        
            //disconnect the micro service
            provider.disconnect(_context);        
            
			_state = State.Stopping;
			MLog.i("NAO micro driver stopping...");				    
		}
	}

	////////////////////////////////////////
	//////START NAO CLIENT EVENTS HANDLERS
	////////////////////////////////////////

	@Override
	public void onServiceStarted() {
        // Alerts are watched only once the service reports it has started.
        NaoMicroServiceProvider.instance()
            .watchforAllAlerts();

		_state = State.Started;
		MLog.i("NAO micro driver started");
	}

	@Override
	public void onServiceStopped() {
		_state = State.Stopped;
		MLog.i("NAO micro driver stopped");
	}

	@Override
	public void onServiceFailed(String description) {
		// The driver is not running after a failure, and a later start() may try to connect again.
		_state = State.Error;
		MLog.e("NAO micro driver error %s", description);
	}

    ////////////////////////////////////////
    //END Nao DRIVER EVENTS HANDLERS
	////////////////////////////////////////


    ////////////////////////////////////////
	//////START NAO ALERT EVENTS HANDLERS
	////////////////////////////////////////

	@Override
	public void onFireNaoAlert(NaoAlert alert) {
		if (alert != null) {
        	// Alerts are only logged; they change no beacon state.
        	MLog.d("NaoAlert : "+alert.getName());
        	// No further actions
        }
	}
	

    ////////////////////////////////////////
	//////END NAO ALERT EVENTS
	////////////////////////////////////////
		

    ////////////////////////////////////////
	//////START NAO ZONE EVENTS
	////////////////////////////////////////

	@Override
	public void onProximityChangeWithZone(NaoZone zone) {
		if (!MOCA.initialized()) {
			MLog.v("NaoZoneProximityChange received when MOCA SDK was not initialized!. Ignoring. ");
			// Ignoring request because MOCA SDK is not initialized
		} else {
			// TODO: add more logic recognizing format of the zone name and how to find the relation

			if ((zone!= null) && (zone.getType() == NaoZoneTypeEnum.BeaconZone)) {

				MLog.d("NaoZoneProximityChange: zone %s, proximity %s", zone.getName(), NRProximityEnum.proximityString(zone.getProximity()));

				boolean fChanged = false;
				// Lookup and state update share the lock used by update(), so the map cannot be
				// swapped in the middle of an update.
				synchronized (this) { // Only one thread
					Beacon b = this.findBeaconForNaoZone(zone);

					if (b != null) {
						MLog.d("NaoZoneProximityChange: ZONE %s", zone.getName());

						BeaconState newState = new BeaconState();
						newState.setAccuracy(1.0);// not available for Nao
						newState.setProximity(naoProximityToMocaProximity(zone.getProximity()));
						newState.setRssi(-1); //not available for Nao
						fChanged = b.updateState(newState);
					}
				}
				// Campaigns run after the lock is released, so the listener callback never holds
				// the driver's lock.
				if (fChanged) {
					this.runCampaigns();
				}
			}
		}
	}



    ////////////////////////////////////////
	//////END NAO ZONE EVENTS
	////////////////////////////////////////


	private Beacon findBeaconForNaoZone(NaoZone zone) {
		Beacon b = null;

		if (zone != null) {
			String zoneName = zone.getName();
			if (zoneName != null) {
				// Lower-cased to match buildMap's keys, so zone "Ab12" finds the beacon with code
				// "AB12".
				b = this._zoneMap.get(zoneName.toLowerCase());
			}
		}
		return b;
	}


	private static MOCAProximity naoProximityToMocaProximity(NRProximityEnum prox) {
		MOCAProximity proximity = MOCAProximity.Unknown;
		// Immediate, Near and Far map one-to-one, for example NRProximityNear becomes Near. Any
		// other value gives Unknown.
		switch (prox) {
			case NRProximityImmediate:
				proximity = MOCAProximity.Immediate;
				break;
			case NRProximityNear:
				proximity = MOCAProximity.Near;
				break;
			case NRProximityFar:
				proximity = MOCAProximity.Far;
				break;
			default:
				proximity = MOCAProximity.Unknown;
				break;
		}
		return proximity;
	}


}
