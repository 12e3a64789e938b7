package app.core

/** The user's GSMA inbox as the home tab reads it: how many of its messages are unread. */
interface InboxDataSource {
    suspend fun getUnreadCount(userId: String): ResultSource<Int>
}
