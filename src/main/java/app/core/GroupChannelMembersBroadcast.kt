/*
 * When invoked with a handler, calls onUserJoined once per stored member, in list order, on the
 * channel cast to GroupChannel; an empty list makes no calls.
 */
package app.core

import com.sendbird.android.user.Member

class GroupChannelMembersBroadcast(
    val members: List<Member>,
    val channel: BaseChannel
) : LambdaBase(1), UnaryCallback {

    fun broadcast(broadcastGroupChannel: ChannelEventAdapter2) {
        val members: Iterator<Member> = this.members.iterator()
        while (members.hasNext()) {
            broadcastGroupChannel.onUserJoined(this.channel as GroupChannel, members.next())
        }
    }

    override fun invoke(handler: Any) {
        broadcast(handler as ChannelEventAdapter2)
    }

}
