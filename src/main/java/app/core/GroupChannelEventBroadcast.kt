/*
 * When invoked with a handler, casts the stored channel to GroupChannel and reports it through
 * onChannelFrozen.
 */
package app.core

class GroupChannelEventBroadcast(
    val channel: BaseChannel
) : LambdaBase(1), UnaryCallback {

    fun broadcast(broadcastGroupChannel: ChannelEventAdapter2) {
        broadcastGroupChannel.onChannelFrozen(this.channel as GroupChannel)
    }

    override fun invoke(handler: Any) {
        broadcast(handler as ChannelEventAdapter2)
    }

}
