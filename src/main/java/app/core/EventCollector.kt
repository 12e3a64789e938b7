/*
 * Opens the map through MarketHelper for each emitted MapEvent, using its point and label.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val context: Context) : FlowCollector<MapEvent> {
    override suspend fun emit(value: MapEvent) {
        MarketHelper.INSTANCE.openMap(context, value.point, value.label)
    }
}
