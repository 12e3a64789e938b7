package app.core;

import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.SourceDataLoaded;
import com.mapbox.maps.SourceDataLoadedCallback;

/**
 * Forwards each source-data-loaded event to NativeObserver.f with a null first argument.
 */
public final class SourceDataLoadedListener implements SourceDataLoadedCallback {

    public SourceDataLoadedListener(ResultCallback function) {
    }

    @Override
    public final void run(SourceDataLoaded sourceDataLoaded) {
        NativeObserver.f(null, sourceDataLoaded);
    }
}
