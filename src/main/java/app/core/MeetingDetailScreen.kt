/*
 * Renders the meeting detail screen from the view model's UI state and header style flows, and
 * sends accept, decline, map, participant and exit taps back to view model methods.
 * MeetingDetailContent puts a header (title, period, location) in the scaffold's expanded area
 * once the state is loaded. Below it, a LazyColumn shows the response buttons, an optional
 * reservation card, an optional description, a participants heading and one row per participant.
 * The reservation card changes colour, alignment and extra text by ReservationStatus; a confirmed
 * booking adds a QR code and an expandable late policy cut out of one resource string.
 */
package app.core

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.meetings.data.MeetingParticipant
import com.garvivan.mwcapp.features.meetings.data.MeetingParticipantRole
import com.garvivan.mwcapp.serveraccess.restobjects.entities.ReservationStatus
import com.garvivan.mwcapp.serveraccess.restobjects.entities.ReservationStatus.Cancelled
import com.garvivan.mwcapp.serveraccess.restobjects.entities.ReservationStatus.Confirmed
import com.garvivan.mwcapp.serveraccess.restobjects.entities.ReservationStatus.Pending
import com.garvivan.mwcapp.serveraccess.restobjects.entities.ReservationStatus.Unavailable

@Composable
fun MeetingDetailScreen(viewModel: MeetingDetailViewModel) {
  // collectAsState subscribes to both flows and recomposes the screen each time either one emits a
  // new value.
  val uiState by viewModel.uiState.collectAsState()
  val background by viewModel.headerStyleState.collectAsState()
  GenericDialogsHandler(viewModel)
  // The content composable gets only plain lambdas, so it never touches the view model directly
  // and each tap goes straight to the matching view model method.
  MeetingDetailContent(
    background = background,
    onBackClick = viewModel::requestRetry,
    contentState = uiState,
    onAcceptClick = viewModel::acceptAttendance,
    onDeclineClick = viewModel::declineAttendance,
    onGoToMapClick = viewModel::navigateToMeeting,
    onParticipantClick = viewModel::navigateToUser,
  )
}

@Composable
private fun MeetingDetailContent(
  background: BackgroundInfo,
  onBackClick: () -> Unit,
  onAcceptClick: () -> Unit,
  onDeclineClick: () -> Unit,
  onParticipantClick: (String) -> Unit,
  onGoToMapClick: () -> Unit,
  contentState: ErrorState<MeetingDetailUi>,
) {
  // One LazyListState is created here and handed to both the scaffold and the LazyColumn, so both
  // work with the same scroll position.
  val screenState = rememberLazyListState()
  // Stays null until the state is ScreenStateLoaded, so the header area shows nothing while
  // loading or on error. As the AnimatedContent target, any change in this value animates the
  // header.
  val meetingHeader = (contentState as? ErrorState.ScreenStateLoaded)
    ?.data
    ?.run { MeetingHeader(title, meetingPeriod, location) }
  SlidingCardScaffold(
    title = {
      Text(
        (contentState as? ErrorState.ScreenStateLoaded)
          ?.data
          ?.title
          ?: ""
      )
    },
    uiParams = SlidingCardScaffoldDefaults.uiParams(background),
    exitNavigation = ExitNavigation.Back,
    onExit = onBackClick,
    rememberLazyListState = screenState,
    expandedContent = {
      AnimatedContent(
        targetState = meetingHeader
      ) { headerInfo ->
        if (headerInfo != null) {
          MeetingDetailHeader(
            title = headerInfo.title,
            period = headerInfo.period,
            location = headerInfo.location,
            onGoToMapClick = onGoToMapClick,
            modifier = Modifier.padding(AppTheme.dimens.screenPadding)
          )
        }
      }
    },
  ) { innerPadding ->
    Surface(
      shape = RoundedCornerShape(
        topStart = AppTheme.dimens.cornerRadiusLarge,
        topEnd = AppTheme.dimens.cornerRadiusLarge,
      ),
      modifier = Modifier.fillMaxSize(),
    ) {
      // AsyncContent passes the loaded MeetingDetailUi to this lambda; it decides by itself what
      // to show for the other ErrorState cases.
      AsyncContent(contentState) { meetingDetail ->
        Surface(modifier = Modifier.fillMaxSize()) {
          LazyColumn(
            state = screenState,
            contentPadding = innerPadding,
          ) {
            // Fixed string keys let the LazyColumn keep each section's item state and scroll
            // position when the optional sections below appear or disappear.
            item(key = "buttons_section") {
              MeetingAcceptanceButtons(
                state = meetingDetail.buttonState,
                isLoading = meetingDetail.isLoadingButtons,
                onAcceptClick = onAcceptClick,
                onDeclineClick = onDeclineClick,
                modifier = Modifier.fillMaxWidth(),
              )
            }

            if (meetingDetail.reservation != null) {
              item(key = "reservation_section") {
                ReservationCard(
                  reservation = meetingDetail.reservation,
                  location = meetingDetail.location,
                )
              }
            }

            // A description that is empty or only whitespace skips the whole section, heading
            // included.
            if (!meetingDetail.description.isBlank()) {
              item("description_section") {
                MeetingDescription(meetingDetail.description)
              }
            }

            item("participants_title") {
              Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingMedium),
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(horizontal = AppTheme.dimens.screenPadding)
                  .padding(top = AppTheme.dimens.spacingLarge)
              ) {
                Text(
                  text = getResString("meeting.detail.placeholder.participants"),
                  style = AppTheme.typography.titleStyle,
                  fontSize = AppTheme.typography.headlineStyle.fontSize
                )
              }
            }

            // Participant rows are added as separate lazy items after the heading, so long lists
            // are composed only as they scroll into view.
            participantItems(meetingDetail.participants, onParticipantClick)
          }
        }
      }
    }
  }
}

