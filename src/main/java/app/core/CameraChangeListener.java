package app.core;

import com.mapbox.maps.CameraChanged;
import com.mapbox.maps.CameraChangedCallback;
import com.mapbox.maps.NativeObserver;

public final class CameraChangeListener implements CameraChangedCallback {

    /**
     * owner is accepted but not stored.
     */
    public CameraChangeListener(CameraObserverOwner owner) {
    }

    @Override
    public final void run(CameraChanged cameraChanged) {
        // Forwards every camera change to NativeObserver.e with a null first argument.
        NativeObserver.e(null, cameraChanged);
    }
}
