package app.core

import com.garvivan.mwcapp.beans.UserProfile

/**
 * The RequestHandler MessageNotificationHandler hands the synced user's id to: the unread badges
 * (new meetings and followers from the profile, plus the chat's unread messages) are refreshed for
 * that user while they are still the one logged in. Returns the Result of the refresh.
 */
class UnreadBadgeHandler(private val badgeCountManager: BadgeCountManager) : RequestHandler {
    override suspend fun handle(str: String): Any = runCatching {
        if (str == UserProfile.getInstance().getUserId()) {
            badgeCountManager.updateBadgesFromProfile()
        }
    }
}
