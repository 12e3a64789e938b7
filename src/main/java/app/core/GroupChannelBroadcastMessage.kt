/*
 * Reports the channel, cast to GroupChannel, to an adapter's onChannelFrozen callback when
 * invoked.
 */
package app.core

internal class GroupChannelBroadcastMessage(
    private val channel: BaseChannel,
) : Function1<ChannelEventAdapter2, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter2) {
        handler.onChannelFrozen(channel as GroupChannel)
    }
}
