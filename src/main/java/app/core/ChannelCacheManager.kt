package app.core

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.user.Member
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/***
 * Caches channels and users, keeps the collections of the current user
 * and dispatches channel events to the registered handlers.
 */
internal class ChannelCacheManager(
    private val context: SessionState2,
    private val requestQueue: MessageChannel,
    db: UserDatabase,
    private val statsCollectorManager: StatManager
) : EventListener3 {
    /**
     * Built on first access, so whichever call reaches it first (initCache, getChannel, an event)
     * creates it. It receives this manager and a ChannelListenerForwarder wrapping this manager.
     * Nearly every cache read and write in this class goes through it.
     */
    val channelRepository: ChannelCacheManager2 by lazy {
        ChannelCacheManager2.create(
            context,
            requestQueue,
            this,
            db,
            statsCollectorManager,
            ChannelListenerForwarder(this)
        )
    }

    /**
     * Built on first access. The choice between an AutoResender and no resender is made once, from
     * context.useLocalCaching as it stands at that moment; later changes to the flag do not
     * rebuild it.
     */
    val cacheManager: MessageManager by lazy {
        MessageSendService(
            context = context,
            writer = this,
            resender = if (context.useLocalCaching) {
                AutoResender(this@ChannelCacheManager)
            } else {
                null
            }
        )
    }

    /**
     * Built lazily like the other repositories, from the same context and request queue.
     */
    val pollManager: ChannelContext2 by lazy { ChannelContext2(context, requestQueue, this) }

    private val cacheGcExecutor: ExecutorService = ExecutorProvider2.newCachedExecutor("cm-gcw")
    /**
     * Receives the user writes queued by addUsersToCache and the deletions queued by
     * clearUserCache. Both executors are shut down with shutdownNow in destroy.
     */
    private val userWriteExecutor: ExecutorService = ExecutorProvider2.newSingleThreadExecutor("cm-uw")

    // Handlers
    private val connectHandlers = Broadcaster<ChannelEventAdapter>(true)
    /**
     * These three groups are filled by registerHandler according to the handler's subtype. A
     * ChannelHandlerBase that matches none of the three subtypes is not stored anywhere.
     */
    private val messageHandlers = Broadcaster<ChannelEventAdapter2>(true)
    private val reactionHandlers = Broadcaster<ChannelEventAdapter3>(true)
    private val pendingHandlers = Broadcaster<ChannelHandlerBase>(true)

    /**
     * These three groups are filled by registerTypedHandler. typingHandlers takes every
     * InternalChannelHandler that is neither a ForwardingChannelHandler nor a DelegatingListener.
     */
    private val typingHandlers = Broadcaster<InternalChannelHandler>(false)
    private val channelHandlers = Broadcaster<ForwardingChannelHandler>(false)
    private val readHandlers = Broadcaster<DelegatingListener>(false)

    /**
     * Holds the repeating task that startTimer creates. It is cancelled on logout and in destroy,
     * and each startTimer call replaces it.
     */
    var throttleJob: DelayedTask? = null

    /**
     * Makes connectionUpdated load from the DB only once per cache lifetime. stopLocalCachingJobs
     * resets it when memory is cleared, so the next connection loads from the DB again.
     */
    private val cacheLoaded = AtomicBoolean(false)
    /**
     * Holds the live collections. Every read and write of this list is done inside
     * synchronized(collections), because create, remove, dispose and clearUserCache can run on
     * different threads.
     */
    private val collections = mutableListOf<BaseCollection>()

    //region group channels
    fun createCollection(
        params: GroupChannelCollectionParams,
        withEventDispatcher: UnaryCallback
    ): GroupChannelCollection {
        // The collection gets its own copy of the query, so later changes to params.query do not
        // reach it. When no user is signed in, the literal "no_user" is passed as the owner id.
        val ctx = context
        val collection = GroupChannelCollection(
            ctx,
            this,
            statsCollectorManager,
            withEventDispatcher,
            ctx.currentUser?.userId ?: "no_user",
            params.query.copy(),
            params.includeEmpty
        ).apply {
            setGroupChannelCollectionHandler(params.groupChannelCollectionHandler)
        }

        // Registering under the lock makes the collection visible to destroy,
        // disposeOtherUserCollections and clearUserCache.
        synchronized(collections) {
            collections.add(collection)
        }

        return collection
    }

    fun createMessageCollection(
        channel: GroupChannel,
        createParams: MessageParams,
        withEventDispatcher: UnaryCallback
    ): BaseMessageCollection {
        // A size of zero or less is replaced in place, on the caller's params object. For example,
        // previous = 0 and next = -5 both become 40 with two warnings, while previous = 10 is
        // kept.
        val messageListParams = createParams.messageListParams
        if (messageListParams.previousResultSize <= 0) {
            Logger5.w("-- warning (previous size is set the default value)")
            messageListParams.previousResultSize = 40
        }
        if (messageListParams.nextResultSize <= 0) {
            Logger5.w("-- warning (next size is set the default value)")
            messageListParams.nextResultSize = 40
        }

        // Gets the shared cacheManager. Its userCache is what clearUserCache later reads when this
        // collection is removed.
        val messageCollection = MessageCollectionHandler(
            context,
            this,
            cacheManager,
            statsCollectorManager,
            withEventDispatcher,
            context.currentUser?.userId ?: "no_user",
            channel,
            createParams
        ).apply {
            setMessageCollectionHandler(createParams.messageCollectionHandler)
        }

        synchronized(collections) {
            collections.add(messageCollection)
        }

        return messageCollection
    }

    // MessageListCollection
    fun createMessageListCollection(
        channel: BroadcastChannel,
        messageListParams: MessageListParams,
        startingPoint: Long,
        collectionHandler: ListenerContract?,
        includedRemovedMessages: Boolean,
        withEventDispatcher: UnaryCallback
    ): BaseMessageCollection {

        // Uses the same defaulting as createMessageCollection. The passed messageListParams object
        // itself is changed, so the caller sees the 40s afterwards.
        if (messageListParams.previousResultSize <= 0) {
            Logger5.w("-- warning (previous size is set the default value)")
            messageListParams.previousResultSize = 40
        }
        if (messageListParams.nextResultSize <= 0) {
            Logger5.w("-- warning (next size is set the default value)")
            messageListParams.nextResultSize = 40
        }

        // startingPoint and includedRemovedMessages are passed straight through. Like the other
        // collections, it is registered in the list below.
        val messageCollection = MessageListCollection(
            context,
            this,
            cacheManager,
            statsCollectorManager,
            withEventDispatcher,
            context.currentUser?.userId ?: "no_user",
            channel,
            messageListParams,
            startingPoint,
            includedRemovedMessages
        ).apply {
            setCollectionHandler(collectionHandler)
        }

        synchronized(collections) {
            collections.add(messageCollection)
        }

        return messageCollection
    }

    /**
     * Acts only on a MessageCollectionHandler; any other collection type leaves the user cache
     * alone. The work is queued on userWriteExecutor, so this returns before any user is deleted.
     */
    fun clearUserCache(collection: BaseCollection) {
        Logger5.d("removeUserCache. collections: ${collection.summary}")
        if (collection is MessageCollectionHandler) {
            userWriteExecutor.submitSafely {
                // Taking the lock inside the task lets it read the other collections consistently
                // with concurrent adds and removes. When called from removeCollection, the task
                // waits until that method releases the lock.
                synchronized(collections) {
                    // user ids still referenced by the other message collections stay cached
                    val usedUserIds = collections.asSequence()
                        .filterIsInstance<MessageCollectionHandler>()
                        .filterNot { collection == it }
                        .flatMap { it.userCache.userIds }
                        .toSet()
                    val userIds = collection.userCache.userIds
                    // Only ids that no other message collection references are deleted. For
                    // example, this collection holds {a, b, c} and the others hold {b, d}; the
                    // intersection is {b}, so {a, c} are removed from the repository.
                    val removableUserIds = userIds - usedUserIds.intersect(userIds)
                    channelRepository.deleteUsers(removableUserIds.toList())
                }
            }
        }
    }

    fun sendCreateChannelRequest(
        channelUrl: String,
        params: ChannelCreateRequestParams,
        handler: (BaseChannel?, SendbirdException?) -> Unit
    ) {
        // The request type follows the cover image form. An Either.Right sends
        // GroupChannelCreateRequest with the unwrapped value; a Left or null sends
        // OpenChannelCreateRequest, where coverImage?.asLeft() stays null when no image was given.
        // In both cases, operators given as Users are turned into their user ids by mapRight.
        val coverImage = params.coverImage
        val req = if (coverImage is Either.Right) {
            GroupChannelCreateRequest(
                channelUrl,
                params.isPublic,
                params.isDistinct,
                params.isDiscoverable,
                params.name,
                coverImage.value,
                params.data,
                params.customType,
                params.accessCode,
                params.messageSurvivalSeconds,
                params.operators.mapRight(null) { users: List<User> -> users.map { it.userId } }
            )
        } else {
            OpenChannelCreateRequest(
                channelUrl,
                params.isPublic,
                params.isDistinct,
                params.isDiscoverable,
                params.name,
                coverImage?.asLeft(),
                params.data,
                params.customType,
                params.accessCode,
                params.messageSurvivalSeconds,
                params.operators.mapRight(null) { users: List<User> -> users.map { it.userId } }
            )
        }

        //request asynchronously
        requestQueue.sendWithCallback(req) { result ->
            handleFetchedChannel(handler, result)
        }
    }

    /**
     * Both request types from sendCreateChannelRequest end up here. The JSON is always stored as
     * ChannelType.GROUP, in memory and DB. The handler gets exactly one non-null argument: the
     * upserted channel or the error.
     */
    private fun handleFetchedChannel(
        handler: (BaseChannel?, SendbirdException?) -> Unit,
        result: ApiResult2
    ) {
        when (result) {
            is ApiResult2.FetchSuccess -> {
                val json = result.value as JsonObject
                val channel = upsertChannelFromJson(ChannelType.GROUP, json)
                handler(
                    channel,
                    null
                )
            }
            is ApiResult2.FetchError -> {
                handler(null, result.e)
            }
        }
    }
    //endregion

    fun requestAppSettings(tsOrToken: Either<Long, String>?): ApplicationSettings? {
        // Blocks the calling thread on get() until the response arrives. Returns null instead of
        // throwing on a FetchError. updateAppConfigs passes a Left timestamp for the first page
        // and a Right token for each following page.
        Logger5.d("getAppSettings() tsOrToken = [$tsOrToken]")
        return when (val result = context.requestQueue.send2(
            ApplicationSettingsRequest(tsOrToken, context.appId)
        ).get()) {
            is ApiResult2.FetchSuccess -> ApplicationSettings(result.value as JsonObject)
            is ApiResult2.FetchError -> {
                Logger5.d("Failed to get app settings")
                null
            }
        }
    }

    // Open channel
    fun sendUpdateChannelRequest(
        channelUrl: String,
        params: UpdateChannelParams,
        newChannelFetchHandler: OpenChannelCallback?
    ) {
        // Picks the request type the same way as sendCreateChannelRequest: ChannelUpdateRequest
        // for a Right cover image, ChannelCreateParams for a Left or missing one. The response is
        // handled by handleOpenChannelResponse.
        val coverImage = params.coverImage
        val req = if (coverImage is Either.Right) {
            ChannelUpdateRequest(
                channelUrl,
                params.name,
                coverImage.value,
                params.data,
                params.customType,
                params.operators.mapRight(null) { users: List<User> -> users.map { it.userId } }
            )
        } else {
            ChannelCreateParams(
                channelUrl,
                params.name,
                coverImage?.asLeft(),
                params.data,
                params.customType,
                params.operators.mapRight(null) { users: List<User> -> users.map { it.userId } }
            )
        }
        //request asynchronously
        requestQueue.sendWithCallback(req) { result ->
            handleOpenChannelResponse(
                newChannelFetchHandler,
                result
            )
        }
    }

    /**
     * The JSON is stored as an OPEN channel in memory and DB before the handler runs. Because the
     * handler is optional, the result is still cached when no handler was passed.
     */
    private fun handleOpenChannelResponse(
        handler: OpenChannelCallback?,
        result: ApiResult2
    ) {
        when (result) {
            is ApiResult2.FetchSuccess -> {
                val json = result.value as JsonObject
                val channel =
                    upsertChannelFromJson(ChannelType.OPEN, json) as OpenChannel
                handler?.onResult(channel, null)
            }
            is ApiResult2.FetchError -> {
                handler?.onResult(null, result.e)
            }
        }
    }

    /**
     * Lookup order: reject an empty URL; return a clean cached channel if allowCache; otherwise
     * fetch remotely by type; if the fetch fails and allowCache, fall back to any cached copy,
     * even a dirty one; else throw. For example, with allowCache = true, a dirty cached entry and
     * a network failure, the dirty entry is returned.
     */
    @Throws(SendbirdException::class)
    fun getChannel(
        channelType: ChannelType,
        internal: Boolean,
        channelUrl: String,
        allowCache: Boolean,
        hasNotificationPayload: Boolean = false,
        requestOnlyViewerUser: Boolean = false
    ): BaseChannel {
        Logger5.d("getChannel url: $channelUrl internal: $internal, allowCache: $allowCache")
        // The empty URL is rejected before the cache or the network is touched.
        if (channelUrl.isEmpty()) {
            val exception = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
            Logger5.w(exception.message)
            throw exception
        }

        var channel: BaseChannel?

        if (allowCache) {
            // A clean cached channel ends the lookup here. A dirty one is only a fallback for when
            // the remote fetch fails.
            channel = channelRepository.getChannelFromCache(channelUrl)
            if (channel != null && !channel.isDirty) {
                Logger5.d("fetching channel from cache: ${channel.url}")
                return channel
            }
        }

        // Each ChannelType has its own request. hasNotificationPayload is sent only for GROUP;
        // FEED goes through GroupChannelUrlRequest.
        val channelReq = when (channelType) {
            ChannelType.OPEN -> OpenChannelParams(channelUrl, internal, requestOnlyViewerUser)
            ChannelType.GROUP -> GroupChannelRequest(
                channelUrl,
                internal,
                hasNotificationPayload,
                requestOnlyViewerUser
            )
            ChannelType.FEED -> GroupChannelUrlRequest(
                channelUrl,
                internal,
                requestOnlyViewerUser
            )
        }

        Logger5.d("fetching channel from api: $channelUrl")
        // Blocks on get(). On success the channel is upserted to memory and DB, and the object
        // returned is whatever the repository's upsert returns.
        return when (val result = requestQueue.send2(channelReq).get()) {
            is ApiResult2.FetchSuccess -> {
                Logger5.d("return from remote")
                upsertChannelFromJson(
                    channelType,
                    result.value as JsonObject
                )
            }
            is ApiResult2.FetchError -> {
                // The cache is read again here, and now a dirty entry is accepted, because the
                // network has already failed.
                if (allowCache) {
                    channel = channelRepository.getChannelFromCache(channelUrl)
                    if (channel != null) {
                        Logger5.d("remote failed. return dirty cache ${channel.url}")
                        return channel
                    }
                }
                throw result.e
            }
        }
    }

    /**
     * Differs from upsertChannelFromJson in two ways: createChannelFromJson gets true instead of
     * false, and the channel is stored in memory only.
     */
    fun cacheChannelFromJson(type: ChannelType, channelObject: JsonObject): BaseChannel {
        return upsertChannel(channelRepository.createChannelFromJson(type, channelObject, true), UserUpsertType.MEMORY)
    }

    fun upsertChannelFromJson(type: ChannelType, channelObject: JsonObject): BaseChannel {
        return upsertChannel(channelRepository.createChannelFromJson(type, channelObject, false), UserUpsertType.MEMORY_AND_DB)
    }

    /**
     * Defaults to MEMORY_AND_DB. Every event handler below uses the default, so each change made
     * by an event is written to memory and DB.
     */
    fun upsertChannel(
        channel: BaseChannel,
        channelUpsertType: UserUpsertType = UserUpsertType.MEMORY_AND_DB
    ): BaseChannel {
        Logger5.d("upsertChannel: ${channel.url}, ${channel.name}, mode: $channelUpsertType")
        return channelRepository.upsertChannel(channel, channelUpsertType)
    }

    fun upsertChannels(
        channels: List<BaseChannel>,
        channelUpsertType: UserUpsertType = UserUpsertType.MEMORY_AND_DB
    ): List<BaseChannel> {
        // Logs only the count; the repository does the batch upsert in the given mode.
        Logger5.d("upsertChannels: ${channels.size}, mode: $channelUpsertType")
        return channelRepository.upsertChannels(channels, channelUpsertType)
    }

    /**
     * The first matching branch wins. A handler that implements several of these adapter types is
     * stored only in the first group, in the order ChannelEventAdapter, ChannelEventAdapter2,
     * ChannelEventAdapter3. A handler matching none is ignored.
     */
    fun registerHandler(key: String, handler: ChannelHandlerBase) {
        when (handler) {
            is ChannelEventAdapter -> {
                connectHandlers.subscribe(key, handler)
            }
            is ChannelEventAdapter2 -> {
                messageHandlers.subscribe(key, handler)
            }
            is ChannelEventAdapter3 -> {
                reactionHandlers.subscribe(key, handler)
            }
        }
    }

    /**
     * ForwardingChannelHandler is checked before DelegatingListener; anything else becomes a
     * typing handler.
     */
    fun registerTypedHandler(key: String, handler: InternalChannelHandler) {
        when (handler) {
            is ForwardingChannelHandler -> {
                channelHandlers.subscribe(key, handler)
            }
            is DelegatingListener -> {
                readHandlers.subscribe(key, handler)
            }
            else -> {
                typingHandlers.subscribe(key, handler)
            }
        }
    }

    /**
     * Unsubscribes the key from all three groups of the chosen kind, whichever group holds it. For
     * typed handlers the typingHandlers result is not returned, so a key registered only there
     * returns null. For the other kind, the first non-null of message, connect and reaction is
     * returned.
     */
    fun removeHandler(isTypedHandler: Boolean, key: String): ChannelHandlerBase? {
        if (isTypedHandler) {
            val forwardingHandler = channelHandlers.unsubscribe(key)
            val delegatingHandler = readHandlers.unsubscribe(key)
            typingHandlers.unsubscribe(key)
            return forwardingHandler ?: delegatingHandler
        }
        val messageHandler = messageHandlers.unsubscribe(key)
        val connectHandler = connectHandlers.unsubscribe(key)
        val reactionHandler = reactionHandlers.unsubscribe(key)
        return messageHandler ?: connectHandler ?: reactionHandler
    }

    /**
     * Order: dispose collections, stop sync, cancel the timer, drop the listed handler groups,
     * then shutdownNow both executors. Per ExecutorService, shutdownNow interrupts running tasks
     * and drops queued ones, so pending user DB writes may never happen.
     */
    fun destroy() {
        Logger5.d("destroy")
        synchronized(collections) {
            // Snapshot, then clear before any dispose runs. Disposing therefore walks a copy, and
            // the live list is already empty.
            val toDispose = collections.toList()
            collections.clear()
            toDispose.forEach { it.dispose(true) }
        }
        channelRepository.stopSync()
        throttleJob?.cancel()
        connectHandlers.unsubscribeAll(true)
        messageHandlers.unsubscribeAll(true)
        reactionHandlers.unsubscribeAll(true)
        channelHandlers.unsubscribeAll(true)
        readHandlers.unsubscribeAll(true)
        cacheGcExecutor.shutdownNow()
        userWriteExecutor.shutdownNow()
    }

    fun initCache(
        context: Context,
        handler: DbInitHandler
    ) {
        // The Android Context parameter hides the context field here; it is what the repository
        // initialize call receives.
        channelRepository.initialize(context, handler)
    }

    fun updateAppConfigs() {
        // Nothing is requested unless appInfo reports configSyncNeeded == true; a null appInfo
        // skips the sync.
        Logger5.d("updateAppConfigs() configSyncNeeded=${context.appInfo?.configSyncNeeded}")
        if (context.appInfo?.configSyncNeeded == true) {
            // The last stored timestamp, wrapped as Left. It is null when never stored, and then
            // the first request carries no timestamp.
            val lastConfigTs = ConfigStore.getLong("KEY_CURRENT_APP_CONFIG_TS")?.let { Either.Left(it) }

            // follows the token of each response until no more settings are left
            generateSequence(requestAppSettings(lastConfigTs)) { prev ->
                if (prev.hasMore) {
                    requestAppSettings(Either.Right(prev.nextToken))
                } else {
                    null
                }
            }.forEach { appSettings ->
                processConfigs(appSettings.configs)
                // The timestamp is saved after each page's configs are applied. If a later page
                // fails, the next sync starts from the last page that was applied.
                ConfigStore.putLong("KEY_CURRENT_APP_CONFIG_TS", appSettings.timestamp)
            }
        }
    }

    /**
     * Channels are always built as GROUP. MEMORY and MEMORY_AND_DB build through the repository's
     * createChannels; DB builds bare instances with createChannelInstance. The built channels are
     * upserted in the given mode, and the method returns their URLs.
     */
    fun upsertJsonChannels(json: List<JsonObject>, channelUpsertType: UserUpsertType) =
        when (channelUpsertType) {
            UserUpsertType.MEMORY, UserUpsertType.MEMORY_AND_DB -> channelRepository.createChannels(ChannelType.GROUP, json)

            UserUpsertType.DB -> json.map {
                createChannelInstance(ChannelType.GROUP, it)
            }
        }.let { upsertChannels(it, channelUpsertType) }.map { it.url }

    /**
     * Only the "message_purge_offset" key is acted on; every other key is ignored. A missing
     * value, or one that toJsonObjectOrNull turns into null, leaves the purge offset unchanged.
     */
    fun processConfigs(configs: Map<String, JsonElement>) {
        Logger5.d("processConfigs() configs = [$configs]")
        // local cache purge offset
        configs["message_purge_offset"]?.toJsonObjectOrNull()?.let { purgeOffset ->
            channelRepository.setMessagePurgeOffset(purgeOffset.toMessagePurgeOffset())
        }
    }

    /**
     * e is the connection error; null means the connection succeeded. The work runs on a new
     * thread, but get() blocks the caller until connectionUpdated finishes.
     */
    fun startLocalCachingJobs(e: SendbirdException?, connectId: String) {
        Logger5.i("[$connectId] startLocalCachingJobs(), exception: $e")
        Logger5.logError(e)

        ExecutorProvider2.submitOnNewThread("cm-slcj") {
            connectionUpdated(connectId, e)
        }.get()
    }

    // Connect
    private fun connectionUpdated(connectId: String, e: SendbirdException?) {
        // App configs are synced even when no user is logged in; everything after that check needs
        // a login.
        updateAppConfigs()

        if (!context.isLoggedIn) {
            return
        }

        // The DB load, the message cache load and the clearing of pending operations happen once,
        // and cacheLoaded is set only after both loads return. For example, a first call with an
        // error loads from the DB without refreshing; a later call with e == null skips the load
        // and only refreshes and syncs.
        if (!cacheLoaded.get()) {
            Logger5.d("[$connectId] loading from db")
            channelRepository.loadFromDb(context.useLocalCaching)

            cacheManager.loadFromCache()
            cacheLoaded.set(true)

            channelRepository.clearPendingOperations()
        }

        // Refresh, sync and onConnected run only after a successful connection; a failed one still
        // gets the cache loaded above.
        if (e == null) {
            channelRepository.refreshChannels()
            channelRepository.startSync()
            cacheManager.onConnected()
        }
    }

    /**
     * FEED maps to BroadcastChannel. Every instance is bound to this manager and to cacheManager.
     */
    fun createChannelInstance(type: ChannelType, obj: JsonObject): BaseChannel {
        Logger5.d("createChannelInstance(type: $type, obj: $obj)")
        return when (type) {
            ChannelType.OPEN -> OpenChannel(context, this, cacheManager, obj)
            ChannelType.GROUP -> GroupChannel(context, this, cacheManager, obj)
            ChannelType.FEED -> BroadcastChannel(context, this, cacheManager, obj)
        }
    }

    /**
     * cacheManager is stopped in every mode. MEMORY_ONLY and DB_AND_MEMORY clear memory and reset
     * cacheLoaded; DB_ONLY and DB_AND_MEMORY stop sync and clear the DB caches and preferences. A
     * mode matching neither check only stops cacheManager.
     */
    fun stopLocalCachingJobs(clearCache: CacheMode) {
        Logger5.i("stopLocalCachingJobs() clearCache=$clearCache")

        cacheManager.stop()

        if (clearCache == CacheMode.MEMORY_ONLY || clearCache == CacheMode.DB_AND_MEMORY) {
            channelRepository.clearMemoryCache()
            cacheLoaded.set(false)
        }

        if (clearCache == CacheMode.DB_ONLY || clearCache == CacheMode.DB_AND_MEMORY) {
            channelRepository.stopSync()
            cacheManager.clearDbCache()

            Logger5.d("clearing db caches.")
            channelRepository.clearDbCache()

            PreferenceStore.clear()

            // Runs only after both DB caches and PreferenceStore have been cleared.
            ChatRuntime.pendingTask?.run()
        }
    }

    /**
     * The memory write happens right away, so readers see the users immediately. The DB write of
     * the same list, stamped with the event's ts, is queued on userWriteExecutor.
     */
    fun addUsersToCache(
        users: List<User>,
        timestamp: Long
    ) {
        val userCacheParamsList = users.map {
            UserCacheParams(it, timestamp)
        }
        channelRepository.upsertUsers(userCacheParamsList, UserUpsertType.MEMORY)

        userWriteExecutor.submitSafely {
            channelRepository.persistUsers(userCacheParamsList, UserUpsertType.DB)
        }
    }

    // Channel event
    internal fun handleChannelEvent(
        command: ChannelStatusMessage,
        channel: BaseChannel,
        cacheExisted: Boolean
    ) {
        // When the channel was already cached and the category's useWithoutCache() is true, the
        // channel is fetched again with allowCache = false. requestOnlyViewerUser is then always
        // true, since that is the same check. If the fetch fails, the event is dropped and no
        // handler is told.
        var targetChannel = channel
        val event = command.event
        Logger5.d("handleChannelEvent(command: $command, category: ${event.category}, channel: ${targetChannel.toDebugString()})")

        if (cacheExisted && event.category.useWithoutCache()) {
            try {
                targetChannel = getChannel(
                    channelType = targetChannel.channelType,
                    internal = true,
                    channelUrl = targetChannel.url,
                    allowCache = false,
                    requestOnlyViewerUser = event.category.useWithoutCache()
                )
            } catch (e: SendbirdException) {
                return
            }
        }

        // Categories without a branch, CHANNEL_DELETED among them, are ignored here; deletion is
        // handled only when the channel lookup in onEvent failed.
        when (event.category) {
            ChannelEventCategory.CHANNEL_INVITE -> {
                handleInviteEvent(event, targetChannel)
            }

            ChannelEventCategory.CHANNEL_DECLINE_INVITE -> {
                handleDeclineInviteEvent(event, targetChannel)
            }

            ChannelEventCategory.CHANNEL_JOIN -> {
                handleJoinEvent(event, targetChannel)
            }

            ChannelEventCategory.CHANNEL_LEAVE -> {
                handleLeaveEvent(event, targetChannel)
            }

            ChannelEventCategory.TYPING_START, ChannelEventCategory.TYPING_END -> {
                handleTypingEvent(event, targetChannel)
            }

            ChannelEventCategory.CHANNEL_ENTER, ChannelEventCategory.CHANNEL_EXIT -> {
                handleEnterExitEvent(event, targetChannel)
            }

            ChannelEventCategory.USER_CHANNEL_MUTE, ChannelEventCategory.USER_CHANNEL_UNMUTE -> {
                handleMuteEvent(event, targetChannel)
            }

            ChannelEventCategory.USER_CHANNEL_BAN, ChannelEventCategory.USER_CHANNEL_UNBAN -> {
                handleBanEvent(event, targetChannel)
            }

            ChannelEventCategory.CHANNEL_FREEZE, ChannelEventCategory.CHANNEL_UNFREEZE -> {
                handleFreezeEvent(event, targetChannel)
            }

            ChannelEventCategory.CHANNEL_PROP_CHANGED -> {
                handleChannelPropChanged(event, targetChannel)
            }

            ChannelEventCategory.CHANNEL_META_DATA_CHANGED -> {
                handleMetaDataEvent(event, targetChannel)
            }

            ChannelEventCategory.CHANNEL_META_COUNTERS_CHANGED -> {
                handleMetaCountersEvent(event, targetChannel)
            }

            ChannelEventCategory.CHANNEL_PINNED_MESSAGE_UPDATED -> {
                handlePinMessageUpdatedEvent(event, targetChannel)
            }

            ChannelEventCategory.CHANNEL_HIDDEN -> {
                handleHiddenEvent(event, targetChannel)
            }

            ChannelEventCategory.CHANNEL_UNHIDDEN -> {
                handleUnhiddenEvent(event, targetChannel)
            }

            ChannelEventCategory.CHANNEL_OPERATOR_CHANGED -> {
                handleOperatorChanged(event, targetChannel)
            }
            else -> {}
        }
    }

    override fun onEvent(command: ReceivedCommand, completionHandler: () -> Unit) {
        // Only a ChannelCommand that carries a channel URL gets a channel. If the lookup throws,
        // the error is logged and the command is still dispatched, with a null channel and
        // cacheExisted = false.
        val (channel, cacheExisted) = if (command is ChannelCommand && command.hasChannelUrl) {
            val channelUrl = command.json.getStringOrDefault("channel_url", "")
            // Read before getChannel, because getChannel's remote path upserts the channel and
            // would make a later check true. For example, an uncached URL gives cacheExisted =
            // false even though the channel is cached by the time handlers run.
            val channelCached = channelRepository.hasChannel(channelUrl)
            val channelType = ChannelType.from(command.json.getStringOrDefault("channel_type", ""))
            try {
                getChannel(channelType, true, channelUrl, true) to channelCached
            } catch (e: SendbirdException) {
                Logger5.logThrowable(e)
                null to false
            }
        } else {
            null to false
        }

        Logger5.d("onEvent(command: $command, channel: ${channel?.toDebugString()}, cacheExisted: $cacheExisted)")
        // Kotlin takes the first matching branch. A command that is none of these types is
        // ignored, but completionHandler still runs.
        when (command) {
            is ConnectionEvent -> handleConnectionCommand(command)
            is MentionCommand -> handleReactionCommand(command, channel)
            is ReadFromContextCommand -> {
                if (command.isUnread) {
                    handleReceivedUnreadCommand(command, channel, cacheExisted)
                } else {
                    handleReceivedReadCommand(command, channel, cacheExisted)
                }
            }
            is DeliverCommand -> handleDeliveryEvent(command, channel, cacheExisted)
            is MemberCommand -> handleReceivedThreadInfoCommand(command, channel)
            is ChannelStatusMessage -> {
                // A null channel is passed on only for a ChannelStatusMessage; the other handlers
                // return early when the channel is null or of a type they don't handle.
                if (channel == null) {
                    handleChannelEventCommandIfChannelNotExist(command.event)
                } else {
                    handleChannelEvent(command, channel, cacheExisted)
                }
            }
            is NamedFlagBase -> handleNewMessage(command, channel, cacheExisted)
            is UpdateCommandResponse -> handleUpdatedMessage(command, channel, cacheExisted)
            is DeleteMessageCommand -> handleDeletedMessage(command, channel)
            is ChannelListMessage -> handleMemberCountUpdated(command)
            is PeerEditCommand -> handlePollUpdateEvent(command, channel)
            is VoteCommand -> handlePollVoteEvent(command, channel)
            is UsevRequest -> handleUserEvent(command)
        }
        // Runs after the chosen handler returns. If a handler throws, it is skipped.
        completionHandler()
    }

    internal fun handleConnectionCommand(command: ConnectionEvent) {
        // EventSource restarts the typing timer and drops collections owned by another user.
        // Logout only cancels the timer. ReconnectCommand runs BroadcastConnection through
        // runIfGroupChannel for each cached channel.
        when (command) {
            is EventSource -> {
                startTimer()
                disposeOtherUserCollections()
            }
            is LogoutCommand -> {
                throttleJob?.cancel()
            }
            is InternalDisconnectedCommand, is ConnectionErrorCommand, is PingCommand, is LoginCommand -> {
            }
            is ReconnectCommand -> {
                channelRepository.getCachedChannels().forEach { channel ->
                    runIfGroupChannel(channel) {
                        BroadcastConnection(command).run()
                    }
                }
            }
        }
    }

    internal fun appendImpressionStats(
        action: String,
        messages: List<BaseMessage3>,
        source: String? = null
    ): Boolean {
        // Because appended is computed before the &&, an append is attempted for every message,
        // even after one fails. For example, with three messages where the second fails, all three
        // are attempted and the result is false. An empty list returns true.
        return messages.fold(true) { acc, message ->
            val notificationData = message.notificationData

            // A message without notification data is recorded with no labels and an empty template
            // key.
            val labels = notificationData?.labels ?: emptyList()
            val templateKey = notificationData?.templateKey ?: ""

            val appended = statsCollectorManager.append(
                NotificationStat(
                    action,
                    templateKey,
                    message.channelUrl,
                    labels,
                    message.messageId,
                    "notification",
                    message.createdAt,
                    source,
                    message.updatedAt
                )
            ) != null

            if (!appended) {
                Logger5.d("appendImpressionStat() - [${message.messageId}] append stat failed")
            }

            acc && appended
        }
    }

    fun startTimer() {
        // Cancelling first keeps at most one timer running; the new task replaces the reference in
        // throttleJob.
        throttleJob?.cancel()
        throttleJob = DelayedTask("cm-tss", 1000L, true, { handleMessagesInTimer() }, null).apply {
            start()
        }
    }

    private fun handleMessagesInTimer() {
        // Only cached group channels are checked. Group handlers are told about each channel whose
        // typing status has expired.
        channelRepository.getCachedGroupChannels().forEach { channel ->
            if (channel.hasExpiredTypingStatus()) {
                broadcastGroupChannel {
                    onTypingStatusUpdated(channel)
                }
            }
        }
    }

    /**
     * Order: channel, read, message, connect, then reaction handlers. With includeFeedChannel =
     * false the reaction handlers are skipped. typingHandlers are never reached from here.
     */
    fun broadcast(includeFeedChannel: Boolean = true, block: ChannelHandlerBase.() -> Unit) {
        channelHandlers.broadcast(block)
        readHandlers.broadcast(block)
        messageHandlers.broadcast(block)
        connectHandlers.broadcast(block)
        if (includeFeedChannel) {
            reactionHandlers.broadcast(block)
        }
    }

    /**
     * Reaches read and reaction handlers only.
     */
    fun broadcastFeedChannel(block: ChannelEventAdapter3.() -> Unit) {
        readHandlers.broadcast(block)
        reactionHandlers.broadcast(block)
    }

    fun broadcastToReadHandlers(block: ChannelHandlerBase.() -> Unit) {
        readHandlers.broadcast(block)
    }

    /**
     * Reaches channel and message handlers only.
     */
    fun broadcastGroupChannel(block: ChannelEventAdapter2.() -> Unit) {
        channelHandlers.broadcast(block)
        messageHandlers.broadcast(block)
    }

    /**
     * The only broadcast that reaches typingHandlers, after channel and read handlers.
     */
    fun broadcastToTypedHandlers(block: InternalChannelHandler.() -> Unit) {
        channelHandlers.broadcast(block)
        readHandlers.broadcast(block)
        typingHandlers.broadcast(block)
    }

    /**
     * Reaches connect handlers only.
     */
    fun broadcastOpenChannel(block: ChannelEventAdapter.() -> Unit) {
        connectHandlers.broadcast(block)
    }

    fun disposeOtherUserCollections() {
        // Does nothing when no user is signed in, so collections survive until a user is known.
        val user = context.currentUser ?: return
        synchronized(collections) {
            val toDispose = mutableListOf<BaseCollection>()
            collections.forEach { collection ->
                if (collection.ownerUserId != user.userId) {
                    toDispose.add(collection)
                }
            }
            // The collections are removed from the list before any of them is disposed.
            collections.retainAll { it.ownerUserId == user.userId }
            toDispose.forEach { collection ->
                Logger5.v("Logged in with different userId. disposing ${collection.summary}")
                collection.dispose(true)
            }
        }
    }

    /**
     * clearUserCache only queues its work, so the user cleanup runs after this lock is released.
     */
    fun removeCollection(collection: BaseCollection) {
        Logger5.d("removeCollection. collections: ${collection.summary}")
        synchronized(collections) {
            collections.remove(collection)
            clearUserCache(collection)
        }
    }

    fun handleInviteEvent(
        event: InviteParams,
        channel: BaseChannel
    ) {
        Logger5.d("handleInviteEvent(event: $event, channel: ${channel.toDebugString()})")
        // Open channels ignore invites. For a super group, only the member count is updated, from
        // the event's data.
        if (channel is OpenChannel) {
            return
        }
        if (channel is GroupChannel && channel.isSuper) {
            event.data?.let { targetUser ->
                channel.updateMemberCount(targetUser, event.ts)
            }
        }
        val inviter = event.inviter
        // mapNotNull drops each invitee for which runIfGroupChannel or the resolver yields null.
        val invitees = event.invitees.mapNotNull { memberToInvite ->
            runIfGroupChannel(channel) {
                InviteMemberResolver(
                    memberToInvite,
                    this@ChannelCacheManager,
                    event
                ).resolveMember()
            }
        }
        // listOfNotNull lets an invite with no inviter still cache the invitees.
        addUsersToCache(
            listOfNotNull(inviter) + invitees,
            event.ts
        )
        if (channel is GroupChannel) {
            event.isPublic?.let {
                channel.setPublic(it)
            }
            event.isDiscoverable?.let {
                channel.setDiscoverable(it)
            }
        }
        // Persisted for every non-open channel, but only a GroupChannel gets the invite broadcast.
        upsertChannel(channel)
        if (channel is GroupChannel) {
            broadcastGroupChannel {
                BroadcastInvite(channel, inviter, invitees).run()
            }
        }
    }

    fun handleDeclineInviteEvent(
        event: InviteParams,
        channel: BaseChannel
    ) {
        Logger5.d("handleDeclineInviteEvent(event: $event, channel: ${channel.toDebugString()})")
        // Open channels are ignored, and nothing at all happens when the event has no invitee; a
        // missing inviter is simply left out of the cache write.
        if (channel is OpenChannel) {
            return
        }
        val inviter = event.inviter
        val invitee = event.invitee
        if (invitee != null) {
            addUsersToCache(listOfNotNull(invitee, inviter), event.ts)
            runIfGroupChannel(channel) {
                DeclineInviteRunner(
                    event,
                    invitee,
                    this@ChannelCacheManager,
                    channel
                ).run()
            }
            if (channel is GroupChannel) {
                broadcastGroupChannel {
                    BroadcastDeclineInvite(channel, inviter, invitee).run()
                }
            }
        }
    }

    fun handleJoinEvent(
        event: InviteParams,
        channel: BaseChannel
    ) {
        Logger5.d("handleJoinEvent(event: $event, channel: ${channel.toDebugString()})")
        // Runs only for a group channel with at least one joined member.
        if (channel is GroupChannel) {
            val joinedMembers = event.joinedMembers
            if (joinedMembers.isNotEmpty()) {
                // A super group takes its count from the event data once and never adds members. A
                // normal group adds each member and recounts after each one.
                if (channel.isSuper) {
                    event.data?.let { targetUser ->
                        channel.updateMemberCount(targetUser, event.ts)
                    }
                }
                event.isPublic?.let { channel.setPublic(it) }
                event.isDiscoverable?.let { channel.setDiscoverable(it) }

                joinedMembers.forEach { joinedMember ->
                    if (!channel.isSuper) {
                        channel.addMember(joinedMember, event.ts)
                        channel.refreshMemberCount()
                    }
                    // When the current user is among the joined members, the own state becomes
                    // JOINED.
                    if (context.currentUser?.userId == joinedMember.userId) {
                        channel.setMyMemberState(MemberState.JOINED)
                    }
                }
                addUsersToCache(joinedMembers, event.ts)
                upsertChannel(channel)
                broadcastGroupChannel {
                    BroadcastMemberJoin(joinedMembers, channel).run()
                }
                // The extra count broadcast is sent only when member count notifications are
                // enabled for the channel.
                if (channel.isMemberCountNotificationEnabled) {
                    broadcastGroupChannel {
                        BroadcastGroupChannelAction(channel).run()
                    }
                }
            }
        }
    }

    fun handleLeaveEvent(
        event: InviteParams,
        channel: BaseChannel
    ) {
        Logger5.d("handleLeaveEvent(event: $event, channel: ${channel.toDebugString()})")
        if (channel is GroupChannel) {
            // Needs the leaving user in event.data; otherwise nothing happens.
            event.data?.let { leavingUser ->
                val leavingMember =
                    Member(context, leavingUser)
                addUsersToCache(listOf(leavingMember), event.ts)
                // When the event carries channelData, the channel is refreshed from it, and the
                // member list and count are not adjusted by hand.
                event.channelData?.let { channel.updateFromJson(it) }
                    ?: run {
                        if (channel.isSuper) {
                            channel.updateMemberCount(leavingUser, event.ts)
                        } else {
                            channel.removeMember(leavingMember)
                            channel.refreshMemberCount()
                        }
                    }
                event.isPublic?.let { channel.setPublic(it) }
                event.isDiscoverable?.let { channel.setDiscoverable(it) }

                // When the current user leaves, counts and timestamps are zeroed.
                // keepsMembershipState plus keepsLeftChannels keeps the channel as LEFT;
                // keepsMembershipState alone marks it LEFT, then deletes it; otherwise it is
                // marked NONE and deleted.
                if (context.currentUser?.userId == leavingMember.userId) {
                    channel.setUnreadMessageCount(0)
                    channel.setUnreadMentionCount(0)
                    channel.setInvitedAt(0L)
                    channel.setJoinedAt(0L)
                    if (context.keepsMembershipState) {
                        channel.setMyMemberState(MemberState.LEFT)
                        if (context.keepsLeftChannels) {
                            upsertChannel(channel)
                        } else {
                            channelRepository
                                .deleteChannel(channel.url, channel.isEphemeral)
                        }
                    } else {
                        channel.setMyMemberState(MemberState.NONE)
                        channelRepository
                            .deleteChannel(channel.url, channel.isEphemeral)
                    }
                } else {
                    upsertChannel(channel)
                }

                // Clears the leaving member's typing flag. Its result decides the last broadcast.
                // Broadcasts below still use the in-memory channel object, even if it was just
                // deleted.
                val isLeaveMemberUpdated =
                    channel.updateTypingStatus(leavingMember, false)
                broadcastGroupChannel {
                    BroadcastLeave(channel, leavingMember).run()
                }
                if (channel.isMemberCountNotificationEnabled) {
                    broadcastGroupChannel {
                        BroadcastGroupChannelLeave(channel).run()
                    }
                }
                if (isLeaveMemberUpdated) {
                    broadcastGroupChannel {
                        BroadcastGroupChannelLeaveMember(
                            channel
                        ).run()
                    }
                }
            }
        }
    }

    fun handleBanEvent(
        event: InviteParams,
        channel: BaseChannel
    ) {
        // Feed channels ignore ban events, and nothing happens without a target user in
        // event.data.
        Logger5.d("handleBanEvent(event: $event, channel: ${channel.toDebugString()})")
        if (channel is BroadcastChannel) {
            return
        }
        val isBan = event.category == ChannelEventCategory.USER_CHANNEL_BAN
        val targetUser = event.data ?: return
        // A ban caches the user as a RestrictedUser with BANNED status; an unban caches a plain
        // User. An unban changes no channel state and only broadcasts.
        val restrictedOrReleasedUser =
            if (isBan) RestrictedUser(context, targetUser, MuteStatus.BANNED)
            else User(context, targetUser)

        addUsersToCache(listOf(restrictedOrReleasedUser), event.ts)

        if (isBan) {
            // Banning from a group removes the member the same way as a leave, including the
            // current-user branch, but without a channelData path.
            if (channel is GroupChannel) {
                if (channel.isSuper) {
                    channel.updateMemberCount(targetUser, event.ts)
                } else {
                    channel.removeMember(restrictedOrReleasedUser)
                    channel.refreshMemberCount()
                }
                event.isPublic?.let { channel.setPublic(it) }
                event.isDiscoverable?.let { channel.setDiscoverable(it) }
                if (context.currentUser?.userId == restrictedOrReleasedUser.userId) {
                    channel.setUnreadMessageCount(0)
                    channel.setUnreadMentionCount(0)
                    channel.setInvitedAt(0L)
                    channel.setJoinedAt(0L)
                    if (context.keepsMembershipState) {
                        channel.setMyMemberState(MemberState.LEFT)
                        if (context.keepsLeftChannels) {
                            upsertChannel(channel)
                        } else {
                            channelRepository
                                .deleteChannel(channel.url, channel.isEphemeral)
                        }
                    } else {
                        channel.setMyMemberState(MemberState.NONE)
                        channelRepository
                            .deleteChannel(channel.url, channel.isEphemeral)
                    }
                } else {
                    upsertChannel(channel)
                }
            } else {
                // In any other channel type, a ban of the current user removes the channel from
                // the entered set.
                if (context.currentUser?.userId == restrictedOrReleasedUser.userId) {
                    OpenChannel.removeEnteredChannel(channel.url)
                }
            }
        }

        // broadcast(false) skips reaction handlers for both ban and unban.
        if (isBan) {
            broadcast(false) {
                BroadcastUserRestricted(channel, restrictedOrReleasedUser).run()
            }
        } else {
            broadcast(false) {
                BroadcastUserUnbanned(channel, restrictedOrReleasedUser).run()
            }
        }
    }

    fun handleMuteEvent(
        event: InviteParams,
        channel: BaseChannel
    ) {
        Logger5.d("handleMuteEvent(event: $event, channel: ${channel.toDebugString()})")
        // Feed channels ignore mute events, and an event without data does nothing.
        if (channel is BroadcastChannel) {
            return
        }
        val isMute = event.category == ChannelEventCategory.USER_CHANNEL_MUTE
        val targetUser = event.data ?: return

        val userToMuteOrUnmute =
            if (isMute) RestrictedUser(context, targetUser, MuteStatus.MUTED) else User(
                context,
                targetUser
            )
        addUsersToCache(listOf(userToMuteOrUnmute), event.ts)

        // Only a group channel records the mute state and is persisted; other channels just cache
        // the user and broadcast.
        if (channel is GroupChannel) {
            channel.updateMutedState(userToMuteOrUnmute, isMute)
            upsertChannel(channel)
        }

        if (isMute) {
            broadcast(false) {
                BroadcastUserMuted(channel, userToMuteOrUnmute).run()
            }
        } else {
            broadcast(false) {
                BroadcastUserUnmuted(channel, userToMuteOrUnmute).run()
            }
        }
    }

    fun handleFreezeEvent(
        event: InviteParams,
        channel: BaseChannel
    ) {
        Logger5.d("handleFreezeEvent(event: $event, channel: ${channel.toDebugString()})")
        if (channel is BroadcastChannel) {
            return
        }
        // The frozen flag is changed and persisted only when the event carries isFrozen. The
        // broadcast is chosen by category either way.
        event.isFrozen?.let {
            channel.setFrozen(it)
            upsertChannel(channel)
        }

        if (event.category == ChannelEventCategory.CHANNEL_FREEZE) {
            broadcast(false) { BroadcastFrozen(channel).run() }
        } else {
            broadcast(false) { BroadcastUnfrozen(channel).run() }
        }
    }

    fun handleHiddenEvent(
        event: InviteParams,
        channel: BaseChannel
    ) {
        Logger5.d("handleHiddenEvent(event: $event, channel: ${channel.toDebugString()})")
        // Only group channels can be hidden.
        if (channel !is GroupChannel) {
            return
        }
        // With hidePreviousMessages, the counts are zeroed and cached messages up to the event's
        // offset are cleared. The caller blocks on get().
        if (event.hidePreviousMessages) {
            channel.setUnreadMessageCount(0)
            channel.setUnreadMentionCount(0)
            try {
                channel.clearCachedMessages(ChannelOffset.from(event.messageOffset)).get()
            } catch (e: Exception) {
                // a failed cleanup does not stop hiding the channel
            }
        }
        channel.setHiddenState(
            when (event.allowAutoUnhide) {
                true -> UnhideMode.HIDDEN_ALLOW_AUTO_UNHIDE
                false -> UnhideMode.HIDDEN_PREVENT_AUTO_UNHIDE
                // A missing allowAutoUnhide is treated like true.
                null -> UnhideMode.HIDDEN_ALLOW_AUTO_UNHIDE
            }
        )
        upsertChannel(channel)
        broadcastGroupChannel {
            BroadcastHidden(channel).run()
        }
    }

    fun handleUnhiddenEvent(
        event: InviteParams,
        channel: BaseChannel
    ) {
        Logger5.d("handleUnhiddenEvent(event: $event, channel: ${channel.toDebugString()})")
        if (channel !is GroupChannel) {
            return
        }
        // Unhiding reaches every group in broadcast, reaction handlers included, unlike hiding,
        // which reaches group handlers only.
        channel.setHiddenState(UnhideMode.UNHIDDEN)
        upsertChannel(channel)
        broadcast {
            BroadcastUnhidden(channel).run()
        }
    }

    fun handleUserEvent(command: UsevRequest) {
        Logger5.d("handleUserEvent(command: $command)")

        // Only block and unblock are handled. The event is dropped when either user is missing.
        when (command.event.category) {
            UserEventCategory.USER_BLOCK, UserEventCategory.USER_UNBLOCK -> {
                val from = command.event.fromUser?.let {
                    UserMapper.create(it)
                } ?: return

                val to = command.event.toUser?.let {
                    UserMapper.create(it)
                } ?: return

                val isBlocking = command.event.category == UserEventCategory.USER_BLOCK

                val cachedChannels = channelRepository.getCachedChannels()
                // A LinkedHashSet keeps each changed channel once, in first-seen order, so a
                // channel updated by both blocks below is upserted a single time.
                val concurrentlyUpdatedChannels = LinkedHashSet<BaseChannel>()

                // Runs when the current user is the blocker; the next block runs when the current
                // user is the target. When from and to are the same user, both run.
                if (context.currentUser?.userId == from.userId) {
                    context.currentUser?.x(from)

                    cachedChannels.forEach { channel ->
                        runIfGroupChannel(channel) {
                            BroadcastBlockUser(to, isBlocking, concurrentlyUpdatedChannels, channel).run()
                        }
                    }
                }

                if (context.currentUser?.userId == to.userId) {
                    context.currentUser?.x(to)

                    cachedChannels.forEach { channel ->
                        runIfGroupChannel(channel) {
                            BroadcastUnblockUser(from, isBlocking, concurrentlyUpdatedChannels, channel).run()
                        }
                    }
                }

                if (concurrentlyUpdatedChannels.isNotEmpty()) {
                    upsertChannels(concurrentlyUpdatedChannels.toList())
                }
            }
            else -> {
            }
        }
    }

    internal fun handleChannelEventCommandIfChannelNotExist(event: InviteParams) {
        Logger5.d("handleChannelEventCommandIfChannelNotExist(event: $event)")
        // Only CHANNEL_DELETED is acted on when the channel could not be resolved.
        when (event.category) {
            ChannelEventCategory.CHANNEL_DELETED -> {
                if (event.isOpenChannel) {
                    OpenChannel.removeEnteredChannel(event.channelUrl)
                }
                // The repository deletion and the broadcast run for every channel type; only an
                // open channel is also removed from the entered set.
                channelRepository.deleteChannel(event.channelUrl)
                broadcast { BroadcastChannelDeleted(event).run() }
            }
            else -> {}
        }
    }

    // Channel event (meta)
    fun handleMetaDataEvent(
        event: InviteParams,
        channel: BaseChannel
    ) {
        // Feed channels ignore metadata events.
        Logger5.d("handleMetaDataEvent(event: $event, channel: ${channel.toDebugString()})")
        if (channel is BroadcastChannel) {
            return
        }
        val createdMetaData = event.createdMetaData
        val updatedMetaData = event.updatedMetaData
        val deletedMetaDataKeys = event.deletedMetaDataKeys
        // All three changes are applied with the event's ts. The channel is persisted once, only
        // if any list is non-empty, and each non-empty list gets its own broadcast. For example,
        // created {a} and deleted [b] give one upsert and two broadcasts.
        channel.upsertMetaData(createdMetaData, event.ts)
        channel.upsertMetaData(updatedMetaData, event.ts)
        channel.removeMetaData(deletedMetaDataKeys, event.ts)
        if (createdMetaData.isNotEmpty() ||
            updatedMetaData.isNotEmpty() ||
            deletedMetaDataKeys.isNotEmpty()
        ) {
            upsertChannel(channel)
        }

        if (createdMetaData.isNotEmpty()) {
            broadcast(false) {
                BroadcastMetaDataCreated(channel, createdMetaData)
                    .run()
            }
        }
        if (updatedMetaData.isNotEmpty()) {
            broadcast(false) {
                BroadcastMetaDataUpdated(
                    channel,
                    updatedMetaData
                ).run()
            }
        }
        if (deletedMetaDataKeys.isNotEmpty()) {
            broadcast(false) {
                BroadcastMetaDataDeleted(
                    channel,
                    deletedMetaDataKeys
                ).run()
            }
        }
    }

    fun handleMetaCountersEvent(event: InviteParams, channel: BaseChannel) {
        Logger5.d("handleMetaCountersEvent(event: $event, channel: ${channel.toDebugString()})")
        // Unlike metadata, counters are not applied to the channel or persisted here; non-empty
        // lists are only broadcast.
        if (channel is BroadcastChannel) {
            return
        }
        val createdMetaCounters = event.createdMetaCounters
        val updatedMetaCounters = event.updatedMetaCounters
        val deletedMetaCountersKeys = event.deletedMetaCounterKeys
        if (createdMetaCounters.isNotEmpty()) {
            broadcast(false) {
                BroadcastMetaCountersCreated(
                    channel,
                    createdMetaCounters
                ).run()
            }
        }
        if (updatedMetaCounters.isNotEmpty()) {
            broadcast(false) {
                BroadcastMetaCountersUpdated(
                    channel,
                    updatedMetaCounters
                ).run()
            }
        }
        if (deletedMetaCountersKeys.isNotEmpty()) {
            broadcast(false) {
                BroadcastMetaCountersDeleted(channel, deletedMetaCountersKeys)
                    .run()
            }
        }
    }

    // Channel event (send, read)
    fun handleDeliveryEvent(
        command: DeliverCommand,
        channel: BaseChannel?,
        cacheExisted: Boolean
    ) {
        Logger5.d("handleDeliveryEventCommand(command: $command, channel: ${channel?.toDebugString()}, cacheExisted: $cacheExisted)")
        // Only group channels track delivery.
        if (channel !is GroupChannel) {
            return
        }

        // Timestamps are applied only when the channel was already cached. The channel is
        // persisted whenever updates is non-empty, whether or not they were applied.
        if (cacheExisted) {
            command.updates.forEach { (key, value) ->
                channel.setDeliveredTimestamp(key, value)
            }
        }
        if (command.updates.isNotEmpty()) {
            upsertChannel(channel)
        }
        val viewerUser = context.currentUser
        // The broadcast is skipped when no user is signed in, or when updates hold only the
        // viewer's own entry. For example, {me: 5} sends nothing, {me: 5, bob: 6} and {bob: 6}
        // broadcast, and an empty map broadcasts.
        if ((viewerUser != null && !(command.updates
                .containsKey(viewerUser.userId) && command.updates.size <= 1))
        ) {
            broadcastGroupChannel {
                BroadcastDeliveryReceipt(channel).run()
            }
        }
    }

    fun markAsRead(channel: BaseChannel, ts: Long) {
        // The READ receipt is written to the repository first, and only read handlers are told.
        channelRepository.updateReceiptTimestamp(channel.url, ts, ReceiptType.READ)
        broadcastToReadHandlers {
            BroadcastMessageRead(channel, ts).run()
        }
    }

    fun handleReceivedReadCommand(
        command: ReadFromContextCommand,
        channel: BaseChannel?,
        cacheExisted: Boolean
    ) {
        Logger5.d("handleReceivedReadCommand(command: $command, channel: ${channel?.toDebugString()}, cacheExisted: $cacheExisted)")
        // A missing channel or a missing readStatus stops here; open channels are ignored.
        channel ?: return
        if (channel is OpenChannel) {
            return
        }
        val readStatus = command.readStatus ?: return
        val isMine = readStatus.reader.userId == context.currentUser?.userId

        val deliveryStatusUpdated = BooleanFlag2()
        // The runner sets deliveryStatusUpdated and returns whether the channel changed. When
        // runIfGroupChannel yields null, the channel counts as unchanged.
        val channelUpdated = runIfGroupChannel(channel) {
            ReadStatusRunner(
                cacheExisted,
                deliveryStatusUpdated,
                readStatus,
                isMine
            ).run()
        } ?: false
        if (channelUpdated) {
            upsertChannel(channel)
        }
        // The receipt broadcast depends on the flag and on the channel type; BroadcastReadUpdated
        // depends only on channelUpdated.
        if (deliveryStatusUpdated.value) {
            if (channel is GroupChannel) {
                broadcastGroupChannel {
                    BroadcastReadStatus(channel, readStatus).run()
                }
                broadcastGroupChannel {
                    BroadcastReadStatusAll(channel).run()
                }
            } else if (channel is BroadcastChannel) {
                broadcastFeedChannel {
                    BroadcastReadStatusOpen(channel).run()
                }
            }
        }
        if (channelUpdated) {
            broadcast {
                BroadcastReadUpdated(channel).run()
            }
        }
    }

    fun handleReceivedUnreadCommand(
        command: ReadFromContextCommand,
        channel: BaseChannel?,
        cacheExisted: Boolean
    ) {
        Logger5.d("handleReceivedUnreadCommand(command: $command, channel: ${channel?.toDebugString()}, cacheExisted: $cacheExisted)")

        // Only group channels take unread commands, and the command needs a readStatus.
        if (channel !is GroupChannel) {
            return
        }
        val unreadStatus = command.readStatus ?: return
        val isMine = (unreadStatus.reader.userId == context.currentUser?.userId)
        // With a cached channel, the change comes from updateReadStatus. Without one, the count
        // counts as changed only when the reader is the current user.
        val countUpdated =
            if (cacheExisted) {
                channel.updateReadStatus(
                    unreadStatus.reader.userId,
                    unreadStatus.timestamp,
                    true
                )
            } else {
                isMine
            }

        if (countUpdated) {
            upsertChannel(channel)
            broadcastGroupChannel {
                BroadcastUnreadCount(channel, unreadStatus).run()
            }
            broadcastGroupChannel {
                BroadcastUnreadCountAll(channel).run()
            }
            broadcast {
                BroadcastUnreadUpdated(channel).run()
            }
        }
    }

    // Channel event (thread)
    fun handleReceivedThreadInfoCommand(command: MemberCommand, channel: BaseChannel?) {
        Logger5.d("handleReceivedThreadInfoCommand(command: $command, channel: ${channel?.toDebugString()})")
        // A missing channel or a feed channel stops here.
        channel ?: return
        if (channel is BroadcastChannel) {
            return
        }
        // Thread info is stored only when the channel supports message caching; handlers except
        // reaction handlers are told either way.
        if (channel.isMessageCacheSupported) {
            channelRepository.updateThreadInfo(channel.url, command.threadInfo)
        }
        broadcast(false) {
            BroadcastThreadInfo(channel, command).run()
        }
    }

    fun handleTypingEvent(
        event: InviteParams,
        channel: BaseChannel
    ) {
        Logger5.d("handleTypingEvent(event: $event, channel: ${channel.toDebugString()})")
        // Only group channels track typing, and the event needs a user in data.
        if (channel !is GroupChannel) {
            return
        }
        event.data?.let {
            val typingUser =
                User(context, it)
            addUsersToCache(listOf(typingUser), event.ts)
            val isStartTyping = event.category == ChannelEventCategory.TYPING_START
            // TYPING_START sets the typing flag; every other category routed here clears it.
            channel.updateTypingStatus(typingUser, isStartTyping)
            broadcastGroupChannel {
                BroadcastTypingEnd(channel).run()
            }
        }
    }

    fun handleOperatorChanged(
        event: InviteParams,
        channel: BaseChannel
    ) {
        Logger5.d("handleOperatorChanged(event: $event, channel: ${channel.toDebugString()})")
        // Feed channels ignore operator changes.
        if (channel is BroadcastChannel) {
            return
        }
        val operators = event.operators
        if (channel is GroupChannel) {
            // The own role becomes OPERATOR only when the current user's id is in the new list,
            // otherwise NONE. It is left unchanged when no user is signed in.
            context.currentUser?.let { currentUser ->
                channel.setMyRole(
                    if (operators.any { it.userId == currentUser.userId }) {
                        MemberRole.OPERATOR
                    } else {
                        MemberRole.NONE
                    }
                )
            }
            channel.setOperators(operators, event.ts)
        } else if (channel is OpenChannel) {
            channel.setOperators(operators, event.ts)
        }
        // Reached for group and open channels; both store the list with the event's ts before the
        // upsert.
        upsertChannel(channel)
        broadcast(false) {
            BroadcastOperatorChanged(channel).run()
        }
    }

    fun handleNewMessage(
        command: NamedFlagBase,
        channel: BaseChannel?,
        cacheExisted: Boolean
    ) {
        Logger5.d("handleNewMessage(command: $command, channel: ${channel?.toDebugString()}, cacheExisted: $cacheExisted)")
        // Stops when there is no channel or when no message can be built from the command.
        channel ?: return
        val message =
            MessageFactories.createMessage(context, this, command) ?: return
        val currentUser = context.currentUser
        // For the current user's own message, the sender is passed to the current user's x.
        if (BaseMessage3.isMyMessage(message, currentUser)) {
            message.sender?.let {
                currentUser?.x(it)
            }
        }

        when (channel) {
            is GroupChannel, is BroadcastChannel -> {
                // MessageReceiveHandler reports whether the channel changed; null from
                // runIfGroupChannel counts as false. The update broadcast is sent in every case.
                val receiveResult =
                    runIfGroupChannel(channel) {
                        MessageReceiveHandler(
                            cacheExisted,
                            message,
                            this@ChannelCacheManager,
                            channel
                        )
                            .handleReceivedMessage()
                    } ?: false
                broadcast { BroadcastMessageUpdate(channel, message).run() }
                if (receiveResult) {
                    broadcast { BroadcastMessageTimestamp(channel).run() }
                }
                if (message.isMentioned) {
                    broadcast { BroadcastMessageChanged(channel, message).run() }
                }
            }
            is OpenChannel -> {
                // In an open channel, the new-message broadcast needs the channel to be in the
                // entered set; the mention broadcast does not.
                if (OpenChannel.isEnteredChannel(channel.url)) {
                    broadcast { BroadcastMessageNew(channel, message).run() }
                }
                if (message.isMentioned) {
                    broadcast { BroadcastMessageSent(channel, message).run() }
                }
            }
        }
    }

    fun handleUpdatedMessage(
        command: UpdateCommandResponse,
        channel: BaseChannel?,
        cacheExisted: Boolean
    ) {
        Logger5.d("handleUpdatedMessage(command: $command, channel: ${channel?.toDebugString()}, cacheExisted: $cacheExisted)")

        // Stops when there is no channel or no message can be built; an own message passes its
        // sender to x, as in handleNewMessage.
        channel ?: return
        val message =
            MessageFactories.createMessage(context, this, command) ?: return
        val currentUser = context.currentUser
        val isMine = BaseMessage3.isMyMessage(message, currentUser)
        if (isMine) {
            message.sender?.let {
                currentUser?.x(it)
            }
        }
        // Computed before any handler runs, from the channel as it is before this update.
        val isChanged = MessageMatcher.isPinnedMessageUpdated(channel, message)

        when (channel) {
            is GroupChannel, is BroadcastChannel -> {
                // The runner returns (timestampUpdated, unreadUpdated); runIfGroupChannel yielding
                // null becomes (false, false), so only the plain update broadcast is sent.
                val result =
                    runIfGroupChannel(channel) {
                        UpdateMessageRunner(
                            currentUser,
                            message,
                            command,
                            cacheExisted,
                            isMine,
                            this@ChannelCacheManager,
                            channel
                        )
                        .run()
                    }
                        ?: Pair(false, false)

                val (timestampUpdated, unreadUpdated) = result
                broadcast {
                    BroadcastMessageUpdated2(
                        channel,
                        message
                    ).run()
                }
                if (timestampUpdated || isChanged) {
                    broadcast { BroadcastMessageUpdatedAll(channel).run() }
                }
                if (unreadUpdated) {
                    broadcast { BroadcastMessageUpdatedDirect(channel, message).run() }
                }
                if (isChanged) {
                    broadcastGroupChannel { BroadcastMessageReplaced(channel).run() }
                }
            }
            is OpenChannel -> {
                broadcast {
                    BroadcastMessageUpdated(channel, message).run()
                }
                if (isChanged) {
                    broadcastOpenChannel { BroadcastMessageTimestampOpen(channel).run() }
                }
                if (isChanged) {
                    broadcastOpenChannel { BroadcastMessageChangedOpen(channel).run() }
                }
            }
        }
    }

    fun handleDeletedMessage(
        command: DeleteMessageCommand,
        channel: BaseChannel?
    ) {
        Logger5.d("handleDeletedMessage(command: $command, channel: ${channel?.toDebugString()})")
        // Needs both a channel and a message id.
        channel?.let { targetChannel ->
            command.messageId?.let { msgId ->
                runIfGroupChannel(targetChannel) {
                    DeleteMessageRunner(command).run()
                }
                // The repository deletion and the broadcast happen for every channel type; only
                // the runner goes through runIfGroupChannel.
                channelRepository.deleteMessages(targetChannel.url, listOf(msgId))
                broadcast {
                    BroadcastMessageDelete(targetChannel, msgId).run()
                }
            }
        }
    }

    fun handleReactionCommand(
        command: MentionCommand,
        channel: BaseChannel?
    ) {
        Logger5.d("handleReactionCommand(command: $command, channel: ${channel?.toDebugString()})")
        // Feed channels ignore reactions. The reaction is stored only when the channel supports
        // message caching, but the broadcast is sent either way.
        channel?.let { targetChannel ->
            if (targetChannel is BroadcastChannel) {
                return
            }
            if (targetChannel.isMessageCacheSupported) {
                channelRepository.updateReaction(targetChannel.url, command.reactionEvent)
            }
            broadcast(false) {
                BroadcastReaction(targetChannel, command).run()
            }
        }
    }

    internal fun handleMemberCountUpdated(command: ChannelListMessage) {
        Logger5.d("handleMemberCountUpdated(command: $command)")
        // Only cached group channels count. A channel is reported only when updateMemberCount
        // reports a change and its member count notifications are enabled.
        val groupChannelsChanged = command.groupChannelMemberCounts.mapNotNull { event ->
            val channel = channelRepository.getChannelFromCache(event.channelUrl) as? GroupChannel
            if (channel != null
                && channel.updateMemberCount(event.data, event.ts)
                && channel.isMemberCountNotificationEnabled
            ) {
                channel
            } else {
                null
            }
        }

        // Every cached open channel in the list is treated as changed, since setParticipantCount
        // runs unconditionally. URLs that are not cached are skipped.
        val openChannelsChanged = command.openChannelParticipantCounts.mapNotNull { event ->
            (channelRepository.getChannelFromCache(event.channelUrl) as? OpenChannel)?.apply {
                setParticipantCount(event.participantCount)
            }
        }

        // Each list, when non-empty, is sent in one broadcast rather than one per channel.
        if (groupChannelsChanged.isNotEmpty()) {
            broadcastGroupChannel {
                BroadcastGroupChannelMembers(groupChannelsChanged).run()
            }
        }
        if (openChannelsChanged.isNotEmpty()) {
            broadcastOpenChannel {
                BroadcastOpenChannelParticipants(openChannelsChanged).run()
            }
        }
    }

    fun handleEnterExitEvent(
        event: InviteParams,
        channel: BaseChannel
    ) {
        Logger5.d("handleEnterExitEvent(event: $event, channel: ${channel.toDebugString()}) participantCount: ${event.participantCount}")
        // Only open channels take enter and exit events, and the event needs a user in data.
        if (channel !is OpenChannel) {
            return
        }
        event.data?.let {
            val enterExitUser = User(context, it)
            addUsersToCache(listOf(enterExitUser), event.ts)
            // The count is applied only when present, narrowed with toInt().
            event.participantCount?.let { count -> channel.setParticipantCount(count.toInt()) }
            if (event.category == ChannelEventCategory.CHANNEL_ENTER) {
                broadcastOpenChannel {
                    BroadcastOpenChannelEnter(channel, enterExitUser).run()
                }
            } else {
                broadcastOpenChannel {
                    BroadcastOpenChannelUserExit(channel, enterExitUser).run()
                }
            }
            // This general participant broadcast follows the specific enter or exit one.
            broadcastOpenChannel { BroadcastOpenChannelUser(channel).run() }
        }

    }

    fun handlePollUpdateEvent(
        command: PeerEditCommand,
        channel: BaseChannel?
    ) {
        Logger5.d("handlePollUpdateEvent(command: $command)")

        // Stops when there is no channel or it is a feed channel.
        channel ?: return

        if (channel is BroadcastChannel) {
            return
        }

        // The poll JSON needs a status. "removed" needs an id and leaves the repository untouched;
        // any other status builds an event and stores it.
        val status = command.pollJson?.getStringOrNull("status") ?: return
        if (status == "removed") {
            val id = command.pollJson?.getLongOrNull("id") ?: return
            if (channel is GroupChannel) {
                broadcastGroupChannel { BroadcastPollRemoved(channel, id).run() }
            } else if (channel is OpenChannel) {
                broadcastOpenChannel { BroadcastPollRemovedOpen(channel, id).run() }
            }
        } else {
            val event = PollUpdateEvent.from(command.pollJson)
            channelRepository.updatePoll(channel.url, event)
            if (channel is GroupChannel) {
                broadcastGroupChannel { BroadcastPollUpdated(channel, event).run() }
            } else if (channel is OpenChannel) {
                broadcastOpenChannel { BroadcastPollUpdatedOpen(channel, event).run() }
            }
        }
    }

    fun handlePinMessageUpdatedEvent(
        event: InviteParams,
        channel: BaseChannel
    ) {
        Logger5.d("handlePinMessageUpdatedEvent(event: $event, channel: ${channel.toDebugString()})")
        // Feed channels ignore pin updates, and the event needs data.
        if (channel is BroadcastChannel) {
            return
        }
        event.data?.let {
            // Persisted and broadcast only when updatePinnedMessage reports a change.
            if (channel.updatePinnedMessage(it, event.ts)) {
                upsertChannel(channel)
                if (channel is GroupChannel) {
                    broadcastGroupChannel {
                        BroadcastPinned(channel)
                            .run()
                    }
                    broadcastGroupChannel {
                        BroadcastPinnedList(channel).run()
                    }
                } else if (channel is OpenChannel) {
                    broadcastOpenChannel { BroadcastPinnedOpen(channel).run() }
                    broadcastOpenChannel { BroadcastPinnedOpenList(channel).run() }
                }
            }
        }
    }

    fun handlePollVoteEvent(
        command: VoteCommand,
        channel: BaseChannel?
    ) {
        Logger5.d("handlePollVoteEvent(command: $command)")
        // Stops when there is no channel or it is a feed channel.
        channel ?: return

        if (channel is BroadcastChannel) {
            return
        }

        // The vote is built from the whole command JSON and stored before the per-type broadcast.
        val event = PollVoteEvent.from(command.json)
        channelRepository.updatePollVote(channel.url, event)
        if (channel is GroupChannel) {
            broadcastGroupChannel { BroadcastPollVoted(channel, event).run() }
        } else if (channel is OpenChannel) {
            broadcastOpenChannel { BroadcastPollVotedOpen(channel, event).run() }
        }

    }

    fun handleChannelPropChanged(
        event: InviteParams,
        channel: BaseChannel
    ) {
        Logger5.d("handleChannelPropChanged(event: $event, channel: ${channel.toDebugString()})")

        // When unread mention counting is disabled for a group channel, its mention count is
        // zeroed and persisted; the broadcast below goes out for every channel type.
        runIfGroupChannel(channel) { groupChannel ->
            if (!groupChannel.isUnreadMentionCountEnabled) {
                groupChannel.setUnreadMentionCount(0)
                upsertChannel(channel)
            }
        }

        broadcast { BroadcastChannelPropChanged(channel).run() }
    }
}
