/*
 * Exposes a flow of UI-ready enabled sessions that re-emits whenever the current session DAO or
 * event DAO emits new data.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class SessionFlowCombiner(private val daosProvider: DaoProvider) : UpcomingEventsSource {
    override fun getValue(): Flow<List<SessionResponsePersonal?>?> =
        combine(
            daosProvider.sessionDaoFlow().flatMapLatest { it?.observeSessions() ?: flowOf(null) },
            daosProvider.eventDaoFlow().flatMapLatest { it?.observeAll() ?: flowOf(null) },
        ) { sessions, events ->
            (sessions?.let {
                // A null session list, or a null result from selectEnabled, yields an empty list.
                it.selectEnabled(events)?.toUI()
            } ?: emptyList()).toImmutableList()
        }
}
