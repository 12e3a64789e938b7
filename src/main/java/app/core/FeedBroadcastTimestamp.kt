/*
 * Binds a channel and a timestamp and forwards both to onTimestampUpdated on a forwarding handler.
 */
package app.core

internal class FeedBroadcastTimestamp(
    private val channel: BaseChannel,
    private val timestamp: Long,
) : Function1<ForwardingChannelHandler, Unit> {

    override operator fun invoke(handler: ForwardingChannelHandler) {
        handler.onTimestampUpdated(channel, timestamp)
    }
}
