package com.telmeno.naomicroservice.enums;

/**
 * Enum for the status of the geofencing API client and of the geofence registration.
 */
public enum GeofenceStatusEnum {
    /**
     * The first four values track the client connection; the last two track geofence registration.
     */
    ApiClientUnknown,
    ApiClientConnected,
    ApiClientSuspended,
    ApiClientConnectionFailed,
    GeofencesRegisteredSuccessfull,
    GeofencesRegisteringFailed
}
