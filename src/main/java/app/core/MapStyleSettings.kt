/*
 * Holds six map style options as Compose snapshot state, each seeded from a constructor argument
 * that defaults to its type's INITIAL value. Reads during composition are tracked, so assigning
 * any property recomposes the composables that read it; the class is abstract and only defines
 * this shared state.
 */
package app.core

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

abstract class MapStyleSettings(
    initialShowPlaceLabels: BooleanValue = BooleanValue.INITIAL,
    initialShowRoadLabels: BooleanValue = BooleanValue.INITIAL,
    initialShowPointOfInterestLabels: BooleanValue = BooleanValue.INITIAL,
    initialShowTransitLabels: BooleanValue = BooleanValue.INITIAL,
    initialLightPreset: LightPresetValue = LightPresetValue.INITIAL,
    initialFont: StringValue = StringValue.INITIAL
) {
    /**
     * Each delegate keeps its own state object, so changing one option recomposes only the readers
     * of that option.
     */
    var showPlaceLabels: BooleanValue by mutableStateOf(initialShowPlaceLabels)

    var showRoadLabels: BooleanValue by mutableStateOf(initialShowRoadLabels)

    var showPointOfInterestLabels: BooleanValue by mutableStateOf(initialShowPointOfInterestLabels)

    var showTransitLabels: BooleanValue by mutableStateOf(initialShowTransitLabels)

    var lightPreset: LightPresetValue by mutableStateOf(initialLightPreset)

    var font: StringValue by mutableStateOf(initialFont)

    companion object
}
