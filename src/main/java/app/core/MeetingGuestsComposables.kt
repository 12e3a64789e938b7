/*
 * Builds fixed-state instances of the meeting guests screen by calling MeetingGuestsContent with
 * hard-coded counts, UI states, empty search queries and no-op callbacks, so each state can be
 * rendered without live data. Four screen variants cover a loaded page with no entries, a busy
 * state flagged as no internet, a loaded page of sample entries with a partial selection, and an
 * empty state. Small helpers render the find-attendees placeholder text, a search icon and a
 * centred loading spinner for lazy lists. The vals at the end wrap each composable in a lambda so
 * it can be passed where a composable slot is expected, and they hold no state.
 */
package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composables for the guests screen and related composables.
 */
object MeetingGuestsComposables {

    /**
     * Guests screen.
     */
    @Composable
    fun GuestsScreen() {
        // Passes an empty entry list and an empty selection with a count of 0 out of 10, so the
        // loaded state is shown with nothing in it.
        MeetingGuestsContent(
            onBack = { },
            counts = ParticipantCounts(count = 0, max = 10),
            uiState = ErrorState.ScreenStateLoaded(
                GuestsPage(
                    emptyList<MeetingItemUi.GuestEntries.GuestEntry>().toEventList(),
                    false,
                    true,
                    false
                )
            ),
            searchQuery = "",
            selection = emptyList<MeetingItemUi.GuestEntries.GuestEntry>().toEventList(),
            onAttendeeSelected = { },
            onAddClick = { },
            onEndOfList = { },
        )
    }

    @Composable
    fun FindAttendeesPlaceholder() {
        // The text is looked up by key through getResString, so what appears depends on the
        // resource for that key.
        Text(text = getResString("networking.meeting.new_meeting.placeholder.find_attendees"))
    }

    @Composable
    fun SearchIcon() {
        // contentDescription is null, so accessibility services get no label for this icon.
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null,
        )
    }

    @Composable
    fun SelectableGuestsScreen() {
        // Counts and selection are passed separately, here 1 of 10 with an empty selection, while
        // the busy state gets isNoInternet set to true and a no-op retry callback.
        MeetingGuestsContent(
            onBack = {},
            counts = ParticipantCounts(count = 1, max = 10),
            uiState = ErrorState.ScreenStateBusy(isNoInternet = true, onRetry = { }),
            searchQuery = "",
            selection = emptyList<MeetingItemUi.GuestEntries.GuestEntry>().toEventList(),
            onAttendeeSelected = { },
            onAddClick = { },
            onEndOfList = { },
        )
    }

    @Composable
    fun LazyItemScope.LoadingItem() {
        // As an extension on LazyItemScope, it can only be called inside a lazy list item block.
        // It fills the row width, pads it by 16dp and centres the spinner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    @Composable
    fun SampleGuestList() {
        // The range 0..3 is inclusive, so there are four entries, and the even indices 0 and 2
        // start selected; the counter below is therefore ParticipantCounts(2, 4).
        val entries = (0..3).map {
            // Ids come from ItemKeyUtils.toItemKey applied to the index. Only the job title,
            // company name and userId carry the index, so firstName is "Name" for every entry.
            MeetingItemUi.GuestEntries.GuestEntry(
                id = ItemKeyUtils.toItemKey(it.toLong()),
                imageUrl = "",
                jobTitle = "Job Title $it",
                companyName = "Company Name $it",
                userId = "$it",
                firstName = "Name",
                lastName = null,
                lastName2 = null,
                isSelected = it % 2 == 0,
                onClick = { }
            )
        }

        // The counter and the selection are both derived from the same entries list, so a change
        // to the isSelected rule updates them together.
        MeetingGuestsContent(
            onBack = {},
            counts = ParticipantCounts(entries.count { it.isSelected }, entries.size),
            uiState = ErrorState.ScreenStateLoaded(
                GuestsPage(
                    entries.toEventList(),
                    false,
                    true,
                    false
                )
            ),
            searchQuery = "",
            selection = entries.filter { it.isSelected }.toEventList(),
            onAttendeeSelected = { },
            onAddClick = { },
            onEndOfList = { },
        )
    }

    @Composable
    fun GuestSearchList() {
        // Uses the ScreenStateEmpty object with a count of 0 out of 10, so no page data is passed
        // in.
        MeetingGuestsContent(
            onBack = { },
            counts = ParticipantCounts(0, 10),
            uiState = ErrorState.ScreenStateEmpty,
            searchQuery = "",
            selection = emptyList<MeetingItemUi.GuestEntries.GuestEntry>().toEventList(),
            onAttendeeSelected = { },
            onAddClick = { },
            onEndOfList = { },
        )
    }

    /**
     * Each val wraps one composable in a lambda, and invoking the val just calls the wrapped
     * function. Nothing is cached.
     */
    val findAttendeesText: @Composable () -> Unit = { FindAttendeesPlaceholder() }

    val searchIcon: @Composable () -> Unit = { SearchIcon() }

    /**
     * The receiver type matches LoadingItem, so this lambda must also be invoked within a
     * LazyItemScope.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = { LoadingItem() }

    val guestsScreen: @Composable () -> Unit = { GuestsScreen() }

    val guestSearchList: @Composable () -> Unit = { GuestSearchList() }

    val sampleGuestList: @Composable () -> Unit = { SampleGuestList() }

    val selectableGuestList: @Composable () -> Unit = { SelectableGuestsScreen() }
}
