/*
 * Casts the channel to GroupChannel and reports it through the adapter's onChannelRestored
 * callback.
 */
package app.core

internal class GroupChannelBroadcastEntry(
    private val channel: BaseChannel,
) : Function1<ChannelEventAdapter2, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter2) {
        handler.onChannelRestored(channel as GroupChannel)
    }
}
