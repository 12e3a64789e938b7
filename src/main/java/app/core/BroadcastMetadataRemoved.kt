/*
 * Delivers the captured channel and a possibly null string map to a handler's onMetaDataCreated
 * callback.
 */
package app.core

internal class BroadcastMetadataRemoved(
    private val channel: BaseChannel,
    private val map: MutableMap<String, String>?,
) : Function1<ChannelHandlerBase, Unit> {

    override operator fun invoke(handler: ChannelHandlerBase) {
        handler.onMetaDataCreated(channel, map)
    }
}
