package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy

/**
 * The back-end calls the meetings data source makes: the networking API of a version for the
 * current event on the logged-in user's client, and the legacy (v1) meeting list; whoever builds
 * it hands over how each is reached (BonaClient in the app).
 */
class ServerAccessWrapper(
    private val networkingApi: (NetworkingVersion) -> NetworkingV2Api,
    private val legacyMeetings: () -> BonaResponse<List<RestMeetingLegacy>>,
) {
    fun api(version: NetworkingVersion): NetworkingV2Api = networkingApi(version)

    fun getMeetingsLegacy(): BonaResponse<List<RestMeetingLegacy>> = legacyMeetings()
}
