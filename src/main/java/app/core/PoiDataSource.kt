package app.core

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The places of the meeting location step: the event's POIs open to meetings whose name holds the
 * text typed, read from the event's database and followed as it changes.
 */
class PoiDataSource(private val daoProvider: DaoProvider) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun search(eventId: BonaEventId, text: String): Flow<List<MeetingPoi>> =
        daoProvider.poiDao().flatMapLatest { dao ->
            @Suppress("UNCHECKED_CAST")
            val pois = dao?.loadHallFor(eventId.id, text) as Flow<List<PointOfInterestData>>?
            pois?.map { list ->
                list.filter { it.pointOfInterest.meetingEligible == true }
                    .map { MeetingPoi(it.pointOfInterest.id, it.pointOfInterest.nameEN, it.building?.name.orEmpty()) }
            } ?: flowOf(emptyList())
        }
}
