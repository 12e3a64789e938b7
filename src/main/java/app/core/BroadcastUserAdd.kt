/*
 * Captures a channel and a user and hands both to a handler's onUserUnbanned callback when
 * invoked.
 */
package app.core

import com.sendbird.android.user.User

internal class BroadcastUserAdd(
    private val channel: BaseChannel,
    private val user: User,
) : Function1<ChannelHandlerBase, Unit> {

    override operator fun invoke(handler: ChannelHandlerBase) {
        handler.onUserUnbanned(channel, user)
    }
}
