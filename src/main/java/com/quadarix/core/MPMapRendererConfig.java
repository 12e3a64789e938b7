/*
 * Holds map rendering settings that are assembled through the nested Builder and then only read
 * back. The build method copies every builder field into a new config, and the getters return
 * those values as stored. Defaults come from the builder: overlapping collisions are allowed,
 * clustering is on, the typeface is the platform default, and all four boolean flags are off.
 * Opacities, projection and selection rule stay null unless they are set.
 */
package com.quadarix.core;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

public class MPMapRendererConfig {
    MPCollisionHandling collisionHandling;
    Double wallOpacity;
    Double extrusionOpacity;
    /**
     * A null flag reads as false, because each getter compares it with Boolean.TRUE instead of
     * unboxing it.
     */
    Boolean flagI;
    Boolean flagH;
    Boolean flagJ;
    Boolean flagK;
    Typeface typeface;

    MPIProjection projection;
    MPDisplayRule selectionDisplayRule;
    Boolean clusteringEnabled;


    /**
     * Non-null only through the builder's ALLOW_OVERLAP default. The setter stores whatever it is
     * given, null included.
     */
    @NonNull
    public MPCollisionHandling getCollisionHandling() { return collisionHandling; }
    public Double getExtrusionOpacity() { return extrusionOpacity; }
    public MPIProjection getProjection() { return projection; }
    public MPDisplayRule getSelectionDisplayRule() { return selectionDisplayRule; }
    @NonNull
    public Typeface getTypeface() { return typeface; }
    public Double getWallOpacity() { return wallOpacity; }
    /**
     * Unboxes directly. A built config always has a value here, because the builder starts at true
     * and its setter takes a primitive.
     */
    public boolean isClusteringEnabled() { return clusteringEnabled; }
    /** Walls are drawn (flag H). */
    public boolean isWallEnabled() { return Boolean.TRUE.equals(flagH); }
    /** Extrusions are drawn (flag I). */
    public boolean isExtrusionEnabled() { return Boolean.TRUE.equals(flagI); }
    /** Floor plans are drawn (flag J). */
    public boolean isFloorPlanEnabled() { return Boolean.TRUE.equals(flagJ); }
    /** Venue clip layers are drawn (flag K). */
    public boolean isClipLayerEnabled() { return Boolean.TRUE.equals(flagK); }

    /**
     * Every setter returns this so calls can be chained. build can run more than once, and each
     * call yields a separate config carrying the builder's values at that moment.
     */
    public static class Builder {
        private MPCollisionHandling collisionHandling = MPCollisionHandling.ALLOW_OVERLAP;
        private Double wallOpacity;
        private Double extrusionOpacity;
        private Boolean flagI = false;
        private Boolean flagH = false;
        private Boolean flagJ = false;
        private Boolean flagK = false;
        private Boolean clusteringEnabled = true;
        private Typeface typeface = Typeface.DEFAULT;
        private MPIProjection projection;
        private MPDisplayRule selectionDisplayRule;

        public Builder setCollisionHandling(MPCollisionHandling collisionHandling) {
            this.collisionHandling = collisionHandling;
            return this;
        }

        public Builder setExtrusionOpacity(Double extrusionOpacity) {
            this.extrusionOpacity = extrusionOpacity;
            return this;
        }

        public Builder setFlagH(Boolean flagH) {
            this.flagH = flagH;
            return this;
        }

        public Builder setProjection(MPIProjection projection) {
            this.projection = projection;
            return this;
        }

        public Builder setSelectionDisplayRule(MPDisplayRule selectionDisplayRule) {
            this.selectionDisplayRule = selectionDisplayRule;
            return this;
        }

        public Builder setFlagI(Boolean flagI) {
            this.flagI = flagI;
            return this;
        }

        public Builder setFlagJ(Boolean flagJ) {
            this.flagJ = flagJ;
            return this;
        }

        public Builder setFlagK(Boolean flagK) {
            this.flagK = flagK;
            return this;
        }

        public Builder setWallOpacity(Double wallOpacity) {
            this.wallOpacity = wallOpacity;
            return this;
        }

        /**
         * The primitive parameter is autoboxed, so this field cannot become null. The flag
         * setters, by contrast, accept a null Boolean.
         */
        public Builder setClusteringEnabled(boolean clusteringEnabled) {
            this.clusteringEnabled = clusteringEnabled;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /**
         * Copies field by field. Later setter calls on this builder leave configs already built
         * unchanged, although referenced objects such as the typeface or projection are shared,
         * not copied.
         */
        public MPMapRendererConfig build() {
            MPMapRendererConfig config = new MPMapRendererConfig();
            config.collisionHandling = this.collisionHandling;
            config.projection = this.projection;
            config.clusteringEnabled = this.clusteringEnabled;
            config.selectionDisplayRule = this.selectionDisplayRule;
            config.wallOpacity = this.wallOpacity;
            config.extrusionOpacity = this.extrusionOpacity;
            config.flagI = this.flagI;
            config.flagH = this.flagH;
            config.flagJ = this.flagJ;
            config.flagK = this.flagK;
            config.typeface = this.typeface;
            return config;
        }
    }
}
