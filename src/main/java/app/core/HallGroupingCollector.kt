/*
 * Regroups each emitted POI list into a map by hall name, keeping first-seen hall order and input
 * order within each hall, then forwards it downstream.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class HallGroupingCollector(
    private val downstream: FlowCollector<Map<String, List<MeetingPoi>>>,
) : FlowCollector<List<MeetingPoi>> {
    override suspend fun emit(value: List<MeetingPoi>) {
        val grouped = mutableMapOf<String, MutableList<MeetingPoi>>()
        value.forEach { poi ->
            val list = grouped.getOrPut(poi.hallName) { mutableListOf() }
            list.add(poi)
        }
        downstream.emit(grouped)
    }
}
