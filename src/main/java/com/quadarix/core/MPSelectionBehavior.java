/*
 * Carries the map's settings for selecting a location, stored once by the constructor in fields of
 * MPMapBehavior. Builder copies every field from DEFAULT when it is created. Its setters each
 * change one value and return the builder for chaining. build passes all six values to the
 * constructor in the same order.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

/**
 * What the map does when a location is selected. DEFAULT moves the camera to fit the location,
 * opens its info window and may change the floor, without animation.
 */
public class MPSelectionBehavior extends MPMapBehavior {
    /**
     * The Builder's field initialisers read this instance. Being a static field of the enclosing
     * class, it is set when that class loads, before any Builder field can read it.
     */
    public static final MPSelectionBehavior DEFAULT = new MPSelectionBehavior(true, true, 0, true, true, null);

    /**
     * build passes its values by position, so reordering these parameters would quietly swap the
     * meaning of same-typed booleans.
     */
    public MPSelectionBehavior(boolean moveCamera, boolean showInfoWindow, int animationDuration,
                               boolean allowFloorChange, boolean zoomToFit, @Nullable Double maxZoom) {
        this.mMoveCamera = moveCamera;
        this.mShowInfoWindow = showInfoWindow;
        this.mAnimationDuration = animationDuration;
        this.mAllowFloorChange = allowFloorChange;
        this.mZoomToFit = zoomToFit;
        this.mMaxZoom = maxZoom;
    }

    /** Starts from DEFAULT. */
    public static class Builder implements MPMapBehavior.Builder {
        private boolean moveCamera = DEFAULT.mMoveCamera;
        private boolean showInfoWindow = DEFAULT.mShowInfoWindow;
        private int animationDuration = DEFAULT.mAnimationDuration;
        private boolean allowFloorChange = DEFAULT.mAllowFloorChange;
        private boolean zoomToFit = DEFAULT.mZoomToFit;
        /**
         * null is stored as given, so setMaxZoom(null) clears a maxZoom set earlier on the same
         * builder.
         */
        @Nullable private Double maxZoom = DEFAULT.mMaxZoom;

        @Override
        public Builder setAllowFloorChange(boolean allowFloorChange) {
            this.allowFloorChange = allowFloorChange;
            return this;
        }

        @Override
        public Builder setAnimationDuration(int animationDuration) {
            this.animationDuration = animationDuration;
            return this;
        }

        @Override
        public Builder setMaxZoom(@Nullable Double maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        @Override
        public Builder setMoveCamera(boolean moveCamera) {
            this.moveCamera = moveCamera;
            return this;
        }

        @Override
        public Builder setShowInfoWindow(boolean showInfoWindow) {
            this.showInfoWindow = showInfoWindow;
            return this;
        }

        @Override
        public Builder setZoomToFit(boolean zoomToFit) {
            this.zoomToFit = zoomToFit;
            return this;
        }

        @Override
        public MPSelectionBehavior build() {
            return new MPSelectionBehavior(moveCamera, showInfoWindow, animationDuration, allowFloorChange, zoomToFit, maxZoom);
        }
    }
}
