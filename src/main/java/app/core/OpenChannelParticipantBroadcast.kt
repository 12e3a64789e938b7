package app.core

class OpenChannelParticipantBroadcast(
    val channel: BaseChannel
) : LambdaBase(1), UnaryCallback {

    fun broadcast(broadcastOpenChannel: ChannelEventAdapter) {
        // The channel must be an OpenChannel, otherwise the cast throws ClassCastException.
        broadcastOpenChannel.onChannelChanged(this.channel as OpenChannel)
    }

    override fun invoke(handler: Any) {
        broadcast(handler as ChannelEventAdapter)
    }

}
