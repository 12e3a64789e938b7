/*
 * Turns a list of MPViewMaker into marker features: render, select and clear each rebuild the
 * whole collection from the current makers and selected id on the calling thread, then push it to
 * the GEOJSON source from a coroutine on the main dispatcher. On construction it asks the provider
 * for the style and, once one exists, adds any of its five GeoJSON sources that are missing and
 * runs LayerSetupAction on it. Icon images are registered once per icon id, tracked in imageIds
 * under lock. render also works out which 3D model ids are no longer in use and hands them to
 * RemoveStyleModelsCoroutine. The add…Layer helpers each put one layer on a fixed source and skip
 * ids that already exist.
 */
package com.quadarix.mapbox.internal

import android.graphics.Bitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.ModelLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.quadarix.core.MPMapRendererConfig
import com.quadarix.core.MPViewMaker
import com.quadarix.mapbox.attributes.GeneralAttributes
import com.quadarix.mapbox.attributes.MarkerAttributes
import com.quadarix.mapbox.converters.toPoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws the SDK's view models into the map style: one GeoJSON feature per location marker in the
 * MIGeoJsonSource, the icons as style images, the 3D models as style models, and the layers the
 * map's clicks are queried on.
 */
internal class MapRenderer(
    val mapboxMap: MapboxMap,
    val mapProvider: MapProvider,
    private val mainDispatcher: CoroutineDispatcher
) {
    /**
     * Makes the imageIds check and the image registration in buildFeatures a single step.
     */
    val lock = Any()
    /**
     * Never emptied here, so an icon id's image is registered once and later images under the same
     * id are ignored.
     */
    val imageIds = HashSet<String>()
    val styleModelIds = HashSet<String>()
    /**
     * Overwritten on every build, before the coroutine has pushed it to the source.
     */
    var mCurrentFeatureCollection: FeatureCollection? = null
    private var viewMakers: List<MPViewMaker> = emptyList()
    private var selectedId: String? = null

    init {
        // Runs now if the style is loaded, otherwise once it loads; sources that already exist are
        // kept, so running again does not add duplicates.
        mapProvider.getStyle { style ->
            for (id in listOf(Sources.GEOJSON, Sources.EXTRUSION, Sources.WALL, Sources.FLOORPLAN, Sources.ROUTEMARKER)) {
                if (!style.styleSourceExists(id)) style.addSource(geoJsonSource(id))
            }
            LayerSetupAction(this).invoke(style)
        }
    }

    /** Replaces what is drawn with the given view models. */
    fun render(makers: List<MPViewMaker>, config: MPMapRendererConfig) {
        // Model ids of the old makers, minus those still in use: old {a, b} and new {b, c} leave
        // {a}.
        val removed = viewMakers.mapNotNullTo(HashSet()) { it.model3DId }
        makers.forEach { maker -> maker.model3DId?.let { removed.remove(it) } }
        // Set before building, because buildFeatures reads the field.
        viewMakers = makers
        val collection = buildFeatures()
        // The three steps run in this order inside one coroutine, and render returns without
        // waiting for them.
        CoroutineScope(mainDispatcher).launch {
            SourceUpdater(this@MapRenderer, Sources.GEOJSON, collection).updateSourceAsync()
            RemoveStyleModelsCoroutine(this@MapRenderer, removed, makers).runCoroutine(this)
            WallExtrusionOpacityStyler(this@MapRenderer, config).runCoroutine(this)
        }
    }

    fun select(locationId: String?) {
        // The makers stay the same; only the SELECTED flags change in the rebuilt collection.
        selectedId = locationId
        val collection = buildFeatures()
        CoroutineScope(mainDispatcher).launch {
            SourceUpdater(this@MapRenderer, Sources.GEOJSON, collection).updateSourceAsync()
        }
    }

    fun clear() {
        // An empty list yields an empty collection, which empties the GEOJSON source; imageIds
        // keeps its entries, so icons are not registered again on the next render.
        viewMakers = emptyList()
        selectedId = null
        val collection = buildFeatures()
        CoroutineScope(mainDispatcher).launch {
            SourceUpdater(this@MapRenderer, Sources.GEOJSON, collection).updateSourceAsync()
        }
    }

    private fun buildFeatures(): FeatureCollection {
        val features = ArrayList<Feature>()
        for (maker in viewMakers) {
            // Makers with no anchor, or with hasMarker false, get no feature.
            val anchor = maker.anchor ?: continue
            if (!maker.hasMarker) continue
            // maker.id is both the feature id and the LOCATIONID property, so layers and queries
            // can read it from either.
            val feature = Feature.fromGeometry(anchor.latLng.toPoint(), null, maker.id)
            feature.addStringProperty(GeneralAttributes.LOCATIONID.attribute, maker.id)
            // The same isSelectable value goes into both SELECTABLE and CLICKABLE.
            feature.addBooleanProperty(GeneralAttributes.SELECTABLE.attribute, maker.isSelectable)
            feature.addBooleanProperty(MarkerAttributes.CLICKABLE, maker.isSelectable)
            feature.addBooleanProperty(MarkerAttributes.HAS_MARKER, true)
            feature.addBooleanProperty(MarkerAttributes.HAS_COLLISION, maker.hasCollision)
            // Only the maker whose id equals selectedId is flagged; with a null selectedId none
            // is.
            feature.addBooleanProperty(MarkerAttributes.SELECTED, maker.id == selectedId)
            feature.addNumberProperty(MarkerAttributes.OPACITY, maker.iconOpacity)
            feature.addNumberProperty(MarkerAttributes.SORT_KEY, maker.sortKey)
            maker.label?.let { feature.addStringProperty(MarkerAttributes.LABEL, it) }
            maker.image?.let { image ->
                val iconId = maker.iconId
                synchronized(lock) {
                    // add returns false for an id seen before, so two makers sharing an iconId
                    // both show the first maker's image.
                    if (imageIds.add(iconId)) addStyleImage(iconId, image)
                }
                feature.addStringProperty(MarkerAttributes.ICON_ID, iconId)
            }
            features.add(feature)
        }
        val collection = FeatureCollection.fromFeatures(features)
        mCurrentFeatureCollection = collection
        return collection
    }

    /** Adds the layer unless the style has one of that id already. */
    fun safeAddLayer(style: Style, layer: Layer) {
        // Skipping existing ids lets layer setup run again on the same style without failing.
        if (!style.styleLayerExists(layer.layerId)) style.addLayer(layer)
    }

    /**
     * A null id falls back to "baseLayer".
     */
    fun addBaseLayer(style: Style, id: String?) = safeAddLayer(style, FillLayer(id ?: "baseLayer", Sources.FLOORPLAN))
    fun addAreaFillLayer(style: Style, id: String) = safeAddLayer(style, FillLayer(id, Sources.GEOJSON))
    fun addAreaFill(style: Style, id: String) = safeAddLayer(style, FillLayer(id, Sources.GEOJSON))
    fun addAreaLineLayer(style: Style, id: String) = safeAddLayer(style, LineLayer(id, Sources.GEOJSON))
    fun addFloorplanFillLayer(style: Style, id: String) = safeAddLayer(style, FillLayer(id, Sources.FLOORPLAN))
    fun addFloorplanLineLayer(style: Style, id: String) = safeAddLayer(style, LineLayer(id, Sources.FLOORPLAN))
    fun addModel2DLayer(style: Style, id: String) = safeAddLayer(style, SymbolLayer(id, Sources.GEOJSON))
    fun addFlatLabelLayer(style: Style, id: String) = safeAddLayer(style, SymbolLayer(id, Sources.GEOJSON))
    /**
     * Draws from the STATIC_ROUTE source; addAnimatedRouteLayer below uses ANIMATED_ROUTE.
     */
    fun addAnimatedRouteLineLayer(style: Style, id: String) = safeAddLayer(style, LineLayer(id, Sources.STATIC_ROUTE))
    fun addAnimatedRouteLayer(style: Style, id: String) = safeAddLayer(style, LineLayer(id, Sources.ANIMATED_ROUTE))
    fun addModel3DLayer(style: Style, id: String) = safeAddLayer(style, ModelLayer(id, Sources.GEOJSON))
    fun addWallLayer(style: Style, id: String) = safeAddLayer(style, FillExtrusionLayer(id, Sources.WALL))
    fun addExtrusionLayer(style: Style, id: String) = safeAddLayer(style, FillExtrusionLayer(id, Sources.EXTRUSION))
    fun addElevatedModel2DLayer(style: Style, id: String) = safeAddLayer(style, SymbolLayer(id, Sources.GEOJSON))
    fun addPoiLayer(style: Style, id: String) = safeAddLayer(style, SymbolLayer(id, Sources.GEOJSON))
    fun addGraphicLabelLayer(style: Style, id: String) = safeAddLayer(style, SymbolLayer(id, Sources.GEOJSON))
    fun addPoiNoCollisionLayer(style: Style, id: String) = safeAddLayer(style, SymbolLayer(id, Sources.GEOJSON))
    fun addGraphicLabelNoCollisionLayer(style: Style, id: String) = safeAddLayer(style, SymbolLayer(id, Sources.GEOJSON))
    /**
     * Draws the start, end and stop markers that MapProvider.addRouteMarkers puts in ROUTEMARKER.
     */
    fun addRouteMarkerLayer(style: Style, id: String) = safeAddLayer(style, SymbolLayer(id, Sources.ROUTEMARKER))
    fun addPositioningCircleLayer(style: Style, id: String) = safeAddLayer(style, CircleLayer(id, Sources.POSITIONING_CIRCLE_FILL))
}
