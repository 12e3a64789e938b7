/*
 * Reacts to geofence transitions: entering any fence starts the repeating ServiceAlarm with a
 * 10000 ms interval, leaving any fence cancels it, and errors are only logged with their code; the
 * fence ids are not used to tell fences apart.
 */
package com.telmeno.naomicroservice.controllers;

import android.util.Log;

import com.telmeno.naomicroservice.helpers.LogHelper;
import com.telmeno.naomicroservice.models.GeofenceTransition;

public class GeofencingReceiver extends GeofenceTransition{

	@Override
	protected void onEnteredGeofences(String[] fenceIds) {
		LogHelper.debug("GeofencingReceiver >> onEnter");
		ServiceAlarm.startAlarm(this,  10000);
	}

	@Override
	protected void onExitedGeofences(String[] fenceIds) {
		LogHelper.debug("GeofencingReceiver >> onExit");
		ServiceAlarm.cancelAlarm(this);
	}

	@Override
	protected void onError(int errorCode) {
		Log.e(GeofencingReceiver.class.getName(), "Error: " + errorCode);
	}
}
