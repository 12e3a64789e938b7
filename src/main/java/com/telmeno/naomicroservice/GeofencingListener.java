package com.telmeno.naomicroservice;

import com.google.android.gms.common.ConnectionResult;

/**
 * Receives the GoogleApiClient connection state and the outcome of registering geofences.
 */
public interface GeofencingListener {

    /** Triggered when the GoogleApiClient is successfully connected */
    public void onApiClientConnected();

    /** Triggered when the GoogleApiClient connection is suspended */
    public void onApiClientSuspended();

    /** Triggered when the GoogleApiClient fails to connect for any reasons */
    public void onApiClientConnectionFailed(ConnectionResult connectionResult);

    /**
     * Called once the geofences have been registered.
     */
    public void onGeofencesRegisteredSuccessfull();

    public void onGeofencesRegisteringFailed();
}
