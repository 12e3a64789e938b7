/*
 * Draws the current position on a Mapbox style as a symbol marker plus an accuracy circle. update
 * is the main entry point: it stores the newest position, creates the two GeoJSON sources the
 * first time a position with a point arrives, moves and resizes the circle from that point and its
 * accuracy, rotates the marker by bearing, then applies opacity and visibility. The marker and
 * circle layers are looked up by fixed ids and are changed only if they already exist in the
 * style. A display rule, when set, supplies the circle colors and the center icon, and destroy
 * removes the sources and the icon image.
 */
package com.quadarix.mapbox.internal

import android.graphics.Bitmap
import androidx.annotation.UiThread
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxLogger
import com.quadarix.core.MPDisplayRule
import com.quadarix.core.MPIPositionPresenter
import com.quadarix.core.MPPositionResultInterface
import com.quadarix.mapbox.converters.toPoint
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSource

internal class PositionPresenter(private val mapProvider: MapProvider) : MPIPositionPresenter {

    /**
     * Never reassigned in this class, so setVisible always passes its visibility on to the circle
     * layer.
     */
    private var circleVisible = true
    /**
     * Remembered opacity that setVisible(true) restores; setVisible(false) writes 0 to the layer
     * but leaves this value unchanged.
     */
    private var markerOpacity = 1.0
    /**
     * Set only once a position with a point has been drawn; until then, showCurrentPosition is
     * retried on every update and updateDisplayRule only stores the rule.
     */
    private var positionShown = false
    /**
     * Assigned in update before showCurrentPosition reads it, so it is never read uninitialized.
     */
    private lateinit var currentPosition: MPPositionResultInterface
    private var displayRule: MPDisplayRule? = null
    /**
     * Accuracy of the latest position, read by updateCircleSize to compute the circle radius.
     */
    private var accuracy = 0.0

    /**
     * Based on the stored opacity, so it stays true after setVisible(false) as long as the opacity
     * is above zero.
     */
    override fun isVisible(): Boolean {
        return markerOpacity > 0.0
    }

    override fun destroy() {
        mapProvider.getStyle { style ->
            style.removeStyleSource(Sources.POSITIONING_CIRCLE_CENTER)
            style.removeStyleSource(Sources.POSITIONING_CIRCLE_FILL)
            style.removeStyleImage(Sources.POSITIONING_ICON)
        }
    }

    @UiThread
    override fun setMarkerOpacity(opacity: Float) {
        markerOpacity = opacity.toDouble()
        setPoiOpacity(markerOpacity)
    }

    /**
     * A null position skips all geometry work, and only the opacity and visibility are applied.
     */
    override fun update(newPosition: MPPositionResultInterface?, visibility: Boolean, opacity: Float) {
        newPosition?.let {
            currentPosition = newPosition
            if (!positionShown) {
                showCurrentPosition()
            }
            val point = it.point?.latLng?.toPoint()
            point?.let {
                // Accuracy must be stored before updateCircleCenter, because that call resizes the
                // circle from this field.
                accuracy = currentPosition.accuracy.toDouble()
                updateCircleCenter(point)
            }
            if (it.hasBearing()) {
                setPoiBearing(it.bearing.toDouble())
            }
        }
        // setVisible runs last, so visibility false hides the marker even though setMarkerOpacity
        // has just written the opacity.
        setMarkerOpacity(opacity)
        setVisible(visibility)
    }

    override fun setVisible(visible: Boolean) {
        setPoiOpacity(if (visible) markerOpacity else 0.0)
        if (circleVisible) setCircleVisible(visible)
    }

    /**
     * A null rule is ignored and the previous rule is kept. Before the first position is shown,
     * the rule is only stored: showCurrentPosition later applies its circle style, but the icon is
     * not fetched in that path.
     */
    @UiThread
    override fun updateDisplayRule(displayRule: MPDisplayRule?) {
        displayRule?.let { rule ->
            this.displayRule = rule
            if (positionShown) {
                rule.getIconAsync { iconBitmap, _ ->
                    applyIconAndRule(iconBitmap, rule)
                }
            }
        }
    }

    private fun applyIconAndRule(icon: Bitmap?, rule: MPDisplayRule) {
        icon?.let {
            addCenterIcon(it)
        }
        applyCircleRule(rule)
    }

    /**
     * Overrides only the fill color and opacity the rule actually sets, with no defaults, unlike
     * applyCircleStyle.
     */
    private fun applyCircleRule(rule: MPDisplayRule) {
        mapProvider.getStyle { style ->
            (style.getLayer("PositioningCircleLayer") as CircleLayer?)?.let { circleLayer ->
                rule.polygonFillColor?.let { circleLayer.circleColor(it) }
                rule.polygonFillOpacity?.let { circleLayer.circleOpacity(it.toDouble()) }
            }
        }
    }

