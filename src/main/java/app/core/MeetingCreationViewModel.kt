package app.core

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * What the meeting-creation flow asks of its activity (MeetingCreationActivity): put a meeting in
 * the device calendar (events), open the app's settings (openSettings), close the flow (finished)
 * or close it with a meeting created (created); and the calendar permission requests the activity's
 * PermissionLauncher asks for (source). One per MeetingCreationActivity scope, shared by its screens.
 */
class MeetingCreationViewModel : SourceProvider {
    private val calendarEvents = Channel<MeetingCalendarEvent>(Channel.UNLIMITED)
    private val settingsRequests = Channel<Unit>(Channel.UNLIMITED)
    private val finishes = Channel<Unit>(Channel.UNLIMITED)
    private val creations = Channel<Unit>(Channel.UNLIMITED)
    private val permissionRequests = Channel<PermissionRequest>(Channel.UNLIMITED)

    override fun getSource(): Flow<PermissionRequest> = permissionRequests.receiveAsFlow()

    fun events(): Flow<MeetingCalendarEvent> = calendarEvents.receiveAsFlow()

    fun openSettings(): Flow<Unit> = settingsRequests.receiveAsFlow()

    fun finished(): Flow<Unit> = finishes.receiveAsFlow()

    fun created(): Flow<Unit> = creations.receiveAsFlow()

    fun addToCalendar(event: MeetingCalendarEvent) {
        calendarEvents.trySend(event)
    }

    fun requestPermission(request: PermissionRequest) {
        permissionRequests.trySend(request)
    }

    fun showSettings() {
        settingsRequests.trySend(Unit)
    }

    fun finish() {
        finishes.trySend(Unit)
    }

    fun meetingCreated() {
        creations.trySend(Unit)
    }
}
