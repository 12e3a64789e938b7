/*
 * Receives map errors, supplies the location and floor selection listeners, takes listeners for
 * location updates and camera events, and can reset its state.
 */
package com.quadarix.core;

import com.quadarix.core.errors.MIError;
import com.quadarix.core.models.MPCameraEventListener;

interface MapEventHandler {

	void reportError(MIError mapError);

	OnLocationSelectedListener getLocationSelectedListener();
	void setWillUpdateLocationsListener( OnWillUpdateLocationsOnMap listener );

	void setCameraEventListener( MPCameraEventListener listener );

	OnFloorSelectedListener getFloorSelectedListener();

	void resetState();
}
