package app.core

import com.garvivan.mwcapp.beans.LiveVideoResponse
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import com.garvivan.mwcapp.serveraccess.restobjects.AccessDetailResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The session detail's back-end calls (PresenterContract, as SessionDetailViewModel3 calls them).
 * The pre-registration (PAS) request goes through BonaRequester; the tree declares no call for a
 * session's access detail or video (VirtualContentApi is empty), so those two answer with an error.
 */
class SessionAccessRepository : PresenterContract {
    override suspend fun requestPas(sessionId: Long, bonaEventId: Long, isRetry: Boolean): RequestResult =
        withContext(Dispatchers.IO) {
            // BonaRequester sends it for the current event (the screens' sessions are of that event).
            BonaRequester().requestBona(isRetry, sessionId)
        }

    override suspend fun fetchAccessDetail(sessionId: Long, eventId: BonaEventId): ResultSource<AccessDetailResponse> =
        ResultSource.Failure(ApiError.Message("no access detail call"))

    override suspend fun fetchVideoStream(sessionId: Long, eventId: BonaEventId, sendChatData: Boolean): ResultSource<LiveVideoResponse> =
        ResultSource.Failure(ApiError.Message("no video call"))
}
