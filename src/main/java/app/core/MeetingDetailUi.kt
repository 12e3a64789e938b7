package app.core

import android.graphics.Bitmap
import com.garvivan.mwcapp.features.meetings.data.Meeting
import com.garvivan.mwcapp.features.meetings.data.MeetingParticipant
import com.garvivan.mwcapp.features.meetings.data.MeetingUserStatus
import com.garvivan.mwcapp.serveraccess.restobjects.entities.ReservationStatus

/**
 * Screen state for one meeting. buttonState is derived from userStatus, so copy() keeps it in step.
 * MeetingDetailUi.java is this class's decompiled form.
 */
data class MeetingDetailUi(
    val title: String,
    val description: String,
    val meetingStart: Long,
    val meetingEnd: Long,
    val meetingPeriod: String,
    val location: LocationState,
    val participants: List<MeetingParticipant>,
    val userStatus: MeetingUserStatus,
    val isLoadingButtons: Boolean = false,
    val reservation: ReservationInfo?,
) {
    val buttonState: MeetingResponseState = MeetingResponseState(userStatus)
}

/** A meeting's room reservation as shown: its status, booking code and (decoded) QR code. */
data class ReservationInfo(
    val bookingCode: String?,
    val qrCode: Bitmap?,
    val status: ReservationStatus,
)

/** Where a meeting takes place: a point of interest (a room on the map), a free text, or nowhere. */
sealed class LocationState {
    /** The place's name, null when there is none. */
    abstract val location: String?

    data class Poi(val id: Long, override val location: String) : LocationState()

    data class Text(val text: String) : LocationState() {
        override val location: String get() = text
    }

    data object None : LocationState() {
        override val location: String? get() = null
    }

    companion object {
        /** A meeting with a POI is a room; else its location name, when not blank. */
        fun from(meeting: Meeting): LocationState {
            val name = meeting.locationName?.takeIf { it.isNotBlank() }
            val poiId = meeting.poiId ?: meeting.reservation?.poi?.id
            return when {
                poiId != null -> Poi(poiId, name.orEmpty())
                name != null -> Text(name)
                else -> None
            }
        }
    }
}
