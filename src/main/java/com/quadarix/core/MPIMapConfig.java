/*
 * Carries the settings a MapControl is created with. A subclass's Builder is given the context and
 * map view, records choices through chained setters, and its build copies them into a new config
 * through iBuild. The config then offers them through getters and has no setters of its own. The
 * config's fields and the Builder's fields mirror each other one for one, so iBuild is the only
 * path by which a choice reaches a config. destroy later drops the provider reference.
 */
package com.quadarix.core;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadarix.core.models.IInfoWindowAdapter;
import com.quadarix.core.models.MPIMapProvider;

/**
 * What a MapControl is created with: the map provider and view, and the choices made on its
 * Builder. A value left unset on the Builder stays null, and MapControl then keeps its default.
 * Each map SDK's config (MPMapConfig for Mapbox) supplies the provider.
 */
public abstract class MPIMapConfig {
    /**
     * These are protected so that the map SDK's own config and builder can reach them; in the
     * shown code they are filled only by iBuild.
     */
    protected Context mContext;
    protected View mMapView;
    protected MPIMapProvider mMap;

    /**
     * Both selection modes start as AUTOMATIC rather than null, so their getters give AUTOMATIC
     * when the Builder never set them.
     */
    private MPSelectionMode buildingSelectionMode = MPSelectionMode.AUTOMATIC;
    private MPSelectionMode floorSelectionMode = MPSelectionMode.AUTOMATIC;
    private Integer initialFloorIndex;
    private MPFloorSelectorInterface floorSelector;
    private Boolean showFloorSelector;
    private MPClusterIconAdapter clusterIconAdapter;
    private IInfoWindowAdapter infoWindowAdapter;
    private Boolean showInfoWindowOnClickedLocation;
    private Boolean showUserPosition;
    private Typeface mapFont;
    private Typeface fontTypeface;
    private String fontColor;
    private Boolean showFontHalo;
    /**
     * A primitive, so it cannot be null: 0 here means setMapLabelTextSize was never called, or was
     * called with 0.
     */
    private int fontTextSize;
    private Boolean tileFadeInEnabled;

    protected MPIMapConfig() {
    }

    public Context getContext() { return mContext; }

    public View getMapView() { return mMapView; }

    public MPIMapProvider getMapProvider() { return mMap; }

    public MPSelectionMode getBuildingSelectionMode() { return buildingSelectionMode; }

    public MPSelectionMode getFloorSelectionMode() { return floorSelectionMode; }

    @Nullable public Integer getInitialFloorIndex() { return initialFloorIndex; }

    @Nullable public MPFloorSelectorInterface getFloorSelector() { return floorSelector; }

    @Nullable public Boolean getShowFloorSelector() { return showFloorSelector; }

    @Nullable public MPClusterIconAdapter getClusterIconAdapter() { return clusterIconAdapter; }

    @Nullable public IInfoWindowAdapter getInfoWindowAdapter() { return infoWindowAdapter; }

    @Nullable public Boolean getShowInfoWindowOnClickedLocation() { return showInfoWindowOnClickedLocation; }

    @Nullable public Boolean getShowUserPosition() { return showUserPosition; }

    @Nullable public Typeface getFontTypeface() { return fontTypeface; }

    @Nullable public String getFontColor() { return fontColor; }

    @Nullable public Boolean getShowFontHalo() { return showFontHalo; }

    public int getFontTextSize() { return fontTextSize; }

    @Nullable public Boolean getTileFadeInEnabled() { return tileFadeInEnabled; }

    /** Releases the map provider; MapControl calls it for configs it never used. */
    public void destroy() {
        // After this, getMapProvider returns null, so a MapControl given this config afterwards
        // would find no provider.
        mMap = null;
    }

    /**
     * Subclasses supply buildProvider and build. The setters return this Builder typed as the base
     * class, so a chain that calls a subclass-only method after one of them needs a cast.
     */
    public abstract static class Builder {
        protected final Context mContext;
        protected final View mMapView;
        protected MPIMapProvider mMap;

