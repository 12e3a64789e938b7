/*
 * Forwards the captured channel list unchanged to an adapter's onOpenChannelsUpdated callback.
 */
package app.core

internal class OpenChannelBroadcastList(
    private val channels: List<BaseChannel>,
) : Function1<ChannelEventAdapter, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter) {
        handler.onOpenChannelsUpdated(channels)
    }
}
