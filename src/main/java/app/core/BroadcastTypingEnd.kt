/*
 * Binds a channel and calls onChannelRead with it on each handler it is invoked with.
 */
package app.core

internal class BroadcastTypingEnd(
    private val channel: BaseChannel,
) : Function1<ChannelHandlerBase, Unit> {

    override operator fun invoke(handler: ChannelHandlerBase) {
        handler.onChannelRead(channel)
    }
}
