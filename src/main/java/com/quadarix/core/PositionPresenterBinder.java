/*
 * Feeds device positions to the map provider's position presenter and moves the camera to follow
 * them. Calling updatePosition(null), which is how refreshPosition and scheduleRefresh use it,
 * redraws the last stored position without moving the camera. A non-null position is stored and
 * drawn, the camera is animated when the map state is ready, and the position indicator display
 * rule is refreshed. The constructor takes the presenter from the configured provider and applies
 * the show-user-position rule. After release, every updatePosition call returns early.
 */
package com.quadarix.core;

import com.quadarix.core.models.MPCameraPosition;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

class PositionPresenterBinder {
    private MapContext mapContext;
    private MPIPositionPresenter positionPresenter;
    private MPPositionResultInterface lastPosition;

    public final void updatePosition(MPPositionResultInterface pos) {
        if (mapContext == null) {
            return;
        }

        final CameraTargetTracker mapState = mapContext.getMapState();

        if (positionPresenter == null || mapState.getCameraState().getMapProvider() == null) {
            return;
        }

        MPIPositionPresenter pp = positionPresenter;

        // A null argument keeps the previous position, so refreshes redraw the last known fix.
        lastPosition = pos != null ? pos : lastPosition;

        if (lastPosition == null) {
            return;
        }

        // A position without a floor counts as floor 0. The indicator is drawn at half opacity
        // when it is on another floor than the one shown, so position floor 1 on map floor 0 gives
        // alpha 0.5.
        int positionFloorIndex = lastPosition.hasFloor() ? lastPosition.getFloorIndex() : 0;
        float alpha = (positionFloorIndex != mapState.getFloorIndex()) ? 0.5f : 1.0f;

        pp.update(lastPosition, mapState.isLocked(), alpha);

        boolean hasNewPosition = pos != null;

        if (mapState.isReady() && hasNewPosition) {

            final MPCameraPosition.Builder builder = new MPCameraPosition
                    .Builder()
                    .setTarget(lastPosition.getPoint().getLatLng());

            // Before the map state is initialized, the current zoom (clamped, so 12 becomes 15 and
            // 22 becomes 20), bearing and tilt are kept. After that the camera uses zoom 17 and
            // tilt 48, with the position's bearing when it has one.
            if (!mapState.isInitialized()) {
                float zoom = mapState.getCameraState().getZoom();

                // Keep the current zoom, clamped to the range 15..20
                if (zoom < 15.f) {
                    zoom = 15.f;
                } else if (zoom > 20.f) {
                    zoom = 20.f;
                }

                builder.setZoom(zoom);

                builder
                        .setBearing(mapState.getCameraState().getBearing())
                        .setTilt(mapState.getCameraState().getTilt());

            } else {
                builder
                        .setZoom(17.f)
                        .setTilt(48.f);
                if (pos.hasBearing()) {
                    builder.setBearing(pos.getBearing());
                } else {
                    builder.setBearing(mapState.getCameraState().getBearing());
                }
            }

            // A 500 ms animation with no completion callback.
            mapState.getCameraState().getMapProvider().getCameraOperator().animateCamera(builder.build(), 500, null);
        }

        if (hasNewPosition) {
            updateDisplayRule();
        }
    }

    private void applyShowUserPosition(final Boolean showUserPosition) {
        final DisplayRuleResolver displayRuleManager = (DisplayRuleResolver) QuadaRix.getInstance().getDisplayRuleManager().get();
        if (displayRuleManager != null) {
            // A null showUserPosition is treated as false.
            displayRuleManager.putPositionIndicatorRule(new WeakReference<>(displayRuleManager.getDefaultRule()), (showUserPosition != null && showUserPosition));
            updateDisplayRule();
        }
    }

    public void release() {
        mapContext = null;
        positionPresenter = null;
    }

    public PositionPresenterBinder(final MapContext mapContext, final MPIMapConfig config) {
        this.mapContext = mapContext;
        positionPresenter = config.getMapProvider().getPositionPresenter();

        applyShowUserPosition(config.getShowUserPosition());
    }

    private void refreshPosition() {
        updatePosition(null);
    }

    public final void scheduleRefresh() {
        if (this.mapContext != null
                && this.mapContext.getContext() != null
                && this.mapContext.getMapState().getCameraState().getMapProvider() != null) {
            ThreadPoolManager.runOnUiThread(() -> this.refreshPosition());
        }
    }

    public void updateDisplayRule() {
        Reference displayRuleManager = QuadaRix.getInstance().getDisplayRuleManager();
        // Without a display rule manager, nothing is updated.
        if(displayRuleManager.get() == null)
            return;

        MPDisplayRule rule = ((DisplayRuleResolver) displayRuleManager.get()).getSolutionRule(MPSolutionDisplayRule.POSITION_INDICATOR);
        final MPIPositionPresenter pp = positionPresenter;
        if (pp != null) {
            pp.updateDisplayRule(rule);
        }
    }
}
