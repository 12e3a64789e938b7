package com.quadarix.mapbox

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import app.core.RuntimeMarker
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.quadarix.core.MPClusterIconAdapter
import com.quadarix.core.MPFloorSelectorInterface
import com.quadarix.core.MPIMapConfig
import com.quadarix.core.MPSelectionMode
import com.quadarix.core.models.IInfoWindowAdapter
import com.quadarix.core.models.MPIMapProvider
import com.quadarix.mapbox.internal.MapProvider

/**
 * The constructor is internal, so outside this module instances come only from Builder.build().
 */
open class MPMapConfig internal constructor() : MPIMapConfig() {

    class Builder : MPIMapConfig.Builder {

        private val mapboxMap : MapboxMap

        /**
         * Used as-is when setQuadaRixTransitionLevel is never called. No range check is made on
         * the value given there.
         */
        private var transitionZoom : Double = 17.0
        /**
         * Null means the caller made no choice. It is passed to MapProvider as null, which is
         * distinct from false. The same holds for roadLabelsVisible.
         */
        private var mapMarkersVisible : Boolean? = null
        private var roadLabelsVisible : Boolean? = null
        private val useQuadaRixStyle: Boolean
        private val apiKey : String

        constructor(
            context: Context,
            mapboxMap: MapboxMap,
            mapView: MapView,
            apiKey: String,
            useQuadaRixStyle: Boolean = true) : super(context, mapView) {
            
            this.mapboxMap = mapboxMap
            this.useQuadaRixStyle = useQuadaRixStyle
            this.apiKey = apiKey
        }

        /**
         * Activity overload. It forwards to the Context constructor with the same default,
         * useQuadaRixStyle = true.
         */
        constructor(activity: Activity,
                    mapboxMap: MapboxMap,
                    mapView: MapView,
                    apiKey: String,
                    useQuadaRixStyle: Boolean = true)
                : this(activity as Context, mapboxMap, mapView, apiKey, useQuadaRixStyle)

        /**
         * Set Zoom to transition into QuadaRix sources from non QuadaRix source
         */
        fun setQuadaRixTransitionLevel(zoomTo: Double): Builder {
            transitionZoom = zoomTo
            return this
        }

        /**
         * Set whether the map markers are visible or not
         */
        fun showMapMarkers(show: Boolean?): Builder {
            mapMarkersVisible = show
            return this
        }

        /**
         * Set whether the road labels on the map are visible or not
         */
        fun showRoadLabels(show: Boolean?): Builder {
            roadLabelsVisible = show
            return this
        }

        /**
         * Every call creates a new MapProvider from the current field values, so setters called
         * afterwards do not reach a provider already built. The cast expects mMapView to be the
         * MapView given to the constructor.
         */
        override fun buildProvider(): MPIMapProvider {
            return MapProvider(
                mapboxMap,
                mMapView as MapView,
                mContext,
                apiKey,
                useQuadaRixStyle,
                transitionZoom,
                mapMarkersVisible,
                roadLabelsVisible)
        }

        override fun build(): MPMapConfig {
            // Assigned before iBuild is called. Each build() call makes a new provider rather than
            // reusing an earlier one.
            mMap = buildProvider()
            return iBuild(MPMapConfig()) as MPMapConfig
        }

        /**
         * Configure the way a building is activated. See MPSelectionMode for more info
         */
        override fun setBuildingSelectionMode(mode: MPSelectionMode): MPIMapConfig.Builder {
            // Declared to return MPIMapConfig.Builder although the value is this Builder, so
            // chaining showMapMarkers or showRoadLabels after it needs a cast. The same goes for
            // setFloorSelectionMode, setInitialFloorIndex and setMapFont. The as-cast throws if
            // super returns another builder type.
            return super.setBuildingSelectionMode(mode) as Builder
        }

        /**
         * Configure the the display of the FloorSelectorControl
         *
         * @param customFloorSelector Pass a MPFloorSelectorInterface to use a custom floor selector
         */
        override fun setFloorSelector(customFloorSelector: MPFloorSelectorInterface): Builder {
            return super.setFloorSelector(customFloorSelector) as Builder
        }

