/*
 * Observes one speaker's sessions from the database and groups them into a map of cell lists, with
 * each cell flagged by favorite status. It then derives a load state from that map. The database
 * flow feeds FavoriteGroupFlow to produce favoriteGroups, and LoadStateFlow turns favoriteGroups
 * into Loading, Hidden or Shown. Click handlers log an analytics event first. They then forward
 * the speaker id, or for favorite toggles require login before updating SpeakerStore.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

class SpeakerFavoriteViewModel(
    private val app: AppControllers,
    scope: CoroutineScope,
    speakerId: Long,
    private val onSpeakerClickedAction: (Long) -> Unit,
    private val onLoginRequired: () -> Unit,
) : BaseViewModel(app, scope) {

    private val analytics = app.createTracker("session_detail_access")

    /**
     * Replay of 1 with WhileSubscribed shares a single database observation and hands the last
     * list to new collectors; it stops when no one collects.
     */
    private val sessionDetail = DatabaseProvider.database().speakerDao().observeSpeakers(speakerId).shareIn(
        scope,
        SharingStarted.WhileSubscribed(),
        1
    )

    /**
     * Starts as null until the first grouped map arrives, and the grouping runs on the appScope
     * dispatcher.
     */
    val favoriteGroups = FavoriteGroupFlow(sessionDetail, this)
        .flowOn(app.coroutinesParams.appScope.dispatcher)
        .stateIn(
            scope,
            SharingStarted.WhileSubscribed(),
            null
        )
    /**
     * The initial Loading matches the null start of favoriteGroups.
     */
    override val loadState: StateFlow<LoadState> = LoadStateFlow(favoriteGroups).stateIn(
        scope,
        SharingStarted.WhileSubscribed(),
        LoadState.Loading
    )

    class FavoriteGroupFlow(
         private val source: Flow<*>,
         private val viewModel: SpeakerFavoriteViewModel
    ) :
        Flow<Map<String, List<EventForCell>>> {
        override suspend fun collect(collector: FlowCollector<Map<String, List<EventForCell>>>) {
            source.collect(FavoriteGroupCollector(collector, viewModel))
        }

        class FavoriteGroupCollector(
            private val collector: FlowCollector<Map<String, List<EventForCell>>>,
            private val viewModel: SpeakerFavoriteViewModel
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The source is expected to emit List<SessionRecord>; this cast is unchecked.
                val aSessions = (value as List<SessionRecord>)
                    .groupBy(SessionRecord::getGroupKey)
                // Favorite flags are read when the list is emitted, so a login or store change
                // alone does not regroup until the database emits again.
                val aEvents = aSessions.mapValues { (_, sessions) ->
                    sessions.map { session ->
                        session.toEventForCell(viewModel.isLoggedInAndValid(session.session.id), false)
                    }.unmodifiable()
                }.toEventsMap()

                collector.emit(aEvents)
            }
        }
    }

    /**
     * Always false when logged out, whatever SpeakerStore holds.
     */
    private fun isLoggedInAndValid(id: Long): Boolean {
        return app.commonState.userProfile.value.isLoggedIn && SpeakerStore.isFavorite(id)
    }

    fun onSpeakerClicked(speakerId: Long) {
        analytics.logEvent(eventName = "onSpeakerClicked")
        onSpeakerClickedAction(speakerId)
    }

    /**
     * isFavorite is the requested new state: true marks and false removes, while a logged-out user
     * only triggers onLoginRequired.
     */
    fun onSpeakerFavoriteClicked(speakerId: Long, isFavorite: Boolean) {
        val isLoggedIn = app.commonState.userProfile.value.isLoggedIn
        analytics.logEvent(eventName = "onSpeakerFavoriteClicked", value = "isLoggedIn:$isLoggedIn, isFavorite: $isFavorite")
        if (!isLoggedIn) {
            onLoginRequired()
        } else {
            if (isFavorite) {
                SpeakerStore.markFavorite(speakerId)
            } else {
                SpeakerStore.removeFavorite(speakerId)
            }
        }
    }

    class LoadStateFlow(private val source: Flow<*>) : Flow<LoadState> {
        override suspend fun collect(collector: FlowCollector<LoadState>) {
            source.collect(LoadStateCollector(collector))
        }

        class LoadStateCollector(private val collector: FlowCollector<LoadState>) :
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(
                    when {
                        // Example: null gives Loading, an empty map gives Hidden, and a map with
                        // one group gives Shown.
                        value == null -> LoadState.Loading
                        (value as Map<*, *>).isEmpty() -> LoadState.Hidden
                        else -> LoadState.Shown
                    }
                )
            }
        }
    }
}
