/*
 * Forwards the stored channel and message to a handler's onMessageDeleted when invoked with that
 * handler.
 */
package app.core

class ChannelMessageBroadcast(
    val channel: BaseChannel,
    val message: BaseMessage3
) : LambdaBase(1), UnaryCallback {

    fun broadcast(broadcast: ChannelHandlerBase) {
        broadcast.onMessageDeleted(channel, message)
    }

    override fun invoke(handler: Any) {
        broadcast(handler as ChannelHandlerBase)
    }

}
