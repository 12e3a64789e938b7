/*
 * Maps a message collection handler to the key set of its participants map.
 */
package app.core

internal object ChannelParticipantsSelector : Function1<MessageCollectionHandler, Set<*>> {

    override operator fun invoke(it: MessageCollectionHandler): Set<*> {
        return it.participants.keys
    }
}