        private MPSelectionMode buildingSelectionMode = MPSelectionMode.AUTOMATIC;
        private MPSelectionMode floorSelectionMode = MPSelectionMode.AUTOMATIC;
        private Integer initialFloorIndex;
        private MPFloorSelectorInterface floorSelector;
        private Boolean showFloorSelector;
        private MPClusterIconAdapter clusterIconAdapter;
        private IInfoWindowAdapter infoWindowAdapter;
        private Boolean showInfoWindowOnClickedLocation;
        private Boolean showUserPosition;
        private Typeface mapFont;
        private Typeface fontTypeface;
        private String fontColor;
        private Boolean showFontHalo;
        private int fontTextSize;
        private Boolean tileFadeInEnabled;

        /**
         * The context and view are fixed at construction. Every other choice is optional and keeps
         * its default when its setter is not called.
         */
        protected Builder(@NonNull Context context, @NonNull View mapView) {
            this.mContext = context;
            this.mMapView = mapView;
        }

        /** The map SDK's provider for this config. */
        public abstract MPIMapProvider buildProvider();

        public abstract MPIMapConfig build();

        /** Copies this builder's choices into the given config (its provider is mMap). */
        protected MPIMapConfig iBuild(MPIMapConfig config) {
            config.mContext = mContext;
            config.mMapView = mMapView;
            config.mMap = mMap;
            config.buildingSelectionMode = buildingSelectionMode;
            config.floorSelectionMode = floorSelectionMode;
            config.initialFloorIndex = initialFloorIndex;
            config.floorSelector = floorSelector;
            config.showFloorSelector = showFloorSelector;
            config.clusterIconAdapter = clusterIconAdapter;
            config.infoWindowAdapter = infoWindowAdapter;
            config.showInfoWindowOnClickedLocation = showInfoWindowOnClickedLocation;
            config.showUserPosition = showUserPosition;
            config.mapFont = mapFont;
            config.fontTypeface = fontTypeface;
            config.fontColor = fontColor;
            config.showFontHalo = showFontHalo;
            config.fontTextSize = fontTextSize;
            config.tileFadeInEnabled = tileFadeInEnabled;
            return config;
        }

        public Builder setBuildingSelectionMode(@NonNull MPSelectionMode mode) {
            buildingSelectionMode = mode;
            return this;
        }

        public Builder setFloorSelector(@NonNull MPFloorSelectorInterface customFloorSelector) {
            floorSelector = customFloorSelector;
            return this;
        }

        public Builder setFloorSelectionMode(@NonNull MPSelectionMode mode) {
            floorSelectionMode = mode;
            return this;
        }

        /**
         * Boxes the flag, so after any call the stored Boolean is non-null, and null in the config
         * means only that this setter was never called. The same holds for the other boolean
         * setters.
         */
        public Builder setShowFloorSelector(boolean show) {
            showFloorSelector = show;
            return this;
        }

        /**
         * Accepts null, which undoes an earlier call.
         */
        public Builder setInitialFloorIndex(@Nullable Integer initialFloorIndex) {
            this.initialFloorIndex = initialFloorIndex;
            return this;
        }

        public Builder setClusterIconAdapter(@NonNull MPClusterIconAdapter imageAdapter) {
            clusterIconAdapter = imageAdapter;
            return this;
        }

        public Builder setInfoWindowAdapter(@NonNull IInfoWindowAdapter adapter) {
            infoWindowAdapter = adapter;
            return this;
        }

        public Builder setShowInfoWindowOnLocationClicked(boolean showInfoWindow) {
            showInfoWindowOnClickedLocation = showInfoWindow;
            return this;
        }

        public Builder setShowUserPosition(boolean showUserPosition) {
            this.showUserPosition = showUserPosition;
            return this;
        }

        public Builder setMapFont(@NonNull Typeface typeface) {
            mapFont = typeface;
            return this;
        }

        /**
         * Typeface, color and halo are set only here and only together, so the three label-font
         * values are either all unset or all come from one call.
         */
        public Builder setMapLabelFont(@NonNull Typeface typeface, @NonNull String color, boolean showHalo) {
            fontTypeface = typeface;
            fontColor = color;
            showFontHalo = showHalo;
            return this;
        }

        /**
         * Any int is stored as given; no range is checked here.
         */
        public Builder setMapLabelTextSize(int textSize) {
            fontTextSize = textSize;
            return this;
        }

        public Builder setTileFadeInEnabled(boolean enableFadeIn) {
            tileFadeInEnabled = enableFadeIn;
            return this;
        }
    }
}
