/*
 * Forwards a channel and a user to each handler's onUserUnmuted callback.
 */
package app.core

import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User

internal class BroadcastRestrictedUserAdd(
    private val channel: BaseChannel,
    private val user: User,
) : Function1<ChannelHandlerBase, Unit> {

    override operator fun invoke(handler: ChannelHandlerBase) {
        // The user must be a RestrictedUser; any other User makes this cast throw
        // ClassCastException.
        handler.onUserUnmuted(channel, user as RestrictedUser)
    }
}
