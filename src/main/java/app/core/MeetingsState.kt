package app.core

/**
 * What the meeting list shows: loading, the meetings, none, or an error with a retry.
 * MeetingsState.java is the decompiled form of this class (Content, Empty, Error, Loading) and
 * stays out of the build.
 */
sealed class MeetingsState {
    data object LoadingState : MeetingsState()
    data object EmptyState : MeetingsState()
    data object ErrorState : MeetingsState()
    data class ContentState(val meetingItems: EventList<MeetingItemUi>) : MeetingsState()
}

/**
 * The meeting list's options dialog (a long press on a meeting): hidden, or shown with the
 * action that deletes that meeting. DeleteMeetingState.java is its decompiled form (None,
 * Visible) and stays out of the build.
 */
sealed class DeleteMeetingState {
    data object NoneState : DeleteMeetingState()
    data class VisibleState(val onDeleteMeeting: () -> Unit) : DeleteMeetingState()
}
