/*
 * Builds the booking detail screen in Compose: a hotel header, a six-row booking summary, an
 * address row above a small map preview, and a footer with a support mail line and a reservation
 * button. BnetworkDetailScreen reads the view model's uiState and event flow, then hands plain
 * state and three callbacks to BnetworkDetailContent. BnetworkDetailContent passes the
 * BookingDetailUi from that state down to the smaller composables, which take only strings,
 * numbers, modifiers and lambdas. Taps travel back up as the view model's onLocationClick,
 * onCheckReservationClick and onCloseClick.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.R
import kotlinx.collections.immutable.persistentListOf

/**
 * Stacks the support mail line above a full-width button that calls onCheckReservationClick, with
 * spacingMedium between the two.
 */
@Composable
fun FooterSection(
    onCheckReservationClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium),
        horizontalAlignment = Alignment.Start,
    ) {
        SupportEmailText(
            introText = getResString("bnetwork.detail.support.text"),
            emailAddress = getResString("bnetwork.detail.support.email")
        )
        AppButton(
            text = getResString("bnetwork.detail.check_reservation.button"),
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
            style = ButtonStyle.Filled(),
            icon = ButtonIconVector(Icons.AutoMirrored.Filled.OpenInNew, false),
            onClick = onCheckReservationClick
        )
    }
}

/**
 * Places a 72dp rounded, center-cropped image beside a column that takes all the remaining row
 * width through weight(1f). In that column the "my hotel" label and the stars share one line, with
 * SpaceBetween pushing the stars to the end, and the hotel name below is cut off after two lines.
 */
@Composable
fun HotelInfo(
    hotelName: String,
    hotelImageUrl: String,
    starRating: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingLarge)
    ) {
        AppUrlImage(
            url = hotelImageUrl,
            contentDescription = null,
            modifier = Modifier.size(72.dp).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = getResString("bnetwork.detail.my_hotel"),
                    style = AppTheme.typography.bodyMedium
                )
                StarRating(rating = starRating)
            }
            VerticalSpacer(height = AppTheme.dimensions.spacingMedium)
            Text(
                text = hotelName,
                maxLines = 2,
                style = AppTheme.typography.titleMedium
            )
        }
    }
}

/**
 * Puts a label above a row holding the address text and a map icon in the primary color. The row
 * has no click handler of its own, so callers pass one in through modifier, as LocationSection
 * does.
 */
@Composable
fun Location(
    address: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = getResString("bnetwork.detail.location"),
            style = AppTheme.typography.labelMedium
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = address,
                style = AppTheme.typography.bodyMedium
            )
            AppIcon(
                icon = IconSource.VectorIconSource(Icons.Outlined.Map, null),
                tint = AppTheme.colors.primary
            )
        }
    }
}

/**
 * Combines the tappable address row with a 144dp rounded map preview, and both areas call
 * onLocationClick. The camera target and the single marker take the same getLocation() value, at
 * zoom 15.0.
 */
@Composable
fun LocationSection(
    bookingDetail: BookingDetailUi,
    onLocationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium),
        horizontalAlignment = Alignment.Start,
    ) {
        Location(
            address = bookingDetail.getAddress(),
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minHeight = AppTheme.dimensions.minHeight)
                .clickable { onLocationClick() }
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(144.dp)
                .clip(RoundedCornerShape(AppTheme.dimensions.cornerRadius)),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            mapComposable(
                cameraState = MapCameraPosition(
                    bookingDetail.getLocation(),
                    zoom = ZoomLevel.of(15.0)
                ),
                modifier = Modifier.fillMaxSize(),
                mapMarkers = persistentListOf(
                    MarkerData(
                        coordinates = bookingDetail.getLocation(),
                        iconRes = R.drawable.location_pin
                    )
                ),
                contentFlags = MapContentFlags(
                    showCompass = false,
                    showScaleBar = false,
                    showLogo = false,
                    showAttribution = false,
                ),
                isLiteData = true
            )
            // Transparent overlay so a tap anywhere on the map opens the location
            Box(modifier = Modifier.fillMaxSize().clickable { onLocationClick() })
        }
    }
}


/**
 * Draws one 16dp filled star for each index from 0 to rating minus 1, so a rating of 3 draws three
 * stars. A rating of 0 or any negative value draws none, because the range is empty.
 */
@Composable
fun StarRating(
    rating: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        for (i in 0..<rating) {
            Icon(
                modifier = Modifier.size(16.dp),
                contentDescription = null,
                imageVector = Icons.Filled.Star
            )
        }
    }
}

/**
 * Renders introText, a space and then emailAddress in the primary color as a single text, and the
 * whole box is the tap target, not just the address span. With intro "A" and address "B" it shows
 * "A B", and a tap passes "mailto:B" to the current UriHandler.
 */
@Composable
fun SupportEmailText(
    introText: String,
    emailAddress: String,
    modifier: Modifier = Modifier
) {
    val uriHandler: UriHandler = LocalUriHandler.current
    val mailTo = "mailto:$emailAddress"
    val annotatedText = buildAnnotatedString {
        append(introText)
        append(" ")
        withStyle(SpanStyle(color = AppTheme.colors.primary)) {
            append(emailAddress)
        }
    }
    Box(
        modifier = modifier.fillMaxWidth().sizeIn(minHeight = AppTheme.dimensions.minHeight)
            .clickable {
                uriHandler.openUri(uri = mailTo)
            },
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = annotatedText,
            style = AppTheme.typography.bodyMedium
        )
    }
}


