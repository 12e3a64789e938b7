package com.garvivan.mwcapp.features.meetings.data

import app.core.ApiError
import app.core.BaseApiRepository
import app.core.DaoProvider
import app.core.DispatcherSet
import app.core.MeetingId
import app.core.Failure
import app.core.MeetingReservationDay
import app.core.MeetingReservationLocation
import app.core.MeetingReservationSlot
import app.core.NetworkingVersion
import app.core.PoiDao
import app.core.PointOfInterestData
import app.core.PointOfInterestEntity
import app.core.RaiseScope
import app.core.ResultFactory
import app.core.ResultFailure
import app.core.ResultSource
import app.core.ResultSuccess
import app.core.ServerAccessWrapper
import app.core.Success
import app.core.combine
import com.garvivan.mwcapp.features.meetings.data.MeetingParticipantRole.Organizer
import com.garvivan.mwcapp.features.meetings.data.MeetingParticipantRole.Participant
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus.Accepted
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus.Cancelled
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus.Declined
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus.Pending
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.UpdateMeetingStatusRequest
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeeting
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingParticipant
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingReservation
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileMinimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Takes the DAO provider only to read its point-of-interest DAO flow; the other dependencies serve
 * the API calls and supply the IO dispatcher for DAO lookups.
 */
class MeetingsDataSourceImpl(
    private val serverAccessWrapper: ServerAccessWrapper,
    private val meetingReservationRemoteSource: MeetingReservationRemoteSource,
    daosProvider: DaoProvider,
    private val dispatchers: DispatcherSet,
) : BaseApiRepository(dispatchers), MeetingsDataSource {
    /**
     * Held as a flow of a nullable DAO; each lookup reads its current value with first(), and a
     * null DAO just leaves the meeting without a point of interest.
     */
    private val poiDao: Flow<PoiDao?> = daosProvider.poiDao()

    /**
     * Maps every meeting in the list; combine turns the per-meeting results into one, so a single
     * meeting that fails validation makes the whole list call fail.
     */
    override suspend fun getMeetings(currentUserId: String): ResultSource<List<Meeting>> =
        when (val result = runRetrofitCall {
            serverAccessWrapper.api(NetworkingVersion.V2).getMeetings()
        }) {
            is Success -> result.value.map { it.toDomain(currentUserId) }.combine()
            is Failure -> result
        }

    override suspend fun getMeetingById(
        id: MeetingId,
        currentUserId: String,
    ): ResultSource<Meeting> =
        when (val result = runRetrofitCall {
            serverAccessWrapper.api(NetworkingVersion.V2).getMeetingById(id.meetingId)
        }) {
            is Success -> {
                val meeting = result.value
                // The point of interest is only looked up when the meeting references one
                val poiId = meeting.poiId?.toLong()
                // findById runs on the IO dispatcher; if the DAO is null or finds no row, poi is
                // null, and the meeting falls back to its free text location with a null poiId.
                val poi = if (poiId == null) null else poiDao.first()?.let { dao -> withContext(dispatchers.io) { dao.findById(poiId) } }?.pointOfInterest
                meeting.toDomain(currentUserId, poi)
            }
            is Failure -> result
        }

    /**
     * Unlike the other calls, returns the raw legacy response with no result wrapping or domain
     * mapping, and switches to Dispatchers.IO itself.
     */
    override suspend fun getMeetingsLegacy(): BonaResponse<List<RestMeetingLegacy>> =
        withContext(Dispatchers.IO) {
            serverAccessWrapper.getMeetingsLegacy()
        }

    /**
     * Uses runSuspendApi around the reservation remote source rather than a Retrofit call; each
     * day is mapped and combined, so one invalid day fails the whole result.
     */
    override suspend fun getReservationDays(): ResultSource<List<MeetingReservationDay>> =
        when (val result = runSuspendApi {
            meetingReservationRemoteSource.getReservationDays()
        }) {
            is Success -> result.value.map { it.toDomain() }.combine()
            is Failure -> result
        }

    override suspend fun createMeeting(meeting: MeetingRequest): ResultSource<Unit> =
        when (val result = runRetrofitCall {
            serverAccessWrapper.api(NetworkingVersion.V2).sendMeetingRequest(meeting)
        }) {
            is Success -> if (result.value.id == null) {
                Failure(ApiError.Message("Failed to create meeting"))
            } else {
                Success(Unit)
            }
            is Failure -> result
        }

    override suspend fun deleteMeeting(id: MeetingId): ResultSource<Unit> =
        when (val result = runRetrofitCall {
            serverAccessWrapper.api(NetworkingVersion.V2).deleteMeeting(id.meetingId)
        }) {
            is Success -> if (result.value.isSuccess) {
                Success(Unit)
            } else {
                Failure(ApiError.Message("Failed to delete meeting"))
            }
            is Failure -> result
        }

    override suspend fun markMeetingAsRead(id: MeetingId): ResultSource<Unit> =
        when (val result = runRetrofitCall {
            serverAccessWrapper.api(NetworkingVersion.V2).markMeetingAsRead(id.meetingId)
        }) {
            is Success -> if (result.value) {
                Success(Unit)
            } else {
                Failure(ApiError.Message("Failed to mark meeting as read"))
            }
            is Failure -> result
        }

    override suspend fun updateMeetingStatus(id: MeetingId, newStatusAccepted: Boolean, currentUserId: String): ResultSource<Meeting> =
        when (val result = runRetrofitCall {
            // Uses the same codes that statusFromServerCode reads back: true sends 2 (accepted)
            // and false sends 1 (declined).
            val status = if (newStatusAccepted) 2 else 1
            serverAccessWrapper
                .api(NetworkingVersion.V2)
                .updateMeetingStatus(id.meetingId, UpdateMeetingStatusRequest(status))
        }) {
            is Success -> {
                val meeting = result.value
                // The point of interest is only looked up when the meeting references one
                val poiId = meeting.poiId?.toLong()
                // Same lookup as in getMeetingById, so the updated meeting handed back has its
                // location and reservation point of interest resolved.
                val poi = if (poiId == null) null else poiDao.first()?.let { dao -> withContext(dispatchers.io) { dao.findById(poiId) } }?.pointOfInterest
                meeting.toDomain(currentUserId, poi)
            }
            is Failure -> result
        }
}

