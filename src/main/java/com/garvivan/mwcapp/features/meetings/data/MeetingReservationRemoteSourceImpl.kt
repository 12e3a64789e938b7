/*
 * Builds the reservation URL from the networking service's V2 base for the current event, then
 * passes it to MeetingReservationApi and returns its response unchanged.
 */
package com.garvivan.mwcapp.features.meetings.data

import app.core.NetworkingVersion
import app.core.ServiceType
import app.core.UrlBuilder
import com.garvivan.mwcapp.serveraccess.restobjects.BonaNetworkResponse

class MeetingReservationRemoteSourceImpl(private val api: MeetingReservationApi) :
    MeetingReservationRemoteSource {

    /**
     * Looks up the current event id on every call instead of caching the URL.
     */
    override suspend fun getReservationDays(): BonaNetworkResponse<List<RestMeetingReservationDay>> {
        // The base ends with "/", so "reservation" is appended as is.
        val url = UrlBuilder.buildVersioned(
            ServiceType.NETWORKING,
            app.core.CurrentEvent.getEventId(),
            NetworkingVersion.V2
        ).plus("reservation")
        return api.getReservations(url)
    }
}
