package com.garvivan.mwcapp.features.meetings.data

import app.core.NetworkingVersion
import app.core.ServiceType
import app.core.UrlBuilder
import com.garvivan.mwcapp.serveraccess.restobjects.BonaNetworkResponse

class MeetingReservationRemoteSourceImpl(private val api: MeetingReservationApi) :
    MeetingReservationRemoteSource {

    override suspend fun getReservationDays(): BonaNetworkResponse<List<RestMeetingReservationDay>> {
        // The current time is read once per call and handed to the URL builder.
        val time = app.core.Clock2.now()
        // The string "reservation" is appended as is, with no separator added here.
        val url = UrlBuilder.build(
            ServiceType.NETWORKING,
            time,
            NetworkingVersion.V2
        ).plus("reservation")
        return api.getReservations(url)
    }
}