/**
 * Any missing required field (bonaEventId, id, either running time, or the participants) aborts
 * with a ValidationError, while a missing body or subject defaults to an empty string.
 */
internal fun RestMeeting.toDomain(currentUserId: String, poi: PointOfInterestEntity? = null): ResultSource<Meeting> =
    ResultFactory.create {
        // fallback to a free text location
        val meetingLocation = if (poi?.nameEN.isNullOrEmpty()) meetingLocation else poi?.nameEN
        // locationName uses the point of interest's English name when it is non-empty, otherwise
        // the REST meetingLocation. poiId comes from the found entity, not from the REST meeting,
        // so it is null whenever the lookup found nothing.
        Meeting(
            bonaEventId = bonaEventId ?: raise(this@toDomain, "bonaEventId"),
            modifiedDate = modifiedDate,
            id = id ?: raise(this@toDomain, "id"),
            body = body ?: "",
            subject = subject ?: "",
            runningTimeFrom = runningTimeFrom ?: raise(this@toDomain, "runningTimeFrom"),
            runningTimeTo = runningTimeTo ?: raise(this@toDomain, "runningTimeTo"),
            locationName = meetingLocation,
            responseStatus = statusFromServerCode(status),
            read = read,
            participants = participants.toDomainOrRaise(this::raise, this@toDomain, currentUserId),
            poiId = poi?.id,
            reservation = reservation?.toDomain(poi)
        )
    }

/**
 * Coordinates are only kept when both latitude and longitude are present, because return@let null
 * drops the whole Poi if either is null. id, status, code and qrCode are copied as given.
 */
