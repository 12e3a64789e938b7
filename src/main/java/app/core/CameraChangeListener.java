package app.core;

import com.mapbox.maps.CameraChanged;
import com.mapbox.maps.CameraChangedCallback;
import com.mapbox.maps.NativeObserver;

public final class CameraChangeListener implements CameraChangedCallback {

    private final CameraObserverOwner owner;

    /**
     * owner is accepted and stored.
     */
    public CameraChangeListener(CameraObserverOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run(CameraChanged cameraChanged) {
        // Forwards every camera change to NativeObserver.e with the owner as first argument.
        NativeObserver.e(owner, cameraChanged);
    }
}
