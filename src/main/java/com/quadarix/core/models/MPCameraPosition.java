/*
 * Immutable snapshot of a camera's target, zoom, bearing and tilt, made only through the nested
 * Builder because the constructor is private. toBuilder copies all four values into a fresh
 * Builder. A caller can then change one value and build a new position without touching this one.
 */
package com.quadarix.core.models;

/** Where the camera stands: its target, zoom (the SDK's levels), bearing and tilt. */
public class MPCameraPosition {
    private final MPLatLng target;
    private final float zoom;
    private final float bearing;
    private final float tilt;

    private MPCameraPosition(MPLatLng target, float zoom, float bearing, float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
        this.tilt = tilt;
    }

    public MPLatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    public float getBearing() {
        return bearing;
    }

    public float getTilt() {
        return tilt;
    }

    public Builder toBuilder() {
        return new Builder().setTarget(target).setZoom(zoom).setBearing(bearing).setTilt(tilt);
    }

    public static class Builder {
        /**
         * With no setters called, build gives target (0, 0) and zoom, bearing and tilt all 0.
         */
        private MPLatLng target = new MPLatLng(0.0, 0.0);
        private float zoom;
        private float bearing;
        private float tilt;

        public Builder setTarget(MPLatLng target) {
            this.target = target;
            return this;
        }

        public Builder setZoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder setBearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder setTilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        /**
         * The Builder stays usable after this; each build makes a new position from its current
         * values.
         */
        public MPCameraPosition build() {
            return new MPCameraPosition(target, zoom, bearing, tilt);
        }
    }
}
