/*
 * Ties a chat client's authentication, event stream and local cache together around a shared
 * SessionState2. Construction registers the local cache and this manager as event listeners and
 * installs a command factory. Login and connect results pass through notifyLocalCaching, which
 * starts caching jobs on dbExecutor before reporting back to the caller. Logout and disconnect
 * events stop those jobs with different cache-clearing modes. destroy tears the pieces down in
 * turn, finishing with the executors.
 */
package app.core

import android.content.Context
import android.util.Log
import com.sendbird.android.collection.MessageCollection
import com.sendbird.android.collection.NotificationCollection
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.user.User
import app.core.Hc2
import app.core.Ia1
import app.core.lB2
import app.core.pT0
import java.util.concurrent.ExecutorService

internal class SendbirdChatManager(appId: String, val context: SessionState2, dbProvider: SectionFactory, commandFactoryProvider: CommandFactoryProvider): EventListener3 {

    /**
     * Runs the caching start and the connect callback submitted by notifyLocalCaching. It is shut
     * down in destroy.
     */
    val dbExecutor = ExecutorProvider2.newExecutor("scm-dbt")
    val commandExecutor: ExecutorService = ExecutorProvider2.newExecutor("scm-ce")

    /**
     * This is first read in init through registerListeners, so the cache is built during
     * construction. Building it also forces the lazy database.
     */
    val localCache: ChannelCacheManager by lazy {
        ChannelCacheManager(context, context.getChannelSettings(), database, persistence)
    }

    private val localQueue: ChannelContext3 by lazy {
        ChannelContext3(context, localCache)
    }

    private val localStore: LocalStore by lazy {
        LocalStore(context)
    }

    val database: UserDatabase by lazy {
        dbProvider.create(context.initParams)
    }

    /**
     * Read through context.authMain on every access, so it always reflects the authMain that the
     * context currently holds.
     */
    val eventSource: EventDispatcher
        get() = context.authMain.eventDispatcher

    val persistence: StatManager
        get() = context.authMain.statSender

    /**
     * Listeners are registered before the command factory is installed.
     */
    init {
        registerListeners()
        context.authMain.registerCommandFactory(commandFactoryProvider.create(context))
    }

    /**
     * Recomputed from the client state on each read, not cached.
     */
    val currentUser: ConnectionState2
        get() = ConnectionStateMapper.fromClientState(context.authMain.clientState)


    fun attachContext(context: Context, handler: DatabaseConfig) {
        localCache.initCache(context, handler)
    }

    fun addEventHandler(identifier: String, handler: ChannelHandlerBase) {
        localCache.addHandler(identifier, handler)
    }

    fun findEventHandler(identifier: String): ChannelHandlerBase = localCache.getHandler(false, identifier)


    fun startLocalCachingJobs2(e: SendbirdException?, connectId: String) {
        Logger5.log("[${connectId}] startLocalCachingJobs(), exception: ${e}, useLocalCache: ${context.isCacheReady}, isLoggedOut: ${context.isUserMissing}")
        Logger5.trace("[${connectId}] startLocalCachingJobs(), exception: ${Log.getStackTraceString(e)}")
        // After logout, no caching jobs are started, even when a reconnect event triggers this
        // method.
        if (context.isUserMissing) {
            // Local caching will not be performed after logout.
            return
        }

        localCache.startLocalCachingJobs3(e, connectId)
    }

    internal fun stopLocalCachingJobs2(clearCache: CacheMode) {
        Logger5.log("stopLocalCachingJobs(), clearCache: $clearCache")
        localCache.stopLocalCachingJobs3(clearCache)
    }

    //Event Listeners
    private fun registerListeners() {
        val eventSource = eventSource

        eventSource.addListener(localCache) // for localCache
        // This manager needs its own registration so that onEvent2 can react to logout, disconnect
        // and login events.
        eventSource.addListener(this@SendbirdChatManager)
    }

    /**
     * Routes each command by type. completionHandler runs once after whichever branch was taken,
     * including ignored commands.
     */
    override fun onEvent2(command: Command, completionHandler: () -> Unit) {
        Logger5.trace("onEvent() called with: command = [$command]")
        if (command is LogoutCommand) {
            handleLogout2()
        } else if (command is InternalDisconnectedCommand || command == DisconnectCommand) {
            handleDisconnect()
        } else if (command is IgnoredEventCommand) {
            // Events of this kind are not handled here.
        } else if (command is EventSource) {
            if (command is LogiEventState) {
                context.refreshLocalCache()
                // A login event reloads the cache state and restarts caching with a connect id
                // such as "Re-123456789", which marks reconnect runs in the logs.
                startLocalCachingJobs2(null, "Re-" + System.nanoTime())
                lB2.x.m()
            }
            // Runs for every EventSource command, not only login events.
            MessageCache2.onConnectionEvent()
        }
        completionHandler()
    }