        /**
         * Configure how a floor is activated. See MPSelectionMode for more info
         */
        override fun setFloorSelectionMode(mode: MPSelectionMode): MPIMapConfig.Builder {
            return super.setFloorSelectionMode(mode) as Builder
        }

        /**
         * Set if the FloorSelectorControl should be visible or not
         */
        override fun setShowFloorSelector(show: Boolean): Builder {
            return super.setShowFloorSelector(show) as Builder
        }

        /**
         * Set the initial active floor index of the map.
         *
         * @param initialFloorIndex The index of the floor to become active.  Set to null if you don't want
         * to set an level as active by default
         */
        override fun setInitialFloorIndex(initialFloorIndex: Int?): MPIMapConfig.Builder {
            return super.setInitialFloorIndex(initialFloorIndex) as Builder
        }

        /**
         * Use a custom MPClusterIconAdapter to setup the icon on a location cluster on the map
         */
        override fun setClusterIconAdapter(imageAdapter: MPClusterIconAdapter): Builder {
            return super.setClusterIconAdapter(imageAdapter) as Builder
        }

        /**
         * Provide a class that implements the IInfoWindowAdapter interface, to customise the info window
         * that appears when clicking a location (origin or destination) or a free drawn location
         */
        override fun setInfoWindowAdapter(adapter: IInfoWindowAdapter): Builder {
            return super.setInfoWindowAdapter(adapter) as Builder
        }

        /**
         * Specify if the info window should open or not when an MPLocation is clicked
         *
         * @param showInfoWindow True to show the integrated info window when a venue location or free drawn marker is clicked. False to disable the info window when a venue location or free drawn marker is clicked.
         */
        override fun setShowInfoWindowOnLocationClicked(showInfoWindow: Boolean): Builder {
            return super.setShowInfoWindowOnLocationClicked(showInfoWindow) as Builder
        }

        /**
         * Specify if a the position of a user [MPPositionService] should be shown on the map.
         *
         * @param showUserPosition True to show the user position marker on the map, false to hide user position marker.
         */
        override fun setShowUserPosition(showUserPosition: Boolean): Builder {
            return super.setShowUserPosition(showUserPosition) as Builder
        }

        /**
         * Sets the map font to be used on the map tiles
         *
         * @param typeface the font type to set as the default of the map tiles.
         */
        override fun setMapFont(typeface: Typeface): MPIMapConfig.Builder {
            return super.setMapFont(typeface) as Builder
        }

        /**
         * Set the map label font.
         *
         * @param typeface the typeface to be used. This can be one of the standard types (Typeface.BOLD, Typeface.ITALIC,
         *  Typeface.BOLD_ITALIC), or a Typeface retrieved via a call to Typeface.create(String, int), using your own custom font.
         * @param color the font color as hex, or a [android.graphics.Color] id (required)
         * @param showHalo whether to show the halo/glow under the label text or not
         */
        @RuntimeMarker
        override fun setMapLabelFont(typeface: Typeface, color: String, showHalo: Boolean): Builder {
            return super.setMapLabelFont(typeface, color, showHalo) as Builder
        }

        /**
         * Set the map label font size.
         *
         * @param textSize: the font size.
         */
        @RuntimeMarker
        override fun setMapLabelTextSize(textSize: Int): Builder {
            return super.setMapLabelTextSize(textSize) as Builder
        }

        /**
         * Set whether custom tiles should be faded in.
         */
        override fun setTileFadeInEnabled(enableFadeIn: Boolean): Builder {
            return super.setTileFadeInEnabled(enableFadeIn) as Builder
        }

    }

    /**
     * The safe cast skips destroyMap when mMap is null or not a MapProvider. mMap is cleared
     * either way, so a second destroy() does nothing.
     */
    override fun destroy() {
        (mMap as? MapProvider)?.destroyMap(mapView)
        mMap = null
    }
}
