/*
 * Receives map-loading errors from Mapbox and hands each one to NativeObserver.g with a null first
 * argument.
 */
package app.core;

import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorCallback;
import com.mapbox.maps.NativeObserver;

public final class MapLoadingErrorLogger implements MapLoadingErrorCallback {
    public MapLoadingErrorLogger(MapCallbackOwner owner) {
        // owner is not used
    }

    @Override
    public final void run(MapLoadingError error) {
        NativeObserver.g(null, error);
    }
}
