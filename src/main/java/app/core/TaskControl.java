/*
 * Interface with start and stop calls, plus requests that take a camera change listener and return
 * a Cancelable.
 */
package app.core;

import com.mapbox.common.Cancelable;

public interface TaskControl {
    void start();
    Cancelable request(CameraChangeListener2 cameraChangeListener);
    void stop();
}
