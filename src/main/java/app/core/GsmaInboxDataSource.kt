package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.ConversationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The signed-in user's GSMA inbox (the conversation messages the back end keeps for the session's
 * user, or the copy saved on the device when it can't answer): the messages marked unread.
 */
class GsmaInboxDataSource : InboxDataSource {
    override suspend fun getUnreadCount(userId: String): ResultSource<Int> = withContext(Dispatchers.IO) {
        val response = ConversationLoadTask.loadResponse()
        val messages: List<ConversationResponse.ConversationMessage>? = response.responseData
        if (response.isSuccess && messages != null) {
            ResultSource.Success(messages.count { it.isRead == false })
        } else {
            ResultSource.Failure(ApiError.ServerError(response.errorData?.code ?: -1, response.errorData?.message))
        }
    }
}
