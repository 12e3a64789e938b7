/*
 * Sends, resends, updates and deletes chat messages, and fetches message lists, change logs and
 * reactions for a channel. Simple requests go through context.requestQueue with a completion
 * callback. User-message sends and updates are dispatched through channelManager.requestQueue, and
 * their replies are turned into messages that update the channel cache and listeners. File and
 * multiple-files sends first store a pending message and queue a per-channel send operation in an
 * OrderedFileMessageSender, then upload the files, fill in the operation's command and advance the
 * queue. Send outcomes go through onSendMessageSucceeded and onSendMessageFailed, which move the
 * work onto one shared executor before the caller's handler is called.
 */
package app.core

import com.google.gson.JsonObject
import app.core.BaseChannel
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.exception.SendbirdMalformedDataException
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import app.core.BaseMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService

/**
 * Implements MessageManager over a SessionState2 and a ChannelCacheManager. autoResender may be
 * null; then every auto-resend control method below does nothing, and failed messages are never
 * registered for resend.
 */
internal class MessageSendService(
    private val context: SessionState2,
    private val channelManager: ChannelCacheManager,
    private val autoResender: AutoResender?
) : MessageManager {

    /**
     * Per-channel queue of file and multiple-files send operations. An operation is added before
     * its uploads start. When they finish, it is either given its command or removed, and sendNext
     * then moves that channel's queue on.
     */
    private val requestQueue = OrderedFileMessageSender(context, channelManager)
    /**
     * Shared executor for storing pending messages and for handling send success and failure.
     * enqueuePendingMessage submits to it before any later onSendMessageFailed for the same
     * message, so the pending store is queued ahead of the failure handling.
     */
    private val executor: ExecutorService = ExecutorProvider2.newSingleThreadExecutor("msm-m")
    // MFM executes each upload request by the thread specified for each requestId
    private val multiExecutors = ConcurrentHashMap<String, ExecutorService>() // key: requestId

    /**
     * Builds a ReactionParams command from the channel kind, URL, message id, reaction key and
     * current user id. onReactionAdded wraps the JSON reply for the handler on success, or passes
     * the exception on failure.
     */
    override fun addReaction(
        channel: BaseChannel,
        message: BaseMessage,
        key: String,
        handler: ReactionHandler?
    ) {
        val command = ReactionParams(
            channel.isOpenChannel,
            channel.url,
            message.messageId,
            key,
            context.userId
        )
        context.requestQueue.sendWithCallbackDefault(
            command
        ) { result -> onReactionAdded(handler, this, result) }
    }

    /**
     * Pause, resume, cancel and clear below each forward to the matching AutoResender call and do
     * nothing when autoResender is null.
     */
    override fun pauseAutoResender() {
        autoResender?.stopResendOnceAll()
    }

    /**
     * Normalizes params in place before building the pending message, so the caller's
     * FileMessageCreateParams object is changed. For a Left source, a missing name or MIME type
     * becomes an empty string and a missing size becomes 0. For a Right source holding a File, a
     * null or empty name or MIME type and a null or zero size are filled from the file. For
     * example, fileName "" on photo.jpg becomes "photo.jpg", while an explicit size of 2048 is
     * kept.
     */
    @Throws(SendbirdException::class)
    fun createFileMessage(
        channel: BaseChannel,
        params: FileMessageCreateParams
    ): FileMessage2 {
        when (val fileOrUrl = params.fileUrlOrFile) {
            is Either.Left<*> -> {
                params.fileName = params.fileName ?: ""
                params.mimeType = params.mimeType ?: ""
                params.fileSize = params.fileSize ?: 0
            }

            is Either.Right<*> -> {
                val file = fileOrUrl.value as File
                // fileMsgParams is the same object as params, so these assignments also change
                // what the factory receives below.
                val fileMsgParams = params
                fileMsgParams.fileName = params.fileName?.takeIf { it.isNotEmpty() } ?: file.name
                fileMsgParams.mimeType = params.mimeType?.takeIf { it.isNotEmpty() } ?: getMimeType(file)
                fileMsgParams.fileSize = params.fileSize?.takeIf { it != 0 } ?: getFileSize(file)
            }
        }

        return MessageFactories.factory.createFileMessageFromParams(params, context, channelManager, channel)
    }

    /**
     * Returns the first problem found, or null when the params can be sent. The entry count must
     * lie between 2 and context.maxRetries inclusive; with a limit of 10, lists of 1 or 11 entries
     * fail and lists of 2 to 10 pass. Only entries whose source is a File are size-checked; URL
     * entries are skipped.
     */
    private fun validateMultipleFilesParams(params: MultipleFilesMessageCreateParams?): SendbirdException? {
        if (params == null) {
            return SendbirdInvalidArgumentsException("Cannot send a message without params.")
        }

        if (params.uploadableFileInfoList.size < 2 || params.uploadableFileInfoList.size > context.maxRetries) {
            return SendbirdInvalidArgumentsException("The number of params.uploadableFileInfoList must be greater than or equal to 2 and must be less than or equal to SendbirdChat.multipleFilesMessageFileCountLimit.")
        }

        val files = params.uploadableFileInfoList
            .mapNotNull { it.fileUrlOrFile.asRight() }

        if (files.isNotEmpty()) {
            for (file in files) {
                // A file strictly larger than context.cacheExpiry fails with code 800260; a file
                // of exactly that size passes.
                if (getFileSize(file) > context.cacheExpiry) {
                    return SendbirdException("The size of all files must be less than or equal to `SendbirdChat.appInfo?.uploadSizeLimit`.", 800260)
                }
            }
        }

        return null
    }

    /**
     * Checks, in order, that the file exists (800110), that context.localCache is present (a
     * logged connection-required error), and that the file length does not exceed
     * localCache.uploadSizeLimit (800260). A file equal to the limit passes, because only limit <
     * length is rejected.
     */
    private fun validateFileForUpload(file: File): SendbirdException? {
        if (!file.exists()) {
            return SendbirdException("File does not exist at path " + file.absolutePath + ".", 800110)
        }
        val localCache = context.localCache
        if (localCache == null) {
            val exception: SendbirdException =
                SendbirdConnectionRequiredException("appInfo is not set when checked before trying to upload a file message.")
            Logger5.error(exception.message)
            return exception
        }
        return if (localCache.uploadSizeLimit < file.length()) {
            SendbirdException("Please check file size before sending using " +
                    "SendbirdChat.appInfo.uploadSizeLimit.", 800260)
        } else null
    }

    /**
     * Blocking fetch: sends a MessageListParams2 command and waits on the returned future, so the
     * calling thread waits for the reply. get() can also throw InterruptedException or
     * ExecutionException. A FetchError is rethrown, and a success is parsed without writing to the
     * channel repository.
     */
    @Throws(SendbirdException::class, InterruptedException::class, ExecutionException::class)
    override fun getMessages(
        channel: BaseChannel,
        idOrTimestamp: Either,
        params: MessageListParams,
        source: MessageDataSource,
        checkingContinuous: Boolean, checkingHasNext: Boolean
    ): MessagesPage {
        val command: SendCommand = MessageListParams2(
            channel.isOpenChannel,
            channel.url,
            0,
            idOrTimestamp,
            params,
            source,
            checkingContinuous = checkingContinuous,
            checkingHasNext = checkingHasNext
        )

        val result = context.requestQueue.send(command).get()
        // checkingContinuous is passed as parseMessageList's resetAutoResender flag, which decides
        // whether is_continuous_messages is read. checkingHasNext decides whether has_next is
        // read.
        return when (result) {
            is Response2.FetchSuccess -> parseMessageList(channel, checkingContinuous, checkingHasNext, result.value as JsonObject, false)
            is Response2.FetchError -> throw result.exception
        }
    }

    /**
     * Turns each entry of the "messages" array into a message and skips entries the factory cannot
     * build; three entries with one unparsable yield a page of two. The page's has-next and
     * continuity values stay null unless their flag is set, and a missing JSON key reads as false.
     */
    private fun parseMessageList(
        channel: BaseChannel,
        resetAutoResender: Boolean,
        setHasNext: Boolean,
        data: JsonObject,
        upsert: Boolean
    ): MessagesPage {
        val messageArr = JsonUtils2.getList(data, "messages", emptyList())
        val messages = mutableListOf<BaseMessage>()
        for (messageData in messageArr) {
            val message = MessageFactories.factory.createMessageFromJson(
                context, channelManager, messageData as JsonObject, channel.url, channel.channelType
            )
            if (message != null) {
                messages.add(message)
            }
        }

        // Only the async path passes upsert = true, and an empty result writes nothing to the
        // repository.
        if (upsert && messages.isNotEmpty()) {
            channelManager.channelRepository.upsertMessages(channel, messages)
        }

        return MessagesPage(
            messages,
            if (setHasNext) JsonUtils2.getBoolean(data, "has_next", false) else null,
            if (resetAutoResender) JsonUtils2.getBoolean(data, "is_continuous_messages", false) else null
        )
    }

    /**
     * Non-blocking variant. The command is built without the continuity and has-next checks.
     * onMessagesLoaded parses with both flags off and upsert on, so fetched messages are stored
     * and the handler receives only the message list.
     */
    override fun getMessagesAsync(
        channel: BaseChannel,
        idOrTimestamp: Either,
        params: MessageListParams,
        source: MessageDataSource,
        callback: MessageListHandler?
    ) {
        val command: SendCommand = MessageListParams2(
            channel.isOpenChannel,
            channel.url,
            0,
            idOrTimestamp,
            params,
            source
        )

        context.requestQueue.sendWithCallbackDefault(command) {
            result -> onMessagesLoaded(this, channel, callback, result)
        }
    }

    override fun syncMessages(
        channel: BaseChannel,
        tokenOrTimestamp: Either,
        params: MessageChangeLogsParams,
        callback: ResultCallback11?
    ) {
        // A Right value is treated as a timestamp and must not be negative; -1 is rejected before
        // any request is sent. The error reaches the caller only when a callback is given. A Left
        // token is passed through unchecked.
        if (tokenOrTimestamp is Either.Right && (tokenOrTimestamp.value as Number).toLong() < 0) {
            if (callback != null) {
                val exception =
                    SendbirdInvalidArgumentsException("ts should not be a negative value.")
                Logger5.error(exception.message)
                callback.onResult(null, null, false, null, exception)
            }
            return
        }
        // The change-log request carries the payload filter and reply type from params, and
        // onChannelSynced handles the reply.
        val command = MessageChangelogRequest(
            channel.isOpenChannel, channel.url, tokenOrTimestamp, params.messagePayloadFilter, params.replyType
        )
        context.requestQueue.sendWithCallbackDefault(
            command
        ) { result -> onChannelSynced(this, channel, callback, result) }
    }

    /**
     * Mirror of addReaction that uses a ReactionRequest command; onReactionRemoved handles the
     * reply in the same way.
     */
    override fun removeReaction(
        channel: BaseChannel,
        message: BaseMessage,
        key: String,
        handler: ReactionHandler?
    ) {
        val command = ReactionRequest(
            channel.isOpenChannel,
            channel.url,
            message.messageId,
            key,
            context.userId
        )
        context.requestQueue.sendWithCallbackDefault(
            command
        ) { result -> onReactionRemoved(handler, this, result) }
    }

    /**
     * Runs the full validateResend checks first. On failure the handler gets the error and the
     * same message object is returned unchanged. Otherwise the stored or rebuilt params are sent
     * with the message as the pending template, optionally with a replacement file.
     */
    override fun resendFileMessage(
        channel: BaseChannel,
        fileMessage: FileMessage2,
        file: File?,
        errorHandler: ErrorCallback?
    ): FileMessage2? {
        val e = validateResend(channel, fileMessage)
        if (e != null) {
            errorHandler?.onError(null, e)
            return fileMessage
        }
        return prepareFileMessageResend(channel, fileMessage, file, errorHandler)
    }

    /**
     * Only rejects a message that already has a positive messageId; the other validateResend
     * checks are not run here, and no replacement file is passed.
     */
    override fun retryFileMessage(
        channel: BaseChannel,
        fileMessage: FileMessage2,
        handler: ErrorCallback
    ) {
        if (fileMessage.messageId > 0) {
            val exception =
                SendbirdInvalidArgumentsException("Cannot resend a succeeded file message.")
            Logger5.error(exception.message)
            handler.onError(null, exception)
            return
        }
        prepareFileMessageResend(channel, fileMessage, null, handler)
    }

    /**
     * Returns the original message when validateResend fails; otherwise it returns the new pending
     * copy created by sendUserMessageInternal.
     */
    override fun resendUserMessage(
        channel: BaseChannel,
        userMessage: UserMessage,
        handler: UserMessageHandler?
    ): UserMessage {
        val e = validateResend(channel, userMessage)
        if(e != null) {
            handler?.onResult(null, e)
            return userMessage
        }
        return sendUserMessageInternal(channel, userMessage, handler)
    }

    /**
     * Only the positive-messageId check guards this path. Parameter validation happens later
     * inside sendMultipleFilesMessage, and no upload callback is passed.
     */
    override fun resendMultipleFilesMessage(
        channel: GroupChannel,
        multipleFilesMessage: MultipleFilesMessage,
        handler: MultipleFilesMessageHandler
    ) {
        if(multipleFilesMessage.messageId > 0) {
            Logger5.debug("Invalid arguments. Cannot resend a succeeded message.")
            val exception =
                SendbirdInvalidArgumentsException("Cannot resend a succeeded multiple files message.")
            handler.onResult(null, exception)
            return
        }

        prepareMultipleFilesResend(channel, multipleFilesMessage, null, handler)
    }

    /**
     * Resending needs the params stored on the message; without them the handler gets an
     * invalid-arguments error and null is returned. The role is refreshed from the channel first,
     * so the pending copy carries the current role.
     */
    private fun prepareMultipleFilesResend(
        channel: GroupChannel,
        multipleFilesMessage: MultipleFilesMessage,
        uploadHandler: UploadCallback2?,
        handler: MultipleFilesMessageHandler?
    ): MultipleFilesMessage? {
        multipleFilesMessage.setMyRole(channel.myRole)
        val params = multipleFilesMessage.rawParams
        if (params == null) {
            handler?.onResult(null, SendbirdInvalidArgumentsException("Cannot send a message without params."))
            return null
        }
        return sendMultipleFilesMessage(channel, params, multipleFilesMessage, uploadHandler, handler)
    }


    /**
     * Only the positive-messageId check applies. The handler is optional; when it is null the
     * rejection is only logged at debug level.
     */
    override fun retryUserMessage(
        channel: BaseChannel,
        userMessage: UserMessage,
        handler: UserMessageHandler?
    ) {
        if(userMessage.messageId > 0) {
            Logger5.debug("Invalid arguments. Cannot resend a succeeded message.")
            if(handler != null) {
                val exception =
                    SendbirdInvalidArgumentsException("Cannot resend a succeeded user message.")
                handler.onResult(null, exception)
            }
            return
        }
        sendUserMessageInternal(channel, userMessage, handler)
    }

    /**
     * Validates the stored params before the resend checks, so a message with missing or
     * out-of-range params reports that error even if it would also fail validateResend. Parameter
     * validation runs once more inside sendMultipleFilesMessage.
     */
    override fun retryMultipleFilesMessage(
        channel: GroupChannel,
        multipleFilesMessage: MultipleFilesMessage,
        uploadHandler: UploadCallback2?,
        handler: MultipleFilesMessageHandler?
    ): MultipleFilesMessage? {
        val e = validateMultipleFilesParams(
            multipleFilesMessage.rawParams
        )
        if (e != null) {
            handler?.onResult(null, e)
            return null
        }

        val e2 = validateResend(channel, multipleFilesMessage)
        if(e2 != null) {
            handler?.onResult(null, e2)
            return null
        }

        return prepareMultipleFilesResend(channel, multipleFilesMessage, uploadHandler, handler)
    }

    override fun resumeAutoResender() {
        Logger5.debug("startAutoResender() called. auto resender exists: ${autoResender != null}")
        autoResender?.startResendOnceAll()
    }

    override fun cancelAutoResender() {
        autoResender?.cancelAll()
    }

    override fun clearAutoResender() {
        autoResender?.clearAll()
    }

    /**
     * New sends pass no pending message, so sendFileMessageInternal builds one through
     * createFileMessage, which also normalizes params.
     */
    override fun sendFileMessage(
        channel: BaseChannel,
        params: FileMessageCreateParams,
        errorHandler: ErrorCallback?
    ): FileMessage2? {
        return sendFileMessageInternal(channel, params, null, errorHandler)
    }

    /**
     * New sends pass no pending message, so the pending UserMessage is built from params by
     * MessageUtils.createPendingUserMessage.
     */
    override fun sendUserMessage(
        channel: BaseChannel,
        params: UserMessageCreateParams,
        handler: UserMessageHandler?
    ): UserMessage {
        return sendUserMessageWithParams(channel, params, null, handler)
    }

    /**
     * Requires a current user; without one, the handler (if any) gets a connection-required error
     * and no request is made. The reply must be an UpdatedMessageCommand that yields a
     * UserMessage; anything else ends in a malformed-data error for the handler.
     */
    override fun updateUserMessage(
        channel: BaseChannel,
        messageId: Long,
        params: UserMessageUpdateParams,
        handler: UserMessageHandler?
    ) {
        if (context.currentUser == null) {
            if (handler != null) {
                val exception: SendbirdException =
                    SendbirdConnectionRequiredException("currentUser is not set when trying to update a user message.")
                Logger5.error(exception.message)
                handler.onResult(null, exception)
            }
            return
        }

        val command = UpdateUserMessageCommand(channel.url, messageId, params, null, false, null)
        channelManager.requestQueue.dispatch(true, command, object : ResultListener {
            override fun onResult(result: Response2) {
                if (result is Response2.FetchSuccess) {
                    val rawReceiveCommand = result.value as ReceiveCommand
                    if (rawReceiveCommand !is UpdatedMessageCommand) {
                        val errorMessage = "Failed to parse response in updateMessage(). " +
                                "updateCommand=" + command.toPayloadJson() + ", " +
                                "received=" + result.value
                        val exception: SendbirdException = SendbirdMalformedDataException(errorMessage)
                        Logger5.error(exception.message)
                        val failure = Response2.FetchError(exception)
                        handler?.onResult(null, failure.exception)
                        return
                    }
                    try {
                        Logger5.debug("handleUpdateMessageResponse(command: $rawReceiveCommand, channel: ${channel.toSummaryString()})")
                        val message = MessageFactories.factory.createMessageFromCommand(
                            channelManager.context, channelManager, rawReceiveCommand
                        )
                        if (message !is UserMessage) {
                            val errorMessage = "Failed to create BaseMessage in handleUpdateMessageResponse() with command [" + rawReceiveCommand.payload + "]"
                            val exception: SendbirdException = SendbirdMalformedDataException(errorMessage)
                            Logger5.error(exception.message)
                            throw exception
                        }
                        val currentUser = channelManager.context.currentUser
                        // When the updated message was sent by the current user, the current
                        // user's data is refreshed from the message's sender.
                        if (BaseMessage.isSentBy(message, currentUser)) {
                            val sender = message.sender
                            if (sender != null && currentUser != null) {
                                currentUser.updateWith(sender)
                            }
                        }
                        // applyMessageUpdate reports whether the channel itself changed. That
                        // flag, together with any last-message replacement, drives the broadcasts
                        // below.
                        val channelUpdated = applyMessageUpdate(channel, message)
                        // Channels that are neither group-type nor OpenChannel get no broadcast.
                        // For an OpenChannel, onChannelChanged and onChannelUpdated are both sent,
                        // and only when channelUpdated is true.
                        if (channel !is GroupChannel && channel !is GroupTypeChannel) {
                            if (channel is OpenChannel) {
                                if (channelUpdated) {
                                    channelManager.broadcastOpenChannel { onChannelChanged(channel) }
                                }
                                if (channelUpdated) {
                                    channelManager.broadcastOpenChannel { onChannelUpdated(channel) }
                                }
                            }
                        } else {
                            // withGroupChannel may yield null, which counts as no last-message
                            // change. Inside it, the member entry is refreshed from the sender and
                            // the message is stored. lastMessage is replaced only when the channel
                            // already has one and the message is its last message or should
                            // replace it.
                            val lastMessageUpdated = withGroupChannel(channel) { groupChannel ->
                                val sender = message.sender
                                val member = groupChannel.getMember(sender?.userId)
                                if (sender != null && member != null) {
                                    member.updateFrom(sender)
                                }
                                channelManager.channelRepository.upsertMessages(channel, listOf(message))
                                var replaced = false
                                if (groupChannel.lastMessage != null) {
                                    if (isLastMessage(message, groupChannel) || shouldReplaceLastMessage(message, groupChannel)) {
                                        groupChannel.lastMessage = message
                                        channelManager.updateChannel(channel)
                                        replaced = true
                                    }
                                }
                                replaced
                            }
                            val updated = lastMessageUpdated ?: false
                            // Message handlers hear of every group-channel update.
                            // onChannelChanged follows when either the last message or the channel
                            // changed, and onChannelUpdated only when the channel changed.
                            channelManager.applyToMessageHandlers { onMessageUpdated(channel, message) }
                            if (updated || channelUpdated) {
                                channelManager.broadcast { onChannelChanged(channel) }
                            }
                            if (channelUpdated) {
                                channelManager.broadcastGroupChannel { onChannelUpdated(channel as GroupChannel) }
                            }
                        }
                        val success = Response2.FetchSuccess(message)
                        handler?.onResult(success.value as UserMessage, null)
                    } catch (e: SendbirdException) {
                        val failure = Response2.FetchError(e)
                        handler?.onResult(null, failure.exception)
                    }
                } else if (result is Response2.FetchError) {
                    handler?.onResult(null, result.exception)
                }
            }
        })
    }

    /**
     * onMessageDeleted reports success as onError(null) and failure as onError with the exception.
     */
    override fun deleteMessage(
        channel: BaseChannel, messageId: Long, messageRequestId: String?, handler: ErrorListener?
    ) {
        val command = DeleteMessageRequest(
            channel.isOpenChannel, channel.url, messageId, messageRequestId
        )
        context.requestQueue.sendWithCallbackDefault(
            command
        ) { result -> onMessageDeleted(handler, result) }
    }

    /**
     * Async upload. A validation failure reaches the callback as Right(exception) without any
     * request. Otherwise buildUploadResult converts the reply, so the callback sees
     * Left(UploadableFileUrlInfo) on success and Right(SendbirdException) on failure.
     */
    private fun uploadFile(
        requestId: String,
        file: File,
        fileName: String?,
        mimeType: String?,
        thumbnailSizes: List<ThumbnailSize>?,
        channelUrl: String,
        progressListener: ProgressListener?,
        callback: (Either) -> Unit
    ) {
        val e = validateFileForUpload(file)
        if(e != null) {
            callback.invoke(Either.Right(e))
            return
        }

        val command = FileUploadRequest(
            requestId, file, fileName, mimeType, thumbnailSizes, channelUrl, progressListener
        )
        context.requestQueue.sendWithCallbackDefault(
            command
        ) { result -> onUploadResult(callback, this, command, result) }
    }

    /**
     * Same contract as uploadFile but blocks on the future. It is called only from the per-message
     * executor of the multiple-files flow.
     */
    private fun uploadFileSync(
        requestId: String,
        file: File,
        fileName: String?,
        mimeType: String?,
        thumbnailSizes: List<ThumbnailSize>?,
        channelUrl: String,
        progressListener: ProgressListener?
    ): Either {
        val e = validateFileForUpload(file)
        if(e != null) {
            return Either.Right(e)
        }

        val command = FileUploadRequest(
            requestId, file, fileName, mimeType, thumbnailSizes, channelUrl, progressListener
        )

        val result: Response2 = context.requestQueue.send(command).get()
        return buildUploadResult(command, result)
    }

    /**
     * On success, reads url, file_size, thumbnails and require_auth from the reply, with defaults
     * of an empty string, -1, absent and false. The file name and MIME type are taken from the
     * command.
     */
    private fun buildUploadResult(
        command: FileUploadRequest,
        result: Response2
    ): Either {
        return when (result) {
            is Response2.FetchSuccess -> {
                Logger5.debug("uploadFile: upload file succeeded [${command.requestId}]")
                val data = result.value as JsonObject
                val url = JsonUtils2.getString(data, "url", "")
                val fileSize = JsonUtils2.getInt(data, "file_size", -1)
                val thumbnails = JsonUtils2.getJsonArray(data, "thumbnails")
                val isRequireAuth = JsonUtils2.getBoolean(data, "require_auth", false)

                val uploadableFileUrlInfo = UploadableFileUrlInfo(
                    url,
                    thumbnails,
                    isRequireAuth,
                    fileSize,
                    command.fileName,
                    command.mimeType
                )

                // After a successful upload, reconnecting is switched on whenever
                // context.isPushEnabled is false.
                if (!context.isPushEnabled) {
                    context.setReconnectEnabled(true)
                }

                Either.Left(uploadableFileUrlInfo)
            }

            is Response2.FetchError -> {
                Logger5.debug("uploadFile: upload file failed [${command.requestId}]")
                val exception = result.exception
                // When context.isCacheReady is set and the error code is 800120, the error is
                // rewrapped with code 800200, keeping the original as its cause. Every other error
                // passes through unchanged.
                val overriding = if (context.isCacheReady && exception.code == 800120) {
                    SendbirdException(
                        "Internet is not available before uploading a file.",
                        result.exception,
                        800200
                    )
                } else {
                    exception
                }

                Either.Right(overriding)
            }
        }
    }

    /**
     * Prefers the params stored on the message. A supplied file replaces the stored one only when
     * the message has no fileUrl, so a message with a fileUrl keeps its stored params even when
     * fileData is given. Without stored params, new ones are built from the message and fileData.
     */
    private fun prepareFileMessageResend(
        channel: BaseChannel, fileMessage: FileMessage2, fileData: File?, errorHandler: ErrorCallback?
    ): FileMessage2? {
        fileMessage.setMyRole(channel.myRole)

        var params = fileMessage.createParams
        if (params != null) {
            if (fileMessage.fileUrl.isEmpty() && fileData != null) {
                params.file = fileData
            }
        } else {
            params = FileMessageCreateParams(fileMessage, fileData)
        }

        // With neither a file nor a URL nothing is sent and the original message is returned; the
        // error reaches errorHandler only if one is given.
        if (params.file == null && params.fileUrl == null) {
            if (errorHandler != null) {
                val exception: SendbirdException =
                    SendbirdInvalidArgumentsException("At least one of file or fileUrl in FileMessageCreateParams should be set.")
                Logger5.error(exception.message)
                errorHandler.onError(null, exception)
            }
            return fileMessage
        }

        return sendFileMessageInternal(
            channel, params, fileMessage, errorHandler
        )
    }

    /**
     * Checks run in this order, and the first failure wins: the message already has a messageId,
     * is scheduled, is not in failed state, has a stored copy with the same requestId already
     * registered for auto-resend, belongs to another channel, or was sent by someone other than
     * the current user. A message with no sender passes the last check, and each failure is
     * logged.
     */
    private fun validateResend(channel: BaseChannel, fileMessage: BaseMessage): SendbirdException? {
        if (fileMessage.messageId > 0) {
            val e = SendbirdInvalidArgumentsException("Cannot resend a succeeded message.")
            Logger5.error("Invalid arguments. " + e.message)
            return e
        }
        if (fileMessage.scheduledAt != null) {
            val e = SendbirdInvalidArgumentsException("Cannot resend a scheduled message.")
            Logger5.error("Invalid arguments. " + e.message)
            return e
        }
        if (!fileMessage.isFailed) {
            val e = SendbirdInvalidArgumentsException(
                ("Cannot resend a failed message with status " + fileMessage.sendStatus +
                        " and error code " + fileMessage.errorCode)
            )
            Logger5.error("Invalid arguments. " + e.message)
            return e
        }

        val pending =
            channelManager.channelRepository.findMessageByRequestId(channel.url, fileMessage.requestId)
        if (pending != null && pending.isAutoResendRegistered) {
            val e = SendbirdInvalidArgumentsException("Cannot resend an auto resend registered message.")
            Logger5.error("Invalid arguments. " + e.message)
            return e
        }
        if (channel.url != fileMessage.channelUrl) {
            val e = SendbirdInvalidArgumentsException("The message does not belong to this channel.")
            Logger5.error("Invalid arguments. " + e.message)
            return e
        }

        val messageSender = fileMessage.sender
        if (messageSender != null && messageSender.userId != context.currentUser?.userId) {
            val e = SendbirdInvalidArgumentsException("The message is not the one the current user sent.")
            Logger5.error("Invalid arguments. " + e.message)
            return e
        }

        return null
    }

    /**
     * Refreshes the role, reuses the message's params or builds them from the message, and passes
     * the message as the pending template. The lambda forwards both success and failure results to
     * handler through notifyUserMessageFailed.
     */
    private fun sendUserMessageInternal(
       channel: BaseChannel, pendingMessage: UserMessage, handler: UserMessageHandler?
    ): UserMessage {
        pendingMessage.setMyRole(channel.myRole)
        val params = pendingMessage.params ?: UserMessageCreateParams(pendingMessage)
        return sendUserMessageWithParams(channel, params, pendingMessage) { userMessage, e ->
            notifyUserMessageFailed(
                handler, userMessage, e
            )
        }
    }

    /**
     * Reading params.fileUrlOrFile can throw, which acts as the first validation; such an error
     * goes to errorHandler and null is returned. Past that point a pending message always exists
     * and is returned, whatever happens to the send.
     */
    private fun sendFileMessageInternal(
        channel: BaseChannel,
        params: FileMessageCreateParams,
        pendingMessage: FileMessage2?,
        errorHandler: ErrorCallback?
    ): FileMessage2? {
        try {
            params.fileUrlOrFile
        } catch (e: SendbirdException) {
            notifyValidationFailed(e, errorHandler)
            return null
        }

        // A resend works on a copy of the old message, reset to PENDING with a new creation time.
        // A new send builds the message from params, which also normalizes params.
        val fileMessage = pendingMessage?.copy()?.apply {
            setSendStatus(SendStatus2.PENDING)
            setCreatedAt(System.currentTimeMillis())
        } ?: try {
            createFileMessage(channel, params)
        } catch (e: SendbirdException) {
            notifyValidationFailed(e, errorHandler)
            return null
        }

        // The pending message is stored before the connection check. A send that fails at once
        // therefore first appears as pending and is then turned into a failed message by
        // onSendMessageFailed.
        enqueuePendingMessage(channel, fileMessage)

        if (context.currentUser == null) {
            val exception: SendbirdException = SendbirdConnectionRequiredException("Connection must be made before you send message.")
            onSendMessageFailed(channel, fileMessage, exception, errorHandler)
            return fileMessage
        }

        val uploadableFileInfo = try {
            params.getOrCreateUploadableFileInfo()
        } catch (e: SendbirdException) {
            return fileMessage
        }

        // The operation is queued for the channel at once, before any upload, so it holds its
        // place in the channel's queue while the file uploads. Its command is set in the upload
        // callback.
        val sendData = FileUploadTask(channel, fileMessage, uploadableFileInfo, errorHandler, this::onSendMessageSucceeded, this::onSendMessageFailed)
        val operation = sendData.createSendItem(params)
        requestQueue.enqueue2(channel, operation)

        // Only a File source is uploaded here. A progress listener is created only when
        // errorHandler is a ProgressCallback or a ProgressWithUrlCallback.
        if (uploadableFileInfo.fileUrlOrFile is Either.Right) {
            val progressListener =
                if (errorHandler is ProgressCallback || errorHandler is ProgressWithUrlCallback) ProgressListener { requestId, bytesSent, totalBytesSent, totalBytesToSend ->
                    notifyUploadProgress(this, errorHandler, requestId, bytesSent, totalBytesSent, totalBytesToSend)
                } else null

            // The pending message's requestId tags the upload, so progress reports and log entries
            // can be matched to the message.
            val uploadSourceId = fileMessage.requestId
            uploadFile(
                uploadSourceId,
                (uploadableFileInfo.fileUrlOrFile as Either.Right).value as File,
                params.fileName,
                params.mimeType,
                params.thumbnailSizes,
                channel.url,
                progressListener
            ) { result ->
                if (result is Either.Left) {
                    // On success, the URL info is stored on the send data and the operation gets
                    // its command. On failure, the operation is removed and the message fails. In
                    // both cases sendNext lets the channel's queue continue.
                    val uploadedInfo = result.value as UploadableFileUrlInfo
                    Logger5.debug("sendFileMessage: upload file succeeded [$" + uploadSourceId + "]. uploadableFileUrlInfo: " + uploadedInfo)
                    sendData.sendData.uploadableFileUrlInfo = result.value as UploadableFileUrlInfo
                    operation.setCommand(MessageFactory.createFileMessage(sendData, params))
                } else if (result is Either.Right) {
                    val exception = result.value as SendbirdException
                    Logger5.debug("sendFileMessage: upload file failed [" + uploadSourceId + "]. error: " + exception)
                    requestQueue.removeItem(channel, operation)
                    onSendMessageFailed(
                        channel,
                        fileMessage,
                        exception,
                        errorHandler
                    )
                }
                requestQueue.sendNext(channel)
            }
        }

        return fileMessage
    }

    /**
     * Validates params, creates or copies the pending message, stores it and queues one send
     * operation. The files are then uploaded one by one on an executor made for this requestId.
     * The pending message is returned at once, and results arrive through uploadHandler and
     * handler.
     */
    override fun sendMultipleFilesMessage(
        channel: GroupChannel,
        params: MultipleFilesMessageCreateParams,
        mfmPendingMessage: MultipleFilesMessage?,
        uploadHandler: UploadCallback2?,
        handler: MultipleFilesMessageHandler?
    ): MultipleFilesMessage? {
        val paramException = validateMultipleFilesParams(params)
        if (paramException != null) {
            if (handler != null) {
                handler.onResult(null, paramException)
            }
            return null
        }

        val mfm = mfmPendingMessage?.copy()?.apply {
            setSendStatus(SendStatus2.PENDING)
            setCreatedAt(System.currentTimeMillis())
        } ?: MessageFactories.factory.createMultipleFilesMessageFromParams(params, context, channelManager, channel)

        enqueuePendingMessage(channel, mfm)

        if (context.currentUser == null) {
            val exception: SendbirdException = SendbirdConnectionRequiredException("Connection must be made before you send message.")
            onSendMessageFailed(channel, mfm, exception, handler)
            return mfm
        }

        val sendData = FileMessageSendOperation(channel, mfm, handler, this::onSendMessageSucceeded, this::onSendMessageFailed)
        val operation = sendData.createOperation(params)
        requestQueue.enqueue2(channel, operation)

        // Each multiple-files message gets its own executor, keyed by requestId in multiExecutors,
        // so its uploads run in sequence. The entry is removed when the list is drained or an
        // upload fails.
        val executor = ExecutorProvider2.newSingleThreadExecutor("mfm_${mfm.requestId}")
        multiExecutors[mfm.requestId] = executor

        // This working copy is consumed from the front, while params.uploadableFileInfoList itself
        // stays intact for building the final command.
        val uploadableFileInfoList = params.uploadableFileInfoList.toMutableList()
        val totalSize = uploadableFileInfoList.size
        // Uploads the files one at a time, resubmitting itself until the list is empty or an upload fails.
        val sendFlow = object : Runnable {
            override fun run() {
                // The index counts the entries already taken. With 3 files the runs see 0, 1 and
                // 2, and a fourth run finds the list empty and finishes.
                val uploadingIndex = totalSize - uploadableFileInfoList.size
                val uploadableFileInfo = uploadableFileInfoList.removeFirstOrNull()
                // Once every entry has been handled, the executor is shut down and unmapped, the
                // operation gets its command built from the upload results, and the channel's
                // queue moves on.
                if (uploadableFileInfo == null) {
                    Logger5.debug("sendMultipleFilesMessage: no more uploadableFileInfo. [" + mfm.requestId + "]")
                    executor.shutdown()
                    multiExecutors.remove(mfm.requestId)
                    operation.setCommand(MessageFactory.createMultipleFilesMessage(sendData, params))
                    requestQueue.sendNext(channel)
                    return
                }

                val fileUrlOrFile: Either = uploadableFileInfo.fileUrlOrFile
                // An entry that already carries upload info, or for which
                // MessageUtils.isUserMessage is false, is not uploaded again. The upload branch
                // treats the value as an Either.Right holding a File.
                val needsUpload = uploadableFileInfo.uploadableFileUrlInfo == null
                        && MessageUtils.isUserMessage(fileUrlOrFile)
                if (needsUpload) {
                    Logger5.debug("sendMultipleFilesMessage: [" + mfm.requestId + "][" + uploadingIndex + "] try upload file")
                    val uploadResult = uploadFileSync(
                        mfm.requestId,
                        (fileUrlOrFile as Either.Right).value as File,
                        uploadableFileInfo.fileName,
                        uploadableFileInfo.fileType,
                        uploadableFileInfo.thumbnailSizes,
                        channel.url,
                        null
                    )

                    if (uploadResult is Either.Left) {
                        Logger5.debug("sendFileMessage: upload file succeeded [$" + mfm.requestId + "]. uploadableFileInfo: " + uploadResult.value)
                        // A copy of the URL info is stored on the entry so the final command can
                        // use it. onUploadError is called with a null exception to report this
                        // file as done.
                        uploadableFileInfo.uploadableFileUrlInfo = (uploadResult.value as UploadableFileUrlInfo).copy()
                        uploadHandler?.onUploadError(mfm.requestId, uploadingIndex, uploadableFileInfo, null)
                    } else if (uploadResult is Either.Right) {
                        val exception = uploadResult.value as SendbirdException
                        Logger5.debug("sendMultipleFilesMessage: upload file failed [" + mfm.requestId + "]. error: " + exception)
                        // A failed upload ends the whole message: the executor is shut down and
                        // unmapped, the queued operation is dropped, and both callbacks get the
                        // error.
                        executor.shutdown()
                        multiExecutors.remove(mfm.requestId)
                        requestQueue.removeItem(channel, operation)
                        uploadHandler?.onUploadError(mfm.requestId, uploadingIndex, uploadableFileInfo, exception)
                        onSendMessageFailed(channel, mfm, exception, handler)
                    }
                } else {
                    Logger5.debug("sendMultipleFilesMessage: [" + mfm.requestId + "][" + uploadingIndex + "] is url or already uploaded")
                    uploadHandler?.onUploadError(mfm.requestId, uploadingIndex, uploadableFileInfo, null)
                }

                // Resubmits this runnable, so the next entry is handled as a new task on the same
                // executor.
                executor.executeSafely(this)
            }
        }

        executor.executeSafely(sendFlow)

        return mfm
    }

    /**
     * Stores the message through the shared executor only when it is PENDING and not already
     * registered for auto-resend. Messages held by the auto-resender are therefore not written
     * again here.
     */
    private fun enqueuePendingMessage(channel: BaseChannel, pendingMessage: BaseMessage) {
        if (pendingMessage.sendStatus == SendStatus2.PENDING && !pendingMessage.isAutoResendRegistered) {
            executor.submitSafely { sendPendingMessage(this, channel, pendingMessage) }
        }
    }

    /**
     * The handler is matched against the three handler types in order, so an object that
     * implements more than one is treated as the first that matches. Any other value, including
     * null, is only logged.
     */
    private fun notifyValidationFailed(validationError: SendbirdException, handler: Any?) {
        Logger5.debug("onValidationFailed: exception: $validationError")
        when (handler) {
            is UserMessageHandler -> {
                handler.onResult(null, validationError)
            }

            is ErrorCallback -> {
                handler.onError(null, validationError)
            }

            is MultipleFilesMessageHandler -> {
                handler.onResult(null, validationError)
            }

            else -> Logger5.error("Failed validation for unsendable message from SDK: $handler")
        }
    }

    /**
     * ProgressCallback wins when the handler implements both types, and in that case the requestId
     * is not passed on.
     */
    private fun dispatchUploadProgress(
        requestId: String?,
        bytesSent: Int,
        totalBytesSent: Int,
        totalBytesToSend: Int,
        handler: Any?
    ) {
        if (handler is ProgressCallback) {
            handler.onProgress(bytesSent, totalBytesSent, totalBytesToSend)
            return
        }
        if (handler is ProgressWithUrlCallback) {
            handler.onProgress(requestId, bytesSent, totalBytesSent, totalBytesToSend)
        }
    }

    /**
     * Creates or copies the pending message and stores it. When a user is connected, it dispatches
     * a user-message command. The pending message is returned immediately, and the outcome reaches
     * handler from the shared executor.
     */
    private fun sendUserMessageWithParams(
        channel: BaseChannel,
        params: UserMessageCreateParams,
        pendingMessage: UserMessage?,
        handler: UserMessageHandler?
    ): UserMessage {
        val pending: UserMessage = pendingMessage?.let {
            (BaseMessage.fromUserMessage(it) as UserMessage).apply {
                setSendStatus(SendStatus2.PENDING)
                setCreatedAt(System.currentTimeMillis())
            }
        } ?: MessageUtils.createPendingUserMessage(context, channelManager, channel, params)

        enqueuePendingMessage(channel, pending)

        if (context.currentUser == null) {
            val exception: SendbirdException = SendbirdConnectionRequiredException("Connection must be made before you send message.")
            onSendMessageFailed(channel, pending, exception, handler)
            return pending
        }

        val command = MessageFactory.createUserMessage(context, channel, pending, params)
        channelManager.requestQueue.dispatch(true, command, object : ResultListener {
            override fun onResult(result: Response2) {
                if (result is Response2.FetchSuccess) {
                    val rawReceiveCommand = result.value as ReceiveCommand
                    // The reply must be a NamedFlagBase; any other command fails the pending
                    // message with a malformed-data error that quotes both payloads.
                    if (rawReceiveCommand !is NamedFlagBase) {
                        val errorMessage = "Failed to parse response in sendMessage(). " +
                                "sendCommand=" + command.toPayloadJson() + ", " +
                                "received=" + result.value
                        val exception: SendbirdException = SendbirdMalformedDataException(errorMessage)
                        Logger5.error(exception.message)
                        val failure = Response2.FetchError(exception)
                        Logger5.debug("send command result: $failure, fromFallbackApi: false")
                        onSendMessageFailed(channel, pending, failure.exception, handler)
                        return
                    }
                    try {
                        Logger5.debug("handleNewMessageSent(command: $rawReceiveCommand, channel: ${channel.toSummaryString()})")
                        val message = MessageFactories.factory.createMessageFromCommand(
                            channelManager.context, channelManager, rawReceiveCommand
                        )
                        if (message !is UserMessage) {
                            val errorMessage = "Failed to create BaseMessage in handleNewMessageResponse() with command [" + rawReceiveCommand.payload + "]"
                            val exception: SendbirdException = SendbirdMalformedDataException(errorMessage)
                            Logger5.error(exception.message)
                            throw exception
                        }
                        val currentUser = channelManager.context.currentUser
                        if (BaseMessage.isSentBy(message, currentUser)) {
                            val sender = message.sender
                            if (sender != null && currentUser != null) {
                                currentUser.updateWith(sender)
                            }
                        }
                        if (channel is GroupChannel || channel is GroupTypeChannel) {
                            val lastMessageUpdated = withGroupChannel(channel) { groupChannel ->
                                val sender = message.sender
                                val member = groupChannel.getMember(sender?.userId)
                                if (sender != null && member != null) {
                                    member.updateFrom(sender)
                                }
                                // updated is false when filtering is on and the channel does not
                                // accept the message; in that case updateLastMessage is never
                                // called, because of short-circuit evaluation. Otherwise updated
                                // equals what updateLastMessage returns; with filtering off and
                                // updateLastMessage returning true, updated is true.
                                val updated = !(groupChannel.isMessageFilteringEnabled() && !groupChannel.acceptsMessage(message) ||
                                        !groupChannel.updateLastMessage(message))
                                if (updated) {
                                    channelManager.updateChannel(channel)
                                }
                                // The sent message is stored in every group-channel case, whether
                                // or not it became the last message.
                                channelManager.channelRepository.upsertMessages(channel, listOf(message))
                                updated
                            }
                            if (lastMessageUpdated ?: false) {
                                channelManager.broadcast { onChannelChanged(channel) }
                            }
                        }
                        val success = Response2.FetchSuccess(message)
                        // The fallback-API flag is passed on so that handleSendSucceeded stores
                        // the message itself in that case.
                        val isFromFallbackApi = rawReceiveCommand.isFromFallbackApi
                        Logger5.debug("send command result: $success, fromFallbackApi: $isFromFallbackApi")
                        onSendMessageSucceeded(channel, success.value as BaseMessage, isFromFallbackApi, handler)
                    } catch (e: SendbirdException) {
                        val failure = Response2.FetchError(e)
                        val isFromFallbackApi = rawReceiveCommand.isFromFallbackApi
                        Logger5.debug("send command result: $failure, fromFallbackApi: $isFromFallbackApi")
                        onSendMessageFailed(channel, pending, failure.exception, handler)
                    }
                } else if (result is Response2.FetchError) {
                    Logger5.debug("send command result: $result, fromFallbackApi: ${result.isFromFallbackApi}")
                    onSendMessageFailed(channel, pending, result.exception, handler)
                }
            }
        })

        return pending
    }

    /**
     * Logs, then moves the failure handling onto the shared executor, so the caller's handler runs
     * there rather than on the thread that saw the error.
     */
    private fun onSendMessageFailed(
        channel: BaseChannel,
        pendingMessage: BaseMessage,
        exception: SendbirdException,
        caller: Any?
    ) {
        Logger5.debug(
            "channel: " + channel.url +
                    ", pendingMessage: (" + pendingMessage.requestId + ", " + pendingMessage.type +
                    "), exception: " + exception
        )
        executor.submitSafely { handleSendFailed(pendingMessage, exception, this@MessageSendService, channel, caller) }
    }

    /**
     * The status is set to SUCCEEDED on the calling thread before the handler work is queued, so
     * the message already reads as succeeded when this returns.
     */
    private fun onSendMessageSucceeded(
        channel: BaseChannel, message: BaseMessage, fromFallbackApi: Boolean, caller: Any?
    ) {
        message.setSendStatus(SendStatus2.SUCCEEDED)
        executor.submitSafely { handleSendSucceeded(message, fromFallbackApi, this@MessageSendService, channel, caller) }
    }

    /**
     * These helpers take the service as an owner argument instead of using this, and serve as
     * callbacks for request completions and executor tasks.
     */
    companion object {
        private fun notifyUserMessageFailed(
            handler: UserMessageHandler?, message: UserMessage?, exception: SendbirdException?
        ) {
            handler?.onResult(message, exception)
        }

        /**
         * Converts the Long counts with toInt before dispatching, because dispatchUploadProgress
         * and the progress callbacks take Int values.
         */
        private fun notifyUploadProgress(
            owner: MessageSendService,
            handler: ErrorCallback?,
            requestId: String?,
            bytesSent: Long,
            totalBytesSent: Long,
            totalBytesToSend: Long
        ) {
            owner.dispatchUploadProgress(requestId, bytesSent.toInt(), totalBytesSent.toInt(), totalBytesToSend.toInt(), handler)
        }

        private fun onMessagesLoaded(
            owner: MessageSendService,
            channel: BaseChannel,
            handler: MessageListHandler?,
            response: Response2
        ) {
            if (response is Response2.FetchSuccess) {
                val page: MessagesPage = owner.parseMessageList(channel, false, false, response.value as JsonObject, true)
                handler?.onResult(page.messages, null)
            } else if (response is Response2.FetchError) {
                handler?.onResult(null, response.exception)
            }
        }

        /**
         * Updated messages are always stored, but deleted ids are removed from the repository only
         * when the channel allows message edits. On success the handler gets both lists plus
         * hasMore and the next token; on error it gets nulls, false and the exception.
         */
        private fun onChannelSynced(
            owner: MessageSendService,
            channel: BaseChannel, handler: ResultCallback11?, response: Response2
        ) {
            if (response is Response2.FetchSuccess) {
                val changeLogs = MessageChangeLogsResult.fromJson(
                    owner.context, owner.channelManager, channel, response.value as JsonObject
                )
                owner.channelManager.channelRepository.upsertMessages(channel, changeLogs.updatedMessages)

                if (channel.isMessageEditable) {
                    owner.channelManager.channelRepository.deleteMessageIds(channel.url, changeLogs.deletedMessageIds)
                }

                handler?.onResult(changeLogs.updatedMessages, changeLogs.deletedMessageIds, changeLogs.hasMore, changeLogs.token, null)
            } else if (response is Response2.FetchError) {
                handler?.onResult(null, null, false, null, response.exception)
            }
        }

        private fun onReactionRemoved(
            handler: ReactionHandler?, owner: MessageSendService, response: Response2
        ) {
            if (response is Response2.FetchSuccess) {
                val reactionEvent = ResultWrapper(DelegatingWrapper(owner), response.value as JsonObject)
                handler?.onResult(reactionEvent, null)
            } else if (response is Response2.FetchError) {
                handler?.onResult(null, response.exception)
            }
        }

        private fun onMessageDeleted(
            handler: ErrorListener?, response: Response2
        ) {
            if (response is Response2.FetchSuccess) {
                handler?.onError(null)
            } else if (response is Response2.FetchError) {
                handler?.onError(response.exception)
            }
        }

        private fun onReactionAdded(
            handler: ReactionHandler?, owner: MessageSendService, response: Response2
        ) {
            if (response is Response2.FetchSuccess) {
                val reactionEvent = ResultWrapper(DelegatingWrapper(owner), response.value as JsonObject)
                handler?.onResult(reactionEvent, null)
            } else if (response is Response2.FetchError) {
                handler?.onResult(null, response.exception)
            }
        }

        /**
         * Both uploadFile completion paths go through buildUploadResult, so the callback sees the
         * same Left/Right shape that uploadFileSync returns.
         */
        private fun onUploadResult(
            callback: (Either) -> Unit, owner: MessageSendService, command: FileUploadRequest, response: Response2
        ) {
            val either = owner.buildUploadResult(command, response)
            callback.invoke(either)
        }

        /**
         * Stores the message only when the reply came from the fallback API; the user-message
         * reply path stores group-channel messages itself. The caller is then cast to the handler
         * type that matches the message type, and a caller of another type gets nothing.
         */
        private fun handleSendSucceeded(
            message: BaseMessage, fromFallbackApi: Boolean, owner: MessageSendService, channel: BaseChannel, caller: Any?
        ) {
            Logger5.debug("onSendMessageSucceeded message: " + message.requestId + ", status: " + message.sendStatus + ", fromFallbackApi: " + fromFallbackApi)
            if (fromFallbackApi) {
                owner.channelManager.channelRepository.upsertMessages(channel, listOf(message))
            }

            if (message is UserMessage) {
                (caller as? UserMessageHandler)?.onResult(message, null)
            } else if (message is FileMessage2) {
                (caller as? ErrorCallback)?.onError(message, null)
            } else if (message is MultipleFilesMessage) {
                (caller as? MultipleFilesMessageHandler)?.onResult(message, null)
            } else {
                Logger5.error("Sending unsendable message from SDK: " + message.javaClass.simpleName)
            }
        }

        /**
         * MessageUtils.toFailedMessage decides the new status. A null result ends the handling
         * without telling the caller.
         */
        private fun handleSendFailed(
            pendingMessage: BaseMessage, e: SendbirdException, owner: MessageSendService, channel: BaseChannel, caller: Any?
        ) {
            val failedMessage = MessageUtils.toFailedMessage(pendingMessage, e)
            if (failedMessage == null) return
            when(failedMessage.sendStatus) {
                SendStatus2.FAILED -> {
                    Logger5.debug("autoResendEnabled: ${owner.context.isCachingActive}, " +
                            "channelType: ${failedMessage.channelType}, " +
                            "autoResendable: ${failedMessage.isAutoResendable}, " +
                            "hasParams: ${failedMessage.params != null}")

                    // Auto-resend applies only when caching is active, the message belongs to a
                    // group channel and it is marked auto-resendable. The original pending
                    // message, not the failed copy, is registered, and only when it is not
                    // registered yet. The logged value is null when there is no autoResender.
                    val isForResend = owner.context.isCachingActive
                            && failedMessage.channelType == ChannelType.GROUP
                            && failedMessage.isAutoResendable

                    if (isForResend) {
                        if (!failedMessage.isAutoResendRegistered) {
                            val autoResendRegistered: Unit? =
                                owner.autoResender?.registerMessage(channel, pendingMessage)
                            Logger5.debug(
                                "autoResendRegistered: $autoResendRegistered"
                            )
                        }
                    } else {
                        // Otherwise the failed copy is marked not auto-resendable and, for group
                        // channels only, stored in the repository.
                        failedMessage.isAutoResendable = false
                        if (failedMessage.channelType == ChannelType.GROUP) {
                            owner.channelManager.channelRepository.upsertMessages(channel, listOf(failedMessage))
                        }
                    }
                }
                // A canceled send removes the pending record and notifies message handlers through
                // onMessageCanceled.
                SendStatus2.CANCELED -> {
                    owner.channelManager.channelRepository.deletePendingMessage(failedMessage)
                    owner.channelManager.applyToMessageHandlers {
                        onMessageCanceled(failedMessage)
                    }
                }
                else -> {}
            }

            // The caller receives the failed copy, not the original pending message, together with
            // the error.
            when (failedMessage) {
                is UserMessage -> (caller as? UserMessageHandler)?.onResult(failedMessage, e)
                is FileMessage2 -> (caller as? ErrorCallback)?.onError(failedMessage, e)
                is MultipleFilesMessage -> (caller as? MultipleFilesMessageHandler)?.onResult(failedMessage, e)
                else -> Logger5.error("Failed from sending unsendable message from SDK: " + failedMessage.javaClass.simpleName)
            }
        }

        /**
         * Writes the pending message to the channel repository; enqueuePendingMessage runs it on
         * the shared executor.
         */
        private fun sendPendingMessage(
            owner: MessageSendService,
            channel: BaseChannel,
            pendingMessage: BaseMessage
        ): Boolean {
            return owner.channelManager.channelRepository.upsertMessages(channel, listOf(pendingMessage))
        }
    }
}
