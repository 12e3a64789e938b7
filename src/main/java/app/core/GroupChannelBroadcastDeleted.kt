/*
 * Delivers the captured channel to an adapter's onChannelRemoved callback, with no GroupChannel
 * cast.
 */
package app.core

internal class GroupChannelBroadcastDeleted(
    private val channel: BaseChannel,
) : Function1<ChannelEventAdapter2, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter2) {
        handler.onChannelRemoved(channel)
    }
}
