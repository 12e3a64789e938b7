/*
 * Casts the channel to OpenChannel and forwards it, with the timestamp, to
 * onChannelTimestampChanged.
 */
package app.core

internal class OpenChannelBroadcastTimestamp(
    private val channel: BaseChannel,
    private val timestamp: Long,
) : Function1<ChannelEventAdapter, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter) {
        handler.onChannelTimestampChanged(channel as OpenChannel, timestamp)
    }
}
