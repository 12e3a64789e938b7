package com.quadarix.core;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.quadarix.core.models.MPIMapProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one leg of a route at a time on the map control's route renderer and fits the camera to
 * it. The route actions a directions label can show an icon for, by way type: elevator, escalator,
 * stairs, travelator, ramp, wheelchair ramp, wheelchair lift, ladder.
 */
public final class MPDirectionsRenderer {
    static final String[] ACTION_NAMES = {
            MPHighway.ELEVATOR, MPHighway.ESCALATOR, MPHighway.STEPS, MPHighway.TRAVELATOR,
            MPHighway.RAMP, MPHighway.WHEELCHAIRRAMP, MPHighway.WHEELCHAIRLIFT, MPHighway.LADDER
    };

    /** Told when a leg is picked on the map (a tap on one of the route's stops). */
    public interface OnLegSelectedListener {
        void onLegSelected(int legIndex);
    }

    private final MapControl mapControl;
    @Nullable private MPRoute route;
    private int legIndex;
    @Nullable private OnLegSelectedListener onLegSelectedListener;

    public MPDirectionsRenderer(MapControl mapControl) {
        this.mapControl = mapControl;
    }

    /** Shows the route's first leg. */
    public void setRoute(MPRoute route) {
        this.route = route;
        this.legIndex = 0;
        drawLeg();
    }

    public void selectLegIndex(int index) {
        if (route == null || index < 0 || index >= route.getLegs().size()) return;
        legIndex = index;
        drawLeg();
    }

    public int getSelectedLegIndex() {
        return legIndex;
    }

    public void setOnLegSelectedListener(@Nullable OnLegSelectedListener listener) {
        this.onLegSelectedListener = listener;
    }

    public void clear() {
        route = null;
        legIndex = 0;
        MPIRouteRenderer renderer = renderer();
        if (renderer != null) renderer.clear();
    }

    private void drawLeg() {
        MPIRouteRenderer renderer = renderer();
        if (renderer == null || route == null || route.getLegs().isEmpty()) return;
        List<MPPoint> points = new ArrayList<>();
        for (MPRouteStep step : route.getLegs().get(legIndex).getSteps()) {
            List<MPRouteCoordinate> geometry = step.getGeometry();
            if (geometry == null) continue;
            for (MPRouteCoordinate c : geometry) points.add(new MPPoint(c.getLat(), c.getLng(), c.getZIndex()));
        }
        if (points.isEmpty()) return;
        renderer.setOnRouteMarkerClickedListener(new MPIRouteRenderer.MPOnRouteMarkerClickedListener() {
            @Override
            public void onRouteMarkerClicked(String markerId) {
            }

            @Override
            public void onStopClicked(int index) {
                selectLegIndex(index);
                if (onLegSelectedListener != null) onLegSelectedListener.onLegSelected(index);
            }
        });
        renderer.apply(points, Color.parseColor("#3071D9"), Color.parseColor("#90CAF9"), 10, 6, false, false, 0L,
                null, null, null);
        renderer.moveCamera(points, true, 500, 0f, MPCameraViewFitMode.NORTH_ALIGNED, 0, 0, 0, 0);
    }

    @Nullable
    private MPIRouteRenderer renderer() {
        MPIMapProvider provider = mapControl.getMapProvider();
        return provider == null ? null : provider.getRouteRenderer();
    }
}
