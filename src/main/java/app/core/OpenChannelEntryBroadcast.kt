/*
 * When invoked with a handler, passes the stored channel to onChannelEntered as a BaseChannel,
 * with no narrowing cast.
 */
package app.core

import kotlin.jvm.internal.Lambda

class OpenChannelEntryBroadcast(
    val channel: BaseChannel
) : Lambda<Unit>(1), Function1<Any, Unit> {

    fun broadcast(broadcastOpenChannel: ChannelEventAdapter) {
        broadcastOpenChannel.onChannelEntered(this.channel)
    }

    override fun invoke(handler: Any) {
        broadcast(handler as ChannelEventAdapter)
    }

}
