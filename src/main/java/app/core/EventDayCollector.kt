/*
 * Reduces each emitted list of event days to one timestamp. Days dated before startDate in
 * zoneSpec are dropped, and the smallest runningTime among the rest is emitted. Example: remaining
 * times 500 and 300 emit 300. An empty remainder emits the provider's current time in
 * milliseconds.
 */
package app.core

import com.garvivan.mwcapp.domainentities.entities.EventDay
import kotlinx.coroutines.flow.FlowCollector

class EventDayCollector(
    private val downstream: FlowCollector<Long>,
    private val zoneSpec: ZoneSpec,
    private val startDate: LocalDate2
) : FlowCollector<List<EventDay>> {

    override suspend fun emit(value: List<EventDay>) {
        val list = value.map { day ->
            PairFactory2.pairOf(day, EventDayDates.localDateFor(day, zoneSpec))
        }

        val list1 = list.filter { it.second >= startDate }

        val k = list1.minByOrNull { it.first.runningTime }

        val runningTime = k?.first?.runningTime ?: ProviderSource.defaultProvider.provider.currentTimeMillis()

        downstream.emit(runningTime)
    }
}
