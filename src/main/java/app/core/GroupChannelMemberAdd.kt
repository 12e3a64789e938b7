/*
 * Delivers the channel, cast to GroupChannel, and the given member to an adapter's onUserJoined
 * callback.
 */
package app.core

import com.sendbird.android.user.Member

internal class GroupChannelMemberAdd(
    private val channel: BaseChannel,
    private val member: Member,
) : Function1<ChannelEventAdapter2, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter2) {
        handler.onUserJoined(channel as GroupChannel, member)
    }
}
