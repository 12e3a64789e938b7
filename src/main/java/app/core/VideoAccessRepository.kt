package app.core

import com.garvivan.mwcapp.beans.LiveVideoResponse
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import com.garvivan.mwcapp.serveraccess.restobjects.AccessDetailResponse
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import core.BonaClient
import kotlinx.coroutines.withContext

class VideoAccessRepository(
    private val dispatchers: Bounds,
    private val commonState: CacheService
) {
    suspend fun fetchVideoWithConsent(
        videoId: Long,
        eventId: BonaEventId,
        trusted: Boolean
    ): ResultSource<BonaResponse<LiveVideoResponse>?> {
        return withContext(dispatchers.lower) {
            // Checked first, so offline callers get ApiError.NoInternetError without the user state ever
            // being read.
            if (!NetworkChecker.isOnline())
                return@withContext ResultSource.Failure(ApiError.NoInternetError)

            selectRequest(eventId.id).getVideoWithConsent(videoId, trusted).awaitCall()
        }
    }

    suspend fun fetchAccessDetails(
        videoId: Long,
        eventId: BonaEventId
    ): ResultSource<BonaResponse<AccessDetailResponse>?> {
        return withContext(dispatchers.lower) {
            if (!NetworkChecker.isOnline())
                return@withContext ResultSource.Failure(ApiError.NoInternetError)

            selectRequest(eventId.id).getAccessDetails(videoId).awaitCall()
        }
    }

    suspend fun fetchVideoStatus(
        videoId: Long,
        eventId: Long,
        trusted: Boolean
    ): ResultSource<BonaResponse<*>?> {
        // Runs on the caller's context with no connectivity check.
        val response = BonaClient.sendPasSessionRequest(eventId, videoId, trusted)
        return ResultMapper.fromResponse(response)
    }

    private fun selectRequest(eventId: Long): VirtualContentApi {
        // The cast throws ClassCastException if userState holds anything but a UserProfileState,
        // so a profile state must be set before any request.
        val profileState = (commonState.userProfile.value as UserProfileState)

        // Logged-in users get the standard API, and everyone else gets the trusted variant.
        return when (profileState.isLoggedIn) {
            true -> BonaClient.getVirtualContentApi(eventId)
            else -> BonaClient.getTrustedVirtualContentApi(eventId)
        }
    }
}
