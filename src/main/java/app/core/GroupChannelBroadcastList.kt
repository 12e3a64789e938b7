/*
 * Passes the captured list of channels unchanged to an adapter's onChannelsChanged callback.
 */
package app.core

internal class GroupChannelBroadcastList(
    private val channels: List<BaseChannel>,
) : Function1<ChannelEventAdapter2, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter2) {
        handler.onChannelsChanged(channels)
    }
}
