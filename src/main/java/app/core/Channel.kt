/*
 * Holds the state shared by every chat channel: URL, name, creation time, cover URL, data, freeze
 * and ephemeral flags, a metadata cache and the pinned-message state. It turns that state to and
 * from JSON and bytes, and sends message, reaction, report and mute operations either to
 * MessageManager or to the session's request queue. Results reach caller handlers through
 * FileUtils2.dispatch. Channels typed as FEED (PendingChannel instances) are refused most
 * operations by checkFeedSupport, which throws before any work starts. updateFromJson fills the
 * fields from a server object, and toJson writes the same keys back.
 */
package app.core

import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.exception.SendbirdNotSupportedException
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import com.sendbird.android.user.User
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * Subclasses decide the channel type: OpenChannel maps to OPEN, PendingChannel to FEED and
 * anything else to GROUP. The obj parameter is not read in this constructor.
 */
abstract class Channel(
    context: SessionState2,
    messageManager: MessageManager,
    channelManager: ChannelCacheManager,
    obj: JsonObject
) {
    /**
     * Only read and written through the plain accessors; no other logic here uses it.
     */
    private var pinnedTimestamp: Long? = null
    /**
     * Kept in milliseconds; setCreatedAtMillis passes values through Time.normalize, but
     * setCreatedAt stores them unchanged.
     */
    private var createdAt: Long = Time.normalize(0L)
    /**
     * Timestamp of the last pinned-state update that carried a ts. updatePinnedMessage2 drops any
     * update whose ts is not strictly greater.
     */
    private var pinnedUpdatedAt: Long = 0L
    private var latestPinnedMessage: BaseMessage3? = null
    private var frozen = false
    private var ephemeral = false
    /**
     * Metadata entries plus their timestamp. toJson writes both under "metadata" and "ts" when
     * entries exist, and updateFromJson only replaces them when both keys are present.
     */
    private val metaDataCache = MetaDataCache()
    val context: SessionState2 = context
    val messageManager: MessageManager = messageManager
    val channelManager: ChannelCacheManager = channelManager
    private var url: String = ""
    private var name: String = ""
    private var coverUrl: String = ""
    private var pinnedMessageIds: List<String> = EmptyLists.empty()
    private var data: String = ""
    /**
     * Highest updatedAt accepted by updateOperatorsIfNewer; it starts at 0, so the first positive
     * value always passes.
     */
    private var operatorsUpdatedAt: Long = 0L
    /**
     * Only written to JSON when above zero, and only read back when the key holds a number, so a
     * missing key leaves the current value alone.
     */
    private var messageCollectionAccessedAt: Long = 0L
    private var dirty: Boolean = false

    companion object ChannelSupport {
        /**
         * Shared by getSerializedBytes and fromBytes. Its fromJson needs the chat main instance to
         * be available to rebuild a channel.
         */
        val serializer: JsonSerializer2 = JsonSerializer2()

        // Feed channels do not support the operations guarded by this check.
        private fun checkFeedSupport(channelType: ChannelType) {
            if (channelType == ChannelType.FEED) {
                throw SendbirdNotSupportedException("The Feed Channel doesn't support this.")
            }
        }

        /**
         * Returns null if the bytes do not deserialize or if "channel_type" is missing. Otherwise
         * the type string is mapped with ChannelType.fromString and the channel manager builds the
         * instance with createChannelInstance2.
         */
        fun fromBytes(bytes: ByteArray): Channel? {
            val jsonObject = serializer.deserialize(bytes) ?: return null
            val channelType = JsonUtils2.getString(jsonObject, "channel_type") ?: return null
            return ChatRuntime.instance.requireChatMain(false).channelManager.createChannelInstance2(
                ChannelType.fromString(channelType),
                jsonObject
            )
        }
    }

    /**
     * The reaction result and any exception from MessageManager go to the handler together; only
     * one of them is expected to be meaningful.
     */
    fun addReaction(message: BaseMessage3, key: String, reactionHandler: ReactionHandler?) {
        checkFeedSupport(getChannelType())
        messageManager.addReaction(this, message, key) { reactionResult, exception ->
            FileUtils2.dispatch(reactionHandler) { it.onResult(reactionResult, exception) }
        }
    }

    fun getSerializedBytes(): ByteArray {
        return serializer.serialize(this)
    }

    /**
     * Reads live entries from the metadata cache. Server updates reach it through updateFromJson,
     * mergeMetaData and deleteMetaDataKeys.
     */
    fun getMetaData(): Map<String?, Any?> {
        checkFeedSupport(getChannelType())
        return metaDataCache.getEntries()
    }

    open fun setCreatedAtMillis(millis: Long) {
        createdAt = Time.normalize(millis)
    }

    open fun setDirty(value: Boolean) {
        dirty = value
    }

    /**
     * The order of the checks matters only if a subclass matches more than one type; any channel
     * that is neither OpenChannel nor PendingChannel is reported as GROUP.
     */
    fun getChannelType(): ChannelType {
        return when {
            this is OpenChannel -> ChannelType.OPEN
            this is PendingChannel -> ChannelType.FEED
            else -> ChannelType.GROUP
        }
    }

    fun setFrozen(value: Boolean) {
        frozen = value
    }

    open fun setLatestPinnedMessage(message: BaseMessage3?) {
        latestPinnedMessage = message
    }

    fun getCoverUrl(): String {
        checkFeedSupport(getChannelType())
        return coverUrl
    }

    fun setMessageCollectionAccessedAt(value: Long) {
        messageCollectionAccessedAt = value
    }

    open fun getCreatedAtMillis(): Long {
        return createdAt
    }

    open fun setName(value: String) {
        name = value
    }

    open fun getRole(): ChannelRole {
        return ChannelRole.NONE
    }

    open fun setPinnedMessageIds(list: List<String>) {
        pinnedMessageIds = list
    }

    fun getData(): String {
        checkFeedSupport(getChannelType())
        return data
    }

    open fun setUrlInternal(value: String) {
        url = value
    }

    open fun getLatestPinnedMessage(): BaseMessage3? {
        checkFeedSupport(getChannelType())
        return latestPinnedMessage
    }

    /**
     * Unlike setCreatedAtMillis, this skips Time.normalize and stores the raw value.
     */
    fun setCreatedAt(value: Long) {
        createdAt = value
    }

    /**
     * Fetches by timestamp, wrapping it as Either.Right. fetchMessagesAround below uses the Left
     * side with a token, and both share the same MessageManager entry point.
     */
    fun fetchMessages(
        timestamp: Long,
        messageChangeLogsParams: MessageChangeLogsParams,
        membersCallback: MembersCallback?
    ) {
        messageManager.fetchMessages(
            this,
            Either.Right(timestamp),
            messageChangeLogsParams.copy()
        ) { list, otherList, hasMore, token, exception ->
            FileUtils2.dispatch(membersCallback) {
                it.onResult(list, otherList, hasMore, token, exception)
            }
        }
    }

    fun setPinnedTimestampValue(value: Long?) {
        pinnedTimestamp = value
    }

    fun setNameValue(value: String) {
        name = value
    }

    fun fetchMessagesAround(
        token: String?,
        messageChangeLogsParams: MessageChangeLogsParams,
        membersCallback: MembersCallback?
    ) {
        messageManager.fetchMessages(
            this,
            Either.Left(token),
            messageChangeLogsParams.copy()
        ) { list, otherList, hasMore, nextToken, exception ->
            FileUtils2.dispatch(membersCallback) {
                it.onResult(list, otherList, hasMore, nextToken, exception)
            }
        }
    }

    fun setUrlValue(value: String) {
        url = value
    }

    open fun getUrl(): String {
        return url
    }

    /**
     * The feed branch leaves out coverUrl, data, isFrozen and isEphemeral, because those getters
     * throw for feed channels.
     */
    open fun toDebugString(): String {
        return if (!isFeedChannel()) {
            "BaseChannel{createdAt=" + getCreatedAtMillis() + ", type=" + getChannelType() + ", url='" + getUrl() +
                "', name='" + getName() + "', coverUrl='" + getCoverUrl() + "', data='" + getData() +
                "', isFrozen=" + isFrozen() + ", isEphemeral=" + isEphemeral() + ", isDirty=" + isDirty() +
                ", _cachedMetaData=" + metaDataCache + ", messageCollectionLastAccessedAt=" +
                messageCollectionAccessedAt + "}"
        } else {
            "BaseChannel{createdAt=" + getCreatedAtMillis() + ", type=" + getChannelType() + ", url='" + getUrl() +
                "', name='" + getName() + "', isDirty=" + isDirty() + ", _cachedMetaData=" + metaDataCache +
                ", messageCollectionLastAccessedAt=" + messageCollectionAccessedAt + "}"
        }
    }

    fun getMessageCollectionAccessedAt(): Long {
        return messageCollectionAccessedAt
    }

    /**
     * created_at is written in seconds, so the milliseconds are truncated: 1,700,999 ms becomes
     * 1700, and reading it back gives 1,700,000 ms. Fields whose getters throw for feed channels
     * are only written in the non-feed branch.
     */
    open fun toJson(obj: JsonObject = JsonObject()): JsonObject {
        obj.addProperty("channel_url", getUrl())
        obj.addProperty("name", getName())
        obj.addProperty("created_at", getCreatedAtMillis() / 1000L)
        val entries = metaDataCache.getEntries()
        if (entries.isNotEmpty()) {
            obj.add(
                "metadata",
                JsonUtils2.toJsonObject(entries)
            )
            // "ts" is written only beside "metadata", which matches updateFromJson requiring both
            // keys before it touches the cache.
            obj.addProperty("ts", metaDataCache.getTimestamp())
        }
        // The lambda makes the key conditional on a positive value, so a channel never opened in a
        // message collection leaves the key out.
        JsonUtils2.addIfAccessed(
            obj,
            "message_collection_last_accessed_at",
            messageCollectionAccessedAt
        ) { getMessageCollectionAccessedAt() > 0L }
        if (!isFeedChannel()) {
            obj.addProperty("cover_url", getCoverUrl())
            obj.addProperty("data", getData())
            obj.addProperty("freeze", isFrozen())
            obj.addProperty("is_ephemeral", isEphemeral())
            JsonUtils2.addNullable(
                obj,
                "latest_pinned_message",
                getLatestPinnedMessage()?.toJson()
            )
            // Uses getPinnedMessageIds, which throws for feed channels; that is why this sits
            // inside the non-feed guard.
            JsonUtils2.addList(obj, "pinned_message_ids", getPinnedMessageIds())
        }
        return obj
    }

    fun fetchMessageList(
        timestamp: Long,
        messageListParams: MessageListParams,
        messageListHandler: MessageListHandler?
    ) {
        // Fetches by timestamp with the EXTERNAL_LEGACY data source; messages and any exception
        // are passed to the handler together.
        messageManager.fetchMessageList(
            this,
            Either.Right(timestamp),
            messageListParams.copyWith(),
            MessageDataSource.EXTERNAL_LEGACY
        ) { messages, exception ->
            FileUtils2.dispatch(messageListHandler) { it.onResult(messages, exception) }
        }
    }

    /**
     * Missing string keys become empty strings and missing flags become false. For example,
     * created_at 1700 becomes 1,700,000 ms before normalization. fromServer is not read here.
     * Pinned state is applied last, with no ts, so it always overwrites.
     */
    open fun updateFromJson(obj: JsonObject, fromServer: Boolean = false) {
        setUrlInternal(JsonUtils2.getString(obj, "channel_url", ""))
        setName(JsonUtils2.getString(obj, "name", ""))
        setCreatedAtMillis(JsonUtils2.getLong(obj, "created_at", 0L) * 1000L)
        coverUrl = JsonUtils2.getString(obj, "cover_url", "")
        data = JsonUtils2.getString(obj, "data", "")
        frozen = JsonUtils2.getBoolean(obj, "freeze", false)
        ephemeral = JsonUtils2.getBoolean(obj, "is_ephemeral", false)
        // Both keys must be present; an update with metadata but no ts leaves the cache unchanged.
        if (obj.has("metadata") && obj.has("ts")) {
            val jsonObject =
                JsonUtils2.getJsonObject(obj, "metadata", JsonObject())
            val map = JsonUtils2.toMap(jsonObject)
            metaDataCache.setMetaData(
                map,
                JsonUtils2.getLong(obj, "ts", 0L)
            )
        }
        val number: Number? =
            JsonUtils2.getNumber(obj, "message_collection_last_accessed_at")
        if (number != null) {
            messageCollectionAccessedAt = number.toLong()
        }
        updatePinnedMessage2(obj)
    }

    /**
     * Runs the blocking fetchChannelFromServer inside TaskRunner.execute. On success the handler
     * gets the changed flag, the token and three counts with a null error. On a SendbirdException
     * it gets false, null, three -1 values and the exception.
     */
    fun refresh(resultHandler: ResultHandler?) {
        checkFeedSupport(getChannelType())
        TaskRunner.execute {
            try {
                val channelData = fetchChannelFromServer()
                FileUtils2.dispatch(resultHandler) {
                    it.onComplete(
                        channelData.isChanged(),
                        channelData.getToken(),
                        channelData.getCount1(),
                        channelData.getCount2(),
                        channelData.getCount3(),
                        null
                    )
                }
            } catch (sendbirdException: SendbirdException) {
                FileUtils2.dispatch(resultHandler) {
                    it.onComplete(
                        false,
                        null,
                        -1L,
                        -1L,
                        -1L,
                        sendbirdException
                    )
                }
            }
        }
    }

    /**
     * Accepts only strictly newer timestamps. With the stored value at 10, updatedAt 10 returns
     * false, and 11 returns true and stores 11. The operators list is not stored here.
     */
    @Synchronized
    open fun updateOperatorsIfNewer(operators: List<User>, updatedAt: Long): Boolean {
        if (updatedAt <= operatorsUpdatedAt) {
            return false
        }
        operatorsUpdatedAt = updatedAt
        return true
    }

    @Throws(SendbirdException::class)
    fun fetchChannelFromServer(): ChannelData {
        val request = ChannelDataRequest(isOpenChannel(), getUrl(), context.sessionToken)
        val response = context.requestQueue.send2(request).get()

        return when (response) {
            is ApiResult2.FetchSuccess -> {
                val obj = response.value as JsonObject
                val channelData = ChannelData(obj)
                if (this is GroupChannel) {
                    val user = context.currentUser
                    if (user != null) {
                        setMemberMuted(user, channelData.isChanged())
                        channelManager.broadcastChannelUpdate(this)
                    }
                }
                channelData
            }

            is ApiResult2.FetchError -> throw (response.value as SendbirdException)
        }
    }

    @Synchronized
    fun updatePinnedMessage2(obj: JsonObject, ts: Long? = null): Boolean {
        val jsonObjectOrNull = JsonUtils2.getJsonObjectOrNull(
            obj, "latest_pinned_message"
        )
        val list = JsonUtils2.getList(
            obj, "pinned_message_ids", EmptyLists.empty()
        )
        Logger5.logDebug("updatePinnedMessage(). ts: $ts, latest_pinned_message:$jsonObjectOrNull, pinned_message_ids:$list")
        if (ts != null) {
            if (ts <= pinnedUpdatedAt) {
                return false
            }
            pinnedUpdatedAt = ts
        }
        // A missing "latest_pinned_message" clears the latest pinned message. Otherwise a message
        // is built from the JSON with this channel's URL and type.
        setLatestPinnedMessage(
            if (jsonObjectOrNull != null) MessageFactories.factory.createFromJson(
                context,
                channelManager,
                jsonObjectOrNull,
                getUrl(),
                getChannelType()
            ) else null
        )
        // A missing "pinned_message_ids" key replaces the IDs with an empty list instead of
        // keeping the old ones.
        setPinnedMessageIds(list)
        return true
    }

    open fun getName(): String {
        return name
    }

    /**
     * Synchronized with updatePinnedMessage2, so a reader never sees the list while an update is
     * replacing it.
     */
    @Synchronized
    open fun getPinnedMessageIds(): List<String> {
        checkFeedSupport(getChannelType())
        return pinnedMessageIds
    }

    fun updateUserMessage(
        messageId: Long,
        userMessageUpdateParams: UserMessageUpdateParams,
        userMessageHandler: UserMessageHandler?
    ) {
        checkFeedSupport(getChannelType())
        messageManager.updateUserMessage(
            this,
            messageId,
            userMessageUpdateParams.copy()
        ) { message, exception ->
            FileUtils2.dispatch(userMessageHandler) { it.onResult(message, exception) }
        }
    }

    /**
     * True only for super group channels when the session's channel settings are enabled; the
     * other checks are skipped if this is not a GroupChannel.
     */
    fun getCanBeReported(): Boolean {
        return this is GroupChannel && this.isSuper() && context.channelSettings.isEnabled()
    }

    /**
     * An empty map returns without touching the cache, so its timestamp is not advanced either.
     */
    fun mergeMetaData(map: Map<String?, String?>, timestamp: Long) {
        if (map.isEmpty()) {
            return
        }
        metaDataCache.mergeMetaData(map, timestamp)
    }

    fun getCreatedAtValue(): Long {
        return createdAt
    }

    fun getPinnedTimestampValue(): Long? {
        return pinnedTimestamp
    }

    fun sendFileMessage(
        message: FileMessage2,
        file: File?,
        fileMessageHandler: ErrorCallback?
    ): FileMessage2 {
        // The is-branches smart-cast the handler, so CallbackWrappers.wrap is resolved against
        // FileCallbackHandler2 or FileCallbackHandler3 instead of the plain ErrorCallback
        // overload; a null handler stays null.
        val handler: ErrorCallback? = when (fileMessageHandler) {
            is FileCallbackHandler2 -> CallbackWrappers.wrap(fileMessageHandler)
            is FileCallbackHandler3 -> CallbackWrappers.wrap(fileMessageHandler)
            null -> null
            else -> CallbackWrappers.wrap(fileMessageHandler)
        }
        // Returns the message object from MessageManager at once; the outcome arrives later
        // through the wrapped handler.
        return messageManager.sendFileMessage(this, message, file, handler)
    }

    fun sendFileMessageWithParams(
        fileMessageCreateParams: FileMessageCreateParams,
        fileMessageHandler: ErrorCallback?
    ): FileMessage2 {
        val handler: ErrorCallback? = when (fileMessageHandler) {
            is FileCallbackHandler2 -> CallbackWrappers.wrap(fileMessageHandler)
            is FileCallbackHandler3 -> CallbackWrappers.wrap(fileMessageHandler)
            null -> null
            else -> CallbackWrappers.wrap(fileMessageHandler)
        }
        return messageManager.sendFileMessageWithParams(this, fileMessageCreateParams, handler)
    }

    /**
     * True for group and feed channels; open channels are the only type excluded.
     */
    fun isMemberOrFeed(): Boolean {
        return isGroupChannel() || isFeedChannel()
    }

    /**
     * Equality depends only on the URL, so two instances with the same URL are equal whatever
     * their other fields are; hashCode hashes the same URL to match.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is Channel) {
            return getUrl() == other.getUrl()
        }
        return false
    }

    override fun hashCode(): Int {
        return HashUtils.hash(getUrl())
    }

    fun isEphemeral(): Boolean {
        checkFeedSupport(getChannelType())
        return ephemeral
    }

    fun isFeedChannel(): Boolean {
        return this is PendingChannel
    }

    fun isFrozen(): Boolean {
        checkFeedSupport(getChannelType())
        return frozen
    }

    fun isGroupChannel(): Boolean {
        return this is GroupChannel
    }

    open fun isDirty(): Boolean {
        return dirty
    }

    fun isOpenChannel(): Boolean {
        return this is OpenChannel
    }

    /**
     * isFeedChannel is checked before isEphemeral because isEphemeral throws for feed channels. A
     * feed channel is editable, a non-ephemeral group channel is editable, and ephemeral group and
     * open channels are not.
     */
    fun isMessageEditable(): Boolean {
        return isMemberOrFeed() && (isFeedChannel() || !isEphemeral())
    }

    /**
     * An empty key list returns without calling the cache.
     */
    fun deleteMetaDataKeys(keys: List<String>, timestamp: Long) {
        if (keys.isEmpty()) {
            return
        }
        metaDataCache.deleteKeys(keys, timestamp)
    }

    /**
     * Empty IDs are rejected with an invalid-arguments error and no request is sent. On success
     * the listener gets onError(null), which is how success is reported.
     */
    fun requestUserStatus(userIds: Collection<String>, errorListener: ErrorListener?) {
        checkFeedSupport(getChannelType())
        if (userIds.isEmpty()) {
            FileUtils2.dispatch(errorListener, EmptyUserIdsHandler())
            return
        }
        // The open-channel flag is sent with the request, so open and group channels use the same
        // request type.
        val request = UserStatusRequest(
            isOpenChannel(),
            getUrl(),
            userIds,
            context.sessionToken
        )
        context.requestQueue.send2(request) { response ->
            when (response) {
                is ApiResult2.FetchSuccess -> FileUtils2.dispatch(errorListener, NullResponseHandler())
                is ApiResult2.FetchError -> FileUtils2.dispatch(errorListener) {
                    it.onError(response.value as SendbirdException)
                }
            }
        }
    }

    /**
     * Converts the ReportCategory with ReportCategoryInfo.from and shares the rest of the flow
     * with reportMessageWithCategory.
     */
    fun reportMessage(
        message: BaseMessage3,
        reportCategory: ReportCategory,
        description: String?,
        errorListener: ErrorListener?
    ) {
        reportMessageWithCategory(message, ReportCategoryInfo.from(reportCategory), description, errorListener)
    }

    fun reportMessageWithCategory(
        message: BaseMessage3,
        reportCategoryInfo: ReportCategoryInfo,
        description: String?,
        errorListener: ErrorListener?
    ) {
        checkFeedSupport(getChannelType())
        // Admin messages cannot be reported; the listener gets an invalid-arguments error and no
        // request is sent.
        if (message is AdminMessage) {
            FileUtils2.dispatch(errorListener, AdminReportErrorHandler())
            return
        }
        // A message without a sender is reported with a null userId.
        val user: User? = message.getSender()
        val userId: String? = user?.userId
        val request = ReportMessageRequest(
            isOpenChannel(),
            getUrl(),
            message.getMessageId(),
            userId,
            reportCategoryInfo,
            description,
            message.getCreatedAt(),
            context.sessionToken
        )
        context.requestQueue.send2(request) { response ->
            when (response) {
                is ApiResult2.FetchSuccess -> FileUtils2.dispatch(errorListener, NullResultHandler())
                is ApiResult2.FetchError -> FileUtils2.dispatch(errorListener) {
                    it.onError(response.value as SendbirdException)
                }
            }
        }
    }

    /**
     * Same shape as requestUserStatus: empty input fails locally, a server error is passed on, and
     * success arrives as onError(null).
     */
    fun muteUsers(userIds: Collection<String>, errorListener: ErrorListener?) {
        checkFeedSupport(getChannelType())
        if (userIds.isEmpty()) {
            FileUtils2.dispatch(errorListener, EmptyUserIdsReportHandler())
            return
        }
        val request = MuteUsersRequest(
            isOpenChannel(),
            getUrl(),
            userIds,
            context.sessionToken
        )
        context.requestQueue.send2(request) { response ->
            when (response) {
                is ApiResult2.FetchSuccess -> FileUtils2.dispatch(errorListener, NullMessageHandler())
                is ApiResult2.FetchError -> FileUtils2.dispatch(errorListener) {
                    it.onError(response.value as SendbirdException)
                }
            }
        }
    }

    /**
     * Mirror of addReaction, going through deleteReaction on MessageManager.
     */
    fun deleteReaction(message: BaseMessage3, key: String, reactionHandler: ReactionHandler?) {
        checkFeedSupport(getChannelType())
        messageManager.deleteReaction(this, message, key) { reactionResult, exception ->
            FileUtils2.dispatch(reactionHandler) { it.onResult(reactionResult, exception) }
        }
    }

    /**
     * Like toDebugString, the feed branch leaves out the getters that would throw. Only the
     * non-feed form includes operatorsUpdatedAt, and neither form includes the type.
     */
    override fun toString(): String {
        return if (!isFeedChannel()) {
            "BaseChannel{createdAt=" + getCreatedAtMillis() + ", url='" + getUrl() + "', name='" + getName() +
                "', coverUrl='" + getCoverUrl() + "', data='" + getData() + "', isFrozen=" + isFrozen() +
                ", isEphemeral=" + isEphemeral() + ", isDirty=" + isDirty() + ", _cachedMetaData=" + metaDataCache +
                ", operatorsUpdatedAt='" + operatorsUpdatedAt + "', messageCollectionLastAccessedAt='" +
                messageCollectionAccessedAt + "'}"
        } else {
            "BaseChannel{createdAt=" + getCreatedAtMillis() + ", url='" + getUrl() + "', name='" + getName() +
                "', isDirty=" + isDirty() + ", _cachedMetaData=" + metaDataCache +
                ", messageCollectionLastAccessedAt='" + messageCollectionAccessedAt + "'}"
        }
    }

    /**
     * Turns the callback-based send into a blocking call: each branch stores its result and counts
     * down the latch, and the caller waits on await. Interruption while waiting propagates as
     * InterruptedException.
     */
    @Throws(InterruptedException::class)
    fun sendBlocking(baseMessage: BaseMessage3): Pair<BaseMessage3?, SendbirdException?> {
        val latch = CountDownLatch(1)
        var result: Pair<BaseMessage3?, SendbirdException?>? = null
        when (baseMessage) {
            is UserMessage -> messageManager.sendUserMessageInternal(
                this,
                baseMessage
            ) { message, exception ->
                result = Pair(message, exception)
                latch.countDown()
            }

            is FileMessage2 -> messageManager.sendFileMessageInternal(
                this,
                baseMessage
            ) { message, exception ->
                result = Pair(message, exception)
                latch.countDown()
            }

            is MultipleFilesMessage -> {
                // MultipleFilesMessage needs a GroupChannel; for any other channel the method
                // returns the 800111 error straight away without waiting on the latch.
                val groupChannel = this as? GroupChannel
                if (groupChannel == null) {
                    result = Pair(
                        null,
                        SendbirdException(
                            "MultipleFilesMessage can only be sent in GroupChannel",
                            800111
                        )
                    )
                    latch.countDown()
                    return result!!
                }
                messageManager.sendMultipleFilesInternal(groupChannel, baseMessage) { message, exception ->
                    result = Pair(message, exception)
                    latch.countDown()
                }
            }
        }
        // Blocks until one of the send callbacks has set result and counted down.
        latch.await()
        return result!!
    }

    fun checkSupportedFeed() {
        checkFeedSupport(getChannelType())
    }

    /**
     * Resends by calling sendFileMessage with a null file, so MessageManager works from the
     * message object alone.
     */
    fun resendFileMessage(
        fileMessage: FileMessage2,
        fileMessageHandler: ErrorCallback?
    ): FileMessage2 {
        checkFeedSupport(getChannelType())
        return sendFileMessage(fileMessage, null, fileMessageHandler)
    }

    /**
     * Deletes by message ID only and passes null where deleteMessage passes the creation time.
     */
    fun deleteMessageByTimestamp(messageId: Long, errorListener: ErrorListener?) {
        checkFeedSupport(getChannelType())
        messageManager.deleteMessageById(
            this,
            messageId,
            null
        ) { sendbirdException ->
            FileUtils2.dispatch(errorListener) { it.onError(sendbirdException) }
        }
    }

    /**
     * The feed check runs through checkSupportedFeed, which does the same as the direct
     * checkFeedSupport calls.
     */
    fun sendUserMessage(userMessage: UserMessage, userMessageHandler: UserMessageHandler?): UserMessage {
        checkSupportedFeed()
        return messageManager.sendUserMessage(this, userMessage) { message, exception ->
            FileUtils2.dispatch(userMessageHandler) { it.onResult(message, exception) }
        }
    }

    fun deleteMessage(baseMessage: BaseMessage3, errorListener: ErrorListener?) {
        checkFeedSupport(getChannelType())
        messageManager.deleteMessageById(
            this, baseMessage.getMessageId(),
            baseMessage.getCreatedAt()
        ) { sendbirdException ->
            FileUtils2.dispatch(errorListener) { it.onError(sendbirdException) }
        }
    }

    /**
     * Passes params.copy() on to sendFileMessageWithParams, which applies the same handler
     * wrapping as sendFileMessage.
     */
    fun sendFileMessageCreate(
        params: FileMessageCreateParams,
        errorCallback: ErrorCallback?
    ): FileMessage2 {
        checkSupportedFeed()
        return sendFileMessageWithParams(params.copy(), errorCallback)
    }

    fun sendUserMessageWithParams(
        params: UserMessageCreateParams,
        userMessageHandler: UserMessageHandler?
    ): UserMessage {
        checkSupportedFeed()
        return messageManager.sendUserMessageWithParams(
            this,
            params.copy()
        ) { message, exception ->
            FileUtils2.dispatch(userMessageHandler) { it.onResult(message, exception) }
        }
    }

    /**
     * toJson uses the channel's own toJson. fromJson rebuilds through cacheChannelFromJson, which
     * differs from the createChannelInstance2 call in fromBytes.
     */
    class JsonSerializer2 : JsonCodec<Channel>() {
        override fun toJson(instance: Channel): JsonObject {
            return instance.toJson()
        }

        override fun fromJson(jsonObject: JsonObject): Channel? {
            val channelType = JsonUtils2.getString(jsonObject, "channel_type") ?: return null
            return ChatRuntime.instance.requireChatMain(false).channelManager.cacheChannelFromJson(
                ChannelType.fromString(channelType),
                jsonObject
            )
        }
    }

    /**
     * Builds an invalid-arguments exception, logs its message and passes it to the listener. The
     * two empty-ID handlers below follow the same steps with a different message.
     */
    class AdminReportErrorHandler : (ErrorListener) -> Unit {
        override fun invoke(errorListener: ErrorListener) {
            val sendbirdInvalidArgumentsException = SendbirdInvalidArgumentsException("Trying to report an AdminMessage.")
            Logger5.logError(sendbirdInvalidArgumentsException.message)
            errorListener.onError(sendbirdInvalidArgumentsException)
        }
    }

    class EmptyUserIdsHandler : (ErrorListener) -> Unit {
        override fun invoke(errorListener: ErrorListener) {
            val sendbirdInvalidArgumentsException = SendbirdInvalidArgumentsException("userIds is empty.")
            Logger5.logError(sendbirdInvalidArgumentsException.message)
            errorListener.onError(sendbirdInvalidArgumentsException)
        }
    }

    class EmptyUserIdsReportHandler : (ErrorListener) -> Unit {
        override fun invoke(errorListener: ErrorListener) {
            val sendbirdInvalidArgumentsException = SendbirdInvalidArgumentsException("userIds is empty.")
            Logger5.logError(sendbirdInvalidArgumentsException.message)
            errorListener.onError(sendbirdInvalidArgumentsException)
        }
    }

    /**
     * Reports success as a null error. NullResponseHandler and NullResultHandler below behave the
     * same way and are used by the status and report requests.
     */
    class NullMessageHandler : (ErrorListener) -> Unit {
        override fun invoke(errorListener: ErrorListener) {
            errorListener.onError(null)
        }
    }

    class NullResponseHandler : (ErrorListener) -> Unit {
        override fun invoke(errorListener: ErrorListener) {
            errorListener.onError(null)
        }
    }

    class NullResultHandler : (ErrorListener) -> Unit {
        override fun invoke(errorListener: ErrorListener) {
            errorListener.onError(null)
        }
    }
}
