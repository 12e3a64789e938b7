/*
 * Casts the captured channel to OpenChannel and reports it through onChannelChanged.
 */
package app.core

internal class OpenChannelBroadcastMessage(
    private val channel: BaseChannel,
) : Function1<ChannelEventAdapter, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter) {
        handler.onChannelChanged(channel as OpenChannel)
    }
}
