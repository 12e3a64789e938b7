/*
 * Declares the map services an implementation supplies: telemetry, geofencing consent, a
 * user-agent string, and a list of geofences built from telemetry options.
 */
package app.core;

import android.content.Context;

import com.mapbox.maps.geofencing.MapGeofencingConsent;
import com.mapbox.maps.module.MapTelemetry;

import java.util.List;

public interface MapModuleProvider {

    MapTelemetry getTelemetry();

    MapGeofencingConsent getGeofencingConsent();

    String getUserAgent(Context context);

    List listGeofences(Context context, TelemetryOptions telemetryOptions);
}
