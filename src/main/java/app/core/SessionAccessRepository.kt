package app.core

import com.garvivan.mwcapp.beans.LiveVideoResponse
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import com.garvivan.mwcapp.serveraccess.restobjects.AccessDetailResponse
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The session detail's back-end calls (PresenterContract, as SessionDetailViewModel3 calls them).
 * The pre-registration (PAS) request goes through BonaRequester; the access detail and the video
 * are VideoAccessRepository's calls, their BonaResponse opened to its data.
 */
class SessionAccessRepository(private val videoAccess: VideoAccessRepository) : PresenterContract {
    override suspend fun requestPas(sessionId: Long, bonaEventId: Long, isRetry: Boolean): RequestResult =
        withContext(Dispatchers.IO) {
            // BonaRequester sends it for the current event (the screens' sessions are of that event).
            BonaRequester().requestBona(isRetry, sessionId)
        }

    override suspend fun fetchAccessDetail(sessionId: Long, eventId: BonaEventId): ResultSource<AccessDetailResponse> =
        videoAccess.fetchAccessDetails(sessionId, eventId).responseData()

    override suspend fun fetchVideoStream(sessionId: Long, eventId: BonaEventId, sendChatData: Boolean): ResultSource<LiveVideoResponse> =
        videoAccess.fetchVideoWithConsent(sessionId, eventId, sendChatData).responseData()

    private fun <T> ResultSource<BonaResponse<T>?>.responseData(): ResultSource<T> = when (this) {
        is Success -> value?.toBonaResult() ?: Failure(ApiError.ValidationError("no response"))
        is Failure -> this
    }
}
