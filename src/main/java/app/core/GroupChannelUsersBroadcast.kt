/*
 * When invoked with a handler, makes one onUsersInvited call with the channel cast to
 * GroupChannel, the stored user and the whole invitees list.
 */
package app.core

import com.sendbird.android.user.User

class GroupChannelUsersBroadcast(
    val channel: BaseChannel,
    val user: User,
    val invitees: List<User>
) : LambdaBase(1), UnaryCallback {

    fun broadcast(broadcastGroupChannel: ChannelEventAdapter2) {
        broadcastGroupChannel.onUsersInvited(this.channel as GroupChannel,
            user, invitees)
    }

    override fun invoke(handler: Any) {
        broadcast(handler as ChannelEventAdapter2)
    }

}
