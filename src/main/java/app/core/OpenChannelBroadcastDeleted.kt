/*
 * Passes the captured channel to an adapter's onChannelRemoved callback without casting it.
 */
package app.core

internal class OpenChannelBroadcastDeleted(
    private val channel: BaseChannel,
) : Function1<ChannelEventAdapter, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter) {
        handler.onChannelRemoved(channel)
    }
}
