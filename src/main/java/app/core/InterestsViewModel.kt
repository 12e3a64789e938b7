package app.core

import com.garvivan.mwcapp.domainentities.entities.Interest
import com.garvivan.mwcapp.features.upcomingEvents.UpcomingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class InterestsViewModel(
    private val userProfileStateFlow: StateFlow<UserProfileState>,
    availableInterestsFlow: Flow<List<Interest>>,
    private val userProfileRepository: InterestRepository,
    private val onSeeAllClickedAction: (Set<Long>) -> Unit,
    private val onLoginRequired: () -> Unit,
    scope: CoroutineScope,
    private val eventHandler: StateFlow<PollInfo?>,
    private val screen: String,
    private val analyticsLogger: AnalyticsLogger
) {

    /**
     * The tag list stays empty until both source flows have emitted.
     */
    private val _state = MutableStateFlow(
        InterestTagsState(
            interestTags = emptyList()
        )
    )
    val state: StateFlow<InterestTagsState> = _state

    init {
        // Rebuild the tags whenever the available interests or the user's selection change
        combine(availableInterestsFlow, userProfileStateFlow) { interests, userProfileState ->
            interests.map { interest ->
                InterestTag(
                    id = interest.id,
                    label = interest.label,
                    isSelected = userProfileState.interestIds.contains(interest.id)
                )
            }
        }.onEach { interestTags ->
            _state.update { it.copy(interestTags = interestTags) }
        }.launchIn(scope)
    }

    suspend fun saveInterests(selectedInterestTags: List<InterestTag>) {
        // Signed-out users trigger the login callback, and the state and repository are left
        // untouched.
        if (!userProfileStateFlow.value.isLoggedIn()) {
            onLoginRequired()
            return
        }

        // Loading is cleared below whether the save succeeds or fails. A success also clears any
        // earlier error.
        _state.update { it.copy(isLoading = true) }

        // Extract the set of IDs from the selected interest tags
        val selectedInterestIds = selectedInterestTags.map { it.id }.toSet()

        // Save the set of IDs
        val result = userProfileRepository.saveInterests(selectedInterestIds)

        _state.update {
            it.copy(
                isLoading = false,
                error = if (result.isFailure) "Hi ha hagut un error" else null
            )
        }
    }

    suspend fun toggleInterest(interestTag: InterestTag) {
        if (!userProfileStateFlow.value.isLoggedIn()) {
            onLoginRequired()
            return
        }

        _state.update { it.copy(isLoading = true) }

        // The event is logged before the save, so it is recorded even when the save fails.
        if (!interestTag.isSelected) {
            trackInterestEvent(interestTag, true)
        } else {
            trackInterestEvent(interestTag, false)
        }

        // isSelected is the tag's state as passed in. A tag that is not selected is added, and a
        // selected one is removed.
        val result = if (!interestTag.isSelected) {
            userProfileRepository.saveInterests(setOf(interestTag.id))
        } else {
            userProfileRepository.removeInterests(setOf(interestTag.id))
        }

        _state.update {
            it.copy(
                isLoading = false,
                error = if (result.isFailure) "Hi ha hagut un error" else null
            )
        }
    }

    fun notifySelection(interestTags: List<InterestTag>) {
        // Converting to a set collapses duplicate IDs.
        onSeeAllClickedAction(interestTags.map { it.id }.toSet())
    }

    private fun trackInterestEvent(interestTag: InterestTag, selected: Boolean) {
        val polits = eventHandler.value?.interestParentList?.value
        // With an event, the IDs of the matching interests are joined, for example 12 and 15
        // become "12,15". Without one, only the tag's own ID is sent, and the event ID falls back
        // to UpcomingEvent.empty().
        val addOrRemove = polits?.let { event ->
            Injector.component().interestsRepository()
                .findInterests(interestTag.label, event.id)
                .joinToString(",") { it.interest.id.toString() }
        } ?: interestTag.id.toString()

        val event: InterestsEventAnalytics = if (selected) {
            InterestsEventAnalytics.AddInterest(
                (polits ?: UpcomingEvent.empty()).id,
                interestTag.label,
                addOrRemove,
                screen
            )
        } else {
            InterestsEventAnalytics.RemoveInterest(
                (polits ?: UpcomingEvent.empty()).id,
                interestTag.label,
                addOrRemove,
                screen
            )
        }
        analyticsLogger.logEvent(event)
    }
}
