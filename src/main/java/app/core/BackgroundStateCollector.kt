/*
 * Turns each EventState a flow emits into a background update on one view, skipping states whose
 * headerLook is null.
 */
package app.core

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class BackgroundStateCollector(private val background: View) : FlowCollector<EventState> {

    override suspend fun emit(value: EventState) {
        applyState(value)
    }

    suspend fun applyState(eventState: EventState) {
        eventState.headerLook?.let { ViewBackgrounds.applyBackground(background, it) }
    }
}
