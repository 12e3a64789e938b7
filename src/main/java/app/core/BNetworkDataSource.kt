package app.core

/**
 * The user's hotel reservation with the BNetwork partner, as the event's back end hands it on: whether
 * there is one (with the hotel), and the partner's page with a token for the user.
 */
interface BNetworkDataSource {
    /** The partner's page URL carrying a one-time token of the logged-in user. */
    suspend fun fetchToken(): ResultSource<String>

    suspend fun fetchReservation(): ResultSource<ReservationResult>
}

/** The loading screen's name for the same source. */
typealias BnetworkDataSource = BNetworkDataSource

/** The repository's name for the same source. */
typealias ReservationDataSource = BNetworkDataSource
