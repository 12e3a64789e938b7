/*
 * Receives each list of places for a category and turns it into map state. The list is first
 * published to the shared state flow, then each place is looked up as a map location. Exactly one
 * match is centred and selected. Any other count, including zero, resets old display rules and
 * stores the locations. The set is then shown as a filter that moves and zooms the camera to fit.
 */
package app.core

import com.quadarix.core.MPFilterBehavior
import com.quadarix.core.MPSelectionBehavior
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class PoiFilterCollector(
    private val collectorState: MutableStateFlow<List<VenuePlace>>,
    private val owner: QuadaRixMapResolver
) : FlowCollector<List<VenuePlace>> {

    override suspend fun emit(value: List<VenuePlace>) {
        collectorState.emit(value)

        val listMP = value.map { LocationLookupKt.findLocation(it) }
        // With one match, the filter and display rules are left as they are.
        if (listMP.size == 1) {
            owner.mapControl?.goTo(listMP[0])
            owner.mapControl?.selectLocation(listMP[0], MPSelectionBehavior.DEFAULT)
        } else {
            if (owner.displayRules.isNotEmpty()) {
                // This runs before applyFilter, so applyFilter gets the list of rules after it has
                // been emptied.
                owner.clearFilterAndRules()
            }
            LocationStore.setLocations(listMP)
            MapboxMapController.applyFilter(owner.mapControl, listMP, owner.displayRules)
            owner.mapControl?.setFilter(
                listMP,
                MPFilterBehavior.Builder()
                    .setMoveCamera(true)
                    .setZoomToFit(true)
                    .setShowInfoWindow(false)
                    .build()
            )
        }
    }
}
