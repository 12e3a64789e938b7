package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdInvalidArgumentsException;
import com.sendbird.android.message.UploadableFileInfo;
import com.sendbird.android.params.MultipleFilesMessageCreateParams;
import com.sendbird.android.user.Member;
import com.sendbird.android.user.RestrictedUser;
import com.sendbird.android.user.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

/**
 * In-memory state of a group channel: flags, counts, receipts, members and the synced message
 * chunk. It is filled from server JSON by updateFromJson and written back by toJson. copyChannel
 * goes through both, so a new field has to be handled on both sides to survive a copy.
 */
public final class GroupChannel extends BaseChannel {

    /**
     * Push notification setting of the current user. Each constant carries the raw string used in
     * JSON and in requests.
     */
    public enum PushTriggerOption {
        ALL("all"),
        OFF("off"),
        MENTION_ONLY("mention_only"),
        DEFAULT("default");

        public static final Companion Companion = new Companion();
        private final String value;

        PushTriggerOption(String value) {
            this.value = value;
        }

        /**
         * Gets raw string value of the option.
         *
         * @return Value String
         */
        public final String getValue() {
            return value;
        }

        public static final class Companion {
            public Companion() {}

            /**
             * Converts raw string value to PushTriggerOption enum.
             *
             * @param value The raw string value
             * @return Matching PushTriggerOption enum or `DEFAULT` if no matches
             */
            public final PushTriggerOption fromValue(String value) {
                PushTriggerOption option = null;

                // A value that matches no constant leaves option null, and that maps to DEFAULT
                // below.
                for (PushTriggerOption it : PushTriggerOption.values()) {
                    if (StringReplacer.equals(it.getValue(), value, true)) {
                        option = it;
                        break;
                    }
                }

                if (option == null) {
                    return DEFAULT;
                } else {
                    return option;
                }
            }
        }
    }

    public static final GroupChannel.Companion Companion = new GroupChannel.Companion();

    /**
     * Keyed by n() of the user. Each value is a pair of the time the typing report was recorded
     * and the User. removeStaleTypingUsers drops entries once they are 10 seconds old.
     */
    public final Map cachedTypingStatus = new ConcurrentHashMap<>();
    /**
     * Read timestamps per user. updateReadReceipt only raises them unless it is told to allow a
     * decrease. A read_receipt object in JSON also drops every user it does not list.
     */
    public Map<String, Long> cachedReadReceiptStatus = new ConcurrentHashMap<>();
    /**
     * Delivery timestamps per user. updateDeliveryReceipt only ever raises them. A
     * delivery_receipt object in JSON drops every user it does not list.
     */
    public Map<String, Long> cachedDeliveryReceipt = new ConcurrentHashMap<>();
    /**
     * Members keyed by n(). Multi-step reads and writes go through SyncUtils.withLock(memberMap,
     * ...) so member counts are set from one state of the map.
     */
    public final Map<String, Member> memberMap = new ConcurrentHashMap<>();
    public boolean isSuper;
    public boolean isPublic;
    public boolean isDistinct;
    public boolean isDiscoverable;
    public int unreadMessageCount;
    public int unreadMentionCount;
    public int memberCount;
    public int joinedMemberCount;
    public long invitedAt;
    public long joinedAt;
    /**
     * startTyping and endTyping reset the opposite stamp to Time.of(0L), so switching from one to
     * the other is never throttled.
     */
    public long startTypingLastSentAt = Time.of(0L);
    public long endTypingLastSentAt = Time.of(0L);
    /**
     * Most paths only move this forward with max. updateReadReceipt with allowDecrease can lower
     * it, and a JSON update without user_last_read resets it to 0.
     */
    public long myLastRead;
    /**
     * Messages created at or before getMaxOffset() are treated as hidden. getValidLastMessage,
     * refreshMessageChunk and the cache cleanup in applyMessageOffset all go by this value.
     */
    public final MessageOffset messageOffset = new MessageOffset(0L, 0L, 0L, 7, null);
    public String customType;
    public PushTriggerOption myPushTriggerOption = PushTriggerOption.DEFAULT;
    public NotificationMode myCountPreference = NotificationMode.ALL;
    public boolean isHidden;
    /**
     * setHiddenState keeps hiddenState and isHidden in step.
     */
    public UnhideMode hiddenState = UnhideMode.UNHIDDEN;
    public boolean isAccessCodeRequired;
    public GroupMemberState myMemberState = GroupMemberState.NONE;
    public MemberRole myRole = MemberRole.NONE;
    public MutedState myMutedState = MutedState.UNMUTED;
    public boolean isBroadcast;
    public boolean isExclusive;
    /**
     * When true, the non-exclusive branches of isUnhiddenMessage and canShowMessage skip
     * MessageMatcher.
     */
    public boolean hasBeenUpdated;
    public long memberCountUpdatedAt;
    /**
     * Holds -1 when the JSON has no message_survival_seconds.
     */
    public int messageSurvivalSeconds;
    public User createdBy;
    /**
     * Read through getMessageChunk, which returns null while the cache is not ready.
     */
    public MessageChunk messageChunk;
    /**
     * Set when the chunk is reset to null. cacheMessageChunk clears it again.
     */
    public boolean messageChunkCleared;
    public boolean isChatNotification;
    public BaseMessage3 lastMessage;
    public User inviter;
    public boolean isTemplateLabelEnabled = true;
    public boolean hasAiBot;
    public boolean hasBot;
    public ChannelInfo conversation;
    public boolean isAiAgentChannel;
    public boolean isDeskChannel;
    /**
     * Replaced only when the JSON has latest_message. Fields missing inside it become -1.
     */
    public LatestMessageInfo latestMessageRef;

    /**
     * updateFromJson runs with init true. fetchMessagesByOffset then only records the offset and
     * skips chunk trimming, cache cleanup and broadcasts.
     */
    public GroupChannel(
        SessionState2 context,
        ChannelCacheManager channelManager,
        MessageManager messageManager,
        JsonObject object) {
        super(context, messageManager, channelManager, object);

        updateFromJson(object, true);
    }

    /**
     * Gets the custom type of the channel
     *
     * @return The custom type
     */
    public final String getCustomType() {
        return customType;
    }

    /**
     * Checks if the channel is a Super group channel
     *
     * @return `true` if the channel is a Super group channel
     */
    public final boolean isSuper() {
        return isSuper;
    }

    /**
     * Checks if the channel is a broadcast channel
     *
     * @return `true` if the channel is a broadcast channel
     */
    public final boolean isBroadcast() {
        return isBroadcast;
    }

    /**
     * Checks if the channel is an exclusive channel
     *
     * @return `true` if the channel is an exclusive channel
     */
    public final boolean isExclusive() {
        return isExclusive;
    }

    /**
     * Checks if the channel is a public channel
     *
     * @return `true` if the channel is a public channel
     */
    public final boolean isPublic() {
        return isPublic;
    }

    /**
     * Checks if the channel is hidden in the channel list
     *
     * @return `true` if the channel is hidden in the channel list
     */
    public final boolean isHidden() {
        return isHidden;
    }

    /**
     * Gets template label feature is active
     *
     * @return Template label feature is active in channel
     */
    public final boolean isTemplateLabelEnabled() {
        return isTemplateLabelEnabled;
    }

    /**
     * Gets the unread message count of the channel
     *
     * @return The unread message count
     */
    public final int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /**
     * Gets the unread mention count of the channel
     *
     * @return The unread mention count
     */
    public final int getUnreadMentionCount() {
        return unreadMentionCount;
    }

    /**
     * Gets the member count of the channel
     *
     * @return The member count
     */
    public final int getMemberCount() {
        return memberCount;
    }

    /**
     * Gets the last read time of the current user on this channel.
     *
     * @return The last read time of the current user on this channel.
     */
    public final long getMyLastRead() {
        return myLastRead;
    }

    /**
     * Gets the timestamp of the message offset
     *
     * @return The timestamp of the message offset
     */
    public final long getMessageOffsetTimestamp() {
        return messageOffset.getOffsetTs();
    }

    /**
     * Gets the timestamp of the message deletion
     *
     * @return The timestamp of the message deletion
     */
    public final long getMessageDeletionTimestamp() {
        return messageOffset.getDeletionTs();
    }

    /**
     * Gets the push trigger option of the current user for the channel
     *
     * @return The push trigger option of the current user for the channel
     */
    public final PushTriggerOption getMyPushTriggerOption() {
        return myPushTriggerOption;
    }

    /**
     * Gets the hidden state of the current user for the channel
     *
     * @return The hidden state of the current user for the channel
     */
    public final UnhideMode getHiddenState() {
        return hiddenState;
    }

