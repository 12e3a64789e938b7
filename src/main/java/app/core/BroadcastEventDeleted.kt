/*
 * Wraps a channel so that each handler it is applied to receives onChannelEntered(channel).
 */
package app.core

internal class BroadcastEventDeleted(
    private val channel: BaseChannel,
) : Function1<ChannelHandlerBase, Unit> {

    override operator fun invoke(handler: ChannelHandlerBase) {
        handler.onChannelEntered(channel)
    }
}
