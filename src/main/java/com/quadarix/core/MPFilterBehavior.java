package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * QuadaRix MPFilterBehavior object
 *
 * This class defines specific customizable behavior when filtering MPLocations.
 * Default settings are provided in a static reference and can be accessed from anywhere
 */
public class MPFilterBehavior extends MPMapBehavior {

    /**
     *  Default settings object
     */
    public static final MPFilterBehavior DEFAULT = new MPFilterBehavior(false, false,
            0, false, true, null);

    /**
     * Writes fields inherited from MPMapBehavior; maxZoom may be null.
     */
    public MPFilterBehavior(boolean moveCamera, boolean showInfoWindow, int animationDuration,
                             boolean allowFloorChange, boolean zoomToFit, Double maxZoom) {
        this.mMoveCamera = moveCamera;
        this.mShowInfoWindow = showInfoWindow;
        this.mAnimationDuration = animationDuration;
        this.mAllowFloorChange = allowFloorChange;
        this.mZoomToFit = zoomToFit;
        this.mMaxZoom = maxZoom;
    }

    /**
     * MPFilterBehavior Builder class.
     * Use setters to configure the MPFilterBehavior object
     */
    public static class Builder implements MPMapBehavior.Builder{

        private boolean moveCamera;
        private boolean showInfoWindow;

        private int animationDuration;

        private boolean allowFloorChange;
        private boolean zoomToFit;
        private Double maxZoom;

        /**
         * Builder constructor, Defaults to values in MPFilterBehavior.DEFAULT
         */
        public Builder(){
            // Starts from DEFAULT: no camera move, no info window, 0 ms animation, no floor
            // change, zoom to fit on, and no max zoom. DEFAULT is built through the constructor,
            // not this Builder.
            final MPMapBehavior refBehavior = MPFilterBehavior.DEFAULT;

            allowFloorChange = refBehavior.mAllowFloorChange;
            moveCamera = refBehavior.mMoveCamera;
            animationDuration = refBehavior.mAnimationDuration;
            showInfoWindow = refBehavior.mShowInfoWindow;
            zoomToFit = refBehavior.mZoomToFit;
            maxZoom = refBehavior.mMaxZoom;
        }

        /**
         * Sets whether the map should offer a floor selection control in case that filtered locations
         * appear on more than one floor.
         *
         * @param allowFloorChange true to allow for a floor selection control to appear, false otherwise
         * @return a reference to the updated Builder
         */
        @Override
        @NonNull
        public Builder setAllowFloorChange(boolean allowFloorChange) {
            this.allowFloorChange = allowFloorChange;
            return this;
        }

        /**
         * Sets the duration in milliseconds of the camera animations.
         *
         * @param animationDuration camera animation duration
         * @return a reference to the updated Builder
         */
        @Override
        @NonNull
        public Builder setAnimationDuration(int animationDuration) {
            // No range check is made; any int, including a negative one, is stored as given.
            this.animationDuration = animationDuration;
            return this;
        }

        /**
         * Sets a maximum zoom for this object to be set to.
         *
         * @param maxZoom the maximum allowed zoom
         * @return a reference to the updated Builder
         */
        @Override
        @NonNull
        public Builder setMaxZoom(@Nullable Double maxZoom) {
            // Null is accepted and is the default.
            this.maxZoom = maxZoom;
            return this;
        }

        /**
         * Sets whether the map should move the camera when MPLocation objects are filtered
         *
         * @param moveCamera true to move the camera, false to not move the camera
         * @return a reference to the updated Builder
         */
        @Override
        @NonNull
        public Builder setMoveCamera(boolean moveCamera) {
            this.moveCamera = moveCamera;
            return this;
        }

        /**
         * Sets whether the map should show info windows when MPLocation objects are filtered
         *
         * @param showInfoWindow true to show the info windows, false to not show any info windows
         * @return a reference to the updated Builder
         */
        @Override
        @NonNull
        public Builder setShowInfoWindow(boolean showInfoWindow) {
            this.showInfoWindow = showInfoWindow;
            return this;
        }

        /**
         * Sets whether the map should use the maximum allowed zoom, showing as many filtered
         * MPLocation objects simultaneously as possible. If set, this method overrides the any other
         * selected zoom.
         *
         * @param zoomToFit true to use the maximum allowed zoom, false otherwise
         * @return a reference to the updated Builder
         */
        @Override
        @NonNull
        public Builder setZoomToFit(boolean zoomToFit) {
            this.zoomToFit = zoomToFit;
            return this;
        }

        /**
         * Builds a MPFilterBehavior object. This method may be called more than once, generating
         * a new object with the current customizable variables.
         *
         * @return an MPMapBehavior object
         */
        @Override
        @NonNull
        public MPFilterBehavior build() {
            // Values are copied into the new object, and Double is immutable. Later builder
            // changes therefore never affect objects already built.
            return new MPFilterBehavior(moveCamera, showInfoWindow, animationDuration,
                    allowFloorChange, zoomToFit, maxZoom);
        }

    }
}
