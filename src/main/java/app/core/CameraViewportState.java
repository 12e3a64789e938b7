/*
 * Viewport state that applies one fixed camera: starting it pushes the stored options through the
 * callback, stopping does nothing, and each observer receives the same options once, when it
 * subscribes.
 */
package app.core;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.CameraOptions;

/**
 * Overrides the camera of the mapbox map.
 */
public final class CameraViewportState implements TaskControl {
    public final CameraOptions cameraOptions;
    public final UnaryCallback doSetCamera;

    public CameraViewportState(CameraOptions cameraOptions, UnaryCallback doSetCamera) {
        super();
        ParamChecks.checkParam(cameraOptions, "cameraOptions");
        ParamChecks.checkParam(doSetCamera, "doSetCamera");

        this.cameraOptions = cameraOptions;
        this.doSetCamera = doSetCamera;
    }

    @Override
    public void stop() {
    }
    @Override
    public void start() {
        // Each start call applies the camera again; nothing is kept between calls.
        this.doSetCamera.invoke(this.cameraOptions);
    }

    @Override
    public Cancelable observeState(CameraChangeListener2 viewportStateDataObserver) {
        ParamChecks.checkParam(viewportStateDataObserver, "viewportStateDataObserver");
        // The observer is notified synchronously before the handle is returned, and since the
        // options never change, cancelling the handle has nothing to undo.
        viewportStateDataObserver.onCameraChanged(this.cameraOptions);
        return () -> {
            doNothing();
        };
    }

    public static final void doNothing() {
    }

    @Override
    public String toString() {
        return "CameraViewportState(targetCamera=" + this.cameraOptions + ')';
    }
}
