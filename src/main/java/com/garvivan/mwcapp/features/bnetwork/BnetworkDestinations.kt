/*
 * Defines the serializable screens this feature can navigate to; two take no arguments and two
 * carry values encoded with the route.
 */
package com.garvivan.mwcapp.features.bnetwork

import kotlinx.serialization.Serializable

// Navigation destinations of the BNetwork feature
@Serializable
sealed class BnetworkDestinations {
    @Serializable data object Permissions : BnetworkDestinations()
    @Serializable data object InformRedirect : BnetworkDestinations()
    /**
     * When the flag is omitted, it defaults to true.
     */
    @Serializable data class Loading(val shouldCheckReservationFlag: Boolean = true) : BnetworkDestinations()
    @Serializable data class HotelDetail(val hotelReservation: HotelReservation) : BnetworkDestinations()
}