    private fun addCenterIcon(iconBitmap: Bitmap) {
        mapProvider.getStyle { style ->
            style.addImage(Sources.POSITIONING_ICON, iconBitmap)
        }
    }

    private fun showCurrentPosition() {
        var circleCenterPoint: Point? = null
        currentPosition.point?.latLng?.let {
            circleCenterPoint = it.toPoint()
        }

        // Creates the center and fill sources only if they are missing, so calling this again does
        // not add duplicates.
        mapProvider.getStyle { style ->
            if (!style.styleSourceExists(Sources.POSITIONING_CIRCLE_CENTER)) {
                style.addSource(geoJsonSource(Sources.POSITIONING_CIRCLE_CENTER))
            }
            if (!style.styleSourceExists(Sources.POSITIONING_CIRCLE_FILL)) {
                style.addSource(geoJsonSource(Sources.POSITIONING_CIRCLE_FILL))
            }
        }

        // Without a point, positionShown stays false and the next update tries again.
        circleCenterPoint?.let {
            displayRule?.let { rule ->
                applyCircleStyle(rule)
            }
            updateCircleSize(it)
            positionShown = true
        }
    }

    private fun setPoiOpacity(opacity: Double) {
        mapProvider.getStyle { style ->
            val poiLayer = style.getLayer("PositioningPoiLayer") as SymbolLayer?
            poiLayer?.iconOpacity(opacity)
        }
    }

    private fun updateCircleCenter(circleCenter: Point) {
        mapProvider.getStyle { style ->
            val source = style.getSource(Sources.POSITIONING_CIRCLE_CENTER) as? GeoJsonSource
            // A missing source, or one of another type, only logs a warning, and the geometry
            // update is skipped.
            if (source == null) {
                MapboxLogger.logW(
                    "StyleSourcePlugin",
                    "Given sourceId = " + Sources.POSITIONING_CIRCLE_CENTER + " is not requested type in getSourceAs."
                )
            }
            source?.geometry(circleCenter)
        }
        updateCircleSize(circleCenter)
    }

    private fun setPoiBearing(bearing: Double) {
        mapProvider.getStyle { style ->
            val poiLayer = style.getLayer("PositioningPoiLayer") as SymbolLayer?
            poiLayer?.iconRotate(bearing)
        }
    }

   private fun updateCircleSize(circleCenter: Point) {
        // Radius scaled by 1/cos(latitude): accuracy 10 gives 10/0.019 ≈ 526.3 at latitude 0 and
        // 10/(0.5·0.019) ≈ 1052.6 at latitude 60, growing without bound toward the poles.
        val y = accuracy / (Math.cos(Math.toRadians(circleCenter.latitude())) * 0.019)
        // Add properties with circle size
        val boundingFeature = Feature.fromGeometry(circleCenter)
        boundingFeature.addNumberProperty("circleSize", y)
       mapProvider.getStyle { style ->
           val result = style.getSource(Sources.POSITIONING_CIRCLE_FILL) as? GeoJsonSource
           if (result == null) {
               MapboxLogger.logW(
                   "StyleSourcePlugin",
                   "Given sourceId = " + Sources.POSITIONING_CIRCLE_FILL + " is not requested type in getSourceAs."
               )
           }
           // Replaces the whole fill source with this one feature, which carries the computed
           // circleSize.
           result?.data(boundingFeature.toJson())
       }
    }

    private fun setCircleVisible(circleVisible: Boolean) {
        mapProvider.getStyle { style ->
            val circleLayer = style.getLayer("PositioningCircleLayer") as CircleLayer?
            circleLayer?.visibility(if (circleVisible) Visibility.VISIBLE else Visibility.NONE)
        }
    }

    /**
     * Unlike applyCircleRule, every circle property is set, with a fixed default wherever the rule
     * leaves a value null.
     */
    private fun applyCircleStyle(rule: MPDisplayRule) {
        mapProvider.getStyle { style ->
            val circleLayer = style.getLayer("PositioningCircleLayer") as CircleLayer?
                circleLayer?.circleColor(rule.getPolygonFillColor() ?: "#99A6FF")
                circleLayer?.circleOpacity(rule.polygonFillOpacity?.toDouble() ?: 0.25)
                circleLayer?.circleStrokeColor(rule.polygonStrokeColor ?: "#99A6FF")
                circleLayer?.circleStrokeWidth(rule.polygonStrokeWidth?.toDouble() ?: 2.0)
                circleLayer?.circleStrokeOpacity(rule.polygonStrokeOpacity?.toDouble() ?: 0.5)
        }
    }
}
