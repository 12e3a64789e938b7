/*
 * Keeps a list of interest tags, each marked selected when its ID is in the user profile's
 * interest IDs, and rebuilds it whenever either input flow emits. Save and toggle first require a
 * logged-in profile; otherwise they call onLoginRequired and return without changing state. Both
 * set isLoading around one repository call and turn a Failure result into an error message. A
 * toggle also logs an add or remove analytics event before the repository call, and
 * notifySelection passes the chosen IDs to the see-all callback.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class InterestsViewModel(
    private val userProfileStateFlow: StateFlow<UserProfileState>,
    availableInterestsFlow: Flow<List<InterestRow>>,
    private val userProfileRepository: InterestRepository,
    private val onSeeAllClickedAction: (Set<Long>) -> Unit,
    private val onLoginRequired: () -> Unit,
    scope: CoroutineScope,
    private val screen: String,
    private val analyticsLogger: AnalyticsLogger
) {

    /**
     * Starts with no tags; combine emits only after both flows have produced a value, so the list
     * stays empty until then.
     */
    private val _state = MutableStateFlow(
        InterestTagsState(
            interestTags = emptyList()
        )
    )
    val state: StateFlow<InterestTagsState> = _state

    /**
     * The collection starts as soon as the object is built and runs in the supplied scope, ending
     * when that scope is cancelled.
     */
    init {
        // Rebuild the tags whenever the available interests or the user's selection change
        combine(availableInterestsFlow, userProfileStateFlow) { interests, userProfileState ->
            interests.map { interest ->
                InterestTag(
                    interest.id,
                    interest.label,
                    userProfileState.interestIds.contains(interest.id)
                )
            }
        }.onEach { interestTags ->
            _state.update { it.copy(interestTags = interestTags) }
        }.launchIn(scope)
    }

    suspend fun saveInterests(selectedInterestTags: List<InterestTag>) {
        if (!userProfileStateFlow.value.isLoggedIn) {
            onLoginRequired()
            return
        }

        _state.update { it.copy(isLoading = true) }

        // Extract the set of IDs from the selected interest tags
        val selectedInterestIds = selectedInterestTags.map { it.id }.toSet()

        // Save the set of IDs
        val result = userProfileRepository.updateInterests(selectedInterestIds)

        // A success writes null here, clearing an error left by an earlier call.
        _state.update {
            it.copy(
                isLoading = false,
                error = if (result is Failure) "Hi ha hagut un error" else null
            )
        }
    }

    suspend fun toggleInterest(interestTag: InterestTag) {
        if (!userProfileStateFlow.value.isLoggedIn) {
            onLoginRequired()
            return
        }

        _state.update { it.copy(isLoading = true) }

        // An unselected tag is being added, so it is logged as selected = true; a selected tag is
        // logged as a removal.
        if (!interestTag.isSelected) {
            trackInterestEvent(interestTag, true)
        } else {
            trackInterestEvent(interestTag, false)
        }

        // Adding sends the tag's ID to updateInterests, and removing sends it to replaceInterests,
        // each as a one-element set.
        val result = if (!interestTag.isSelected) {
            userProfileRepository.updateInterests(setOf(interestTag.id))
        } else {
            userProfileRepository.replaceInterests(setOf(interestTag.id))
        }

        _state.update {
            it.copy(
                isLoading = false,
                error = if (result is Failure) "Hi ha hagut un error" else null
            )
        }
    }

    /**
     * Duplicate IDs collapse in the set, so each interest is reported once.
     */
    fun notifySelection(interestTags: List<InterestTag>) {
        onSeeAllClickedAction(interestTags.map { it.id }.toSet())
    }

    private suspend fun trackInterestEvent(interestTag: InterestTag, selected: Boolean) {
        // The current event's interests with the tag's label are joined, for example 12 and 15
        // become "12,15"; with none, only the tag's own ID is sent.
        val eventId = CurrentEvent.getEventId()
        // The database lookup runs on the IO dispatcher and passes the current time in
        // milliseconds together with the tag's label.
        val addOrRemove = withContext(Dispatchers.IO) {
            MainDatabaseHolder.instance.getDatabase().interestDao().findByLabel(interestTag.name, System.currentTimeMillis())
        }
            .filter { it.interest.bonaEventId == eventId }
            .joinToString(",") { it.interest.id.toString() }
            .ifEmpty { interestTag.id.toString() }

        // The same ID string, label and screen go into either event; only the event type follows
        // selected.
        val event: InterestsEventAnalytics = if (selected) {
            InterestsEventAnalytics.AddInterest(
                eventId,
                interestTag.name,
                addOrRemove,
                screen
            )
        } else {
            InterestsEventAnalytics.RemoveInterest(
                eventId,
                interestTag.name,
                addOrRemove,
                screen
            )
        }
        analyticsLogger.logEvent(event)
    }
}