    /**
     * Sets the hidden state of the channel
     *
     * @param value The UnhideMode to set
     */
    public final void setHiddenState(UnhideMode value) {
        // isHidden is derived from the mode: UNHIDDEN gives false and both hidden modes give true.
        // The default branch throws for any constant not listed, so a new UnhideMode must be added
        // to this switch.
        boolean shouldHide;
        switch (value) {
            case UNHIDDEN:
                shouldHide = false;
                break;
            case HIDDEN_ALLOW_AUTO_UNHIDE:
            case HIDDEN_PREVENT_AUTO_UNHIDE:
                shouldHide = true;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.isHidden = shouldHide;
        this.hiddenState = value;
    }

    /**
     * Gets the member state of the current user for the channel
     *
     * @return The member state of the current user for the channel
     */
    public final GroupMemberState getMyMemberState() {
        return myMemberState;
    }

    /**
     * Sets the member state of the current user from the channel
     *
     * @param value value to set
     */
    public final void setMyMemberState(GroupMemberState value) {
        myMemberState = value;
    }

    public final MemberRole getMyRoleValue() {
        return myRole;
    }

    @Override
    public MemberRole getMyRole() {
        return myRole;
    }

    /**
     * Sets the role of the current user from the channel
     *
     * @param role role to set
     */
    public final void setMyRole(MemberRole role) {
        myRole = role;
    }

    /**
     * Gets the mute state of the current user for the channel
     *
     * @return The mute state of the current user for the channel
     */
    public final MutedState getMyMutedState() {
        return myMutedState;
    }

    /**
     * Never true for a message the current user sent. In exclusive channels the message must be
     * exclusive-visible and not silent. Otherwise the first and last conditions together exclude
     * every silent message, and MessageMatcher applies unless hasBeenUpdated is set.
     */
    public final boolean isUnhiddenMessage(BaseMessage3 message) {
        if (isExclusive) {
            return message.isExclusiveVisible()
                && !message.isSilent()
                && !message.isSentBy(getContext().getCurrentUser())
                ;
        } else {
            return (!message.isSilent() || message.isSentBy(getContext().getCurrentUser()))
                && (hasBeenUpdated || MessageMatcher.matches(message, this))
                && !message.isSentBy(getContext().getCurrentUser())
                ;
        }

    }

    /**
     * Checks if the given message can be shown in this channel.
     *
     * @param message The message to check
     * @return `true` if the message can be shown in this channel. Otherwise, `false`
     */
    public final boolean canShowMessage(BaseMessage3 message) {
        // Unlike isUnhiddenMessage, the current user's own messages pass here, including silent
        // ones in non-exclusive channels. Exclusive channels always require MessageMatcher,
        // whatever hasBeenUpdated says.
        if (isExclusive) {
            return message.isExclusiveVisible()
                && MessageMatcher.matches(message, this)
                ;
        } else {
            return (!message.isSilent() || message.isSentBy(getContext().getCurrentUser()))
                && (hasBeenUpdated || MessageMatcher.matches(message, this))
                ;
        }
    }

    /**
     * Gets the last message of the channel, or `null` if it lies within the message offset.
     *
     * @return The last message of the channel
     */
    public final BaseMessage3 getValidLastMessage() {
        // A message exactly at the offset is hidden as well. With a max offset of 1000, createdAt
        // 1000 gives null and createdAt 1001 returns the message.
        if (lastMessage != null) {
            if (lastMessage.getCreatedAt() <= messageOffset.getMaxOffset()) {
                return null;
            } else {
                return lastMessage;
            }
        } else {
            return null;
        }
    }

    /**
     * Bypasses the thread and newness checks of updateLastMessage.
     */
    public final synchronized void setLastMessage(BaseMessage3 message) {
        lastMessage = message;
    }

    /**
     * Replaces the last message if the new one is newer and not a thread reply.
     *
     * @param newMessage The candidate last message
     * @return `true` if the last message was replaced
     */
    public final synchronized boolean updateLastMessage(BaseMessage3 newMessage) {
        Intrinsics.checkNotNullParameter(newMessage, "newMessage");
        // Thread replies (parent id greater than 0) are rejected unless they are also replied to
        // the channel.
        if (newMessage.getParentMessageId() > 0L && !newMessage.isReplyToChannel()) {
            Logger5.debug("prevent setting last message with a thread message id: " + newMessage.getMessageId()
                + ", message: " + newMessage.getMessage() + ".");
            return false;
        }
        // The candidate is compared against the valid last message only, so a stored message
        // inside the offset never blocks it. With equal createdAt the current message is kept.
        BaseMessage3 validLastMessage = getValidLastMessage();
        if (validLastMessage != null && validLastMessage.getCreatedAt() >= newMessage.getCreatedAt()) {
            return false;
        }
        lastMessage = newMessage;
        return true;
    }

    public final LatestMessageInfo getLatestMessageRef() {
        return latestMessageRef;
    }

    /**
     * Gets the latest pinned message of the channel.
     *
     * @return The latest pinned message of the channel
     */
    @Override
    public BaseMessage3 getLatestPinnedMessage() {
        return super.getLatestPinnedMessage();
    }

    @Override
    public void setLatestPinnedMessage(BaseMessage3 message) {
        super.setLatestPinnedMessage(message);
    }

    @Override
    public synchronized List getPinnedMessageIds() {
        return super.getPinnedMessageIds();
    }

    @Override
    public void setPinnedMessageIds(List value) {
        Intrinsics.checkNotNullParameter(value, "value");
        super.setPinnedMessageIds(value);
    }

    /**
     * Gets if AI agent using channel.
     *
     * @return Flag that the channel is using AI agent
     */
    public final boolean isAIAgentChannel() {
        return isAiAgentChannel;
    }

    /**
     * Gets if the channel is AI Agent Desk channel.
     *
     * @return Flag that the channel is AI Agent Desk channel
     */
    public final boolean isDeskChannel() {
        return isDeskChannel;
    }

    /**
     * Copies the given group channel
     * @param channel The group channel to copy
     * @return The copied group channel
     */
    public static final GroupChannel copyChannel(GroupChannel channel) {
        return Companion.copy(channel);
    }

    public static final GroupChannelListQuery buildGetChannelRequest(ChannelListQuery params) {
        return Companion.buildGetChannelRequest(params);
    }

    public static final void getChannel(String channelUrl, ChannelCallback callback) {
        Companion.getChannel4(channelUrl, callback);
    }

    public static final void createChannel(CreateChannelParams params, ChannelCallback callback) {
        Companion.createChannel(params, callback);
    }

    /**
     * The base fields are updated first. updateFromJson2 uses getUrl() and getChannelType() when
     * it builds last_message.
     */
    @Override
    public void updateFromJson(JsonObject obj, boolean init) {
        super.updateFromJson(obj, init);
        updateFromJson2(obj, init);
    }

    /**
     * Keys read with a default (getBoolean, getInt) are reset when absent. Keys read with an
     * OrNull getter keep the old value when absent. For example, a JSON without is_public sets
     * isPublic to false, but one without custom_type keeps customType.
     */
    public final synchronized void updateFromJson2(JsonObject obj, boolean init) {
        isSuper = JsonUtils2.getBoolean(obj, "is_super", false);
        isBroadcast = JsonUtils2.getBoolean(obj, "is_broadcast", false);
        isExclusive = JsonUtils2.getBoolean(obj, "is_exclusive", false);
        isPublic = JsonUtils2.getBoolean(obj, "is_public", false);
        isDistinct = JsonUtils2.getBoolean(obj, "is_distinct", false);
        // Falls back to is_public, so it must be read after isPublic is set.
        isDiscoverable = JsonUtils2.getBoolean(obj, "is_discoverable", isPublic);
        isAccessCodeRequired = JsonUtils2.getBoolean(obj, "is_access_code_required", false);
        isChatNotification = JsonUtils2.getBoolean(obj, "is_chat_notification", false);

        // Goes through the setter, so the count preference and the super-channel cap apply. The
        // setter sees the preference held before this update, because count_preference is parsed
        // further down.
        setUnreadMessageCount(JsonUtils2.getInt(obj, "unread_message_count", 0));
        // The mention count is left unchanged when the key is absent.
        Number unreadMentionCount = JsonUtils2.getIntOrNull(obj, "unread_mention_count");
        if (unreadMentionCount != null) {
            setUnreadMentionCount(unreadMentionCount.intValue());
        }

        JsonObject readReceipts = JsonUtils2.getJsonObjectOrNull(obj, "read_receipt");
        if (readReceipts != null) {
            // Receipts only move forward here (allowDecrease false), then retainAll drops users
            // the map does not list. Example: with the cache at {a:5, b:7} and JSON {a:3}, a stays
            // 5 and b is removed.
            Map<String, Number> map = JsonUtils2.toMap(readReceipts);
            if (map != null) {
                for (Map.Entry<String, Number> entry : map.entrySet()) {
                    updateReadReceipt(entry.getKey(), entry.getValue().longValue(), false);
                }
                cachedReadReceiptStatus.keySet().retainAll(map.keySet());
            }
        }

        JsonObject deliveryReceipt = JsonUtils2.getJsonObjectOrNull(obj, "delivery_receipt");
        if (deliveryReceipt != null) {
            // Same rule as read receipts: values only rise, and users not listed are dropped.
            Map<String, Number> map = JsonUtils2.toMap(deliveryReceipt);
            if (map != null) {
                for (Map.Entry<String, Number> entry : map.entrySet()) {
                    updateDeliveryReceipt(entry.getKey(), entry.getValue().longValue());
                }
                cachedDeliveryReceipt.keySet().retainAll(map.keySet());
            }
        }

        // The member list is replaced under the member lock. member_count and joined_member_count
        // in the JSON override the counts taken from the list.
        updateMembersFromJson(obj);

        // invited_at and joined_ts keep their old values when absent.
        Number invitedAt = JsonUtils2.getLongOrNull(obj, "invited_at");
        if (invitedAt != null) {
            this.invitedAt = invitedAt.longValue();
        }
        Number joinedAt = JsonUtils2.getLongOrNull(obj, "joined_ts");
        if (joinedAt != null) {
            this.joinedAt = joinedAt.longValue();
        }

        // Always overwritten, so a JSON without last_message clears it. inviter and created_by
        // below behave the same way.
        JsonObject lastMessage = JsonUtils2.getJsonObjectOrNull(obj, "last_message");
        this.lastMessage = (lastMessage != null)
            ? MessageFactory.Companion.createMessage(getContext(), getChannelManager(), lastMessage, getUrl(), getChannelType())
            : null;

        JsonObject inviter = JsonUtils2.getJsonObjectOrNull(obj, "inviter");
        this.inviter = (inviter != null)
            ? new User(getContext(), inviter)
            : null;

        // The old custom type is kept when the key is absent.
        String customType = JsonUtils2.getStringOrNull(obj, "custom_type");
        if (customType != null) {
            this.customType = customType;
        }

        // A missing or unknown push_trigger_option resolves to DEFAULT.
        myPushTriggerOption = PushTriggerOption.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "push_trigger_option"));
        myCountPreference = NotificationMode.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "count_preference"));
        Boolean isHidden = JsonUtils2.getBooleanOrNull(obj, "is_hidden");
        if (isHidden != null) {
            this.isHidden = isHidden;
        }
        // setHiddenState sets isHidden from the mode, so after this line isHidden follows
        // hidden_state.
        setHiddenState(UnhideMode.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "hidden_state")));
        myMemberState = GroupMemberState.Companion.fromValueDefault(GroupMemberState.Companion, JsonUtils2.getStringOrNull(obj, "member_state"), null, 2, null);
        myRole = MemberRole.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "my_role"));
        // An absent is_muted means UNMUTED.
        myMutedState = (JsonUtils2.getBoolean(obj, "is_muted", false)) ? MutedState.MUTED : MutedState.UNMUTED;

        // With user_last_read present, myLastRead only moves forward. Without it, myLastRead
        // resets to 0.
        Number userLastRead = JsonUtils2.getLongOrNull(obj, "user_last_read");
        myLastRead = (userLastRead != null)
            ? Math.max(myLastRead, userLastRead.longValue())
            : 0L;

        messageSurvivalSeconds = JsonUtils2.getInt(obj, "message_survival_seconds", -1);

        JsonObject createdBy = JsonUtils2.getJsonObjectOrNull(obj, "created_by");
        this.createdBy = (createdBy != null)
            ? new User(getContext(), createdBy)
            : null;

        // Runs after last_message is parsed, so isLast in fetchMessagesByOffset is judged against
        // the new last message.
        fetchMessagesByOffset(MessageOffset.Companion.fromJson(obj), init);

        long oldest = JsonUtils2.getLong(obj, "synced_range_oldest", 0L);
        long latest = JsonUtils2.getLong(obj, "synced_range_latest", 0L);
        boolean done = JsonUtils2.getBoolean(obj, "synced_range_prev_done", false);
        // Cached only when both ends are positive, so a 0 on either side leaves the current chunk
        // untouched. cacheMessageChunk merges this range with an existing chunk.
        if (oldest > 0 && latest > 0) {
            cacheMessageChunk(new MessageChunk(oldest, latest, done));
        }

        // Defaults to true, matching the field's initial value.
        isTemplateLabelEnabled = JsonUtils2.getBoolean(obj, "is_template_label_enabled", true);

        hasAiBot = JsonUtils2.getBoolean(obj, "has_ai_bot", false);
        hasBot = JsonUtils2.getBoolean(obj, "has_bot", false);

        JsonObject conversationObj = JsonUtils2.getJsonObjectOrNull(obj, "conversation");
        conversation = conversationObj != null ? new ConversationImpl(conversationObj) : null;

        isAiAgentChannel = JsonUtils2.getBoolean(obj, "is_ai_agent_channel", false);
        isDeskChannel = JsonUtils2.getBoolean(obj, "is_desk_channel", false);

        JsonObject latestMessageJson = JsonUtils2.getJsonObjectOrNull(obj, "latest_message");
        if (latestMessageJson != null) {
            latestMessageRef = new LatestMessageInfo(
                JsonUtils2.getLong(latestMessageJson, "message_id", -1L),
                JsonUtils2.getLong(latestMessageJson, "created_at", -1L)
            );
        }
    }

    /**
     * Creates a JsonObject containing the properties of a GroupChannel instance.
     *
     * @param obj JsonObject to be updated
     * @return JsonObject which contains the properties of a GroupChannel instance
     *
     */
    @Override
    public synchronized JsonObject toJson(JsonObject obj) {
        // Keys mirror those read in updateFromJson2, because Companion.copy rebuilds a channel
        // from this output. Synchronized on the same monitor as updateFromJson2, so an update
        // cannot interleave with the snapshot.
        final JsonObject object = super.toJson(obj);
        object.addProperty("channel_type", ChannelType.GROUP.getValue());
        object.addProperty("is_super", isSuper);
        object.addProperty("is_broadcast", isBroadcast);
        object.addProperty("is_exclusive", isExclusive);
        object.addProperty("is_public", isPublic);
        object.addProperty("is_distinct", isDistinct);
        object.addProperty("is_discoverable", isDiscoverable);
        object.addProperty("is_access_code_required", isAccessCodeRequired);
        object.addProperty("is_chat_notification", isChatNotification);
        object.addProperty("unread_message_count", unreadMessageCount);
        object.addProperty("unread_mention_count", unreadMentionCount);
        object.addProperty("member_count", memberCount);
        object.addProperty("joined_member_count", joinedMemberCount);
        object.addProperty("invited_at", invitedAt);
        object.addProperty("joined_ts", joinedAt);
        object.addProperty("user_last_read", myLastRead);
        object.addProperty("count_preference", myCountPreference.getValue());
        object.addProperty("is_hidden", isHidden);
        object.addProperty("hidden_state", hiddenState.getValue());
        object.addProperty("push_trigger_option", myPushTriggerOption.getValue());
        JsonUtils2.addIfNotNull(object, "custom_type", customType);

        object.add("read_receipt", JsonUtils2.toJsonObject(cachedReadReceiptStatus));
        JsonUtils2.addMap(object, "delivery_receipt", cachedDeliveryReceipt);

        // Members are written under the member lock, so the array reflects a single state of the
        // map.
        SyncUtils.withLock(memberMap, new MembersJsonWriter(object, this));
        // Only the valid last message is written, so a copy drops a last message that lies within
        // the offset.
        BaseMessage3 validLastMessage = getValidLastMessage();
        JsonUtils2.addIfNotNull(object, "last_message", (validLastMessage != null) ? validLastMessage.toJson() : null);

        JsonUtils2.addIfNotNull(object, "inviter", (inviter != null) ? inviter.v() : null);

        object.addProperty("member_state", myMemberState.getValue());
        object.addProperty("my_role", myRole.getValue());
        // Written as the string "true" or "false", not as a JSON boolean.
        object.addProperty("is_muted", String.valueOf(myMutedState == MutedState.MUTED));
        JsonUtils2.addIfNotNull(object, "ts_message_offset", getMessageOffsetTimestamp());
        JsonUtils2.addIfNotNull(object, "message_purge_offset", getMessageDeletionTimestamp());
        object.addProperty("message_survival_seconds", messageSurvivalSeconds);
        JsonUtils2.addIfNotNull(object, "created_by", (createdBy != null) ? createdBy.v() : null);

        // getMessageChunk is null while the cache is not ready, so the synced_range keys are then
        // left out.
        MessageChunk chunk = getMessageChunk();
        JsonUtils2.addIfNotNull(object, "synced_range_oldest", (chunk != null) ? Long.valueOf(chunk.getOldestTs()) : null);
        JsonUtils2.addIfNotNull(object, "synced_range_latest", (chunk != null) ? Long.valueOf(chunk.getLatestTs()) : null);
        JsonUtils2.addIfNotNull(object, "synced_range_prev_done", (chunk != null) ? Boolean.valueOf(chunk.isPrevSyncDone()) : null);
        object.addProperty("is_template_label_enabled", isTemplateLabelEnabled);

        object.addProperty("has_ai_bot", hasAiBot);
        object.addProperty("has_bot", hasBot);

        JsonUtils2.addIfNotNull(object, "conversation", conversation != null ? ChannelInfoSerializer.toJson(conversation) : null);
        object.addProperty("is_ai_agent_channel", isAiAgentChannel);
        object.addProperty("is_desk_channel", isDeskChannel);

        return object;
    }

    /**
     * Updates the member list and member counts from the JsonObject.
     */
    public final synchronized Unit updateMembersFromJson(JsonObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        return (Unit) SyncUtils.withLock(memberMap, new MembersUpdater(obj, this));
    }

    @Override
    public String toDebugString() {
        // Calls getMemberList, which takes the member lock, and getPinnedMessageIds, which is
        // synchronized on this channel.
        return super.toDebugString() + "GroupChannel{" +
            "lastMessage=" + ((getValidLastMessage() != null) ? getValidLastMessage().toDebugString() : null) +
            ", cachedTypingStatus=" + cachedTypingStatus +
            ", cachedReadReceiptStatus=" + cachedReadReceiptStatus +
            ", cachedDeliveryReceipt=" + cachedDeliveryReceipt +
            ", isSuper=" + isSuper +
            ", isPublic=" + isPublic +
            ", isDistinct=" + isDistinct +
            ", isDiscoverable=" + isDiscoverable +
            ", unreadMessageCount=" + unreadMessageCount +
            ", unreadMentionCount=" + unreadMentionCount +
            ", members=" + getMemberList() +
            ", inviter=" + inviter +
            ", memberCount=" + memberCount +
            ", joinedMemberCount=" + joinedMemberCount +
            ", invitedAt=" + invitedAt +
            ", joinedAt=" + joinedAt +
            ", startTypingLastSentAt=" + Time.box(startTypingLastSentAt) +
            ", endTypingLastSentAt=" + Time.box(endTypingLastSentAt) +
            ", myLastRead=" + myLastRead +
            ", messageOffsetTimestamp=" + getMessageOffsetTimestamp() +
            ", messageDeletionTimestamp=" + getMessageDeletionTimestamp() +
            ", customType='" + customType + '\'' +
            ", myPushTriggerOption=" + myPushTriggerOption +
            ", myCountPreference=" + myCountPreference +
            ", isHidden=" + isHidden +
            ", hiddenState=" + hiddenState +
            ", isAccessCodeRequired=" + isAccessCodeRequired +
            ", myMemberState=" + myMemberState +
            ", myRole=" + myRole +
            ", myMutedState=" + myMutedState +
            ", isBroadcast=" + isBroadcast +
            ", isExclusive=" + isExclusive +
            ", hasBeenUpdated=" + hasBeenUpdated +
            ", memberCountUpdatedAt=" + memberCountUpdatedAt +
            ", messageSurvivalSeconds=" + messageSurvivalSeconds +
            ", createdBy=" + createdBy +
            ", messageChunk=" + getMessageChunk() +
            ", lastPinnedMessage=" + ((getLatestPinnedMessage() != null) ? getLatestPinnedMessage().toDebugString() : null) +
            ", pinnedMessageIds=" + getPinnedMessageIds() +
            ", isChatNotification=" + isChatNotification +
            "}" +
            ", isTemplateLabelEnabled=" + isTemplateLabelEnabled +
            ", conversation=" + conversation +
            ", isAIAgentChannel=" + isAiAgentChannel +
            ", isDeskChannel=" + isDeskChannel;
    }

    @Override
    public String toString() {
        return super.toString() + "GroupChannel{" +
            "lastMessage=" + getValidLastMessage() +
            ", cachedTypingStatus=" + cachedTypingStatus +
            ", cachedReadReceiptStatus=" + cachedReadReceiptStatus +
            ", cachedDeliveryReceipt=" + cachedDeliveryReceipt +
            ", isSuper=" + isSuper +
            ", isPublic=" + isPublic +
            ", isDistinct=" + isDistinct +
            ", isDiscoverable=" + isDiscoverable +
            ", unreadMessageCount=" + unreadMessageCount +
            ", unreadMentionCount=" + unreadMentionCount +
            ", members=" + getMemberList() +
            ", inviter=" + inviter +
            ", memberCount=" + memberCount +
            ", joinedMemberCount=" + joinedMemberCount +
            ", invitedAt=" + invitedAt +
            ", joinedAt=" + joinedAt +
            ", startTypingLastSentAt=" + Time.box(startTypingLastSentAt) +
            ", endTypingLastSentAt=" + Time.box(endTypingLastSentAt) +
            ", myLastRead=" + myLastRead +
            ", messageOffsetTimestamp=" + getMessageOffsetTimestamp() +
            ", messageDeletionTimestamp=" + getMessageDeletionTimestamp() +
            ", customType='" + customType + '\'' +
            ", myPushTriggerOption=" + myPushTriggerOption +
            ", myCountPreference=" + myCountPreference +
            ", isHidden=" + isHidden +
            ", hiddenState=" + hiddenState +
            ", isAccessCodeRequired=" + isAccessCodeRequired +
            ", myMemberState=" + myMemberState +
            ", myRole=" + myRole +
            ", myMutedState=" + myMutedState +
            ", isBroadcast=" + isBroadcast +
            ", isExclusive=" + isExclusive +
            ", hasBeenUpdated=" + hasBeenUpdated +
            ", memberCountUpdatedAt=" + memberCountUpdatedAt +
            ", messageSurvivalSeconds=" + messageSurvivalSeconds +
            ", createdBy=" + createdBy +
            ", messageChunk=" + getMessageChunk() +
            ", lastPinnedMessage=" + getLatestPinnedMessage() +
            ", pinnedMessageIds=" + getPinnedMessageIds() +
            ", isChatNotification=" + isChatNotification +
            ", isTemplateLabelEnabled=" + isTemplateLabelEnabled +
            ", conversation=" + conversation +
            ", isAIAgentChannel=" + isAiAgentChannel +
            ", isDeskChannel=" + isDeskChannel +
            "}";
    }

    /**
     * Checks if the member list contains the given user ID.
     */
    public final synchronized boolean containsMember(String userId) {
        // A null userId gives false without looking at the map.
        return (Boolean) SyncUtils.withLock(memberMap, new ContainsMemberCheck(userId, this));
    }

    /**
     * Gets the member from member list of the channel.
     */
    public final synchronized Member getMemberById(String userId) {
        // A null userId gives null without looking at the map.
        return (Member) SyncUtils.withLock(memberMap, new MemberLookup2(userId, this));
    }

    /**
     * Gets the member list of the channel.
     *
     * @return The member list of the channel
     */
    public final List getMemberList() {
        // Built from the map values under the member lock. The order follows the map's iteration,
        // not join order.
        return (List) SyncUtils.withLock(memberMap, MemberListMapper.INSTANCE);
    }

    /**
     * Gets typing user list.
     *
     * @return The typing user list
     */
    public final List getTypingUsers() {
        // Order is not defined. A user stays listed until updateTypingStatus removes them or
        // removeStaleTypingUsers drops them after 10 seconds.
        Iterable collection = cachedTypingStatus.values();
        Collection destination = new ArrayList(CollectionUtils2.sizeOrDefault(collection, 10));
        for (Object it : collection) {
            ObjectPair pair = (ObjectPair) it;
            destination.add((User) pair.component2());
        }
        return (List) destination;
    }

    /**
     * Sends the channel preference request with the flag set to `false`.
     *
     * @param handler The result handler
     */
    public final void refreshChannel(ErrorListener handler) {
        refreshChannelDefault(this, false, handler, 1, null);
    }

    /**
     * Sends the channel preference request for this channel.
     *
     * @param isHidden The flag sent with the request
     * @param handler The result handler
     */
    public final void muteChannel(boolean isHidden, ErrorListener handler) {
        ChannelPreferenceRequest request = new ChannelPreferenceRequest(getUrl(), isHidden, getContext().getSessionToken());
        RequestQueue.DefaultImpls.sendWithCallbackDefault(getContext().getChannelSettings(), request, null, response -> onMuteChannelResponse(handler, response), 2, null);
    }

    /**
     * Sends the enter request; on success the channel is marked as frozen.
     *
     * @param handler The result handler
     */
    public final void enterChannel(ErrorListener handler) {
        ChannelRequestEnter request = new ChannelRequestEnter(getUrl(), true);
        RequestQueue.DefaultImpls.sendWithCallbackDefault(getContext().getChannelSettings(), request, null, response -> onEnterResponse(this, handler, response), 2, null);
    }

    /**
     * Sends the exit request; on success the channel is no longer marked as frozen.
     *
     * @param handler The result handler
     */
    public final void exitChannel(ErrorListener handler) {
        ChannelRequestEnter request = new ChannelRequestEnter(getUrl(), false);
        RequestQueue.DefaultImpls.sendWithCallbackDefault(getContext().getChannelSettings(), request, null, response -> onLeaveResponse(this, handler, response), 2, null);
    }

    /**
     * Marks all messages in the channel as read
     *
     * @param handler The result handler to be called when reading the channel is successful
     */
    public final void markAsReadWithCallback(ErrorListener handler) {
        markAsRead(false, handler);
    }

    /**
     * Marks all messages in the channel as read.
     *
     * @param broadcast If `true`, channel handlers are notified even when there were no unread messages
     * @param handler The result handler
     */
    public final void markAsRead(boolean broadcast, ErrorListener handler) {
        Logger5.dev("markAsRead");
        MarkAsReadRequest request = new MarkAsReadRequest(getUrl());
        // The response handler raises the current user's read receipt from ts and zeroes the
        // unread counts; see onMarkAsReadResponse.
        getContext().getChannelSettings().send(true, request, response -> onMarkAsReadResponse(this, broadcast, handler, response));
    }

    /**
     * Invites users to the channel using their User IDs
     *
     * @param userIds The User ID list that represents the members to be invited to the channel
     * @param handler The result handler to be called when inviting the channel is successful
     */
    public final void inviteUsers(List<String> userIds, ErrorListener handler) {
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        // Duplicate ids are removed before the request is built.
        InviteUsersRequest request = new InviteUsersRequest(getUrl(), ListUtils3.distinct(userIds));
        RequestQueue.DefaultImpls.sendWithCallbackDefault(getContext().getChannelSettings(), request, null, response -> onInviteResponse(this, handler, response), 2, null);
    }

    /**
     * Sets the push trigger option of the current user for the channel
     *
     * @param option The push trigger option to set
     * @param handler The result handler to be called when setting the push trigger option is successful
     */
    public final void setPushTriggerOption(PushTriggerOption option, ErrorListener handler) {
        Intrinsics.checkNotNullParameter(option, "pushTriggerOption");
        // myPushTriggerOption changes only after the server accepts, in onPushTriggerResponse.
        PushPreferenceRequest request = new PushPreferenceRequest(getUrl(), option, getContext().getSessionToken());
        RequestQueue.DefaultImpls.sendWithCallbackDefault(getContext().getChannelSettings(), request, null, response -> onPushTriggerResponse(this, option, handler, response), 2, null);
    }

    /**
     * Sends the ban user request for the given user.
     *
     * @param userId The ID of the user
     * @param handler The result handler
     */
    public final void banUser(String userId, ErrorListener handler) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        BanUserRequest request = new BanUserRequest(false, getUrl(), userId);
        RequestQueue.DefaultImpls.sendWithCallbackDefault(getContext().getChannelSettings(), request, null, response -> onBanResponse(handler, response), 2, null);
    }

    /**
     * Bans a member from the channel without description and duration.
     *
     * @param userId The ID of the user to ban
     * @param handler The result handler to be called when banning the channel is successful
     */
    public final void banMember(String userId, ErrorListener handler) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Sends no description and no duration.
        banMemberWithDuration(userId, null, null, handler);
    }

    /**
     * Bans a member from the channel.
     *
     * @param userId The user ID of the member to ban
     * @param description Description for banning
     * @param duration The duration to ban the member
     * @param handler The result handler to be called when banning the user is successful
     */
    public final void banMemberWithDuration(String userId, String description, Integer duration, ErrorListener handler) {
        BanRequestDuration request = new BanRequestDuration(false, getUrl(), userId, description, duration);
        RequestQueue.DefaultImpls.sendWithCallbackDefault(getContext().getChannelSettings(), request, null, response -> onBanMemberResponse(handler, response), 2, null);
    }

    /**
     * Unbans a member from the channel.
     *
     * @param userId The ID of the user to unban
     * @param handler The result handler to be called when unbanning the channel is successful
     */
    public final void unbanUser(String userId, ErrorListener handler) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        UnbanUserRequest request = new UnbanUserRequest(false, getUrl(), userId);
        RequestQueue.DefaultImpls.sendWithCallbackDefault(getContext().getChannelSettings(), request, null, response -> onUnbanResponse(handler, response), 2, null);
    }

    /**
     * Sends the request for the given user with a description and a number.
     *
     * @param userId The ID of the user
     * @param description The description
     * @param category The number sent with the request
     * @param handler The result handler
     */
    public final void reportUser(String userId, String description, int category, ErrorListener handler) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        ChannelBanRequest request = new ChannelBanRequest(false, getUrl(), userId, description, category);
        RequestQueue.DefaultImpls.sendWithCallbackDefault(getContext().getChannelSettings(), request, null, response -> onReportResponse(handler, response), 2, null);
    }

    /**
     * Creates a member list query for this channel.
     *
     * @param params The query parameters
     */
    public final MemberSorting createMessageQuery(MemberListQuery params) {
        Intrinsics.checkNotNullParameter(params, "params");
        return Companion.createQuery(getUrl(), MemberListQuery.copyDefault(params, null, null, null, null, null, 0, 63, null));
    }

    /**
     * Bit 2 of i replaces z with false. With i = 2 the call always passes false, and with i = 0 it
     * passes z.
     */
    public static Future sendMessageOffsetDefault(GroupChannel groupChannel, MessageOffset messageOffset, boolean z, int i, Object obj) {
        return groupChannel.fetchMessagesByOffset(messageOffset, (i & 2) != 0 ? false : z);
    }

    public final Future fetchMessagesByOffset(MessageOffset offset, boolean oldMessageOffsetUsed) {
        Intrinsics.checkNotNullParameter(offset, "offset");
        Logger5.trace("parseMessageOffset offset: " + offset);
        BaseMessage3 validLastMessage = getValidLastMessage();
        // Judged before the offset changes. It is true when the current valid last message will
        // fall at or below the new offset, e.g. last message at 500 and a new max offset of 600.
        // With no valid last message, MAX_VALUE makes it false unless the max offset is MAX_VALUE
        // itself.
        boolean isLast = (validLastMessage != null ? validLastMessage.getCreatedAt() : Long.MAX_VALUE) <= offset.getMaxOffset();

        // The offset is recorded even when oldMessageOffsetUsed is true. That flag only skips the
        // follow-up work.
        MessageOffset.UpdateResult invalidate = messageOffset.update(offset);

        if (oldMessageOffsetUsed) {
            return ImmediateFuture.Companion.ofDefault(ImmediateFuture.Companion, null, 1, null);
        }

        // On any change, the chunk is trimmed synchronously. Cache update, message deletion and
        // broadcasts then run on a new thread named "gc_pmo", and the returned Future tracks that
        // work.
        if (invalidate != MessageOffset.UpdateResult.NONE) {
            refreshMessageChunk();
            return ExecutorsKt.submitToNewSingleThread(ExecutorProvider2.INSTANCE, "gc_pmo", () -> applyMessageOffset(this, invalidate, isLast));
        }

        return ImmediateFuture.Companion.ofDefault(ImmediateFuture.Companion, null, 1, null);
    }

    /**
     * Adjusts the cached message chunk to the current message offset.
     *
     * @return `true` if the chunk was changed
     */
    public final boolean refreshMessageChunk() {
        // Example with a chunk spanning 100..300. A max offset of 350 resets the chunk to null and
        // sets the cleared flag. An offset of 200 moves oldestTs to 200 and marks prevSyncDone. An
        // offset of 50 only clears prevSyncDone, if it was set. Nothing happens while the cache is
        // not ready, because the chunk then reads as null.
        Logger5.dev("refreshing chunk: " + getMessageChunk() + ", messageOffset: " + messageOffset);
        MessageChunk chunk = getMessageChunk();
        if (chunk == null) {
            return false;
        }
        long offsetTs = messageOffset.getMaxOffset();
        if (offsetTs >= chunk.getLatestTs()) {
            resetMessageChunkDefault(this, null, 1, null);
            return true;
        }
        if (offsetTs >= chunk.getOldestTs()) {
            Logger5.debug("marking prevSyncDone");
            chunk.setOldestTs(offsetTs);
            chunk.setPrevSyncDone(true);
            return true;
        }
        if (chunk.isPrevSyncDone()) {
            chunk.setPrevSyncDone(false);
            return true;
        }
        return false;
    }

    /**
     * Starts typing, notifying to others their typing status.
     */
    public final void startTyping() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - startTypingLastSentAt;

        // A call within getTypingThrottle() milliseconds of the last start is dropped. With a
        // throttle of 1000 and the last start at 5000, a call at 5600 is dropped and one at 6000
        // is sent.
        if (diff < getContext().getRequestQueue().getTypingThrottle()) {
            return;
        }

        // Resetting the end stamp lets the next endTyping pass the throttle at once.
        endTypingLastSentAt = Time.of(0L);
        startTypingLastSentAt = Time.of(System.currentTimeMillis());

        TypingStartCommand command = new TypingStartCommand(getUrl(), startTypingLastSentAt);
        getContext().getChannelSettings().send(true, command, null);
    }

    /**
     * Ends typing, notifying to others their typing status.
     */
    public final void endTyping() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - endTypingLastSentAt;

        // Same throttle as startTyping, measured from the last end.
        if (diff < getContext().getRequestQueue().getTypingThrottle()) {
            return;
        }

        // Resetting the start stamp lets the next startTyping pass the throttle at once.
        startTypingLastSentAt = Time.of(0L);
        endTypingLastSentAt = Time.of(System.currentTimeMillis());

        TypingEndCommand command = new TypingEndCommand(getUrl(), endTypingLastSentAt);
        getContext().getChannelSettings().send(true, command, null);
    }

    public final void setHasBeenUpdated(boolean updated) {
        this.hasBeenUpdated = updated;
    }

    public final boolean isChatNotificationEnabled() {
        return isChatNotification;
    }

    public final boolean hasAiBot() {
        return hasAiBot;
    }

    public final void setHasAiBot(boolean value) {
        hasAiBot = value;
    }

    public final boolean hasBot() {
        return hasBot;
    }

    public final void setHasBot(boolean value) {
        hasBot = value;
    }

    /**
     * Counts joined members, other than the current user and the sender, whose delivery timestamp
     * is earlier than the message's createdAt. Returns 0 for admin messages, super channels, when
     * no current user is set, and when no delivery receipts are cached. Example: a message at 100,
     * member C joined with delivery at 90, D joined with none, E not joined gives 2.
     */
    public final synchronized int countUnreadMembers(BaseMessage3 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (message instanceof AdminMessage) {
            return 0;
        }
        if (isSuper) {
            return 0;
        }
        if (cachedDeliveryReceipt.isEmpty()) {
            return 0;
        }
        User currentUser = getContext().getCurrentUser();
        if (currentUser == null) {
            return 0;
        }
        User messageSender = message.getSender();
        List members = getMemberList();
        if (members == null || !members.isEmpty()) {
            int unreadCount = 0;
            for (Iterator iterator = members.iterator(); iterator.hasNext(); ) {
                Member member = (Member) iterator.next();
                if (!Intrinsics.areEqual(currentUser.n(), member.n())) {
                    String messageSenderId = (messageSender != null) ? messageSender.n() : null;
                    if (!Intrinsics.areEqual(messageSenderId, member.n())) {
                        if (member.A() == GroupMemberState.JOINED) {
                            // A member with no receipt counts as 0, so they are counted for any
                            // message with a positive createdAt.
                            Long receiptTs = cachedDeliveryReceipt.get(member.n());
                            long ts = (receiptTs != null) ? receiptTs.longValue() : 0;
                            if (ts < message.getCreatedAt()) {
                                unreadCount++;
                                // The count turns negative only after passing Integer.MAX_VALUE,
                                // and that case throws.
                                if (unreadCount < 0) {
                                    EmptyLists.throwCountOverflow();
                                }
                            }
                        }
                    }
                }
            }
            return unreadCount;
        }
        return 0;
    }

    /**
     * Same rules as countUnreadMembers but using read receipts. There is no empty-cache shortcut,
     * so with no read receipts every other joined member is counted.
     */
    public final synchronized int countUnreadMembersByReceipt(BaseMessage3 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (message instanceof AdminMessage) {
            return 0;
        }
        if (isSuper) {
            return 0;
        }
        User currentUser = getContext().getCurrentUser();
        if (currentUser == null) {
            return 0;
        }
        User messageSender = message.getSender();
        List members = getMemberList();
        if (members == null || !members.isEmpty()) {
            int unreadCount = 0;
            for (Iterator iterator = members.iterator(); iterator.hasNext(); ) {
                Member member = (Member) iterator.next();
                if (!Intrinsics.areEqual(currentUser.n(), member.n())) {
                    String messageSenderId = (messageSender != null) ? messageSender.n() : null;
                    if (!Intrinsics.areEqual(messageSenderId, member.n())) {
                        if (member.A() == GroupMemberState.JOINED) {
                            Long receiptTs = cachedReadReceiptStatus.get(member.n());
                            long ts = (receiptTs != null) ? receiptTs.longValue() : 0;
                            if (ts < message.getCreatedAt()) {
                                unreadCount++;
                                if (unreadCount < 0) {
                                    EmptyLists.throwCountOverflow();
                                }
                            }
                        }
                    }
                }
            }
            return unreadCount;
        }
        return 0;
    }

    public final MessageOffset getMessageOffset() {
        return messageOffset;
    }

    /**
     * Null whenever the cache is not ready, even if a chunk is stored. Callers treat that as
     * having no chunk.
     */
    public final MessageChunk getMessageChunk() {
        return getContext().isCacheReady() ? messageChunk : null;
    }

    /**
     * Resetting to null sets the cleared flag. A non-null chunk leaves the flag as it was.
     */
    public final synchronized void resetMessageChunk(MessageChunk messageChunk) {
        Logger5.dev("resetMessageChunk to " + messageChunk);
        this.messageChunk = messageChunk;
        if (messageChunk == null) {
            messageChunkCleared = true;
        }
    }

    /**
     * Checks if the message chunk was cleared.
     *
     * @return `true` if the message chunk was cleared
     */
    public final boolean isMessageChunkCleared() {
        // Reads false while the cache is not ready.
        return getContext().isCacheReady() ? messageChunkCleared : false;
    }

    /**
     * Adds the given chunks that reach beyond the current chunk, newer ones first.
     *
     * @param chunkList The chunks to add
     * @return `true` if any chunk was merged
     */
    public final boolean updateMessageChunks(List chunkList) {
        Intrinsics.checkNotNullParameter(chunkList, "chunkList");
        Logger5.debug("useLocalCaching: " + getContext().isCacheReady() + ", isMessageCacheSupported: " + isMessageCacheSupported() + ", chunkList : " + chunkList);
        if (getContext().isCacheReady() && isMessageCacheSupported()) {
            MessageChunk currentChunk = getMessageChunk();
            long oldestTs = currentChunk != null ? currentChunk.getOldestTs() : Long.MAX_VALUE;
            MessageChunk currentChunk2 = getMessageChunk();
            long latestTs = currentChunk2 != null ? currentChunk2.getLatestTs() : 0L;
            Collection olderChunks = new ArrayList<>();
            for (Object chunk : chunkList) {
                if (((MessageChunk) chunk).getOldestTs() < oldestTs) {
                    olderChunks.add(chunk);
                }
            }
            // Older chunks are tried nearest first, by latestTs descending. Newer chunks are tried
            // by oldestTs ascending.
            List sortedOlderChunks = ListUtils3.sortedWith(olderChunks, new ChunkEndComparator());
            Collection newerChunks = new ArrayList<>();
            for (Object chunk : chunkList) {
                if (((MessageChunk) chunk).getLatestTs() > latestTs) {
                    newerChunks.add(chunk);
                }
            }
            List sortedNewerChunks = ListUtils3.sortedWith(newerChunks, new ChunkStartComparator());
            int newerMerged = 0;
            // Newer chunks are merged before older ones. The method returns true if any single
            // cacheMessageChunk call succeeded.
            for (Object chunk : sortedNewerChunks) {
                if (cacheMessageChunk((MessageChunk) chunk) && ++newerMerged < 0) {
                    EmptyLists.throwCountOverflow();
                }
            }
            int olderMerged = 0;
            for (Object chunk : sortedOlderChunks) {
                if (cacheMessageChunk((MessageChunk) chunk) && ++olderMerged < 0) {
                    EmptyLists.throwCountOverflow();
                }
            }
            return newerMerged > 0 || olderMerged > 0;
        }
        return false;
    }

    /**
     * Stores the chunk, or merges it into the current one.
     *
     * @param chunk The chunk to store
     * @return `true` if the chunk was stored or merged
     */
    public final synchronized boolean cacheMessageChunk(MessageChunk chunk) {
        // Does nothing unless the cache is ready and message caching is supported. A null chunk
        // returns false and leaves the cleared flag as it was.
        Logger5.debug("useLocalCaching: " + getContext().isCacheReady() + ", isMessageCacheSupported: " + isMessageCacheSupported() + ", chunk : " + chunk);
        if (getContext().isCacheReady() && isMessageCacheSupported()) {
            if (chunk == null) {
                return false;
            }
            // The cleared flag is reset before the store or merge, even if the merge then returns
            // false.
            messageChunkCleared = false;
            if (getMessageChunk() == null) {
                this.messageChunk = chunk;
                return true;
            }
            MessageChunk current = getMessageChunk();
            return current != null && current.merge(chunk);
        }
        return false;
    }

    /**
     * ALL enables both counts. Each ONLY mode enables just its own count.
     */
    public final boolean isMessageCountEnabled() {
        NotificationMode notificationMode = myCountPreference;
        return notificationMode == NotificationMode.ALL || notificationMode == NotificationMode.UNREAD_MESSAGE_COUNT_ONLY;
    }

    public final boolean isMentionCountEnabled() {
        NotificationMode notificationMode = myCountPreference;
        return notificationMode == NotificationMode.ALL || notificationMode == NotificationMode.UNREAD_MENTION_COUNT_ONLY;
    }

    public final synchronized void setUnreadMessageCount(int unread) {
        int unread2 = unread;
        // With message counting off, the count is forced to 0. Super channels are capped at
        // getMaxUnreadCount(), e.g. 250 with a cap of 100 gives 100.
        if (isMessageCountEnabled()) {
            unread2 = unread;
            if (isSuper) {
                unread2 = Math.min(getContext().getStats().getMaxUnreadCount(), unread);
            }
        } else {
            unread2 = 0;
        }
        this.unreadMessageCount = unread2;
    }

    public final synchronized void setUnreadMentionCount(int unread) {
        // Negative values clamp to 0, and the count is 0 when mention counting is off.
        this.unreadMentionCount = isMentionCountEnabled() ? Math.max(unread, 0) : 0;
    }

    public final void setJoinedAt(long joinedAt2) {
        this.joinedAt = joinedAt2;
    }

    public final void setInvitedAt(long invitedAt2) {
        this.invitedAt = invitedAt2;
    }

    public final boolean hasReadBeyondTs(long ts) {
        Logger5.dev("hasReadBeyondTs: " + ts + ", myLastRead: " + myLastRead);
        // Inclusive: myLastRead 100 and ts 100 gives true.
        return myLastRead >= ts;
    }

    /**
     * Gets the read receipt timestamp of the current user, or 0 if there is none.
     */
    public final long getMyReadReceiptTs() {
        User user = getContext().getCurrentUser();
        if (user != null) {
            Long ts = cachedReadReceiptStatus.get(user.n());
            if (ts != null) {
                return ts;
            }
        }
        return 0L;
    }

    /**
     * Recounts JOINED members under the member lock. memberCount is not touched.
     */
    public final synchronized void updateJoinedMemberCount() {

        final class MemberCounter extends LambdaBase implements UnaryCallback {
            public MemberCounter() {
                super(1);
            }

            public final void handle(Map it) {
                Intrinsics.checkNotNullParameter(it, "it");
                int i = 0;
                for (Object next : getMemberMap(GroupChannel.this).values()) {
                    if (((Member) next).A() == GroupMemberState.JOINED) {
                        i++;
                        if (i < 0) {
                            EmptyLists.throwCountOverflow();
                        }
                    }
                }
                setJoinedMemberCount(GroupChannel.this, i);
            }

            @Override
            public Object invoke(Object p1) {
                handle((Map) p1);
                return Unit.INSTANCE;

            }
        }

        SyncUtils.withLock(memberMap, new MemberCounter());
    }

    /**
     * With allowDecrease, any different value is stored and myLastRead follows it exactly, even
     * downward. Otherwise only a strictly larger ts is stored and myLastRead takes the max.
     * Returns whether the cache changed. Example: with 50 cached and ts 40, it returns false
     * without allowDecrease and stores 40 with it.
     */
    public final synchronized boolean updateReadReceipt(String userId, long ts, boolean allowDecrease) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        boolean isCurrentUser;
        Long currentRead = cachedReadReceiptStatus.get(userId);

        if (allowDecrease) {
            if (currentRead == null || currentRead.longValue() != ts) {
                User currentUser = getContext().getCurrentUser();
                if (Intrinsics.areEqual(currentUser != null ? currentUser.n() : null, userId)) {
                    myLastRead = ts;
                }
                cachedReadReceiptStatus.put(userId, ts);
                return true;
            } else {
                return false;
            }
        }

        if (currentRead != null && currentRead >= ts) {
            return false;
        }

        User currentUser = getContext().getCurrentUser();
        isCurrentUser = Intrinsics.areEqual(currentUser != null ? currentUser.n() : null, userId);

        if (isCurrentUser) {
            this.myLastRead = Math.max(myLastRead, ts);
        }
        cachedReadReceiptStatus.put(userId, ts);
        return true;
    }

    /**
     * Only a strictly greater timestamp replaces the stored one.
     */
    public final synchronized void updateDeliveryReceipt(String userId, long ts) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Long value = cachedDeliveryReceipt.get(userId);
        if (value == null || value < ts) {
            cachedDeliveryReceipt.put(userId, ts);
        }
    }

    public final synchronized boolean updateTypingStatus(User user, boolean isTyping) {
        Intrinsics.checkNotNullParameter(user, "user");
        boolean isRemoved;
        // Starting overwrites the entry with the current time and returns true even if the user
        // was already typing. Stopping returns whether an entry was actually removed.
        if (isTyping) {
            cachedTypingStatus.put(user.n(), PairFactory2.pairOf(System.currentTimeMillis(), user));
            return true;
        } else {
            isRemoved = cachedTypingStatus.remove(user.n()) != null;
            return isRemoved;
        }
    }

    public final synchronized boolean removeStaleTypingUsers() {
        long currentTime = System.currentTimeMillis();
        boolean wasUpdated = false;

        Iterator entrySet = cachedTypingStatus.entrySet().iterator();
        while (entrySet.hasNext()) {
            Map.Entry entry = (Map.Entry) entrySet.next();
            String userId = (String) entry.getKey();
            long startTs = ((Number) ((ObjectPair) entry.getValue()).component1()).longValue();
            long diff = currentTime - startTs;

            // Inclusive at 10 seconds: an entry recorded 10000 ms ago is removed, and one recorded
            // 9999 ms ago stays. Removing while iterating is allowed by the ConcurrentHashMap
            // iterator.
            if (diff >= TimeUnit.SECONDS.toMillis(10)) {
                cachedTypingStatus.remove(userId);
                wasUpdated = true;
            }
        }
        return wasUpdated;
    }

    /**
     * Replaces any entry for the same user. memberCount becomes the map size rather than a
     * plus-one, so replacing an existing member does not inflate it. The member's read and
     * delivery receipts are raised to ts, never lowered.
     */
    public final synchronized void addMember(Member member, long ts) {
        Intrinsics.checkNotNullParameter(member, "member");
        final class MemberAdder extends LambdaBase implements UnaryCallback {
            public MemberAdder() {
                super(1);
            }

            public final void handle(Map it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Member existingMember = removeMember(member);
                // When the replaced entry was JOINED, the new member gets
                // H(GroupMemberState.JOINED) before it is stored.
                if (existingMember != null && existingMember.A() == GroupMemberState.JOINED) {
                    member.H(GroupMemberState.JOINED);
                }
                getMemberMap(GroupChannel.this).put(member.n(), member);
                setMemberCount(GroupChannel.this, getMemberMap(GroupChannel.this).size());
                updateReadReceipt(member.n(), ts, false);
                updateDeliveryReceipt(member.n(), ts);
            }

            @Override
            public Object invoke(Object p1) {
                handle((Map) p1);
                return Unit.INSTANCE;

            }
        }
        SyncUtils.withLock(memberMap, new MemberAdder());
    }

    public final synchronized Member removeMember(User user) {
        Intrinsics.checkNotNullParameter(user, "user");

        final class MemberRemover extends LambdaBase implements UnaryCallback {
            public MemberRemover() {
                super(1);
            }

            public final Member handle(Map it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Member oldMember = (Member) getMemberMap(GroupChannel.this).remove(user.n());
                if (oldMember != null) {
                    // The count drops by one only when an entry was actually removed. An unknown
                    // user returns null and leaves the count as it was.
                    GroupChannel.setMemberCount(GroupChannel.this, getMemberCount() - 1);
                    return oldMember;
                }
                return null;
            }

            @Override
            public Object invoke(Object p1) {
                return handle((Map) p1);

            }
        }
        return (Member) SyncUtils.withLock(memberMap, new MemberRemover());
    }

    public final synchronized void setMemberMuted(User user, boolean isMuted) {
        Member member;
        Intrinsics.checkNotNullParameter(user, "user");
        User current = getContext().getCurrentUser();
        // The current user's myMutedState is updated even if they are not in the member list.
        if (current != null && Intrinsics.areEqual(current.n(), user.n())) {
            myMutedState = isMuted ? MutedState.MUTED : MutedState.UNMUTED;
        }
        Iterator it = getMemberList().iterator();
        while (true) {
            if (it.hasNext()) {
                Object obj = it.next();
                if (Intrinsics.areEqual(((Member) obj).n(), user.n())) {
                    member = (Member) obj;
                    break;
                }
            } else {
                member = null;
                break;
            }
        }
        if (member != null) {
            // A RestrictedUser passes its A() value to F. Any other user passes null.
            if (user instanceof RestrictedUser) {
                member.F(isMuted, ((RestrictedUser) user).A());
            } else {
                member.F(isMuted, null);
            }
        }
    }

    public final boolean updateMemberCount(JsonObject data, long updatedAt) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Updates that are not strictly newer than the last accepted one are ignored.
        if (memberCountUpdatedAt >= updatedAt) {
            return false;
        }

        // joined_member_count is applied whenever present. memberCountUpdatedAt advances only when
        // member_count changes. Example: last accepted at 100, a call at 150 with the same
        // member_count updates the joined count, returns false and keeps the stamp at 100.
        Integer joinedMemberCount = JsonUtils2.getIntOrNull(data, "joined_member_count");
        if (joinedMemberCount != null) {
            this.joinedMemberCount = joinedMemberCount;
        }

        Integer memberCount = JsonUtils2.getIntOrNull(data, "member_count");
        if (memberCount != null && memberCount != this.memberCount) {
            this.memberCount = memberCount;
            memberCountUpdatedAt = updatedAt;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public synchronized boolean updateOperatorsIfNewer(List operators, long timestamp) {
        Intrinsics.checkNotNullParameter(operators, "operators");
        // Members are touched only when the base class accepts the operator list.
        if (!super.updateOperatorsIfNewer(operators, timestamp)) {
            return false;
        }
        Iterable members = getMemberList();
        Collection operatorIds = new ArrayList<>(CollectionUtils2.sizeOrDefault(operators, 10));
        Iterator iterator = operators.iterator();
        while (iterator.hasNext()) {
            operatorIds.add(((User) iterator.next()).n());
        }
        Set operatorIdSet = ListUtils3.toSet(operatorIds);

        // Every member is set to OPERATOR or NONE through G, depending on whether the operator id
        // set contains n().
        for (Member member : (Iterable<Member>) members) {
            member.G(operatorIdSet.contains(member.n()) ? MemberRole.OPERATOR : MemberRole.NONE);
        }

        // Each operator that is also a member is passed to x on that member.
        for (User operator : (List<User>) operators) {
            User member = getMemberById(operator.n());
            if (member != null) {
                member.x(operator);
            }
        }

        return true;
    }

    /**
     * Updates the channel with the given params.
     *
     * @param params The update params
     * @param callback The callback receiving the updated channel or the error
     */
    public final void updateChannel(GroupChannelUpdateParams params, ChannelCallback callback) {
        Intrinsics.checkNotNullParameter(params, "params");

        // Sent through ChatClient.instance's channel manager, not this channel's
        // getChannelManager().
        ChatClient.instance.getChatMain().getChannelManager().updateGroupChannel(
            getUrl(),
            GroupChannelUpdateParams.copyDefault(params, null, null, null, null, null, null, null, null, null, null, null, null, 4095, null),
            new UpdateCallback(callback)
        );
    }

    /**
     * Resends a multiple files message.
     */
    public final MultipleFilesMessage resendMultipleFilesMessage(MultipleFilesMessage multipleFilesMessage, UploadCallback2 uploadHandler, MultipleFilesMessageHandler handler) {
        Intrinsics.checkNotNullParameter(multipleFilesMessage, "multipleFilesMessage");
        return getMessageManager().resendMultipleFilesMessage(this, multipleFilesMessage,
            (requestId, index, fileInfo, error) -> onFileUploadResult(uploadHandler, requestId, index, fileInfo, error),
            (message, error) -> onFileUploadFailure(handler, message, error));
    }

    /**
     * Sends a multiple files message.
     */
    public final MultipleFilesMessage sendMultipleFilesMessage(MultipleFilesMessageCreateParams params, UploadCallback2 uploadHandler, MultipleFilesMessageHandler handler) {
        Intrinsics.checkNotNullParameter(params, "params");
        return MessageManager.DefaultImpls.sendMultipleFilesMessageDefault(getMessageManager(), this, params, null,
            (requestId, index, fileInfo, error) -> onMultiFileUploadResult(uploadHandler, requestId, index, fileInfo, error),
            (message, error) -> onMultiFileMessageFailure(handler, message, error), 4, null);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Channels that are equal compare as 0. A null channel sorts after a non-null one: (null,
         * x) gives 1 and (x, null) gives -1.
         */
        public int compareChannels(GroupChannel lhs, GroupChannel rhs, ChannelListOrder order, SortDirection2 sortOrder) {
            Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
            if (lhs != null && Intrinsics.areEqual(lhs, rhs)) {
                return 0;
            }
            if (lhs == null) {
                if (rhs == null) {
                    return 0;
                } else {
                    return 1;
                }
            } else if (rhs == null) {
                return -1;
            } else {
                return lhs.compareWithChannel(rhs.getPinnedTimestamp(), rhs.getCreatedAt(), rhs.getValidLastMessage(), rhs.getName(), order, sortOrder);
            }
        }

        public GroupChannelListQuery buildGetChannelRequest(ChannelListQuery request) {
            Intrinsics.checkNotNullParameter(request, "params");
            return new GroupChannelListQuery(ChatClient.instance.getChatMain().getContext(), ChatClient.instance.getChatMain().getChannelManager(), ChannelListQuery.copyDefault(request, null, false, false, false, null, null, null, null, null, null, null, null, null, null, 0, false, null, null, 262143, null));
        }

        public final void getChannel4(String channelUrl, ChannelCallback callback) {
            Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");

            ChannelCacheManager channelManager = ChatClient.instance.getChatMain().getChannelManager();
            ChannelType channelType = ChannelType.GROUP;

            Logger5.debug("getChannel(channelType: " + channelType + ", isInternal: false, channelUrl: " + channelUrl + ", allowCache: true)");

            // Only an empty URL is rejected here, and the callback is called on the calling
            // thread. Any other value goes to the lookup task.
            if (channelUrl.length() == 0) {
                SendbirdInvalidArgumentsException exception = new SendbirdInvalidArgumentsException(
                    "channelUrl shouldn't be empty.",
                    null,
                    2,
                    null);

                Logger5.warn(exception.getMessage());
                FileUtils2.runIfNotNull(callback, new GetChannelNotifier(null, exception));
            } else {
                // A null from submitSafely means the task did not run, so the callback gets error
                // 800220 instead.
                if (ExecutorsKt.submitSafely(ChannelCacheManager.getGcExecutor(channelManager), new GetChannelTask2(channelManager, channelType, false, channelUrl, true, callback)) == null) {
                    SendbirdException exception = new SendbirdException("Couldn't handle getChannel() in worker.", 800220);
                    FileUtils2.runIfNotNull(callback, new GetChannelNotifier(null, exception));
                }
            }
        }

        public void createChannel(CreateChannelParams params, ChannelCallback callback) {
            Intrinsics.checkNotNullParameter(params, "params");
            // The session token is read from the manager's context when the request is built.
            ChannelCacheManager channelManager = ChatClient.instance.getChatMain().getChannelManager();
            CreateChannelParams copied = CreateChannelParams.copyDefault(params, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, 1048575, null);
            ImageSource coverImage = copied.getCoverImage();
            // a file cover image goes through the file request, anything else is sent as a value
            BaseRequest2 request = coverImage instanceof ImageSource.FileSource
                ? new CreateChannelFileRequest(copied, (File) ((ImageSource.FileSource) coverImage).getFile(), ChannelCacheManager.getContext(channelManager).getSessionToken(), false, 8, null)
                : new CreateChannelRequest(copied, coverImage != null ? (String) coverImage.getValueOrNull() : null, ChannelCacheManager.getContext(channelManager).getSessionToken(), false, 8, null);
            RequestQueue.DefaultImpls.sendWithCallbackDefault(ChannelCacheManager.getRequestQueue(channelManager), request, null, new CreateChannelHandler(channelManager, callback), 2, null);
        }

        /**
         * Round-trips through toJson and the constructor, so only what toJson writes and
         * updateFromJson reads survives. The copy uses the same context and managers as the
         * source.
         */
        public final GroupChannel copy(GroupChannel channel) {
            Intrinsics.checkNotNullParameter(channel, "channel");
            return new GroupChannel(channel.getContext(), channel.getChannelManager(), channel.getMessageManager(), BaseChannel.toJsonDefault(channel, null, 1, null));
        }

        public final MemberSorting createQuery(String channelUrl, MemberListQuery query) {
            Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
            Intrinsics.checkNotNullParameter(query, "params");
            return new MemberSorting(ChatClient.instance.getChatMain().getContext(), channelUrl, MemberListQuery.copyDefault(query, null, null, null, null, null, 0, 63, null));
        }
    }

    /**
     * Runs on the worker started by fetchMessagesByOffset. The order is: save the channel to the
     * cache, delete this channel's cached messages before the max offset, notify internal scopes,
     * and then notify public handlers. Public handlers are notified only when the result is PUBLIC
     * or the last message just became hidden.
     */
    public static Unit applyMessageOffset(GroupChannel groupChannel, MessageOffset.UpdateResult updateResult, boolean isLast) {
        Intrinsics.checkNotNullParameter(groupChannel, "channel");
        Intrinsics.checkNotNullParameter(updateResult, "updateResult");
        ChannelCacheManager.updateChannelDefault(groupChannel.getChannelManager(), groupChannel, null, 2, null);
        groupChannel.getChannelManager().getMessageCache().deleteMessagesBefore(ListUtils2.listOf(new ObjectPair(groupChannel.getUrl(), Long.valueOf(groupChannel.messageOffset.getMaxOffset()))));
        final class ScopeNotifier extends LambdaBase implements UnaryCallback {
            public ScopeNotifier() {
                super(1);
            }

            public final void handle(BroadcastScope scope) {
                Intrinsics.checkNotNullParameter(scope, "scope");
                scope.onChannelUpdated(groupChannel);
            }

            @Override
            public Object invoke(Object p1) {
                handle((BroadcastScope) p1);
                return Unit.INSTANCE;

            }
        }
        groupChannel.getChannelManager().broadcastInternal(new ScopeNotifier());

        if (updateResult == MessageOffset.UpdateResult.PUBLIC || isLast) {
            final class ChannelNotifier extends LambdaBase implements UnaryCallback {
                public ChannelNotifier() {
                    super(1);
                }

                public final void handle(ChannelHandlerBase broadcast) {
                    Intrinsics.checkNotNullParameter(broadcast, "broadcast");
                    broadcast.onChannelChanged(groupChannel);
                }

                @Override
                public Object invoke(Object p1) {
                    handle((ChannelHandlerBase) p1);
                    return Unit.INSTANCE;

                }
            }
            ChannelCacheManager.broadcastDefault(groupChannel.getChannelManager(), false, new ChannelNotifier(), 1, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Success is reported as onError(null) through LeaveSuccess. An error passes its exception on,
     * and any other result type leaves the handler uncalled.
     */
    public static void onBanMemberResponse(ErrorListener handler, ApiResult2 response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (response instanceof ApiResult2.FetchSuccess) {
            FileUtils2.runIfNotNull(handler, LeaveSuccess.INSTANCE);
        } else if (response instanceof ApiResult2.FetchError) {
            final class ErrorNotifier extends LambdaBase implements UnaryCallback {
                public ErrorNotifier() {
                    super(1);
                }

                public final void handle(ErrorListener it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.onError(((ApiResult2.FetchError) response).getError());
                }

                @Override
                public Object invoke(Object p1) {
                    handle((ErrorListener) p1);
                    return Unit.INSTANCE;
                }
            }
            FileUtils2.runIfNotNull(handler, new ErrorNotifier());
        }
    }

    public static void onBanResponse(ErrorListener handler, ApiResult2 response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (response instanceof ApiResult2.FetchSuccess) {
            FileUtils2.runIfNotNull(handler, BanSuccess.INSTANCE);
        } else if (response instanceof ApiResult2.FetchError) {
            final class ErrorNotifier extends LambdaBase implements UnaryCallback {
                public ErrorNotifier() {
                    super(1);
                }

                public final void handle(ErrorListener it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.onError(((ApiResult2.FetchError) response).getError());
                }

                @Override
                public Object invoke(Object p1) {
                    handle((ErrorListener) p1);
                    return Unit.INSTANCE;
                }
            }
            FileUtils2.runIfNotNull(handler, new ErrorNotifier());
        }
    }

    public static void onEnterResponse(GroupChannel channel, ErrorListener handler, ApiResult2 response) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(response, "response");

        if (response instanceof ApiResult2.FetchSuccess) {
            // Frozen is set before the handler runs, so the handler sees the new state.
            channel.setFrozen(true);
            FileUtils2.runIfNotNull(handler, EnterSuccess.INSTANCE);
        } else if (response instanceof ApiResult2.FetchError) {
            final class ErrorNotifier extends LambdaBase implements UnaryCallback {
                public ErrorNotifier() {
                    super(1);
                }

                public final void handle(ErrorListener it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.onError(((ApiResult2.FetchError) response).getError());
                }

                @Override
                public Object invoke(Object p1) {
                    handle((ErrorListener) p1);
                    return Unit.INSTANCE;
                }
            }
            FileUtils2.runIfNotNull(handler, new ErrorNotifier());
        }
    }

    public static final void onFileUploadFailure(MultipleFilesMessageHandler handler, MultipleFilesMessage message, SendbirdException error) {
        final class FailureNotifier extends LambdaBase implements UnaryCallback {
            public FailureNotifier() {
                super(1);
            }

            public final void handle(MultipleFilesMessageHandler it) {
                Intrinsics.checkNotNullParameter(it, "it");
                it.onResult(message, error);
            }

            @Override
            public Object invoke(Object p1) {
                handle((MultipleFilesMessageHandler) p1);
                return Unit.INSTANCE;
            }
        }
        FileUtils2.runIfNotNull(handler, new FailureNotifier());
    }

    public static final void onFileUploadResult(UploadCallback2 handler, String requestId, int index, UploadableFileInfo fileInfo, SendbirdException error) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(fileInfo, "uploadableFileInfo");
        final class UploadNotifier extends LambdaBase implements UnaryCallback {
            public UploadNotifier() {
                super(1);
            }

            public final void handle(UploadCallback2 it) {
                Intrinsics.checkNotNullParameter(it, "it");
                it.onFileUploaded(requestId, index, fileInfo, error);
            }

            @Override
            public Object invoke(Object p1) {
                handle((UploadCallback2) p1);
                return Unit.INSTANCE;
            }
        }
        FileUtils2.runIfNotNull(handler, new UploadNotifier());
    }

    public static void onInviteResponse(GroupChannel channel, ErrorListener handler, ApiResult2 response) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(response, "response");

        if (response instanceof ApiResult2.FetchSuccess) {
            // The response JSON is upserted into the manager's cache before the handler runs.
            channel.getChannelManager().upsertChannel(ChannelType.GROUP, (JsonObject) ((ApiResult2.FetchSuccess) response).getValue());
            FileUtils2.runIfNotNull(handler, InviteSuccess.INSTANCE);
        } else if (response instanceof ApiResult2.FetchError) {
            final class ErrorNotifier extends LambdaBase implements UnaryCallback {
                public ErrorNotifier() {
                    super(1);
                }

                public final void handle(ErrorListener it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.onError(((ApiResult2.FetchError) response).getError());
                }

                @Override
                public Object invoke(Object p1) {
                    handle((ErrorListener) p1);
                    return Unit.INSTANCE;
                }
            }
            FileUtils2.runIfNotNull(handler, new ErrorNotifier());
        }

    }

    public static void onLeaveResponse(GroupChannel channel, ErrorListener handler, ApiResult2 response) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(response, "response");

        if (response instanceof ApiResult2.FetchSuccess) {
            // Frozen is cleared before the handler runs.
            channel.setFrozen(false);
            FileUtils2.runIfNotNull(handler, ClearFlagSuccess.INSTANCE);
        } else if (response instanceof ApiResult2.FetchError) {
            final class ErrorNotifier extends LambdaBase implements UnaryCallback {
                public ErrorNotifier() {
                    super(1);
                }

                public final void handle(ErrorListener it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.onError(((ApiResult2.FetchError) response).getError());
                }

                @Override
                public Object invoke(Object p1) {
                    handle((ErrorListener) p1);
                    return Unit.INSTANCE;
                }
            }
            FileUtils2.runIfNotNull(handler, new ErrorNotifier());
        }
    }

    /**
     * On success, the receipt from ts is applied first, moving forward only. Counts are zeroed,
     * the channel saved and onChannelChanged sent only when there were unread messages or
     * broadcast is true. onReadStatusUpdated goes out whenever a current user is set, and the
     * handler runs last. Without a current user, the counts are still reset.
     */
    public static void onMarkAsReadResponse(GroupChannel channel, boolean broadcast, ErrorListener handler, ApiResult2 response) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response instanceof ApiResult2.FetchSuccess) {
            User user = channel.getContext().getCurrentUser();

            if (user != null) {
                Number ts = JsonUtils2.getLongOrNull(((ReceiveCommand) ((ApiResult2.FetchSuccess) response).getValue()).getJson(), "ts");
                if (ts != null) {
                    channel.updateReadReceipt(user.n(), ts.longValue(), false);
                }
            }

            Logger5.debug("unreadMessageCount: " + channel.unreadMessageCount + ", broadcast: " + broadcast);
            if (channel.unreadMessageCount > 0 || broadcast) {
                channel.setUnreadMessageCount(0);
                channel.setUnreadMentionCount(0);
                ChannelCacheManager.updateChannelDefault(channel.getChannelManager(), channel, null, 2, null);

                final class ChannelNotifier extends LambdaBase implements UnaryCallback {
                    public ChannelNotifier() {
                        super(1);
                    }

                    public final void handle(ChannelHandlerBase broadcast) {
                        Intrinsics.checkNotNullParameter(broadcast, "broadcast");
                        broadcast.onChannelChanged(channel);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        handle((ChannelHandlerBase) p1);
                        return Unit.INSTANCE;
                    }
                }

                ChannelCacheManager.broadcastDefault(channel.getChannelManager(), false, new ChannelNotifier(), 1, null);
            }

            if (user != null) {
                final class GroupNotifier extends LambdaBase implements UnaryCallback {
                    public GroupNotifier() {
                        super(1);
                    }

                    public final void handle(ChannelEventAdapter2 broadcastGroupChannel) {
                        Intrinsics.checkNotNullParameter(broadcastGroupChannel, "broadcastGroupChannel");
                        broadcastGroupChannel.onReadStatusUpdated(channel, ListUtils2.listOf(user.n()));
                    }

                    @Override
                    public Object invoke(Object p1) {
                        handle((ChannelEventAdapter2) p1);
                        return Unit.INSTANCE;

                    }
                }
                channel.getChannelManager().broadcastGroupChannel(new GroupNotifier());
            }

            FileUtils2.runIfNotNull(handler, MarkReadSuccess.INSTANCE);
        } else if (response instanceof ApiResult2.FetchError) {
            final class ErrorNotifier extends LambdaBase implements UnaryCallback {
                public ErrorNotifier() {
                    super(1);
                }

                public final void handle(ErrorListener it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.onError(((ApiResult2.FetchError) response).getError());
                }

                @Override
                public Object invoke(Object p1) {
                    handle((ErrorListener) p1);
                    return Unit.INSTANCE;
                }
            }
            FileUtils2.runIfNotNull(handler, new ErrorNotifier());
        }
    }

    public static final void onMultiFileMessageFailure(MultipleFilesMessageHandler handler, MultipleFilesMessage message, SendbirdException error) {
        final class FailureNotifier extends LambdaBase implements UnaryCallback {
            public FailureNotifier() {
                super(1);
            }

            public final void handle(MultipleFilesMessageHandler it) {
                Intrinsics.checkNotNullParameter(it, "it");
                it.onResult(message, error);
            }

            @Override
            public Object invoke(Object p1) {
                handle((MultipleFilesMessageHandler) p1);
                return Unit.INSTANCE;
            }
        }
        FileUtils2.runIfNotNull(handler, new FailureNotifier());
    }

    public static final void onMultiFileUploadResult(UploadCallback2 handler, String requestId, int index, UploadableFileInfo fileInfo, SendbirdException error) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(fileInfo, "uploadableFileInfo");
        final class UploadNotifier extends LambdaBase implements UnaryCallback {
            public UploadNotifier() {
                super(1);
            }

            public final void handle(UploadCallback2 it) {
                Intrinsics.checkNotNullParameter(it, "it");
                it.onFileUploaded(requestId, index, fileInfo, error);
            }

            @Override
            public Object invoke(Object p1) {
                handle((UploadCallback2) p1);
                return Unit.INSTANCE;
            }
        }
        FileUtils2.runIfNotNull(handler, new UploadNotifier());
    }

    public static final void onMuteChannelResponse(ErrorListener handler, ApiResult2 response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (response instanceof ApiResult2.FetchSuccess) {
            FileUtils2.runIfNotNull(handler, MuteSuccess.INSTANCE);
        } else if (response instanceof ApiResult2.FetchError) {
            final class ErrorNotifier extends LambdaBase implements UnaryCallback {
                public ErrorNotifier() {
                    super(1);
                }

                public final void handle(ErrorListener it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.onError(((ApiResult2.FetchError) response).getError());
                }

                @Override
                public Object invoke(Object p1) {
                    handle((ErrorListener) p1);
                    return Unit.INSTANCE;
                }
            }
            FileUtils2.runIfNotNull(handler, new ErrorNotifier());
        }
    }

    public static void onPushTriggerResponse(GroupChannel channel, GroupChannel.PushTriggerOption pushTriggerOption, ErrorListener handler, ApiResult2 response) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(pushTriggerOption, "pushTriggerOption");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response instanceof ApiResult2.FetchSuccess) {
            // The option is stored only after the server accepted it.
            channel.myPushTriggerOption = pushTriggerOption;
            FileUtils2.runIfNotNull(handler, PushTriggerOptionSuccess.INSTANCE);
        } else if (response instanceof ApiResult2.FetchError) {
            final class ErrorNotifier extends LambdaBase implements UnaryCallback {
                public ErrorNotifier() {
                    super(1);
                }

                public final void handle(ErrorListener it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.onError(((ApiResult2.FetchError) response).getError());
                }

                @Override
                public Object invoke(Object p1) {
                    handle((ErrorListener) p1);
                    return Unit.INSTANCE;
                }
            }
            FileUtils2.runIfNotNull(handler, new ErrorNotifier());
        }
    }

    public static final void onReportResponse(ErrorListener handler, ApiResult2 response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (response instanceof ApiResult2.FetchSuccess) {
            FileUtils2.runIfNotNull(handler, ReportSuccess.INSTANCE);
        } else if (response instanceof ApiResult2.FetchError) {
            final class ErrorNotifier extends LambdaBase implements UnaryCallback {
                public ErrorNotifier() {
                    super(1);
                }

                public final void handle(ErrorListener it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.onError(((ApiResult2.FetchError) response).getError());
                }

                @Override
                public Object invoke(Object p1) {
                    handle((ErrorListener) p1);
                    return Unit.INSTANCE;
                }
            }
            FileUtils2.runIfNotNull(handler, new ErrorNotifier());
        }
    }

    public static void onUnbanResponse(ErrorListener handler, ApiResult2 response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (response instanceof ApiResult2.FetchSuccess) {
            FileUtils2.runIfNotNull(handler, UserActionSuccess.INSTANCE);
        } else if (response instanceof ApiResult2.FetchError) {
            final class ErrorNotifier extends LambdaBase implements UnaryCallback {
                public ErrorNotifier() {
                    super(1);
                }

                public final void handle(ErrorListener it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.onError(((ApiResult2.FetchError) response).getError());
                }

                @Override
                public Object invoke(Object p1) {
                    handle((ErrorListener) p1);
                    return Unit.INSTANCE;
                }
            }
            FileUtils2.runIfNotNull(handler, new ErrorNotifier());
        }
    }

    /**
     * Bit 1 of mask replaces z with false. With mask 1 the request always carries false.
     */
    public static void refreshChannelDefault(GroupChannel groupChannel, boolean z, ErrorListener errorListener, int mask, Object obj) {
        groupChannel.muteChannel((mask & 1) != 0 ? false : z, errorListener);
    }

    /**
     * Bit 1 of i replaces the chunk with null, which resets it and sets the cleared flag.
     */
    public static void resetMessageChunkDefault(GroupChannel groupChannel, MessageChunk messageChunk, int i, Object obj) {
        groupChannel.resetMessageChunk((i & 1) != 0 ? null : messageChunk);
    }

    public static final Map getMemberMap(GroupChannel groupChannel) {
        return groupChannel.memberMap;
    }

    public static final void setJoinedMemberCount(GroupChannel groupChannel, int joinedMemberCount2) {
        groupChannel.joinedMemberCount = joinedMemberCount2;
    }

    /**
     * Writes the field directly. The callers shown here call it while holding the member lock.
     */
    public static final void setMemberCount(GroupChannel groupChannel, int memberCount2) {
        groupChannel.memberCount = memberCount2;
    }

    /**
     * A null order gives 0. Alphabetical order uses String.compareTo on names and falls back to
     * chronological order on a tie. Chronological order compares createdAt; on a tie it compares
     * pinned timestamps ascending when both are set, whatever the direction. Last-message order
     * and metadata-value order are handled alike by last message time. A channel without a valid
     * last message comes first in ASC and last in DESC, and when neither has one createdAt
     * decides. Example: in ASC, last messages at 200 and 100 give a positive result. Any other
     * order gives 0.
     */
    public final int compareWithChannel(Long otherPinnedTs, long otherCreatedAt,  BaseMessage3 otherLastMessage, String otherName, ChannelListOrder order, SortDirection2 sortOrder) {
        Intrinsics.checkNotNullParameter(otherName, "otherName");
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        if (order == null) {
            return 0;
        }
        switch (order) {
            case CHANNEL_NAME_ALPHABETICAL: {
                int ret = getName().compareTo(otherName);
                if (ret != 0) {
                    return sortOrder == SortDirection2.ASC ? ret : ret * -1;
                } else {
                    return compareWithChannel(otherPinnedTs, otherCreatedAt, otherLastMessage, otherName, ChannelListOrder.CHRONOLOGICAL, sortOrder);
                }
            }
            case CHRONOLOGICAL: {
                int ret = Intrinsics.compare(getCreatedAt(), otherCreatedAt);
                if (ret != 0) {
                    return sortOrder == SortDirection2.ASC ? ret : ret * -1;
                } else {
                    Number pinCreatedAt = getPinnedTimestamp();
                    if (pinCreatedAt != null && otherPinnedTs != null) {
                        return Intrinsics.compare(pinCreatedAt.longValue(), otherPinnedTs);
                    } else {
                        return sortOrder == SortDirection2.ASC ? ret : ret * -1;
                    }
                }
            }
            case LATEST_LAST_MESSAGE:
            case METADATA_VALUE_ALPHABETICAL: {
                long resLastMessageTs = 0, lastMessageTs = 0;
                BaseMessage3 lastMessage = getValidLastMessage();
                if (lastMessage != null && otherLastMessage != null) {
                    resLastMessageTs = lastMessage.getCreatedAt();
                    lastMessageTs = otherLastMessage.getCreatedAt();
                } else if (lastMessage == null && otherLastMessage != null) {
                    return sortOrder == SortDirection2.ASC ? -1 : 1;
                } else if (lastMessage != null) {
                    return sortOrder == SortDirection2.ASC ? 1 : -1;
                } else {
                    resLastMessageTs = getCreatedAt();
                    lastMessageTs = otherCreatedAt;
                }

                int ret = Intrinsics.compare(resLastMessageTs, lastMessageTs);
                if (ret == 0) {
                    Number pinCreatedAt = getPinnedTimestamp();
                    if (pinCreatedAt != null && otherPinnedTs != null) {
                        return Intrinsics.compare(pinCreatedAt.longValue(), otherPinnedTs);
                    }
                    return sortOrder == SortDirection2.ASC ? ret : ret * -1;
                } else {
                    return sortOrder == SortDirection2.ASC ? ret : ret * -1;
                }
            }

            default:
                break;
        }
        return 0;
    }
}
