package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import androidx.lifecycle.viewModelScope

/**
 * Holds the guest picker's search, paging and selection state, and emits one-time dismiss and
 * submit events.
 */
class MeetingGuestsViewModel(
    selectedGuestsNavItems: List<SelectedGuestNavItem>,
    app: AppControllers,
    private val profilesDataSource: ProfilesRepository,
    private val navResultProducer: ParamSink,
    private val navigator: MeetingCreationNavigator,
) : ScopedViewModel(app) {

    /* ---------------- Pagination ---------------- */

    private var loading = false
    private var loadJob: Job? = null

    /** One-time screen dismissal events surfaced via [dismissEvents]. */
    private val dismissChannel = Channel<Unit>(Channel.UNLIMITED)

    /** Flow of one-time dismiss events. */
    val dismissEvents = dismissChannel.receiveAsFlow()

    /** One-time guest selection results surfaced via [submitEvents]. */
    private val submitChannel = Channel<List<SelectedGuestNavItem>>(Channel.UNLIMITED)

    /** Flow of one-time submit events. */
    val submitEvents = submitChannel.receiveAsFlow()

    /* ---------------- Streams ---------------- */

    private val profilesState = MutableStateFlow<List<RestProfile>>(emptyList())
    private val pagingState = MutableStateFlow(PaginationState())
    private val searchQueryState = MutableStateFlow("")
    private val selectedIdsState = MutableStateFlow<Set<String>>(emptySet())
    private val selectedProfilesState = MutableStateFlow<List<RestProfile>>(emptyList())

    /** Search query text bound by the input. */
    val searchQuery: StateFlow<String> = searchQueryState

    /** Currently selected guests mapped to list cells. */
    val selectedGuests: StateFlow<EventList<MeetingItemUi.GuestEntries.GuestEntry>> = selectedProfilesState
        .map { profiles -> profiles.map { it.toListItem(true) { id -> onAttendeeSelected(id) } }.toEventList() }
        .stateIn(emptyList<MeetingItemUi.GuestEntries.GuestEntry>().toEventList())

    /**
     * Limit is at least 1, so a meetingMaxParticipants of 0 or below still allows one guest.
     */
    private val selectionLimitState: StateFlow<Int> =
        app.commonState.eventConnectionParams
            .mapState {
                val raw = it.meetingMaxParticipants
                raw.coerceAtLeast(1)
            }

    /** Selected count and selection limit; null until the first combined value. */
    val selectionSummary: StateFlow<ParticipantCounts?> =
        combine(
            selectionLimitState,
            selectedIdsState
        ) { limit, selectedIds ->
            ParticipantCounts(
                count = selectedIds.size,
                max = limit,
            )
        }.stateIn(
            scope =  viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null,
        )

    /* ---------------- State derivations ---------------- */

    /** Screen state derived from the profiles, paging state, selection and selection limit. */
    val uiState: StateFlow<ErrorState<GuestsPage>> = combine(
        profilesState,
        pagingState,
        selectedIdsState,
        selectionLimitState,
    ) { profiles, paging, selectedIds, limit ->
        when {
            // A page-0 load clears the profiles and sets isLoading, so a new search shows the
            // empty state.
            paging.isLoading -> ErrorState.ScreenStateEmpty

            // The error screen appears only when nothing is loaded; a failed later page keeps the
            // list.
            paging.error != null && profiles.isEmpty() -> ErrorState.ScreenStateBusy(
                isNoInternet = paging.error is ApiError.NoInternetError,
                onRetry = ::onRetryClick,
            )

            // A search that finishes with no profiles shows a loaded page with no guests rather
            // than an error.
            profiles.isEmpty() && paging.hasReachedEnd -> ErrorState.ScreenStateLoaded(
                data = GuestsPage(
                    entries = emptyList<MeetingItemUi.GuestEntries.GuestEntry>().toEventList(),
                    isLoading = false,
                    isEndReached = true,
                    canSelectMore = selectedIds.size < limit,
                ),
            )

            else -> ErrorState.ScreenStateLoaded(
                data = GuestsPage(
                    entries = profiles.toListItems(selectedIds) { id -> onAttendeeSelected(id) }.toEventList(),
                    isLoading = paging.isLoadingMore,
                    isEndReached = paging.hasReachedEnd,
                    canSelectMore = selectedIds.size < limit,
                ),
            )
        }
    }.stateIn(ErrorState.ScreenStateEmpty)

    /* ---------------- Lifecycle ---------------- */

    init {
        // Preselected guests seed both the id set and the profile list, so they appear selected
        // before any page loads.
        if (selectedGuestsNavItems.isNotEmpty()) {
            selectedProfilesState.value = selectedGuestsNavItems.toRestProfiles()
            selectedIdsState.value = selectedGuestsNavItems.mapNotNull { it.userId }.toSet()
        }

        // Debounced paged loads on every query change.
        viewModelScope.launch {
            // A blank query reloads at once, while typing waits 350 ms; distinctUntilChanged skips
            // reloads for an unchanged query.
            searchQueryState
                .debounce { query -> if (query.isBlank()) 0 else 350 }
                .distinctUntilChanged()
                .collectLatest { query -> loadPage(query, 0) }
        }
    }

    /** Dismisses the screen without publishing a result. */
    fun dismiss() {
        navigator.onCancelled()
        dismissChannel.trySend(Unit)
    }

    /** Publishes the selected guests to the consumer and dismisses the screen. */
    fun submitSelection() {
        // The result is stored under "meetingGuestsNavResult" before the submit event is sent.
        navResultProducer.setParam("meetingGuestsNavResult", selectedProfilesState.value.toContactList())
        submitChannel.trySend(selectedProfilesState.value.toContactList())
        navigator.onCancelled()
    }

    /** Toggles selection of the given [userId] while the selection stays within the limit. */
    fun onAttendeeSelected(userId: String) {
        // Copies are edited and then reassigned, because the current state values must not be
        // mutated in place.
        val newId = selectedIdsState.value.toMutableSet()
        val newSelectedProfiles = selectedProfilesState.value.toMutableList()
        if (userId in newId) {
            if (newId.remove(userId)) {
                newSelectedProfiles.removeAll { it.matchesUserId(userId) }
            }
        } else if (newId.size < selectionLimitState.value) {
            profilesState.value.firstOrNull { it.matchesUserId(userId) }?.let { newProfile ->
                newId.add(userId)
                newSelectedProfiles.add(newProfile)
            }
        }
        selectedIdsState.value = newId
        selectedProfilesState.value = newSelectedProfiles
    }

    /** Loads the next page unless a load is running or the last page was reached. */
    fun loadNextPage() {
        val paging = pagingState.value
        // The loading check is repeated here because loadPage drops calls while another load is
        // running.
        if (!loading && !paging.isLoadingMore && !paging.hasReachedEnd) {
            loadPage(searchQueryState.value, paging.currentPage + 1)
        }
    }

    /** Reloads the current page for the current query. */
    fun onRetryClick() {
        // currentPage changes only on success; if it is 0, the list is cleared before reloading.
        loadPage(searchQueryState.value, pagingState.value.currentPage)
    }

    /** Updates the search query, triggering a debounced reload. */
    fun setSearchText(text: String) {
        searchQueryState.value = text
    }

    /* ---------------- Paging internals ---------------- */

    private fun loadPage(query: String, page: Int) {
        // Only one load runs at a time; a page-0 load replaces a running one, and other calls
        // made while busy return without loading.
        if (loading && page > 0) return
        loadJob?.cancel()
        loading = true

        // Later pages keep the list and show the footer progress, while page 0 starts from an
        // empty list.
        if (page > 0) {
            pagingState.value = pagingState.value.copy(isLoadingMore = true, error = null)
        } else {
            profilesState.value = emptyList()
            pagingState.value = PaginationState(isLoading = true)
        }

        loadJob = viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                profilesDataSource.loadProfiles(query, page, PAGE_SIZE)
            }
            when (result) {
                is ResultSource.Success -> {
                    val list = result.value
                    // Later pages append, so a second page of 20 gives 40 profiles; page 0
                    // replaces the list.
                    val merged = if (page > 0) profilesState.value + list else list
                    profilesState.value = merged
                    // A page shorter than PAGE_SIZE ends paging, so 13 items stop it; an exact 20
                    // needs one more, possibly empty, load.
                    pagingState.value = pagingState.value.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        currentPage = page,
                        hasReachedEnd = list.size < PAGE_SIZE,
                    )
                }
                is ResultSource.Failure -> pagingState.value = pagingState.value.copy(
                    isLoading = false,
                    isLoadingMore = false,
                    error = result.value,
                )
                else -> Unit
            }
            // Reset after every result type, including ones that are neither Success nor Failure.
            loading = false
        }
    }

    private fun RestProfile.matchesUserId(userId: String): Boolean = this.userId == userId

    /** An attendee as a row of the picker (ProfileMapperKt's); a tap on it picks or unpicks the attendee. */
    private fun RestProfile.toListItem(isSelected: Boolean, onClick: (String) -> Unit) =
        ProfileMapperKt.toListItem(this, isSelected, onClick)

    @Suppress("UNCHECKED_CAST")
    private fun List<RestProfile>.toListItems(selectedIds: Set<String>, onClick: (String) -> Unit) =
        ProfileMapperKt.toListItems(this, selectedIds, onClick) as List<MeetingItemUi.GuestEntries.GuestEntry>

    /** The picked attendees as the meeting screens take their guests. */
    private fun List<RestProfile>.toContactList() =
        map { SelectedGuestNavItem(it.userId, it.photoUrl, it.firstName, it.lastName, it.lastName2, it.jobTitle, it.companyName) }

    /** The guests chosen before, as attendees, so they show picked before any page loads. */
    @Suppress("UNCHECKED_CAST")
    private fun List<SelectedGuestNavItem>.toRestProfiles() = ProfileMapperKt.toRestProfiles(this) as List<RestProfile>

    private companion object {
        const val PAGE_SIZE = 20
    }
}