/**
 * Adds one lazy item per participant, keyed by userId. User ids must be unique within the list,
 * because LazyColumn rejects duplicate keys at runtime.
 */
private fun LazyListScope.participantItems(
  participants: List<MeetingParticipant>,
  onParticipantClick: (String) -> Unit,
) {
  itemsIndexed(
    items = participants,
    key = { _, participant -> participant.userId }
  ) { index, participant ->
    Column {
      Participant(participant, onParticipantClick)
      // The divider goes only between rows. With three participants lastIndex is 2, so dividers
      // follow the rows at index 0 and 1 but not the last one.
      if (index < participants.lastIndex) HorizontalDivider()
    }
  }
}

@Composable
private fun Participant(
  participant: MeetingParticipant,
  onParticipantClick: (String) -> Unit,
) {
  // The click is turned off for the current user's own row; for everyone else it passes that
  // participant's userId to the callback.
  ListItem(
    modifier = Modifier
      .clickable(
        enabled = !participant.isCurrentUser,
        onClick = { onParticipantClick(participant.userId) }
      ).padding(
        horizontal = AppTheme.dimens.screenPadding,
        vertical = AppTheme.dimens.spacingMedium,
      ),
    leading = {
      ProfileImage(
        participant.photoUrl,
        modifier = Modifier.size(AppTheme.dimens.iconButtonSize).align(Alignment.CenterVertically)
      )
    },
    details = {
      Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingLarge),
      ) {
        // Only participants with the Organizer role get the caption above their name.
        if (participant.role == MeetingParticipantRole.Organizer) {
          Text(
            text = getResString("meeting.detail.placeholder.creator"),
            style = AppTheme.typography.captionStyle,
            color = colorResource(R.color.light_blue_white_back),
          )
        }

        Text(
          text = participant.name,
          style = AppTheme.typography.titleStyle,
        )

        ProfileInfo(
          jobTitle = participant.jobTitle,
          companyName = participant.companyName,
        )
      }
    },
    trailing = {
      MeetingStatusItem(
        status = participant.response,
        modifier = Modifier.align(Alignment.CenterVertically)
      )
    },
  )
}