private fun RestMeetingReservation.toDomain(poi: PointOfInterestEntity?): MeetingReservation {
    return MeetingReservation(
        id = id,
        status = status,
        code = code,
        qrCode = qrCode,
        poi = poi?.let {
            MeetingReservation.Poi(
                id = it.id,
                latitude = it.latitude?.toDouble() ?: return@let null,
                longitude = it.longitude?.toDouble() ?: return@let null
            )
        }
    )
}

/**
 * eventDayId and eventDay are required. A null slot list becomes an empty one, but any slot that
 * fails validation fails the whole day.
 */
private fun RestMeetingReservationDay.toDomain(): ResultSource<MeetingReservationDay> {
    return ResultFactory.create {
        MeetingReservationDay(
            eventDayId ?: raiseMeetingReservationDay(this@toDomain, "eventDayId"),
            eventDay ?: raiseMeetingReservationDay(this@toDomain, "eventDayText"),
            slots.toDomainSlotsOrRaise(this::raise),
        )
    }
}

/**
 * slot and both timestamps are required, and the timestamps go into startMillis and endMillis
 * unchanged. locations follow the same null-to-empty rule as slots.
 */
private fun RestMeetingReservationSlot.toDomain(): ResultSource<MeetingReservationSlot> {
    return ResultFactory.create {
        MeetingReservationSlot(
            slot = slot ?: raiseMeetingReservationSlot(this@toDomain, "slot"),
            startMillis = startTimestamp ?: raiseMeetingReservationSlot(this@toDomain, "startTimestamp"),
            endMillis = endTimestamp ?: raiseMeetingReservationSlot(this@toDomain, "endTimestamp"),
            available = available,
            locations = locations.toDomainLocationsOrRaise(this::raise),
        )
    }
}

/**
 * Both the location's poiId and name are required; spots and available are passed through
 * unchecked.
 */
private fun RestMeetingReservationLocation.toDomain(): ResultSource<MeetingReservationLocation> {
    return ResultFactory.create {
        MeetingReservationLocation(
            poiId ?: raiseMeetingReservationLocation(this@toDomain, "locationId"),
            name ?: raiseMeetingReservationLocation(this@toDomain, "name"),
            spots,
            available
        )
    }
}

/**
 * A participant needs a known role and a userId. Profile fields default to empty strings when the
 * profile or that field is missing.
 */
private fun RestMeetingParticipant.toDomain(currentUserId: String): ResultSource<MeetingParticipant> =
    ResultFactory.create {
        // an organizer who declined means the meeting is cancelled
        val serverStatus = statusFromServerCode(status)
        // Any role string other than ORGANIZER or PARTICIPANT, including null, maps to null and
        // aborts this participant.
        val serverRole = role.buildRole() ?: raiseMeeting(this@toDomain, "role")
        // For example, status 1 with role ORGANIZER gives Cancelled, while status 1 with role
        // PARTICIPANT stays Declined.
        val status = if (serverStatus == Declined && serverRole == Organizer) Cancelled else serverStatus
        // isCurrentUser compares the raw userId with the id passed in from the data source
        // methods, so the two strings must match exactly.
        MeetingParticipant(
            userId = userId ?: raiseMeeting(this@toDomain, "userId"),
            name = profileMinimal?.buildName().orEmpty(),
            jobTitle = profileMinimal?.jobTitle.orEmpty(),
            companyName = profileMinimal?.companyName.orEmpty(),
            photoUrl = profileMinimal?.photoUrl.orEmpty(),
            response = status,
            pendingNotifications = pendingNotifications,
            isCurrentUser = userId == currentUserId,
            role = serverRole
        )
    }

/**
 * Null and empty parts are skipped, so firstName "Ana", lastName null and lastName2 "Ruiz" give
 * "Ana Ruiz"; if all three are missing, the result is an empty string.
 */
private fun RestProfileMinimal.buildName(): String =
    listOf(firstName, lastName, lastName2).filterNot { it.isNullOrEmpty() }.joinToString(" ")

private fun String?.buildRole(): MeetingParticipantRole? =
    when (this) {
        "ORGANIZER" -> Organizer
        "PARTICIPANT" -> Participant
        else -> null
    }


