/*
 * Passes the captured channel and a possibly null string map to a handler's onMetaCountersCreated
 * callback.
 */
package app.core

internal class BroadcastMetadataCreated(
    private val channel: BaseChannel,
    private val map: MutableMap<String, String>?,
) : Function1<ChannelHandlerBase, Unit> {

    override operator fun invoke(handler: ChannelHandlerBase) {
        handler.onMetaCountersCreated(channel, map)
    }
}
