/*
 * Map node that sets one config property of a style import, holding each set back until the parent
 * StyleNode emits. attach collects the parent's items and stores the map in loadState on each
 * emission. setStyleImportProperty waits for that non-null value before it applies the change.
 */
package app.core

import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxExperimental
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.MapboxStyleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@MapboxExperimental
class StyleConfigNode(
    private val importId: String,
    private val configName: String,
    private val mapboxMap: MapboxMap,
    private val coroutineScope: CoroutineScope,
) : MapNode() {
    private val loadState = MutableStateFlow<MapboxStyleManager?>(null)

    override fun attach(parent: MapNode) {
        // Throws ClassCastException if the node is attached under any other node type.
        parent as StyleNode
        coroutineScope.launch {
            parent.items().collect { loadState.value = mapboxMap }
        }
    }

    // Runs the action once the style has been loaded.
    private fun observeLoadState(onSubscribed: (MapboxStyleManager) -> Unit) {
        coroutineScope.launch {
            // first() takes only the current or next non-null value, so each call runs its action
            // once. Calls made before attach wait until it happens.
            loadState.filterNotNull().first().also(onSubscribed)
        }
    }

    fun setStyleImportProperty(value: Value) {
        observeLoadState {
            MapboxLogger.logD(
                "StyleConfigNode",
                "Setting style import config property $value for $this"
            )
            mapboxMap.setStyleImportConfigProperty(importId, configName, value)
        }
    }

    override fun toString(): String = "StyleConfigNode(importId=$importId, configName=$configName)"

    private companion object {}
}
