package com.garvivan.mwcapp.features.meetings.data

import app.core.ApiError
import app.core.BaseApiRepository
import app.core.DaoProvider
import app.core.DispatcherProvider
import app.core.Failure
import app.core.NetworkingVersion
import app.core.PoiDao
import app.core.ResultSource
import app.core.ServerAccessWrapper
import app.core.Success
import app.core.combine
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.UpdateMeetingStatusRequest
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class MeetingsDataSourceImpl(
    private val serverAccessWrapper: ServerAccessWrapper,
    private val meetingReservationRemoteSource: MeetingReservationRemoteSource,
    daosProvider: DaoProvider,
    private val dispatchers: DispatcherProvider,
) : BaseApiRepository(dispatchers), MeetingsDataSource {
    private val poiDao: Flow<PoiDao?> = daosProvider.poiDao()

    override suspend fun getMeetings(currentUserId: String): ResultSource<List<MeetingEntity>> =
        when (val result = runRetrofitCall {
            serverAccessWrapper.api(NetworkingVersion.V2).getMeetings()
        }) {
            is Success -> result.data.map { it.toDomain(currentUserId) }.combine()
            is Failure -> result
        }

    override suspend fun getMeetingById(
        id: MeetingId,
        currentUserId: String,
    ): ResultSource<MeetingEntity> =
        when (val result = runRetrofitCall {
            serverAccessWrapper.api(NetworkingVersion.V2).getMeetingById(id.value)
        }) {
            is Success -> {
                val meeting = result.data
                // The point of interest is only looked up when the meeting references one
                val poiId = meeting.poiId?.toLong()
                // The DAO is taken from its flow's first emission; if that is null, the meeting
                // still converts with no point of interest.
                val poi = if (poiId == null) null else poiDao.first()?.fetchRemote(poiId)
                meeting.toDomain(currentUserId, poi)
            }
            is Failure -> result
        }

    override suspend fun getMeetingsLegacy(): BonaResponse<List<RestMeetingLegacy>> =
        withContext(Dispatchers.IO) {
            serverAccessWrapper.getMeetingsLegacy()
        }

    override suspend fun getReservationDays(): ResultSource<List<ReservationDayEntity>> =
        when (val result = runSuspendApi {
            meetingReservationRemoteSource.getReservationDays()
        }) {
            is Success -> result.data.map { it.toDomain() }.combine()
            is Failure -> result
        }

    override suspend fun createMeeting(meeting: MeetingRequest): ResultSource<Unit> =
        when (val result = runRetrofitCall {
            serverAccessWrapper.api(NetworkingVersion.V2).sendMeetingRequest(meeting)
        }) {
            is Success -> if (result.data.id == null) {
                Failure(ApiError.Message("Failed to create meeting"))
            } else {
                Success(Unit)
            }
            is Failure -> result
        }

    override suspend fun deleteMeeting(id: MeetingId): ResultSource<Unit> =
        when (val result = runRetrofitCall {
            serverAccessWrapper.api(NetworkingVersion.V2).deleteMeeting(id.value)
        }) {
            is Success -> if (result.data.success) {
                Success(Unit)
            } else {
                Failure(ApiError.Message("Failed to delete meeting"))
            }
            is Failure -> result
        }

    override suspend fun markMeetingAsRead(id: MeetingId): ResultSource<Unit> =
        when (val result = runRetrofitCall {
            serverAccessWrapper.api(NetworkingVersion.V2).markMeetingAsRead(id.value)
        }) {
            is Success -> if (result.data) {
                Success(Unit)
            } else {
                Failure(ApiError.Message("Failed to mark meeting as read"))
            }
            is Failure -> result
        }

    override suspend fun updateMeetingStatus(id: MeetingId, newStatusAccepted: Boolean, currentUserId: String): ResultSource<MeetingEntity> =
        when (val result = runRetrofitCall {
            // Accepting sends status 2 to the server and any other choice sends 1, so declining
            // never sends a separate value.
            val status = if (newStatusAccepted) 2 else 1
            serverAccessWrapper
                .api(NetworkingVersion.V2)
                .updateMeetingStatus(id.value, UpdateMeetingStatusRequest(status))
        }) {
            is Success -> {
                val meeting = result.data
                // The point of interest is only looked up when the meeting references one
                val poiId = meeting.poiId?.toLong()
                // If the DAO flow's first emission is null, the updated meeting is returned
                // without a point of interest.
                val poi = if (poiId == null) null else poiDao.first()?.fetchRemote(poiId)
                meeting.toDomain(currentUserId, poi)
            }
            is Failure -> result
        }
}
