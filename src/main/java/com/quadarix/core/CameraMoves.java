/*
 * Positions the map camera through the provider's camera operator, either centered on a point with
 * a chosen zoom, tilt and bearing, or fitted to lat/lng bounds with padding. Each static method
 * chooses between an animated and an instant move, and where a listener is given and the move is
 * instant, FINISHED is reported to it right after moveCamera returns. Bounds are passed through
 * GeoMath.adjustForZoom with the map view's height and width before fitting, unless only the
 * bounds' center is used.
 */
package com.quadarix.core;

import com.quadarix.core.models.MPCameraEvent;
import com.quadarix.core.models.MPCameraEventListener;
import com.quadarix.core.models.MPCameraPosition;
import com.quadarix.core.models.MPIMapProvider;
import com.quadarix.core.models.MPLatLngBounds;

/**
 * Moves the map camera to a position or to bounds
 */
abstract class CameraMoves {
    /**
     * Centers the camera on entryPoint while keeping the tilt and bearing of position; nothing
     * happens when provider, position or entryPoint is null.
     */
    public static void moveToPosition(final MPIMapProvider provider, final MPCameraPosition position, final MPPoint entryPoint,
                                      final boolean animate, final float forcedZoom, final int duration, final MPCameraEventListener listener) {

        if (provider == null || position == null || entryPoint == null) {
            return;
        }

        // A configured automated zoom limit replaces forcedZoom whenever the solution has one, so
        // a forced zoom of 18 becomes 20 when the limit is 20.
        float targetZoom = forcedZoom;
        if (QuadaRix.getSolution() != null && QuadaRix.getSolution().getConfig().getAutomatedZoomLimit() != null) {
            targetZoom = QuadaRix.getSolution().getConfig().getAutomatedZoomLimit().floatValue();
        }

        // Zoom falls back to position's own zoom when the chosen value is zero or negative, e.g.
        // forcedZoom 0 with no config limit keeps position.getZoom().
        MPCameraPosition newPos = new MPCameraPosition.Builder()
                .setTarget(entryPoint.getLatLng())
                .setZoom(targetZoom > 0 ? targetZoom : position.getZoom())
                .setTilt(position.getTilt())
                .setBearing(position.getBearing())
                .build();

        if (animate) {
            // A duration of 0 selects the overload without a duration, leaving the timing to the
            // camera operator.
            if (duration == 0) {
                provider.getCameraOperator().animateCamera(newPos, listener);
            } else {
                provider.getCameraOperator().animateCamera(newPos, duration, listener);
            }
        } else {
            // An instant move gives no callback of its own, so FINISHED is sent synchronously
            // right after it.
            provider.getCameraOperator().moveCamera(newPos);
            if (listener != null) {
                listener.onCameraEvent(MPCameraEvent.FINISHED);
            }
        }

    }


    /**
     * Fits the camera to bounds with padding, with no completion listener or duration; a null
     * provider or bounds makes it a no-op.
     */
    public static void moveToBounds(final MPIMapProvider provider, final MPLatLngBounds bounds,
                             final boolean animate, int padding, final Double zoomOverrideLevelR) {

        if (provider == null || bounds == null) {
            return;
        }

        Integer mapViewHeight = provider.getCameraOperator().getMapViewHeight();
        Integer mapViewWidth = provider.getCameraOperator().getMapViewWidth();

        // The camera is fitted to the adjusted bounds, not the original ones, using
        // zoomOverrideLevelR and the current map view size.
        MPLatLngBounds adjustedBounds = GeoMath.adjustForZoom(bounds, zoomOverrideLevelR, mapViewHeight, mapViewWidth);

        if (animate) {
            provider.getCameraOperator().animateCamera(adjustedBounds, padding);
        } else {
            provider.getCameraOperator().moveCamera(adjustedBounds, padding);
        }
    }


    /**
     * provider and bounds are used without a null check here, so callers must pass both.
     */
    public static void moveToBoundsWithListener(final MPIMapProvider provider, final MPLatLngBounds bounds, int padding,
                                                final boolean animate, final int duration, final boolean canZoom, final Double zoomOverrideLevelR, final MPCameraEventListener listener) {

        boolean hasListener = listener != null;

        // With canZoom false the bounds are not fitted; only bounds.getCenter() is passed, so
        // adjustForZoom and padding are not used.
        if (canZoom) {

            Integer mapViewHeight = provider.getCameraOperator().getMapViewHeight();
            Integer mapViewWidth = provider.getCameraOperator().getMapViewWidth();

            MPLatLngBounds adjustedBounds = GeoMath.adjustForZoom(bounds, zoomOverrideLevelR, mapViewHeight, mapViewWidth);

            if (animate) {
                // Overload choice: duration 0 without a listener uses the plain call, duration 0
                // with a listener passes it on, and any other duration goes to the timed overload
                // together with the listener, even when that is null.
                if (duration == 0 && !hasListener) {
                    provider.getCameraOperator().animateCamera(adjustedBounds, padding);
                } else if (duration == 0) {
                    provider.getCameraOperator().animateCamera(adjustedBounds, padding, listener);
                } else {
                    provider.getCameraOperator().animateCamera(adjustedBounds, duration, padding, listener);
                }
            } else {
                provider.getCameraOperator().moveCamera(adjustedBounds, padding);
                if (hasListener) {
                    listener.onCameraEvent(MPCameraEvent.FINISHED);
                }
            }
        } else {
            if (animate) {
                if (duration == 0 && !hasListener) {
                    provider.getCameraOperator().animateCamera(bounds.getCenter());
                } else if (duration == 0) {
                    provider.getCameraOperator().animateCamera(bounds.getCenter(), listener);
                } else {
                    provider.getCameraOperator().animateCamera(bounds.getCenter(), duration, listener);
                }
            } else {
                provider.getCameraOperator().moveCamera(bounds.getCenter());
                if (hasListener) {
                    listener.onCameraEvent(MPCameraEvent.FINISHED);
                }
            }
        }
    }

}