@Composable
private fun MeetingDescription(
  description: String
) {
  // The heading and the body use the same horizontal screen padding, so they line up with the
  // other sections.
  SectionText(
    text = getResString("meeting.detail.placeholder.description"),
    modifier = Modifier.padding(horizontal = AppTheme.dimens.screenPadding),
  )
  Text(
    text = description,
    modifier = Modifier.padding(horizontal = AppTheme.dimens.screenPadding),
    style = AppTheme.typography.descriptionStyle,
  )
}

@Composable
private fun MeetingAcceptanceButtons(
  state: MeetingResponseState,
  isLoading: Boolean,
  onAcceptClick: () -> Unit,
  onDeclineClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // stateMessage is a resource key, not display text; a blank key hides the message line
    // completely.
    if (!state.stateMessage.isBlank()) {
      Text(
        text = getResString(state.stateMessage),
        modifier = Modifier.padding(AppTheme.dimens.screenPadding),
        style = AppTheme.typography.bodyStyle,
      )
    }
    // When isLoading is true, shimmerPlaceholder covers the whole button row, both buttons
    // included.
    Row(
      horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingMedium),
      verticalAlignment = Alignment.Top,
      modifier = modifier
        .padding(vertical = AppTheme.dimens.spacingMedium)
        .shimmerPlaceholder(isLoading)
    ) {
      rowSpacer(1f)
      // A button is drawn only when its state is MeetingActionItemData; any other
      // MeetingActionItem case leaves it out. The local enabled value drives both the faded look
      // and whether the click fires, so a disabled button ignores taps.
      if (state.acceptState is MeetingActionItem.MeetingActionItemData) {
        val enabled = state.acceptState.enabled
        StatusButton(
          iconRes = state.acceptState.iconRes,
          label = getResString(state.acceptState.label),
          color = colorResource(R.color.green_teal),
          enabled = enabled,
          modifier = Modifier
            .clip(RoundedCornerShape(AppTheme.dimens.cornerRadiusSmall))
            .run {
              // Clip comes before clickable so the ripple stays inside the rounded corners. The
              // padding comes after it, so the 36 by 16 dp padding counts as part of the touch
              // area.
              clickable(
                onClick = { onAcceptClick() },
                enabled = enabled
              )
            }
            .padding(horizontal = 36.dp, vertical = 16.dp)
        )
      }
      if (state.declineState is MeetingActionItem.MeetingActionItemData) {
        val enabled = state.declineState.enabled
        StatusButton(
          iconRes = state.declineState.iconRes,
          label = getResString(state.declineState.label),
          color = colorResource(R.color.bright_pink),
          enabled = enabled,
          modifier = Modifier
            .clip(RoundedCornerShape(AppTheme.dimens.cornerRadiusSmall))
            .run {
              clickable(
                onClick = { onDeclineClick() },
                enabled = enabled
              )
            }
            .padding(horizontal = 36.dp, vertical = 16.dp)
        )
      }
      rowSpacer(1f)
    }
  }
}

@Composable
private fun StatusButton(
  @DrawableRes
  iconRes: Int,
  label: String,
  color: Color,
  enabled: Boolean,
  modifier: Modifier = Modifier,
) {
  // Alpha animates between 1 and 0.3 when enabled changes, so icon and label fade instead of
  // jumping. Both use the same value, so they always match.
  val alpha by animateFloatAsState(if (enabled) 1f else 0.3f)
  Column(
    verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingMedium),
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = modifier,
  ) {
    Image(
      painter = painterResource(iconRes),
      contentDescription = null,
      modifier = Modifier.alpha(alpha)
    )
    Text(
      text = label,
      color = color,
      style = AppTheme.typography.buttonStyle,
      modifier = Modifier.alpha(alpha)
    )
  }
}

