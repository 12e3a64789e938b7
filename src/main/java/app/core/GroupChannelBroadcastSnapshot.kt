/*
 * Reports one channel through onChannelsChanged, wrapped by ListUtils2.singleton into the list
 * that callback takes.
 */
package app.core

internal class GroupChannelBroadcastSnapshot(
    private val channel: BaseChannel,
) : Function1<ChannelEventAdapter2, Unit> {

    override operator fun invoke(handler: ChannelEventAdapter2) {
        handler.onChannelsChanged(ListUtils2.singleton(channel))
    }
}
