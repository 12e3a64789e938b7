/*
 * Hands the captured channel and a possibly null key list to a handler's onMetaDataDeleted
 * callback.
 */
package app.core

internal class BroadcastMetadataKeysRemoved(
    private val channel: BaseChannel,
    private val keys: MutableList<String>?,
) : Function1<ChannelHandlerBase, Unit> {

    override operator fun invoke(handler: ChannelHandlerBase) {
        handler.onMetaDataDeleted(channel, keys)
    }
}
