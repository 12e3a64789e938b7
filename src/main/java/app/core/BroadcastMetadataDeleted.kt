/*
 * Forwards the captured channel and a possibly null key list to a handler's onMetaCountersDeleted
 * callback.
 */
package app.core

internal class BroadcastMetadataDeleted(
    private val channel: BaseChannel,
    private val keys: MutableList<String>?,
) : Function1<ChannelHandlerBase, Unit> {

    override operator fun invoke(handler: ChannelHandlerBase) {
        handler.onMetaCountersDeleted(channel, keys)
    }
}
