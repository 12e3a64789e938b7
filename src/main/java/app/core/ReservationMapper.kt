package app.core

import com.garvivan.mwcapp.features.bnetwork.HotelReservation
import com.garvivan.mwcapp.features.bnetwork.data.RestHotelReservation
import com.garvivan.mwcapp.features.bnetwork.data.RestReservationData

/**
 * Maps REST reservation payloads into domain objects. A null required field ends the mapping with a
 * ValidationError naming it, e.g. "Reservation property name is null, for id:42".
 * ReservationMapper.java is the decompiled form of this file and stays out of the build.
 */
fun RestReservationData.toResult(): ResultSource<ReservationResult> = ResultFactory.create {
    // Only hasReservation is checked here. A missing hotel reservation is allowed and maps to null.
    val hasReservation = hasReservation ?: raiseMissingReservationField(this@toResult, "hasReservation")
    ReservationResult(hasReservation, hotelReservation?.let { toHotelReservation(it) })
}

/** Yields a value only when both parts are present. A single missing part gives null. */
fun toCoordinates(latitude: Double?, longitude: Double?): Coordinates? =
    if (latitude != null && longitude != null) Coordinates(latitude, longitude) else null

/** Fields are checked in declaration order, and only the first missing one is reported. */
private fun RaiseScope<ApiError.ValidationError>.toHotelReservation(rest: RestHotelReservation): HotelReservation {
    fun missing(field: String): Nothing =
        raise(ApiError.ValidationError("Reservation property $field is null, for id:${rest.id}"))
    return HotelReservation(
        id = rest.id ?: missing("id"),
        name = rest.name ?: missing("name"),
        stars = rest.stars ?: missing("stars"),
        imageUrl = rest.image ?: missing("image"),
        arrivalDate = rest.arrivalDate ?: missing("arrivalDate"),
        departureDate = rest.departureDate ?: missing("departureDate"),
        checkIn = rest.checkIn ?: missing("checkIn"),
        checkOut = rest.checkOut ?: missing("checkOut"),
        address = rest.address ?: missing("address"),
        // Latitude and longitude are validated together; the error names "coordinates".
        location = toCoordinates(rest.latitude, rest.longitude) ?: missing("coordinates"),
        paymentStatus = rest.status ?: missing("paymentStatus"),
    )
}

/** Same message shape as for a hotel field, but the hotel reservation itself may be null here. */
private fun RaiseScope<ApiError.ValidationError>.raiseMissingReservationField(data: RestReservationData, field: String): Nothing =
    raise(ApiError.ValidationError("Reservation property $field is null, for id:${data.hotelReservation?.id}"))

/** Whether the user has a hotel reservation, and the hotel when the answer brought it. */
data class ReservationResult(val hasReservation: Boolean, val hotelReservation: HotelReservation?)