@Composable
private fun MeetingDetailHeader(
  title: String,
  period: String,
  location: LocationState,
  onGoToMapClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingMedium),
    horizontalAlignment = Alignment.Start,
    modifier = modifier
  ) {
    // A blank title is left out, but the period line is always drawn, even when empty.
    if (!title.isBlank()) {
      Text(
        text = title,
        style = AppTheme.typography.headlineStyle,
        fontWeight = FontWeight.Black
      )
    }

    Text(
      text = period,
      style = AppTheme.typography.bodyStyle,
      fontSize = 15.sp,
    )

    sizedSpacer(height = AppTheme.dimens.spacingMedium)

    // AnimatedContent swaps between the map button, a plain text row or nothing, and animates each
    // time the LocationState value changes.
    AnimatedContent(
      targetState = location
    ) { stateValue ->
      when (stateValue) {
        is LocationState.Poi -> PoiLocation(
          stateValue,
          onGoToMapClick
        )

        // No location means nothing is drawn, though the spacer above still takes its space.
        LocationState.None -> Unit
        is LocationState.Text -> TextLocation(stateValue.text)
      }
    }
  }
}

@Composable
private fun TextLocation(
  text: String,
  modifier: Modifier = Modifier,
) {
  Row(
    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingMedium),
    verticalAlignment = Alignment.CenterVertically,
    modifier = modifier.fillMaxWidth()
  ) {
    Icon(
      painterResource(R.drawable.ic_iconmeetinglocation),
      null,
      modifier = Modifier.size(24.dp),
      tint = colorResource(R.color.light_blue)
    )
    Text(
      text = text,
      fontSize = 15.sp,
      color = colorResource(R.color.light_blue),
      style = AppTheme.typography.bodyStyle,
    )
  }
}

@Composable
private fun PoiLocation(
  location: LocationState.Poi,
  onGoToMapClick: () -> Unit,
) {
  // location.location is passed as a format argument to the button's resource string. The tap
  // calls onGoToMapClick, which the screen wires to navigateToMeeting.
  OnDarkButton(
    text = getResString("networking.meeting.detail.reservation.map_button", location.location),
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = AppTheme.dimens.screenPadding)
      .padding(top = 4.dp),
    onClick = onGoToMapClick,
    icon = ImageState.VectorImage(Icons.Outlined.LocationOn, true),
  )
}

@Composable
private fun ReservationCard(
  reservation: ReservationInfo,
  location: LocationState,
) {
  // A confirmed reservation centres its content under the QR code; every other status aligns to
  // the start.
  val textAlign = if (reservation.status == Confirmed) {
    Alignment.CenterHorizontally
  } else {
    Alignment.Start
  }
  // The first padding sits outside the background and gives the card its margin; the second sits
  // inside it and insets the content. mergeDescendants makes accessibility services read the card
  // as one node.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = AppTheme.dimens.screenPadding, vertical = 16.dp)
      .background(
        color = when (reservation.status) {
          Confirmed -> AppTheme.colors.confirmed
          Pending -> colorResource(R.color.blue_snowy_cold)
          Cancelled,
          Unavailable -> colorResource(R.color.pink_cherry_blossom)
        },
        shape = RoundedCornerShape(AppTheme.dimens.cornerRadius)
      )
      .padding(horizontal = 8.dp, vertical = 16.dp)
      .semantics(mergeDescendants = true) {},
    verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingMedium),
    horizontalAlignment = textAlign
  ) {
    // The QR code shows only when the booking is confirmed and a bitmap is present. A confirmed
    // booking without one shows the text lines alone.
    if (reservation.status == Confirmed && reservation.qrCode != null) {
      QrCode(reservation.qrCode)
    }
    Text(
      text = boldLabelValue(
        getResString("networking.meeting.detail.reservation.booking_code"),
        if (!reservation.bookingCode.isNullOrBlank()) {
          reservation.bookingCode
        } else {
          getResString("networking.meeting.detail.reservation.not_available")
        }
      ),
      style = AppTheme.typography.bodyStyle
    )
    // The location line shows only when the LocationState has location text and the booking is
    // confirmed; otherwise the chain yields null and nothing is drawn.
    location.location
      ?.takeIf { reservation.status == Confirmed }
      ?.let { loc ->
        TextWithIcon(
          text = loc,
          icon = IconSource.VectorIconSource(
            imageVector = Icons.Outlined.LocationOn,
            contentDescription = getResString("networking.meeting.request_location"),
          ),
          style = AppTheme.typography.bodyStyle.copy(
            fontWeight = FontWeight.Bold
          )
        )
      }
    Text(
      text = boldLabelValue(
        getResString("networking.meeting.detail.reservation.status"),
        statusText(reservation.status)
      ),
      style = AppTheme.typography.bodyStyle
    )
    // Each of the three notes below matches exactly one status; Cancelled gets no extra note.
    if (reservation.status == Unavailable) {
      Text(
        getResString("networking.meeting.detail.reservation.new_space"),
        style = AppTheme.typography.bodyStyle.copy(fontWeight = FontWeight.SemiBold),
        color = colorResource(R.color.red_onsite_access)
      )
    }
    if (reservation.status == Pending) {
      Text(
        text = getResString("networking.meeting.detail.reservation.confirmation_space"),
        style = AppTheme.typography.bodyStyle,
      )
    }
    if (reservation.status == Confirmed) {
      LatePolicyText()
    }
  }
}