/**
 * The message names the null property along with the meeting's id and bonaEventId, either of which
 * may itself print as null.
 */
private fun RaiseScope<ApiError.ValidationError>.raise(meeting: RestMeeting, property: String): Nothing =
    raise(ApiError.ValidationError("Meeting property $property is null, for id:${meeting.id}, meeting bonaEventId:${meeting.bonaEventId}"))

private fun RaiseScope<ApiError.ValidationError>.raiseMeeting(participant: RestMeetingParticipant, property: String): Nothing =
    raise(ApiError.ValidationError("Participant property $property is null, for id:${participant.id}, userId:${participant.userId}"))

private fun RaiseScope<ApiError.ValidationError>.raiseMeetingReservationDay(item: RestMeetingReservationDay, property: String): Nothing =
    raise(ApiError.ValidationError("MeetingReservationDay property $property is null"))

private fun RaiseScope<ApiError.ValidationError>.raiseMeetingReservationLocation(item: RestMeetingReservationLocation, property: String): Nothing =
    raise(ApiError.ValidationError("MeetingReservationLocation property $property is null, id: ${item.poiId}"))

private fun RaiseScope<ApiError.ValidationError>.raiseMeetingReservationSlot(item: RestMeetingReservationSlot, property: String): Nothing =
    raise(ApiError.ValidationError("MeetingReservationSlot property $property is null"))


/**
 * Receives the scope's raise as a function, so a failure here ends the enclosing
 * ResultFactory.create block of the meeting.
 */
private fun List<RestMeetingParticipant>?.toDomainOrRaise(
    raise: (ApiError) -> Nothing,
    meeting: RestMeeting,
    currentUserId: String
): List<MeetingParticipant> {
    // A null or empty list fails before any mapping, so every meeting that passes has at least one
    // participant.
    if (this.isNullOrEmpty())
        raise(ApiError.ValidationError("No participants for meetingId:${meeting.id}"))

    // Two checks run in order: every participant must map, and then the mapped list must have
    // exactly one organizer. A mapping failure is therefore reported before the organizer count is
    // checked.
    val participantsResult = when (val combined = this.map { it.toDomain(currentUserId) }.combine()) {
        is ResultSuccess ->
            if (combined.value.hasOneOrganizer())
                ResultSuccess(combined.value)
            else
                ResultFailure(ApiError.ValidationError("There should be exactly one organizer, for meetingId:${meeting.id}"))
        is ResultFailure -> combined
    }
    return when (participantsResult) {
        is ResultSuccess -> participantsResult.value
        is ResultFailure -> raise(participantsResult.value)
    }
}

/**
 * Any value other than 1 or 2, including null, counts as Pending.
 */
private fun statusFromServerCode(status: Int?): MeetingResponseStatus {
    return when (status) {
        2 -> Accepted
        1 -> Declined
        else -> Pending
    }
}

/**
 * A null list yields an empty list rather than a failure, while a non-null list fails if any of
 * its slots fails validation.
 */
private fun List<RestMeetingReservationSlot>?.toDomainSlotsOrRaise(
    raise: (ApiError) -> Nothing
): List<MeetingReservationSlot> {
    return this?.map {
        it.toDomain()
    }?.combine()?.let { result ->
        when (result) {
            is ResultSuccess -> result.value
            is ResultFailure -> raise(result.value)
        }
    } ?: emptyList()
}

/**
 * Same rule as for slots: a null list gives an empty list, and any invalid location raises the
 * failure combine reports.
 */
private fun List<RestMeetingReservationLocation>?.toDomainLocationsOrRaise(
    raise: (ApiError) -> Nothing
): List<MeetingReservationLocation> {
    return this?.map {
        it.toDomain()
    }?.combine()?.let { result ->
        when (result) {
            is ResultSuccess -> result.value
            is ResultFailure -> raise(result.value)
        }
    } ?: emptyList()
}

/**
 * True only for exactly one organizer, so zero organizers or two both give false.
 */
private fun List<MeetingParticipant>.hasOneOrganizer() = filter { it.role == Organizer }.size == 1
