package app.core

import com.garvivan.mwcapp.beans.LiveVideoResponse
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import com.garvivan.mwcapp.serveraccess.restobjects.AccessDetailResponse
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import core.BonaClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The session detail's back-end calls (PresenterContract, as SessionDetailAccessViewModel calls them).
 * The pre-registration (PAS) request goes through BonaRequester; the access detail and the video
 * are this class's calls, their BonaResponse opened to its data.
 */
class VideoAccessRepository(
    private val dispatchers: Bounds,
    private val commonState: CacheService
) : PresenterContract {
    override suspend fun requestPas(sessionId: Long, bonaEventId: Long, isRetry: Boolean): RequestResult =
        withContext(Dispatchers.IO) {
            // BonaRequester sends it for the current event (the screens' sessions are of that event).
            BonaRequester().requestBona(isRetry, sessionId)
        }

    override suspend fun fetchAccessDetail(sessionId: Long, eventId: BonaEventId): ResultSource<AccessDetailResponse> =
        fetchAccessDetails(sessionId, eventId).responseData()

    override suspend fun fetchVideoStream(sessionId: Long, eventId: BonaEventId, sendChatData: Boolean): ResultSource<LiveVideoResponse> =
        fetchVideoWithConsent(sessionId, eventId, sendChatData).responseData()

    private fun <T> ResultSource<BonaResponse<T>?>.responseData(): ResultSource<T> = when (this) {
        is Success -> value?.toBonaResult() ?: Failure(ApiError.ValidationError("no response"))
        is Failure -> this
    }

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
