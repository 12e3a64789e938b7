/*
 * Adds a raster tile overlay to a Mapbox style, using one random UUID as the id of both its source
 * and its layer. The constructor builds the tile URL from the options' template, version, style
 * and floor, or builds a local file pattern when offline tiles exist. It then adds the source and
 * a raster layer whose opacity fades in over one zoom level above the provider's transition level.
 * setVisible, clearTileCache and remove add or drop the layer and source by that shared id.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.quadarix.core.models.MPITileOverlay
import com.quadarix.core.models.MPTileOverlayOptions
import java.util.Collections
import java.util.UUID
import app.core.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.sources.generated.TileSet

internal class TileOverlay(map: MapProvider, options: MPTileOverlayOptions) : MPITileOverlay {

    internal val mapProvider: MapProvider
    private val overlayId: UUID
    private val fadeDuration: Long
    private val tileSize: Long
    private var areaFillLayer: RasterLayer? = null
    private val maxTiles: Int
    private var visible = true
    private val tileOptions: MPTileOverlayOptions
    private var tileSource: RasterSource? = null

    init {
        tileSize = 512
        maxTiles = 100
        fadeDuration = 200
        // A fresh id per instance, so several overlays never collide on source or layer ids.
        overlayId = UUID.randomUUID()

        tileOptions = options
        mapProvider = map

        mapProvider.getStyle { style ->
            if (!style.styleLayerExists(overlayId.toString())) {
                val tilesUrlTemplate = options.tileProvider.tilesUrlTemplate

                // The "_X2" suffix is appended to the style before it is substituted for {style}.
                val finalMapStyle = options.tileProvider.mapStyle + "_X2"
                val tileSetVersion = tileOptions.tileProvider.tileSetVersion
                val floorIndex = options.tileProvider.floorIndex
                // Any "/digits/" path segment is replaced by the tile set version, e.g.
                // "/tiles/3/{style}/{floor}/{z}" with version 12, style "dark" and floor 1 becomes
                // "/tiles/12/dark_X2/1/{z}".
                val url = tilesUrlTemplate.replace("/([0-9])+/".toRegex(), "/$tileSetVersion/")
                    .replace("{style}", finalMapStyle).replace("{floor}", floorIndex.toString())
                // Only one URL is used: the local file pattern when offline tiles exist, otherwise
                // the remote URL; {z}, {x} and {y} are left for the map to fill per tile.
                val urls: List<String> = Collections.singletonList(
                    if (options.tileProvider.hasOfflineTiles()) {
                        "file:/" + options.tileProvider.localTilesPath +
                            "/v{version}_l{floor}_z{z}_x{x}_y{y}.png"
                                .replace("{version}", tileSetVersion.toString())
                                .replace("{style}", finalMapStyle)
                                .replace("{floor}", floorIndex.toString())
                    } else {
                        url
                    }
                )
                val tileSet = TileSet.Builder("{\"tilejson\": \"2.1.0\"}", urls).build()

                // Add a source if that doesn't exist already.
                if (!style.styleSourceExists(overlayId.toString()) || !style.styleLayerExists(overlayId.toString())) {
                    tileSource = RasterSource.Builder(overlayId.toString())
                        .tileSet(tileSet)
                        .tileSize(tileSize)
                        .build()
                    // Volatile tiles are not kept in Mapbox's local tile cache.
                    tileSource?.volatile(true)
                    tileSource?.let {
                        style.addSource(it)
                        addFillLayer(style)
                    }
                }
            }
        }
    }

    /**
     * Removes only the layer; the source stays, so a later setVisible(true) can re-create the
     * layer on it.
     */
    override fun clearTileCache() {
        mapProvider.map?.getStyle()?.removeStyleLayer(overlayId.toString())
        areaFillLayer = null;
    }

    override fun isVisible(): Boolean {
        return visible;
    }

    /**
     * The layer is removed first, because Mapbox will not remove a source that a layer still uses.
     */
    override fun remove() {
        clearTileCache()
        mapProvider.map?.getStyle()?.removeStyleSource(overlayId.toString())
        tileSource = null;
    }

    /**
     * With no style, nothing changes, not even the stored flag; showing an overlay whose layer
     * already exists does nothing.
     */
    override fun setVisible(visible: Boolean)
    {
        mapProvider.map?.getStyle()?.let {
            this.visible = visible;
            if (visible) {
                if (!it.styleLayerExists(overlayId.toString())) {
                    addFillLayer(it)
                    return
                }
            }
            if (!visible) {
                it.removeStyleLayer(overlayId.toString())
            }
        }
    }

    private fun addFillLayer(style: Style) {
        // The layer takes the overlay id as both its layer id and its source id, placed in the
        // "middle" slot.
        areaFillLayer =
            RasterLayer(overlayId.toString(), overlayId.toString()).apply { slot("middle") }

        // Linear on zoom with the transition level L from the provider: opacity 0 at L, 1 at L+1,
        // and clamped outside that range, e.g. L = 17 gives 0.5 at zoom 17.5.
        areaFillLayer?.rasterOpacity(Expression.builder.buildInterpolate { call -> (call as Expression.InterpolateExpression).apply {
            addLinear()
            addZoom()
            addBlock {
                // Two stops, at quadaRixTransitionLevel and one level above (e.g. 17 and 18),
                // with values 0 and 1.
                (it as Expression.ExpressionCall).addNumber(mapProvider.quadaRixTransitionLevel.toDouble()).addInteger(0L)
            }
            addBlock {
                (it as Expression.ExpressionCall).addNumber((mapProvider.quadaRixTransitionLevel + 1).toDouble()).addInteger(1L)
            }
        } })

        areaFillLayer?.let { insertLayerAt(style, it, "areaFillLayer") }
    }

    // Places the layer below the given layer, if that layer exists
    private fun insertLayerAt(style: Style, layer: Layer, layerId: String) {
        // If "areaFillLayer" is absent, the layer is not added at all, even though the
        // areaFillLayer field has already been set.
        if (style.styleLayerExists(layerId)) {
            style.addLayer(layer, LayerPosition(null, layerId, null))
        }
    }
}
