/*
 * Keeps three composable lambdas as properties of one object, so callers reuse the same instances
 * instead of building new lambdas each time. Each lambda calls a private composable: a preview of
 * the meeting detail screen built from sample data, a gray note with an info icon for the late
 * policy, and a label used as a placeholder for the participants list. Their text comes from
 * string keys passed to getResString.
 */
package app.core

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.meetings.data.MeetingParticipant
import com.garvivan.mwcapp.features.meetings.data.MeetingParticipantRole
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus
import com.garvivan.mwcapp.features.meetings.data.MeetingUserStatus
import com.garvivan.mwcapp.serveraccess.restobjects.entities.ReservationStatus
import kotlinx.collections.immutable.toImmutableList

object MeetingDetailSingletons {
    /**
     * The receiver type is LazyItemScope because ParticipantsPlaceholder is an extension on that
     * scope and can only be called inside it.
     */
    val lazyItemLambda: @Composable LazyItemScope.() -> Unit = {
        ParticipantsPlaceholder()
    }
    val previewLambda: @Composable () -> Unit = {
        MeetingDetailPreview()
    }
    val latePolicyLambda: @Composable () -> Unit = {
        LatePolicyNote()
    }

    @Composable
    private fun MeetingDetailPreview() {
        // The preview shows a Loaded state with sixteen participants, because 0..15 includes both
        // ends. Every button callback does nothing and tableNumberChanged is null.
        MeetingDetailScreenContent(
            buttonsState = ErrorState.Loaded(
                MeetingDetailUi(
                    "Some new responsibilitiqes",
                    "Meeting details",
                    0,
                    1,
                    "MON 16 JUN | 09:30 - 10:30",
                    MeetingLocation.Named("Some location"),
                    participants = (0..15).map {
                        // The response status cycles through the entries by modulo; for example,
                        // with three entries participant 4 gets entries[1]. Only participant 0
                        // gets true for the boolean and the Organizer role.
                        MeetingParticipant(
                            "$it",
                            "Name $it",
                            "CEO",
                            "Example Org",
                            "",
                            MeetingResponseStatus.entries[it % MeetingResponseStatus.entries.size],
                            false,
                            it == 0,
                            if (it == 0) MeetingParticipantRole.Organizer else MeetingParticipantRole.Participant
                        )
                    }.toImmutableList(),
                    buttonState = MeetingUserStatus.Attendee(MeetingResponseStatus.Pending),
                    reservation = MeetingReservation(
                        null,
                        null,
                        status = ReservationStatus.Pending),
                )
            ),
            tableNumberChanged = null,
            onClickFirstButton = {},
            onClickSecondButton = {},
            onClickThirdButton = {},
            onClickFourthButton = {},
            onClickRsvp = {}
        )
    }

    @Composable
    private fun LatePolicyNote() {
        // The same gray resource colors both the text and the icon tint, so they match.
        TextWithIcon(
            text = getResString("networking.meeting.detail.reservation.late_policy"),
            leadingIcon = IconPainter.VectorIconSource(Icons.Outlined.Info, null),
            textStyle = AppTheme.typography.body3.copy(color = colorResource(id = R.color.gray)),
            tintColor = colorResource(R.color.gray),
            modifier = Modifier.padding(8.dp)
        )
    }

    @Composable
    private fun LazyItemScope.ParticipantsPlaceholder() {
        LabelText(
            text = getResString("meeting.detail.placeholder.participants"),
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
        )
    }
}