    private fun notifyLocalCaching(user: User?, apiHost: String?, e: SendbirdException?, connectId: String, callback: ConnectCallback?) {
        Logger5.trace("[${connectId}] >> setupLocalCachingDataAndNotify(). useLocalCaching: %s, e: %s", context.isCacheReady, Log.getStackTraceString(e))
        // The API host is saved only when both the user and the host are non-null.
        if (user != null && apiHost != null) {
            ConfigStore.put("KEY_CURRENT_API_HOST", apiHost)
        }

        // A null return is treated as "not queued". In that case the callback still fires on the
        // current thread, but no caching jobs are started.
        val submitted = dbExecutor.submitSafely {
            startLocalCachingJobs2(e, connectId)
            callback?.onResult(user, e)
        }
        if (submitted == null) {
            callback?.onResult(user, e)
        }
    }

    fun createPreviousCollection(params: GroupChannelCollectionParams): Ia1 {
        return localCache.createCollection(params) { handler ->
            handler(eventSource)
        }
    }

    /**
     * Returns false when the type is unknown, when parsing yields null, or when appendStat returns
     * null. For example, an unrecognised type string stops at from() and yields false.
     */
    fun sendStat(type: String, stat: Map<*, *>): Boolean {
        return StatEventType.Companion.from(type)?.let { eventType ->
            StatParser.parse(stat, eventType)
        }?.let {
            persistence.appendStat(it) != null
        } ?: false
    }

    fun authenticate2(userId: String, accessToken: String?, authTokenType: TokenType, apiHost: String?, callback: AuthenticateCallback?) {
        Logger5.log(">> authenticate() userId=$userId")
        val authMain = context.authMain
        // Logging is on if the token is null or empty, if its type is ACCESS_TOKEN, or if caching
        // is enabled. A non-empty token of another type with caching disabled turns it off.
        authMain.loggingEnabled = accessToken.isNullOrEmpty() || authTokenType == TokenType.ACCESS_TOKEN || authMain.isCacheEnabled
        authMain.authenticate3(userId, accessToken, apiHost) { userData, e ->
            context.refreshLocalCache()
            // The connect id is "a-" plus the current nanoTime. The inner lambda adapts the result
            // to AuthenticateCallback.
            notifyLocalCaching(if (userData != null) UserMapper.toUser(userData) else null, apiHost, e, "a-" + System.nanoTime()) { user, e ->
                callback?.onResult(user, e)
            }
        }
    }

    /**
     * Serialises connect calls on this instance. The lock covers only starting authentication, not
     * the asynchronous result.
     */
    @Synchronized
    fun connect(userId: String, accessToken: String?, apiHost: String?, sessionKey: String?, connectId: String, callback: ConnectCallback?) {
        val authMain = context.authMain
        authMain.authenticateWithConnectId(userId, accessToken, apiHost, sessionKey, connectId, { handleLogout2() }) { userData, e ->
            context.refreshLocalCache()
            notifyLocalCaching(if (userData != null) UserMapper.toUser(userData) else null, apiHost, e, connectId, callback)
        }
    }


    fun createMessageCollection(params: MessageCollectionRequest): MessageCollection {
        // The cast throws ClassCastException if the cache returns another collection type.
        return localCache.createMessageCollection(params.channel, params) { handler ->
            handler(eventSource)
        } as MessageCollection
    }

    fun createNotificationCollection(channel: pT0, messageListParams: Hc2, timestamp: Long, listener: ListenerContract?, flag: Boolean): NotificationCollection {
        return localCache.createMessageListCollection(channel, messageListParams, timestamp, listener, flag) { handler ->
            handler(eventSource)
        } as NotificationCollection
    }

    /**
     * The auth side is stopped first, then caching jobs with the caller's mode, then the cache,
     * listener and database. The executors' shutdown() lets already-queued tasks finish but
     * accepts no new ones.
     */
    internal fun destroy(clearCache: CacheMode) {
        Logger5.trace("SendbirdChatMain destroy called")
        context.authMain.destroy()
        stopLocalCachingJobs2(clearCache)
        localCache.destroy()
        eventSource.removeListener(this@SendbirdChatManager)
        database.close()
        dbExecutor.shutdown()
        commandExecutor.shutdown()
    }

    fun runWhenReady(handler: CompletionCallback?) {
        val authMain = context.authMain
        authMain.whenReady {
            handler?.onComplete()
        }
    }

    /**
     * Uses CacheMode.NONE, whereas logout uses DB_AND_MEMORY.
     */
    internal fun handleDisconnect() {
        Logger5.log("handleDisconnect")
        stopLocalCachingJobs2(CacheMode.NONE)
    }

    private fun handleLogout2() {
        Logger5.log("handleLogout()")
        context.setAccessToken("")
        context.user = null
        // Caching jobs are stopped after the token and user are cleared, and shared preferences
        // and the message cache are reset last.
        stopLocalCachingJobs2(CacheMode.DB_AND_MEMORY)
        PreferenceStore.reset()
        MessageCache2.onLogout()
    }
}
