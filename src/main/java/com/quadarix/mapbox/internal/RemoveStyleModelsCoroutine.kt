/*
 * Keeps the style's 3D models in step with a set of removed ids and a list of makers, using
 * renderer.styleModelIds as the record of ids already added. runCoroutine gets the style from the
 * map provider and runs updateStyleModels in its callback. Removals run first, so an id that is
 * removed but still named by a maker is added again when that maker has a URI.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.Style
import com.quadarix.core.MPViewMaker
import kotlinx.coroutines.CoroutineScope

internal class RemoveStyleModelsCoroutine(val renderer: MapRenderer, val removedIds: Set<String>, val makers: List<MPViewMaker?>?) {
    suspend fun runCoroutine(scope: CoroutineScope) {
        renderer.mapProvider.getStyle {
            updateStyleModels(removedIds, makers, renderer, it)
        }
    }

    companion object {
        fun updateStyleModels(
            removedIds: Set<String>,
            makers: List<MPViewMaker?>?,
            renderer: MapRenderer,
            style: Style
        ) {
            for (id in removedIds) {
                style.removeStyleModel(id)
                renderer.styleModelIds.remove(id)
            }

            if (makers != null) {
                for (maker in makers) {
                    if (maker != null) {
                        val id = maker.model3DId
                        // Skipping ids already in the record stops two makers with the same id
                        // from adding the model twice.
                        if (id == null || renderer.styleModelIds.contains(id)) {
                            continue
                        }
                        // The id is recorded even when the URI is null, so later calls skip this
                        // id until it is removed.
                        renderer.styleModelIds.add(id)
                        val uri = maker.model3DUri
                        if (uri != null) {
                            style.addStyleModel(id, uri)
                        }
                    }
                }
            }
        }
    }
}
