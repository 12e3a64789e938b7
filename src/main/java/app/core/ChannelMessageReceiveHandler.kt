/*
 * Applies a received message to a group channel's local state and decides whether listeners must
 * be told about it. invoke follows one of two paths, chosen by the broadcast flag, to update the
 * last message and the unread and mention counters. It then refreshes the sender's member record,
 * caches and saves the message, and notifies the cache manager when a broadcast is needed. It may
 * also queue a read mark. The returned Boolean is that broadcast decision.
 */
package app.core

internal class ChannelMessageReceiveHandler(
    private val broadcast: Boolean,
    private val message: BaseMessage,
    private val cacheManager: ChannelCacheManager,
    private val channel: BaseChannel,
) : Function1<GroupChannel, Boolean?> {

    override operator fun invoke(groupChannel: GroupChannel): Boolean? {
        var needsBroadcast: Boolean
        // Non-broadcast path: the last message and counters change only for an ephemeral group
        // channel with a displayable message, and the unread count skips messages the current user
        // sent.
        if (!broadcast) {
            // A hidden message still counts as displayable when the current user sent it.
            val isDisplayable =
                !message.isHidden() || BaseMessage.isSentBy(message, cacheManager.context.currentUser)
            if (channel is GroupChannel && groupChannel.isEphemeral() && isDisplayable) {
                groupChannel.updateLastMessage(message)
                if (!BaseMessage.isSentBy(
                        message,
                        cacheManager.context.currentUser,
                    )
                ) {
                    groupChannel.setUnreadMessageCount(groupChannel.getUnreadMessageCount() + 1)
                }
                if (message.hasMentions()) {
                    groupChannel.setUnreadMentionCount(groupChannel.getUnreadMentionCount() + 1)
                }
            }
            needsBroadcast = isDisplayable
        } else {
            // Broadcast path: for example, a message that is not displayable but is an unhidden
            // roundtrip sets needsBroadcast to true and adds one to the unread count, yet the last
            // message stays unchanged.
            val isDisplayable = groupChannel.canShowMessage(message)
            val isUnhiddenRoundtrip = groupChannel.isUnhiddenMessage(message)
            needsBroadcast = isDisplayable || isUnhiddenRoundtrip
            if (needsBroadcast) {
                if (isDisplayable) {
                    groupChannel.updateLastMessage(message)
                }
                if (isUnhiddenRoundtrip) {
                    groupChannel.setUnreadMessageCount(groupChannel.getUnreadMessageCount() + 1)
                }
                if (message.hasMentions()) {
                    groupChannel.setUnreadMentionCount(groupChannel.getUnreadMentionCount() + 1)
                }
                groupChannel.setHasBeenUpdated(true)
            }
        }

        // Conditionally re-update the last message.
        if (message.isUpdatable() && !needsBroadcast) {
            // An updatable message still needs a broadcast if updateLastMessage reports true for
            // it.
            needsBroadcast = groupChannel.updateLastMessage(message)
        }

        // update member data into the channel.
        val sender = message.sender
        val member = groupChannel.getMemberById(sender?.n())
        // Member data is refreshed only when the sender exists and is a member of this channel.
        if (sender != null && member != null) {
            member.I(sender)
        }
        MessageCache2.cache(message)
        // Only a broadcast-worthy message notifies the cache manager; caching and saving happen
        // either way.
        if (needsBroadcast) {
            cacheManager.notifyChannelChanged(channel)
        }
        cacheManager.channelRepository.saveMessages(channel, ListUtils2.singleton(message))
        // Marks the message read unless it was sent by the current user; skipped for ready super channels.
        if (channel !is GroupChannel || !groupChannel.isSuper() || groupChannel.isBroadcast() ||
            cacheManager.context.appInfo?.isReady != true
        ) {
            val currentUser = cacheManager.context.currentUser
            // If both the current user and the sender are null, the values match and no read mark
            // is queued.
            if (currentUser?.n() != sender?.n()) {
                // The empty callback discards the outcome of markRead.
                cacheManager.requestQueue.markRead(
                    false,
                    MessageKey(message.channelUrl, message.messageId),
                ) { }
            }
        }
        return needsBroadcast
    }
}
