/*
 * Casts the channel to GroupChannel and hands it, with the poll update event, to onPollUpdated.
 */
package app.core

internal class GroupChannelBroadcastReadStatus(
    private val channel: BaseChannel,
    private val pollUpdate: PollUpdateEvent,
) : Function1<ChannelEventAdapter2, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter2) {
        handler.onPollUpdated(channel as GroupChannel, pollUpdate)
    }
}
