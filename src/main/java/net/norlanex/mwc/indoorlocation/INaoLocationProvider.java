/*
 * Callback contract for location-service events: status codes, new locations, GPS or location-OS
 * sensors off, heading calibration requests, and service start or failure.
 */
package net.norlanex.mwc.indoorlocation;

import android.location.Location;

public interface INaoLocationProvider {

    public void onStatusChanged(int status);
    public void onLocationChanged(Location location);
    public void onGpsOff();
    public void onLocOsOff();
    public void onDisplayHeadingCalibration();
    public void onLocationServiceFailed(String error);
    public void onLocationServiceStarted();
}
