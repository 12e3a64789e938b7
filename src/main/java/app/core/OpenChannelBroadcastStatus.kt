/*
 * Passes the channel, cast to OpenChannel, and the poll update event to an adapter's
 * onPollUpdated.
 */
package app.core

internal class OpenChannelBroadcastStatus(
    private val channel: BaseChannel,
    private val pollUpdate: PollUpdateEvent,
) : Function1<ChannelEventAdapter, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter) {
        handler.onPollUpdated(channel as OpenChannel, pollUpdate)
    }
}
