package app.core

class OpenChannelEntryBroadcast(
    val channel: BaseChannel
) : LambdaBase(1), UnaryCallback {

    fun broadcast(broadcastOpenChannel: ChannelEventAdapter) {
        // No cast here, so any BaseChannel is forwarded to onChannelEntered.
        broadcastOpenChannel.onChannelEntered(this.channel)
    }

    override fun invoke(handler: Any) {
        broadcast(handler as ChannelEventAdapter)
    }

}
