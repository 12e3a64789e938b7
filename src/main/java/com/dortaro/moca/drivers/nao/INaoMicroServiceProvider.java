package com.dortaro.moca.drivers.nao;

import com.telmeno.naomicroservice.models.NaoAlert;
import com.telmeno.naomicroservice.models.NaoZone;

/**
 * Callbacks from the NAO micro service. NaoDriver implements them to follow the service lifecycle
 * and zone proximity changes.
 */
public interface INaoMicroServiceProvider {

	//implement this interface wherever you need to take actions on events fired by the micro service 
	
	//micro service PROXIMITY EVENTS
	void onProximityChangeWithZone(NaoZone zone);
	
	//micro service ALERTS EVENTS
	void onFireNaoAlert(NaoAlert alert);

	//micro service LIFECYCLE EVENTS
	void onServiceStarted();
	void onServiceStopped();
	void onServiceFailed(String description);


}
