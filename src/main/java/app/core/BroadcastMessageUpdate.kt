/*
 * Holds a channel and a message; invoking it on a handler forwards both to onMessageUpdated.
 */
package app.core

internal class BroadcastMessageUpdate(
    private val channel: BaseChannel,
    private val message: BaseMessage,
) : Function1<ChannelHandlerBase, Unit> {

    override operator fun invoke(handler: ChannelHandlerBase) {
        handler.onMessageUpdated(channel, message)
    }
}
