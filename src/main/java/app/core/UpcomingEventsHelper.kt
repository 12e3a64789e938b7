/*
 * Fetches event parameters from BonaClient, stores them through SyncEventDao and exposes stored
 * parameters as a flow of providers. syncEventParams drives the write side: it gathers the pending
 * events plus the requested one, requests each, applies the requested event's params to the given
 * AppConfig when that request succeeded, and then passes every response to saveParams.
 * filterByEvent is the read side, wrapping the DAO's flow with EventParamsCollector.
 */
package app.core

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import core.BonaClient
import com.garvivan.mwcapp.serveraccess.restobjects.BonaParam
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object UpcomingEventsHelper {

    /**
     * getAll is called once here, but its flow is collected only when the returned flow is
     * collected, once per collection.
     */
    fun SyncEventDao.filterByEvent(currentEvent: BonaEventId): Flow<EventParamsProvider> {
        val all = getAll()
        // Every emitted params snapshot is turned into a provider for the current event
        return object : Flow<EventParamsProvider> {
            override suspend fun collect(collector: FlowCollector<EventParamsProvider>) {
                all.collect(EventParamsCollector(collector, currentEvent))
            }
        }
    }

    fun successfulEventIds(map: Map<Long, BonaResponse<*>>): List<Long> {
        return map.mapNotNull { (eventId, response) ->
            eventId.takeUnless { response.isSuccess }
        }
    }

    /**
     * Failed responses and null responseData add nothing; each other list becomes entities tagged
     * with its event id, flattened into one list.
     */
    fun buildParamLists(map: Map<Long, BonaResponse<*>>): List<ParamsDevicesEntity> {
        return map.mapNotNull { (eventId, response) ->
            if (response.isSuccess) {
                (response.responseData as List<BonaParam>?)?.toParams(eventId)
            } else null
        }.flatten()
    }

    fun saveParams(
        map: Map<Long, BonaResponse<*>>,
        paramsDao: SyncEventDao
    ) {
        val successfulEventIds = successfulEventIds(map)
        paramsDao.replaceEvents(successfulEventIds, buildParamLists(map))
    }

    /**
     * Sends one getEventParams request per id in the set.
     */
    fun buildEventMap(set: Set<Long>): Map<Long, BonaResponse<*>> {
        return set.associateWith { id ->
           BonaClient.getEventParams(id)
        }
    }

    fun List<BonaParam>.toParams(eventId: Long): List<ParamsDevicesEntity> {
        return map { param ->
            with(param) {
                ParamsDevicesEntity(paramKey, paramValue, version, isPrivateParam, eventId)
            }
        }
    }

    fun syncEventParams(
        event: Long,
        eventsDao: EventDao,
        paramsDao: SyncEventDao,
        connectionParamsLegacy: AppConfig
    ): Boolean {
        val pendingEvents = (eventsDao.getPending() as List<BonaEventRow>).map { it.eventIdValue }.toSet()
        // Adding event to a set means it is requested once even if already pending, e.g. pending
        // {3, 5} plus 5 requests 3 and 5.
        val map = buildEventMap(pendingEvents + event)
        val requestEvent = map[event]
        val success = requestEvent?.isSuccess == true
        if (success) {
            connectionParamsLegacy.updateParams(BonaEventId(event), requestEvent?.responseData!! as List<BonaParam>)
        }
        // Responses for all fetched events are saved, whether or not the requested event
        // succeeded.
        saveParams(map, paramsDao)
        return success
    }

}
