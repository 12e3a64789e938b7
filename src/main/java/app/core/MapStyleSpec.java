/*
 * Read-only contract for a complete map style: its URI, sources, layers and images, plus camera,
 * gesture, projection, color theme, transition, viewport, annotation and telemetry settings.
 */
package app.core;

import com.mapbox.maps.ColorTheme;
import com.mapbox.maps.TransitionOptions;

import java.util.List;

public interface MapStyleSpec {
    AnnotationSettings getAnnotationSettings();

    CameraOptions2 getCameraOptions();

    CameraOptions2 getDefaultCamera();

    ColorTheme getColorTheme();

    GestureSettings getGestureSettings();

    List getImages();

    List getLayers();

    ProjectionOptions getProjection();

    List getSources();

    String getStyleUri();

    Performance getTelemetrySettings();

    TransitionOptions getTransition();

    ValueCombo getViewportSettings();

    List getCustomLayers();
}
