package app.core;

import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.SourceDataLoaded;
import com.mapbox.maps.SourceDataLoadedCallback;

/**
 * Forwards each source-data-loaded event to NativeObserver.f with the supplied callback as first argument.
 */
public final class SourceDataLoadedListener implements SourceDataLoadedCallback {

    private final ResultCallback function;

    public SourceDataLoadedListener(ResultCallback function) {
        this.function = function;
    }

    @Override
    public final void run(SourceDataLoaded sourceDataLoaded) {
        NativeObserver.f(this.function, sourceDataLoaded);
    }
}
