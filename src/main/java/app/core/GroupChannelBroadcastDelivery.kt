/*
 * Sends the channel, cast to GroupChannel, and a poll vote event to onPollVoteUpdated; a non-group
 * channel throws.
 */
package app.core

internal class GroupChannelBroadcastDelivery(
    private val channel: BaseChannel,
    private val event: PollVoteEvent,
) : Function1<ChannelEventAdapter2, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter2) {
        handler.onPollVoteUpdated(channel as GroupChannel, event)
    }
}
