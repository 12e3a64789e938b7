/*
 * Casts the channel to GroupChannel and passes it with the timestamp to onReadReceiptUpdated on
 * each adapter.
 */
package app.core

internal class GroupChannelBroadcastTimestamp(
    private val channel: BaseChannel,
    private val timestamp: Long,
) : Function1<ChannelEventAdapter2, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter2) {
        handler.onReadReceiptUpdated(channel as GroupChannel, timestamp)
    }
}
