package app.core

import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus
import com.garvivan.mwcapp.features.meetings.data.MeetingUserStatus

/**
 * The answer buttons of a meeting detail and the message above them (a string key, blank for none).
 * MeetingResponseState.java is this class's decompiled form.
 */
data class MeetingResponseState(
    val acceptState: MeetingActionItem,
    val declineState: MeetingActionItem,
    val stateMessage: String,
) {
    /**
     * An attendee's buttons follow their own response; the organiser sees the meeting accepted and
     * may cancel it; a cancelled meeting offers no actions and says it is cancelled.
     */
    constructor(status: MeetingUserStatus) : this(
        acceptState = when (status) {
            is MeetingUserStatus.Attendee -> MeetingResponseMappingKt.toAcceptItem(status.userResponse)
            MeetingUserStatus.Organizer -> MeetingResponseMappingKt.toAcceptItem(MeetingResponseStatus.Accepted)
            MeetingUserStatus.Cancelled -> MeetingActionItem.None
        },
        declineState = when (status) {
            is MeetingUserStatus.Attendee -> MeetingResponseMappingKt.toDeclineItem(status.userResponse)
            MeetingUserStatus.Organizer -> MeetingActionItem.MeetingActionItemData(
                "networking.meeting.detail.cancel",
                true,
                R.drawable.ic_iconnetworkingcancel,
            )
            MeetingUserStatus.Cancelled -> MeetingActionItem.None
        },
        stateMessage = if (status == MeetingUserStatus.Cancelled) "networking.meeting.detail.cancelled" else "",
    )
}