/**
 * Entry point that connects the view model to the stateless content.
 */
@Composable
fun BnetworkDetailScreen(viewModel: BnetworkDetailViewModel) {
    // collectAsState turns uiState into Compose state, so reading state.value below recomposes the
    // screen each time a new value arrives.
    val state = viewModel.uiState.collectAsState()
    GenericDialogsHandler(viewModel)
    val context = LocalContext.current
    // Keyed on Unit, this effect starts once when the screen enters composition and keeps
    // collecting until the screen leaves. The context captured at that point is reused for every
    // event, even if LocalContext changes later.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect(EventCollector(context))
    }
    // Method references bind the callbacks to this view model instance, so BnetworkDetailContent
    // never receives the view model itself.
    BnetworkDetailContent(
        state = state.value,
        onBack = viewModel::onCloseClick,
        onLocationClick = viewModel::onLocationClick,
        onCheckReservationClick = viewModel::onCheckReservationClick
    )
}

/**
 * Lays out the scaffold with a close button wired to onBack. AsyncContent receives the whole
 * UiState, and its content lambda is handed the BookingDetailUi that every section below reads.
 */
@Composable
fun BnetworkDetailContent(
    state: UiState<BookingDetailUi>,
    onBack: () -> Unit,
    onLocationClick: () -> Unit,
    onCheckReservationClick: () -> Unit
) {
    WhiteTopBarScaffold(
        title = getResString("bnetwork.detail.navigation_title"),
        exitNavigation = ExitNavigation.Close,
        onExitNavigation = onBack
    ) { innerPadding ->
        val bottomPadding: Dp = innerPadding.calculateBottomPadding()
        // The scaffold's bottom padding is applied after verticalScroll, so it sits inside the
        // scrolling content and the last items can scroll clear of the scaffold's bottom area. Top
        // padding is set to 0dp.
        AsyncContent(
            state = state
        ) { bookingDetailUi ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = AppTheme.dimensions.horizontalPadding,
                        top = 0.dp,
                        end = AppTheme.dimensions.horizontalPadding,
                        bottom = bottomPadding
                    ),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingLarge),
                horizontalAlignment = Alignment.Start,
            ) {
                HotelInfo(
                    hotelName = bookingDetailUi.getHotelName(),
                    hotelImageUrl = bookingDetailUi.getHotelImageUrl(),
                    starRating = bookingDetailUi.getStarRating(),
                    modifier = Modifier.fillMaxWidth()
                )
                BookingSummary(
                    arrival = bookingDetailUi.getArrivalDay(),
                    departure = bookingDetailUi.getDepartureDay(),
                    checkIn = bookingDetailUi.getCheckInHour(),
                    checkOut = bookingDetailUi.getCheckOutHour(),
                    bookingId = bookingDetailUi.getConfirmationNumber(),
                    paymentStatus = bookingDetailUi.getPaymentStatus(),
                )
                // This inner Column uses spacingMedium, so the map block and the footer sit closer
                // together than the spacingLarge gaps between top-level sections.
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium),
                    horizontalAlignment = Alignment.Start,
                ) {
                    LocationSection(
                        bookingDetail = bookingDetailUi,
                        onLocationClick = onLocationClick,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                    FooterSection(onCheckReservationClick = onCheckReservationClick)
                }
                // Because the outer Column also puts spacingLarge between its children, this
                // spacer leaves twice spacingLarge of empty space below the footer.
                VerticalSpacer(height = AppTheme.dimensions.spacingLarge)
            }
        }
    }
}

/**
 * Shows six label/value rows in a fixed order: arrival, departure, check-in, check-out, booking id
 * and payment status. Values are shown exactly as given, so any date or hour formatting has to
 * happen before they reach this function.
 */
@Composable
fun BookingSummary(
    arrival: String,
    departure: String,
    checkIn: String,
    checkOut: String,
    bookingId: String,
    paymentStatus: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppTheme.dimensions.cornerRadius))
            .background(AppTheme.colors.surface)
            .padding(AppTheme.dimensions.spacingLarge),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingLarge),
        horizontalAlignment = Alignment.Start,
    ) {
        DetailItem(label = getResString("bnetwork.detail.arrival"), value = arrival)
        DetailItem(label = getResString("bnetwork.detail.departure"), value = departure)
        DetailItem(label = getResString("bnetwork.detail.check_in"), value = checkIn)
        DetailItem(label = getResString("bnetwork.detail.check_out"), value = checkOut)
        DetailItem(label = getResString("bnetwork.detail.booking_id"), value = bookingId)
        DetailItem(
            label = getResString("bnetwork.detail.payment_status"),
            value = paymentStatus
        )
    }
}

/**
 * Places the label above the value, both left-aligned at full width, with spacingSmall between
 * them.
 */
@Composable
fun DetailItem(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            style = AppTheme.typography.labelMedium
        )
        Text(
            text = value,
            style = AppTheme.typography.bodyMedium
        )
    }
}
