/*
 * When invoked with a handler, reports the stored channel, cast to OpenChannel, through
 * onChannelChanged; any other channel type fails the cast.
 */
package app.core

import kotlin.jvm.internal.Lambda

class OpenChannelParticipantBroadcast(
    val channel: BaseChannel
) : Lambda<Unit>(1), Function1<Any, Unit> {

    fun broadcast(broadcastOpenChannel: ChannelEventAdapter) {
        broadcastOpenChannel.onChannelChanged(this.channel as OpenChannel)
    }

    override fun invoke(handler: Any) {
        broadcast(handler as ChannelEventAdapter)
    }

}
