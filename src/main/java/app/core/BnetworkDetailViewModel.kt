/*
 * Holds the state for one hotel reservation's detail screen. At construction it turns the
 * reservation into a loaded BookingDetailUi with upper-cased dates and exposes it through a
 * read-only StateFlow. Each click handler first logs an analytics event. It then calls the
 * redirect close callback, fetches a token URL, or queues a map event built from the loaded state.
 */
package app.core

import com.garvivan.mwcapp.features.bnetwork.HotelReservation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale

class BnetworkDetailViewModel(
    app: AppControllers,
    private val dateFormatManager: DateFormatter,
    private val hotelReservation: HotelReservation,
    private val params: RedirectParams,
    private val dialogRequester: DialogRequester,
    private val bNetworkTokenUrlHandler: BNetworkTokenUrlHandler
) : BaseViewModel(app),
    DialogRequester by dialogRequester {

    private val logger: ScreenAnalytics = app.createTracker("bnetwork_detail")

    /**
     * Starts as Empty and is replaced in init. It must stay declared above the init block, because
     * property initializers and init run in source order.
     */
    private val _uiState: MutableStateFlow<UiState<BookingDetailUi>> =
        MutableStateFlow(UiState.Empty)
    val uiState: StateFlow<UiState<BookingDetailUi>> = _uiState.asStateFlow()

    /**
     * With UNLIMITED capacity, trySend never fails for lack of room, so map events queue while
     * nobody collects. receiveAsFlow hands each event to just one collector.
     */
    private val events = Channel<MapEvent>(Channel.UNLIMITED)
    val eventFlow: Flow<MapEvent> = events.receiveAsFlow()

    /**
     * This runs formatDate during construction, with the date order of the event's parameters as
     * they stand then.
     */
    init {
        _uiState.value = toUiState(hotelReservation)
    }

    private fun toUiState(reservation: HotelReservation): UiState<BookingDetailUi> {
        return UiState.Loaded(
            toDetailModel(reservation)
        )
    }

    /**
     * Uses the full-date style and the date format read from the event connection parameters at
     * call time. It then upper-cases with Locale.ROOT, so the casing does not vary with the device
     * locale.
     */
    private fun formatDate(date: Long): String {
        return dateFormatManager.formatDateWithOptions(
            DateFormatStyle.FULL_DATE,
            app.commonState.eventConnectionParams.value.dateFormat,
            Date(date),
            null,
            true
        ).uppercase(Locale.ROOT)
    }

    fun onCheckReservationClick() {
        scope.launch {
            logger.logEvent("BnetworkDetail onCheckReservationClick")
            bNetworkTokenUrlHandler.fetchTokenUrl(dialogRequester, params.callback())
        }
    }

    fun onCloseClick() {
        logger.logEvent("BnetworkDetail onCloseClick")
        params.onClose().invoke()
    }

    fun onLocationClick() {
        logger.logEvent("BnetworkDetail onLocationClick")
        // Sends nothing unless the state is Loaded.
        scope.launch {
            (_uiState.value as? UiState.Loaded)?.let { state ->
                val detail = state.data
                events.trySend(
                    MapEvent(detail.location, detail.hotelName)
                )
            }
        }
    }

    private fun toDetailModel(reservation: HotelReservation): BookingDetailUi {
        return BookingDetailUi(
            hotelReservation.name,
            hotelReservation.imageUrl,
            hotelReservation.stars,
            formatDate(hotelReservation.arrivalDate),
            formatDate(hotelReservation.departureDate),
            hotelReservation.checkIn,
            hotelReservation.checkOut,
            hotelReservation.id,
            hotelReservation.address,
            hotelReservation.location,
            hotelReservation.paymentStatus
        )
    }
}
