package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import com.garvivan.mwcapp.features.meetings.create.MeetingCreationDestinations
import com.garvivan.mwcapp.features.meetings.create.MeetingCreationScreen
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The meeting-creation flow's screens (MeetingCreationActivity): the destination on top of the
 * back stack is shown, each with view models of its own; back leaves the top one.
 */
@Composable
fun navDisplay(
    backStack: SnapshotStateList<MeetingCreationDestinations>,
    entryProvider: (MeetingCreationDestinations) -> NavEntry<MeetingCreationDestinations>,
) {
    NavDisplay(
        backStack = backStack,
        onBack = { backStack.removeLastOrNull() },
        entryDecorators = listOf(
            rememberSaveableStateHolderNavEntryDecorator(),
            rememberViewModelStoreNavEntryDecorator(),
        ),
        entryProvider = entryProvider,
    )
}

/**
 * The flow's destinations and their screens, on the view models of the activity's scope: the
 * form, the guest picker and the location step, which leave what was picked for the form and go
 * back.
 */
@Composable
fun rememberEntryProvider(scope: Scope): (MeetingCreationDestinations) -> NavEntry<MeetingCreationDestinations> = remember(scope) {
    val backStack = scope.get<SnapshotStateList<MeetingCreationDestinations>>()
    val goBack = object : MeetingCreationNavigator {
        override fun onCancelled() {
            backStack.removeLastOrNull()
        }

        override fun onResult(obj: Any?) {
            backStack.removeLastOrNull()
        }
    }
    entryProvider {
        entry<MeetingCreationDestinations.Form> {
            MeetingCreationScreen(koinViewModel(scope = scope), scope.get())
        }
        entry<MeetingCreationDestinations.Attendees> { key ->
            MeetingGuestsScreen(koinViewModel(scope = scope) { parametersOf(key.currentGuests, goBack) })
        }
        entry<MeetingCreationDestinations.Location> { key ->
            MeetingLocationScreen(koinViewModel(scope = scope) { parametersOf(key.meetingLocation, goBack) })
        }
    }
}