@Composable
private fun LatePolicyText() {
  Surface(
    modifier = Modifier.padding(top = AppTheme.dimens.spacingSmall),
    shape = RoundedCornerShape(AppTheme.dimens.cornerRadius),
    color = colorResource(R.color.light_grey),
    border = BorderStroke(1.dp, colorResource(R.color.gray)),
  ) {
    // Expanded state lives only in this composable. It starts collapsed and resets when the card
    // leaves composition, for example after scrolling away or a status change.
    var expanded by remember { mutableStateOf(false) }
    Column(
      modifier = Modifier.padding(16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingMedium)
    ) {
      Text(
        text = buildAnnotatedString {
          // The collapsed text is the part of the late_policy string before the first quoted "%2"
          // marker. If the marker is missing, substringBefore returns the whole string.
          append(
            getResString("networking.meeting.detail.reservation.late_policy").substringBefore(
              "\"%2\""
            )
          )
          // The inline slot has a fixed size of 60 by 20 sp whatever the length of the
          // late_policy_more label, and it sits after the collapsed text.
          appendInlineContent("infoIcon")
        },
        inlineContent = mapOf(
          "infoIcon" to InlineTextContent(
            placeholder = Placeholder(
              width = 60.sp,
              height = 20.sp,
              placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
            )
          ) {
            Text(
              text = getResString("networking.meeting.detail.reservation.late_policy_more"),
              style = AppTheme.typography.labelStyle,
              color = colorResource(R.color.teal_blue),
              modifier = Modifier.clickable { expanded = !expanded }
            )
          }
        )
      )
      AnimatedVisibility(expanded) {
        // The expanded text is everything after a longer marker that starts with the same quoted
        // "%2". If that exact marker is missing, substringAfter returns the whole string, so the
        // full text appears here.
        Text(
          text = getResString("networking.meeting.detail.reservation.late_policy").substringAfter(
            "\"%2\" at the beginning.\n\n"
          ),
          style = AppTheme.typography.bodyStyle
        )
      }
    }
  }
}

@Composable
private fun statusText(status: ReservationStatus): String =
  getResString(
    when (status) {
      Confirmed -> "networking.meeting.detail.reservation.status.confirmed"
      Pending -> "networking.meeting.detail.reservation.status.pending"
      Cancelled -> "networking.meeting.detail.reservation.status.cancelled"
      Unavailable -> "networking.meeting.detail.reservation.status.unavailable"
    }
  )

@Composable
private fun QrCode(bitmap: Bitmap) {
  // FillBounds stretches the bitmap to a 200 dp square whatever its aspect ratio. The bottom
  // padding comes before size, so the 24 dp gap lies outside the image.
  Image(
    bitmap = bitmap.asImageBitmap(),
    contentDescription = getResString("common.description.access_qr"),
    contentScale = ContentScale.FillBounds,
    modifier = Modifier
      .padding(bottom = 24.dp)
      .size(200.dp)
      .clip(RoundedCornerShape(AppTheme.dimens.cornerRadius))
  )
}

/**
 * Builds "label value" with only the value in bold; for example, label "Status:" and value
 * "Pending" give plain "Status: " followed by bold "Pending".
 */
private fun boldLabelValue(label: String, value: String) =
  buildAnnotatedString {
    append(label)
    append(" ")
    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
      append(value)
    }
  }
