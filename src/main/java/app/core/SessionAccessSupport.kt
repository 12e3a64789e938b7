package app.core

import com.garvivan.mwcapp.beans.LiveVideoResponse
import com.garvivan.mwcapp.domainentities.entities.Session
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import com.garvivan.mwcapp.serveraccess.restobjects.AccessDetailResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.parcelize.Parcelize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import org.json.JSONObject

/*
 * What the session detail's access part (SessionDetailAccessViewModel) calls besides the app's
 * controllers: the back end's access, pre-registration and video calls, the states of a session's
 * video, and the mapping of the access detail.
 */

/**
 * The back end's calls about a session's access (by the session's id and its event): the access
 * detail, the pre-registration (PAS) request (isRetry after the user confirmed a conflict) and the
 * virtual session's video (sendChatData: the user agreed to share their data with the chat).
 */
interface PresenterContract {
    suspend fun requestPas(sessionId: Long, bonaEventId: Long, isRetry: Boolean): RequestResult

    suspend fun fetchAccessDetail(sessionId: Long, eventId: BonaEventId): ResultSource<AccessDetailResponse>

    suspend fun fetchVideoStream(sessionId: Long, eventId: BonaEventId, sendChatData: Boolean): ResultSource<LiveVideoResponse>
}

object LiveVideoStates {
    /** The state of a session's video as the back end names it (compared ignoring case). */
    enum class StreamStatus(val state: String) {
        PRE_EVENT("pre_event"),
        LIVE("live"),
        VOD_ACTIVE("vod_active"),
        VOD_DISABLED("vod_disabled"),
        OFFLINE("offline"),
    }
}

/** What the virtual session plays: a stream link before and during the event, or the prepared content. */
sealed class StreamState {
    data class Vod(val url: String) : StreamState()

    data class Live(val url: String) : StreamState()

    data class Content(val content: ContentValue) : StreamState()
}

/**
 * A session's video as its player screen (Destination.ContentHolder) takes it: the stream (an HLS
 * link, or the on-demand links), whether it is live, and the chat, when the user agreed to share
 * their data with it.
 */
@Parcelize
data class VideoContent(
    val session: Session,
    val sessionState: String,
    val streamType: String,
    val videoUrl: String?,
    val mediaUris: List<String>?,
    val isLive: Boolean,
    val addChatData: Boolean,
    val chatData: String?,
) : ContentValue

object AccessDetailMapper {
    /** Fires once at the start, then once per signal of [retries]. */
    fun retryTriggers(retries: Channel<Unit>): Flow<Unit> = retries.receiveAsFlow().onStart { emit(Unit) }

    /** The live transcript: available (enabled when it has a link) when the session has one. */
    fun infoLinks(response: AccessDetailResponse): ConnectionState =
        if (response.hasTranscription == true) {
            ConnectionState.Available(!response.transcriptionUrl.isNullOrBlank(), response.transcriptionUrl)
        } else {
            ConnectionState.None()
        }

    /**
     * The virtual session: hidden when the back end gives no availability, active when it is
     * open, otherwise shown disabled with the reason it is closed.
     */
    fun infoText(response: AccessDetailResponse): VirtualSessionState {
        val availability = response.virtualAvailability
        return when {
            availability.isNullOrBlank() -> VirtualSessionState.HiddenState
            availability.equals("open", ignoreCase = true) -> VirtualSessionState.ActiveState
            else -> VirtualSessionState.MessageState(response.virtualClosedReasonText)
        }
    }
}

object ErrorMessageParser {
    /**
     * The text to show for a back-end error message: the "message" (or "error") of a JSON body,
     * else the message itself.
     */
    fun parse(message: String): String {
        val text = message.trim()
        if (text.startsWith("{")) {
            try {
                val json = JSONObject(text)
                val field = json.optString("message").ifBlank { json.optString("error") }
                if (field.isNotBlank()) return field
            } catch (e: Exception) {
                // Not JSON after all: the message is shown as it is.
            }
        }
        return text
    }
}
