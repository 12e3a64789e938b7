package com.quadarix.core;

import androidx.annotation.Nullable;

import java.util.List;

/** Draws a route on the map, with its start, end and stop markers, and fits the camera to it. */
public interface MPIRouteRenderer {
    void apply(List<MPPoint> points, int primaryColor, int secondaryColor, int bgWidth, int fgWidth, boolean animated,
               boolean repeat, long animationDuration, @Nullable MPStopModel startViewModel, @Nullable MPStopModel endViewModel,
               @Nullable List<MPStopModel> stopIcons);

    void clear();

    void moveCamera(List<MPPoint> points, boolean animate, int durationMs, float tilt, MPCameraViewFitMode fitMode,
                    int top, int bottom, int start, int end);

    void setOnRouteMarkerClickedListener(@Nullable MPOnRouteMarkerClickedListener listener);

    void setRouteStops(List<MPStopModel> stops);

    /** Told of taps on the route's markers: start or end (by marker id), or a stop (by leg index). */
    interface MPOnRouteMarkerClickedListener {
        void onRouteMarkerClicked(String markerId);

        void onStopClicked(int legIndex);
    }
}
