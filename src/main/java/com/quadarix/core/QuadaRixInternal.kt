/*
 * Central coordinator of the SDK: it holds the lifecycle state, the API key, the registered
 * listeners and map controls, and the services that load and query map data. `load` checks for an
 * Application context, stores the lower-cased key and posts `initializeWithContext` to the UI
 * thread. That path validates the key, opens the data set cache, resolves the gateway and loads
 * solution data, then moves the state to NO_DATA_SYNCHRONIZED. `setState` is the single transition
 * point, and reaching NO_DATA_SYNCHRONIZED can start `continueSynchronizeContent`, which runs the
 * loader's sync on the IO thread. `onAllDataReady` and `onLocationDataLoaded` later build display
 * rules, set READY and fire the ready and sync listeners. A load issued while `destroy` is tearing
 * down is parked in `pendingInit` and replayed afterwards.
 */
package com.quadarix.core

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.quadarix.core.errors.MIError
import com.quadarix.core.errors.MIErrorEnum
import com.quadarix.core.errors.QuadaRixException
import com.quadarix.core.models.MPGeoCodeResult
import com.quadarix.core.models.MPLatLng
import com.quadarix.core.models.MPMapStyle
import com.quadarix.livedata.LiveDataManager
import com.quadarix.log.enums.Event
import com.quadarix.log.enums.LogDomain
import com.quadarix.log.model.LogEvent
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Methods are reached from the UI, IO, location and listener threads. Different collections are
 * guarded differently: `stateLock` for transitions, the `this` monitor for sync and state
 * listeners, the list itself for ready listeners, and `venueStatusLock` for venue listeners.
 */
class QuadaRixInternal {

    /**
     * Held weakly, so every use goes through `get()` and null-checks it. Once the referent is
     * gone, members that need a context return early or fall back.
     */
    private var applicationContextRef: WeakReference<Context>? = null

    /**
     * Set only through `setAuthToken`, which ignores empty strings, so it stays null until a
     * non-empty token arrives.
     */
    private var authToken: String? = null
    /**
     * Stored lower-cased by `updateApiKey`. It stays null until the first `load` or
     * `setTestAPIKey`, and `aPIKey` and `resolveCurrentDataKeyNoLang` treat null differently.
     */
    private var apiKey: String? = null

    /** The current [QuadaRixState]. */
    @Volatile
    private var state: QuadaRixState = QuadaRixState.NOT_INITIALIZED

    /**
     * Additional SDK internal states.
     * Each state is defined by a unique bit so using a bitmask allows us to store multiple
     * states at the same time.
     */
    private val stateFlags = StateFlags()
    /**
     * Serialises `setState`. State and map-control listeners run while this lock is held. A
     * listener that calls `setState` on the same thread re-enters, because Kotlin `synchronized`
     * is reentrant.
     */
    private val stateLock = Any()

    /**
     * The list is wrapped as synchronized, but iteration still needs a manual lock on the list.
     * For that reason `invokeOnQuadaRixReadyListeners`, add and remove all use
     * `synchronized(readyListeners)`.
     */
    private val readyListeners: MutableList<OnQuadaRixReadyListener> =
        Collections.synchronizedList(ArrayList<OnQuadaRixReadyListener>(2))
    private var readyListener: OnQuadaRixReadyListener? = null
    /**
     * One-shot listener set by `setInternalOnQuadaRixReadyListener`. On READY it fires before the
     * registered ready listeners and is then nulled.
     */
    private var internalReadyListener: OnQuadaRixReadyListener? = null
    private val syncDataListeners: MutableList<OnSyncDataReadyListener> = ArrayList<OnSyncDataReadyListener>(2)
    private val locationSourceStatusListeners: MutableList<MPLocationSourceOnStatusChangedListener> =
        ArrayList<MPLocationSourceOnStatusChangedListener>(2)
    /**
     * Dispatch in the `invokeLocations*` methods copies this list under `this` and calls the
     * listeners outside the lock.
     */
    private val locationsUpdatedListeners: MutableList<LocationSourceListener> =
        ArrayList<LocationSourceListener>(2)
    /**
     * Every entry is detached from and re-attached to the current position provider by
     * `applyPositioning`, so listeners follow provider changes.
     */
    private val positionUpdateListeners: MutableList<OnPositionUpdateListener> =
        ArrayList<OnPositionUpdateListener>(2)
    /**
     * `notifyStateChanged` iterates a copy. A listener may therefore remove itself during
     * `onStateChanged`, as the deferred location-source listener does.
     */
    private val stateListeners: MutableList<OnInternalStateChangedListener> =
        ArrayList<OnInternalStateChangedListener>(2)
    private val venueStatusListeners: MutableList<MPVenueStatusListener> =
        ArrayList<MPVenueStatusListener>(2)
    /**
     * Guards `venueStatusListeners` for add, remove and iteration. Venue callbacks run while it is
     * held.
     */
    private val venueStatusLock = Any()

    /**
     * Order matters: `activeMapControlInstance` is always element 0, the earliest registered
     * control that has not been unregistered.
     */
    private val mapControls: MutableList<MapControl> = ArrayList<MapControl>(1)

    /**
     * Created eagerly, nulled by `clearDataProvidersCacheAndLocation`, then recreated lazily by
     * `loadLocationSources`, `loadLocationData` and `getLocationsAsync`.
     */
    private var locationService: LocationDataManager? = LocationDataManager()
    private var displayRuleManager: DisplayRuleResolver? = null
    private var imageProvider: MPImageProvider? = null
    /**
     * Null means no venue restriction: `openDataSetCache` then adds the data set without a venue
     * list. When set, it is a LinkedHashSet, so duplicates are dropped and insertion order is
     * kept.
     */
    private var syncedVenueIds: MutableSet<String>? = null
    private var specificVenueLoaded: Boolean = false

    /**
     * Both `query` and `filter` get defaults in `initDefaultQueryAndFilter`.
     * `getLocationsOverlappingRect` replaces `filter` on each call and needs both to be non-null.
     */
    private var query: MPQuery? = null
    private var filter: MPFilter? = null

    private var locationsObserver: MPLocationsObserver? = null
    private var currentDataSetCache: MPDataSetCache? = null

    private var memoryManager: MemoryManager? = null
    private var positionProvider: MPPositionProvider? = null

    /**
     * Only the most recent `load` issued during `destroy` is kept; a second one overwrites the
     * first.
     */
    private var pendingInit: Runnable? = null
    /**
     * True only while `destroy` runs `onApplicationTerminate`. While it is set, both `load`
     * overloads store themselves in `pendingInit` instead of running.
     */
    private var destroying: Boolean = false

    /**
     * Makes the cache-status path in `onDataSetCacheStatus` start a sync at most once.
     * `continueSynchronizeContent` also sets it after queuing its own sync.
     */
    private var hasSyncStarted: Boolean = false
    /**
     * Set by the will-change language listener and cleared by the did-change listener when a
     * previous language exists. While it is true, external `synchronizeContent` calls are
     * deferred.
     */
    private var languageChanging: Boolean = false
    /**
     * Holds at most one deferred sync request; a later deferral replaces an earlier one. It is
     * invoked from the sync callback in the did-change listener.
     */
    private var deferredSyncListener: OnResultReadyListener? = null
    /**
     * Stored when a sync is requested during gateway resolution. `InternalStateChangedListener`
     * passes it on when the state reaches NO_DATA_SYNCHRONIZED.
     */
    private var pendingSyncListener: OnSyncDataReadyListener? = null
    /**
     * Set by `setLocationSourcesInternal` while initializing. A deferred listener acts only while
     * this field is non-null, and it clears the field when it acts.
     */
    private var pendingLocationSourcesListener: OnInternalStateChangedListener? = null

    /** Listener notified once venue and building data is ready. */
    private var venueBuildingReadyListener: OnSyncDataReadyListener? = null

    /**
     * Resumes a sync that was requested during gateway resolution.
     * `clearOnInternalStateChangedListener` nulls it, after which `synchronizeContent` has nothing
     * to re-register.
     */
    private var stateChangedListener: OnInternalStateChangedListener? = InternalStateChangedListener()

    private val languageWillChangeListener: LanguageChangeListener =
        InternalLanguageWillChangeListener()

    private val languageDidChangeListener: LanguageListener =
        InternalLanguageDidChangeListener()

    /**
     * Replaced with a fresh instance in `initializeWithContext`. A reference taken from
     * `getLoader` before that point refers to a different object afterwards.
     */
    private var loader = QuadaRixLoader(this)

    /**
     * Kept as a single instance so that `onApplicationTerminate` can remove exactly the object
     * `registerCacheSyncListener` added.
     */
    private val cacheSyncListener = MPDataSetCacheSyncListener { dataSetCache, status ->
        this.onDataSetCacheStatus(
            dataSetCache,
            status
        )
    }

    /**
     * Defaults used until the first `getLocationsOverlappingRect`: a query with no criteria and a
     * filter whose extent has both corners at 0,0 on floor index 0.
     */
    private fun initDefaultQueryAndFilter() {
        query = MPQuery.Builder()
            .build()

        filter = MPFilter.Builder()
            .setMapExtend(
                MPMapExtend(
                    MPLatLng(0.0, 0.0),
                    MPLatLng(0.0, 0.0)
                )
            )
            .setFloorIndex(0)
            .build()
    }

    /** The first registered map control, if any. */
    val activeMapControlInstance: MapControl?
        get() {
            // Returns the first registered control, or null when none is registered.
            if (mapControls.isNotEmpty()) {
                return mapControls[0]
            }
            return null
        }

    // region SDK Lifecycle methods
    fun onApplicationTerminate() {
        // Order matters. State is reset and listeners are cleared first, so no client callbacks
        // fire during teardown. The terminating flag is set before the data providers go, so
        // `getSolution`, `getVenues` and similar getters return null from then on.
        MPDebugLog.LogI(this.TAG, "EXTERNAL EVENT - iOnApplicationTerminate - ( BEGIN )")
        state = QuadaRixState.NOT_INITIALIZED
        clearAllListeners()
        setAsTerminating()
        clearDataProvidersCacheAndLocation()
        clearLocationPosition()
        destroyMapControls()

        // The loader is destroyed, but this instance keeps it; it is replaced only on the next
        // `initializeWithContext`.
        loader.destroy()
        ThreadPoolManager.runOnInputOutputThread(Runnable { UrlClient.shutdown() })

        imageProvider?.terminate()

        // `force` = true skips the state checks in `clearCachedData`. That method ends in
        // `setState(NO_DATA_SYNCHRONIZED)`, whose branch in `setState` can call
        // `continueSynchronizeContent`.
        if (isInitialized) {
            clearCachedData(true)
        }

        locationsObserver = null
        LanguageManager.reset()

        // The memory manager is unregistered only if the weakly held context is still reachable.
        val ctx = applicationContextRef
        ctx?.let {
            it.get()?.unregisterComponentCallbacks(memoryManager)
        }

        // Any control still registered after `destroyMapControls` is destroyed again, this time
        // posted to the UI thread.
        val mControl: MapControl? = activeMapControlInstance
        if (mControl != null) {
            ThreadPoolManager.runOnUiThread(Runnable { destroyMapControl(mControl) })
        }

        displayRuleManager = null

        IconCache.clearInstance()
        ModelCache.reset()

        MPDebugLog.LogI(this.TAG, "EXTERNAL EVENT - iOnApplicationTerminate - ( END )")

        // The pool is shut down after the IO and UI tasks above were queued, and before the cache
        // listener and direction data are detached.
        ThreadPoolManager.getInstance().shutdown()

        // Checked first, so that `getInstance` is never called on a cache manager that was not
        // initialized.
        if (MPDataSetCacheManager.isInitialized()) {
            MPDataSetCacheManager.getInstance()
                .removeMPDataSetCacheSyncListener(cacheSyncListener)
        }

        // The explicit casts pick the nullable overloads of `setGraphData` and `setDataSource`,
        // clearing the routing data.
        MPDirectionsService.setGraphData(null as GraphCollection?)
        MPDirectionsService.setDataSource(null as RouteLayerCollection?)
    }

    /**
     * Brackets the teardown with `destroying`, so a `load` arriving meanwhile is queued. It then
     * replays that queued load, if one was issued.
     */
    fun destroy() {
        destroying = true
        onApplicationTerminate()
        destroying = false
        pendingInit?.run()
    }

    /**
     * Stops the data providers and drops the location service. The next location call creates a
     * new LocationDataManager.
     */
    private fun clearDataProvidersCacheAndLocation() {
        loader.terminateDataProviders()
        if (locationService != null) {
            locationService!!.terminate()
            locationService = null
        }
    }

    /**
     * Detaches the position listeners from the current provider and clears flag 128, through the
     * normal `setPositionProvider` path.
     */
    private fun clearLocationPosition() {
        setPositionProvider(null)
    }

    private fun destroyMapControls() {
        if (mapControls.isNotEmpty()) {
            // Iterate over a copy, destroying a map control may unregister it
            for (mapControl in ArrayList(mapControls)) {
                mapControl.onDestroy()
            }
        }
        // Static teardown for controls, which may include instances not in `mapControls`.
        MapControl.destroyAll()
    }

    /**
     * Clears only sync, location-update and position listeners. Ready, state, source-status and
     * venue-status listeners survive.
     */
    private fun clearAllListeners() {
        clearSyncDataListeners()
        clearLocationsUpdatedListeners()
        clearPositionUpdateListeners()
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        MPDebugLog.LogI(this.TAG, "EXTERNAL EVENT - onApplicationConfigurationChanged: $newConfig")
    }

    /**
     * Throws for a non-Application context. It defers itself if a destroy is in progress.
     * Otherwise it stores the context and sets INITIALIZING before the key is stored, so state
     * listeners see INITIALIZING first. The heavy work runs later on the UI thread.
     */
    fun load(
        applicationContext: Context,
        apiKey: String,
        onQuadaRixReadyListener: OnQuadaRixReadyListener?
    ) {
        if (applicationContext !is Application) {
            // An Activity or Service context fails here, because only Application instances pass
            // the check.
            throw QuadaRixException("Provided context was not an application context!")
        }

        if (this.destroying) {
            this.pendingInit =
                Runnable {
                    load(
                        applicationContext,
                        apiKey,
                        onQuadaRixReadyListener
                    )
                }
            return
        }
        this.applicationContextRef = WeakReference<Context>(applicationContext)
        // Obtains the Logger instance before `updateApiKey` runs its logger coroutines; the return
        // value is not used.
        Logger.getInstance()
        setState(QuadaRixState.INITIALIZING, null)

        updateApiKey(apiKey)

        if (onQuadaRixReadyListener != null) {
            addOnQuadaRixReadyListener(onQuadaRixReadyListener)
        }

        // The returned pool is discarded; the call only has its side effects before
        // `runOnUiThread` is used.
        ThreadPoolManager.getInstance()
        ThreadPoolManager.runOnUiThread(
            Runnable { initializeWithContext(applicationContext, apiKey) }
        )
    }

    /**
     * Same flow as the other `load`, except that it also records the venue restriction.
     * `syncedVenueIds` is replaced, not merged, and must be set before `initializeServices` reads
     * it in `openDataSetCache`. Example: ["v1","v2","v1"] becomes {v1, v2}.
     */
    fun load(
        applicationContext: Context,
        apiKey: String,
        venueIds: List<String>,
        onQuadaRixReadyListener: OnQuadaRixReadyListener?
    ) {
        if (applicationContext !is Application) {
            throw QuadaRixException("Provided context was not an application context!")
        }

        if (this.destroying) {
            this.pendingInit =
                Runnable {
                    load(
                        applicationContext,
                        apiKey,
                        venueIds,
                        onQuadaRixReadyListener
                    )
                }
            return
        }
        this.applicationContextRef = WeakReference<Context>(applicationContext)
        // Marks that a venue subset is loaded; `isSpecificVenueLoaded` reports this flag.
        specificVenueLoaded = true
        syncedVenueIds = LinkedHashSet(venueIds)
        setState(QuadaRixState.INITIALIZING, null)

        updateApiKey(apiKey)

        if (onQuadaRixReadyListener != null) {
            addOnQuadaRixReadyListener(onQuadaRixReadyListener)
        }

        ThreadPoolManager.getInstance()
        ThreadPoolManager.runOnUiThread(
            Runnable { initializeWithContext(applicationContext, apiKey) }
        )
    }

    /**
     * A null argument becomes an empty string before going through the normal key-change path.
     */
    @VisibleForTesting
    fun setTestAPIKey(apiKey: String?) {
        updateApiKey(
            apiKey ?: ""
        )
    }

    @VisibleForTesting
    fun setContext(context: Context) {
        applicationContextRef = WeakReference(context)
    }

    /**
     * Returns the reference itself, which can be null before any load.
     */
    fun getApplicationContextReference(): WeakReference<Context>? = this.applicationContextRef

    fun getAPIKey(): String? = apiKey

    fun getLoader(): QuadaRixLoader = loader

    /**
     * Null either before a load or after the referent has been cleared.
     */
    val applicationContext: Context?
        get() {
            val ctx = this.applicationContextRef
            return ctx?.get()
        }

    /**
     * Stores the (lower cased) API key. When the key changes, the location service and map controls
     * are informed and the event logger is (re)initialized.
     */
    private fun updateApiKey(apiKey: String) {
        // Keys are compared lower-cased. Example: previous "abc" and new "ABC" count as the same
        // key. Nothing is reset then, and a logging session starts only if none exists. A null
        // previous key counts as a change.
        val newApiKey = apiKey.lowercase(Locale.ROOT)
        val previousApiKey = this.apiKey

        // `ignoreCase` is redundant after `lowercase` but harmless. Equality here means no
        // location reset and no map-control notification.
        if (previousApiKey != null && newApiKey.equals(previousApiKey, ignoreCase = true)) {
            if (previousApiKey.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    val logger = Logger.getInstance()
                    if (logger != null && !logger.hasCurrentPackage()) {
                        logger.startSession(this@QuadaRixInternal.applicationContext)
                        logger.logEvent(LogEvent.create(LogDomain.AppLifeTime, Event.QuadarixInstantiated))
                    }
                }
            }
            return
        }

        // The location service drops its locations for the new key before `apiKey` is assigned, so
        // lookups during the switch never mix keys.
        updateLocationServiceApiKey(newApiKey)
        this.apiKey = newApiKey

        // Any pending event package from the previous key's session is flushed before the new
        // session starts, so old events are not logged under the new key.
        CoroutineScope(Dispatchers.IO).launch {
            val logger = Logger.getInstance()
            if (logger != null && logger.hasCurrentPackage()) {
                logger.flushPackage()
            }
            logger?.startSession(this@QuadaRixInternal.applicationContext)
            logger?.logEvent(LogEvent.create(LogDomain.AppLifeTime, Event.QuadarixInstantiated))
        }

        // Runs synchronously, after the logging coroutine has been launched but not necessarily
        // finished.
        notifyApiKeyChanged(newApiKey, previousApiKey)
    }

    private fun updateLocationServiceApiKey(newAPIKey: String?) {
        if (newAPIKey != null) {
            locationService?.resetLocations(newAPIKey)
        }
    }

    /**
     * Every map control is told about the change. The location service is reset only on a real
     * change, not on the first key, where `prevAPIKey` is null.
     */
    private fun notifyApiKeyChanged(newAPIKey: String, prevAPIKey: String?) {
        for (mapControl in mapControls) {
            mapControl.onApiKeyChanged(newAPIKey, prevAPIKey)
        }
        if (prevAPIKey != null) {
            locationService?.reset()
        }
    }

    /**
     * Runs on the UI thread. Offline, key validation is skipped. Online, a rejected key is still
     * accepted if a cached data set exists for it. Otherwise the ready listeners get the error
     * without being cleared, and the state stays INITIALIZING.
     */
    private fun initializeWithContext(
        applicationContext: Context,
        apiKey: String
    ) {
        ServiceHosts.init(applicationContext)
        ensureSecurityProvider(applicationContext)
        MPDataSetCacheManager.initialize(applicationContext)
        // A new loader is created on every initialization, replacing the one from the constructor
        // or a previous run.
        loader = QuadaRixLoader(this)

        if (!NetworkStatus.isOnline(applicationContext)) {
            initializeServices(applicationContext, apiKey)
            return
        }

        MPApiKeyValidator.checkAPIKeyValidity(apiKey) { err ->
            if (err == null) {
                initializeServices(applicationContext, apiKey)
            } else if (MPDataSetCacheManager.getInstance().getDataSetByID(apiKey) != null) {
                initializeServices(applicationContext, apiKey)
            } else {
                invokeOnQuadaRixReadyListeners(err, false)
                MPDebugLog.LogE(this.TAG, "Invalid QuadaRix API key")
            }
        }
    }

    /**
     * `ProviderInstaller` updates the platform security provider through Google Play Services. A
     * repairable failure is ignored, a missing Play Services only logs, and any other exception
     * propagates.
     */
    private fun ensureSecurityProvider(ctx: Context) {
        try {
            ProviderInstaller.installIfNeeded(ctx)
        } catch (e: GooglePlayServicesRepairableException) {
            // Repairable failures are ignored
        } catch (e: GooglePlayServicesNotAvailableException) {
            MPDebugLog.LogE("SecurityException", "Google Play Services not available.")
        }
    }

    /**
     * `FileStore` must exist before the data set cache is opened. `clearAllListeners` here drops
     * sync, location and position listeners registered before initialization, while ready
     * listeners remain.
     */
    private fun initializeServices(context: Context, apiKey: String) {
        FileStore.init(context)
        initDefaultQueryAndFilter()
        clearAllListeners()

        imageProvider = MPImageProvider()
        openDataSetCache(apiKey)

        ThreadPoolManager.runOnInputOutputThread(
            Runnable {
                registerCacheSyncListener(context)
            }
        )

        memoryManager = MemoryManager()
        if (null != applicationContextRef) {
            val appCtx = applicationContextRef!!.get()
            appCtx?.registerComponentCallbacks(memoryManager)
        }

        // Chain: gateway result, then solution data, then `initSolutionThenFinish`. When offline
        // or cached, `resolveGateway` calls back synchronously, so solution loading starts before
        // `LiveDataManager.initialize`.
        resolveGateway { gatewayError ->
            loader.initSolutionData { err ->
                initSolutionThenFinish(gatewayError, err)
            }
        }

        LiveDataManager.initialize(context, apiKey)
    }

    private fun registerCacheSyncListener(context: Context) {
        // If QuadaRix is not initialized by the time this runs on the IO thread, the version is
        // not saved and the cache sync listener is not registered.
        if (!QuadaRix.isInitialized()) {
            return
        }
        // When the stored SDK version differs, `FileStore.deleteDirectory` runs before the new
        // version is saved, so the wipe happens once per version change.
        if (PreferencesHelper.isSdkVersionChanged(context, MPSDKVersion.getSDKVersion(), MPSDKVersion.getSDKVersionCode())) {
            FileStore.deleteDirectory("")
        }
        PreferencesHelper.saveSdkVersion(context, MPSDKVersion.getSDKVersion(), MPSDKVersion.getSDKVersionCode())
        // Registered only after the version check. Cache status events before this point never
        // reach `onDataSetCacheStatus`.
        MPDataSetCacheManager.getInstance().addMPDataSetCacheSyncListener(cacheSyncListener)
    }

    /**
     * Reuses an existing data set for the key. Otherwise it adds one with the BASIC scope,
     * restricted to a copy of `syncedVenueIds` when set. If no context is available,
     * `currentDataSetCache` keeps its previous value.
     */
    private fun openDataSetCache(solutionID: String) {
        val context = applicationContext
        if (context != null) {
            MPDataSetCacheManager.initialize(context)
            val instance = MPDataSetCacheManager.getInstance()
            var dataSetByID = instance.getDataSetByID(solutionID)
            if (dataSetByID == null) {
                val venueIds = syncedVenueIds
                dataSetByID = if (venueIds == null) {
                    instance.addDataSetWithCachingScope(solutionID, MPDataSetCacheScope.BASIC)
                } else {
                    instance.addDataSetWithCachingScope(solutionID, ArrayList(venueIds), MPDataSetCacheScope.BASIC)
                }
            }
            currentDataSetCache = dataSetByID
        }
    }

    /**
     * The status check runs on the IO thread, the same thread `continueSynchronizeContent` uses to
     * set `hasSyncStarted`. Events for other data sets are ignored.
     */
    private fun onDataSetCacheStatus(dataSetCache: MPDataSetCache, status: Int) {
        ThreadPoolManager.runOnInputOutputThread(
            Runnable {
                // Only status 2 for the current data set cache starts a data sync, and only once
                if (status == 2 && currentDataSetCache != null) {
                    if (dataSetCache.dataSetId == currentDataSetCache?.dataSetId && !hasSyncStarted) {
                        this.hasSyncStarted = true
                        loader.syncData { err ->
                            invokeOnQuadaRixReadyListeners(err, true)
                        }
                    }
                }
            }
        )
    }

    /**
     * Enters INITIALIZING_RESOLVING_GATEWAY. The network fetch happens only when online and no
     * cached data set exists for the key; otherwise the listener is called at once with null.
     */
    private fun resolveGateway(listener: OnResultReadyListener) {
        setState(QuadaRixState.INITIALIZING_RESOLVING_GATEWAY, null)
        if (NetworkStatus.isOnline() && MPDataSetCacheManager.getInstance().getDataSetByID(aPIKey) == null) {
            UrlClient.fetchGateway(aPIKey, listener)
            return
        }
        MPDebugLog.LogI(this.TAG, "Device is offline - skipping gateway resolving")
        listener.onResultReady(null)
    }

    /**
     * A solution-loading error goes to `handleSyncError` and ends here. A gateway error does not
     * stop the flow. Because it is reported with `clear` = true, ready listeners registered so far
     * are consumed now and do not receive the later READY call.
     */
    private fun initSolutionThenFinish(
        gatewayError: MIError?,
        err: MIError?
    ) {
        if (err != null) {
            handleSyncError(err)
            return
        }

        val solution: MPSolution? = getSolution()
        if (solution != null) {
            LanguageManager.getInstance().setSolution(solution)
        }

        // The callback runs synchronously, so NO_DATA_SYNCHRONIZED is set, and may start a sync,
        // before the pending language is applied.
        onVenueHandlerReady { readyErr ->
            setState(QuadaRixState.NO_DATA_SYNCHRONIZED, readyErr)
        }

        LanguageManager.getInstance().applyPendingLanguage()
        updateLocationTypes()

        if (gatewayError != null) {
            invokeOnQuadaRixReadyListeners(gatewayError, true)
        }
    }

    /**
     * Registers both language listeners and then completes the given listener at once with null.
     */
    private fun onVenueHandlerReady(onResultReadyListener: OnResultReadyListener) {
        LanguageManager.getInstance().addDidChangeListener(languageDidChangeListener)
        LanguageManager.getInstance().addWillChangeListener(languageWillChangeListener)
        onResultReadyListener.onResultReady(null)
    }

    /**
     * Runs on the location thread. If the SDK is terminating by then, `getSolution` returns null
     * and nothing is set.
     */
    private fun updateLocationTypes() {
        ThreadPoolManager.runOnLocationThread(
            Runnable {
                val solution = getSolution()
                val types = solution?.types
                if (types != null) {
                    locationService?.setPoiTypes(types)
                }
            }
        )
    }

    /**
     * Checks if the current state is 'just' created.
     * [QuadaRixState.NOT_INITIALIZED] or one of the initializing states.
     *
     * @return `true` if state is inside initialization process
     */
    private val isInitializingState: Boolean
        get() {
            // The when is exhaustive, so a new QuadaRixState will not compile until it is
            // placed here. DATA_SYNCHRONIZATION_ERROR counts as initializing.
            return when (this.state) {
                QuadaRixState.NOT_INITIALIZED, QuadaRixState.INITIALIZING, QuadaRixState.INITIALIZING_RESOLVING_GATEWAY, QuadaRixState.INITIALIZING_RESOLVING_GATEWAY_SYNCHRONIZING, QuadaRixState.DATA_SYNCHRONIZATION_ERROR -> true
                // These states count as past initialization, so `setLocationSourcesInternal`
                // applies sources at once in them.
                QuadaRixState.DATA_SYNCHRONIZING, QuadaRixState.NO_DATA_SYNCHRONIZED, QuadaRixState.APPUSERROLES_SYNCHRONIZING, QuadaRixState.READY -> false
            }
        }

    // endregion
    // region State management
    fun setState(newState: QuadaRixState, miError: MIError?) {
        // Notifies state listeners and map controls by default.
        setState(newState, miError, true)
    }

    /**
     * Updates the [QuadaRixInternal.state] with the value [newState]
     * and optionally notifies the listeners with [OnInternalStateChangedListener.onStateChanged].
     *
     * If the new [QuadaRixState] state is the same as the current [QuadaRixInternal.state],
     * no further processing will be handled.
     *
     * After updating the state to [QuadaRixState.NO_DATA_SYNCHRONIZED] the sdk may call
     * [continueSynchronizeContent].
     *
     * @param newState the new [QuadaRixState] which will be applied to [QuadaRixInternal.state]
     * @param miError  optional error, related to the new state change.
     * @param notifyStateChanged whether listeners should be notified of the new state change
     */
    fun setState(newState: QuadaRixState, miError: MIError?, notifyStateChanged: Boolean) {
        // A transition to the current state is a no-op, so the READY side effects cannot fire
        // twice in a row. `notifyStateChanged` = false only skips listener and map-control
        // notification; the READY and NO_DATA_SYNCHRONIZED branches still run.
        synchronized(stateLock) {
            val oldState = this.state
            if (oldState !== newState) {
                this.state = newState

                if (notifyStateChanged) {
                    notifyStateChanged(newState, oldState)
                }

                if (newState === QuadaRixState.READY) {
                    Logger.getInstance().logEvent(
                        LogEvent.create(
                            LogDomain.AppLifeTime,
                            Event.SdkLoaded
                        )
                    )

                    // READY order: the event is logged, then the internal one-shot listener fires,
                    // then the single `readyListener`, then the list on separate threads, which is
                    // cleared.
                    internalReadyListener?.onQuadaRixReady(miError)
                    internalReadyListener = null
                    this.readyListener?.onQuadaRixReady(miError)
                    this.readyListener = null
                    invokeOnQuadaRixReadyListeners(miError, true)
                } else if (newState === QuadaRixState.NO_DATA_SYNCHRONIZED) {
                    // Continues the sync when offline, when no map control exists, or when the
                    // first map control is ready. With a control that is not yet ready, nothing
                    // starts here.
                    if (!NetworkStatus.isOnline()) {
                        continueSynchronizeContent(newState, null)
                    } else if (activeMapControlInstance == null) {
                        continueSynchronizeContent(newState, null)
                    } else if (activeMapControlInstance?.isReady() == true) {
                        // Only continue once the existing map control has been initialized
                        continueSynchronizeContent(newState, null)
                    }
                }
            }
        }
    }

    /**
     * State listeners are called on a copy, so they may unregister themselves. Map controls
     * receive both the new and the old state.
     */
    private fun notifyStateChanged(newState: QuadaRixState, oldState: QuadaRixState) {
        for (item in ArrayList(stateListeners)) {
            item.onStateChanged(newState)
        }
        for (mapControl in mapControls) {
            mapControl.onStateChanged(newState, oldState)
        }
    }

    fun getState(): QuadaRixState {
        return this.state
    }

    /**
     * Relies on the declaration order of QuadaRixState: it returns true for every constant
     * declared after NOT_INITIALIZED.
     */
    fun iIsInitialized(): Boolean {
        return this.state.compareTo(QuadaRixState.NOT_INITIALIZED) > 0
    }

    /**
     * Checks whether the current API Key has been stored as valid.
     *
     * @return `true` if the current API Key is valid or no application context is available, otherwise `false`
     */
    fun isAPIKeyValid(): Boolean {
        // Returns false before initialization and true when the context is gone. Otherwise it
        // reads the validity stored for `aPIKey` in preferences.
        if (!Preconditions.ensureInitialized { MPDebugLog.LogW(this.TAG, "isAPIKeyValid: QuadaRix not initialized") }) {
            return false
        }
        val context = applicationContext
        return if (context != null) {
            PreferencesHelper.isApiKeyValid(context, aPIKey)
        } else true
    }

    /**
     * Notifies all attached listeners with [OnQuadaRixReadyListener.onQuadaRixReady],
     * each on a new thread.
     *
     * @param error optional error which will be returned to the onQuadaRixReady(MIError) method.
     * @param clear `true` to flush all listeners, otherwise `false`
     */
    internal fun invokeOnQuadaRixReadyListeners(error: MIError?, clear: Boolean) {
        // Each listener gets its own thread, so the order and thread of the callbacks are not
        // fixed. With `clear` = false, listeners stay registered for a later call, as on the
        // invalid-key path.
        synchronized(readyListeners) {
            for (listener: OnQuadaRixReadyListener in readyListeners) {
                ThreadPoolManager.newThread(
                    Runnable { listener.onQuadaRixReady(error) }
                ).start()
            }
            if (clear) {
                readyListeners.clear()
            }
        }
    }

    /**
     * Only controls with a map view controller get the callback, and it goes to `onError` even
     * when `error` is null. LiveDataManager is told the application state is true only if it is
     * already initialized.
     */
    private fun notifyMapControlsReady(error: MIError?) {
        for (mapControl in ArrayList(mapControls)) {
            if (mapControl.getMapViewController() != null) mapControl.getControlCallbacks().onError(error)
        }

        if (LiveDataManager.isInitialized()) {
            LiveDataManager.getInstance().onApplicationStateChanged(true)
        }
    }

    /**
     * Reports online (true) when not initialized, without querying the network.
     */
    fun isOnline(): Boolean {
        if (!Preconditions.ensureInitialized { MPDebugLog.LogW(this.TAG, "isOnline: QuadaRix not initialized") }) {
            return true
        }
        return NetworkStatus.isOnline()
    }

    // endregion
    // region Sync methods
    @AnyThread
    fun synchronizeContent(onSyncDataReadyListener: OnSyncDataReadyListener?): Boolean {
        // Public entry point: it returns false before initialization and otherwise delegates as an
        // external call, which is subject to language deferral.
        if (!Preconditions.requireInitialized()) {
            return false
        }

        MPDebugLog.LogI(
            this.TAG,
            "synchronizeContent()"
        )

        return this.synchronizeContent(
            false, onSyncDataReadyListener
        )
    }

    /**
     * Returns false only when rejected. States with a non-null error reject at once and pass the
     * error to the listener. Initializing states set only a message, so they continue below.
     * Example: DATA_SYNCHRONIZING gets an error with code 20 and returns false.
     */
    fun synchronizeContent(isInternalCall: Boolean, onSyncDataReadyListener: OnSyncDataReadyListener?): Boolean {

        val currentState = this.state
        val syncButNotReadyError: MIError?
        val warningMessage: String?
        when (currentState) {
            QuadaRixState.NOT_INITIALIZED -> {
                syncButNotReadyError = MIError(
                    20, "${this.TAG}.synchronizeContent() was called before calling QuadaRix.initialize() or after QuadaRix.onApplicationTerminate() was called"
                )
                warningMessage = "synchronizeContent: QuadaRix hasn't been initialized yet (state = STATE_NOT_INITIALIZED)"
            }
            QuadaRixState.INITIALIZING,
            QuadaRixState.INITIALIZING_RESOLVING_GATEWAY,
            QuadaRixState.INITIALIZING_RESOLVING_GATEWAY_SYNCHRONIZING -> {
                warningMessage = "synchronizeContent: QuadaRix is still initializing, setting up a listener for when it's done..."
                syncButNotReadyError = null
            }
            QuadaRixState.DATA_SYNCHRONIZING -> {
                syncButNotReadyError = MIError(
                    20, "${this.TAG}.synchronizeContent() called while the previous call to synchronizeContent() didn't finish"
                )
                warningMessage = "synchronizeContent: QuadaRix is still synchronizing (state = STATE_DATA_SYNCHRONIZING)"
            }
            QuadaRixState.DATA_SYNCHRONIZATION_ERROR -> {
                syncButNotReadyError = MIError(100,
                    "${this.TAG}.synchronizedContent() called with invalid API key"
                )
                warningMessage = "synchronizeContent: QuadaRix has failed initialization with the current API key (state = STATE_DATA_SYNCHRONIZATION_ERROR)"
            }
            QuadaRixState.NO_DATA_SYNCHRONIZED, QuadaRixState.APPUSERROLES_SYNCHRONIZING, QuadaRixState.READY -> {
                syncButNotReadyError = null
                warningMessage = null
            }
        }

        // Both values must be non-null to reject; a message alone does not stop the call.
        if (warningMessage != null && syncButNotReadyError != null) {
            MPDebugLog.LogW(this.TAG, warningMessage)
            onSyncDataReadyListener?.onSyncReady(syncButNotReadyError)
            return false
        }

        /*
         * Handle interruption in case that a language switch was attempted.
         */
        if (!isInternalCall && languageChanging) {
            // During a language switch, the request is parked and true is returned. The did-change
            // listener's sync callback later replays it as another external call.
            deferredSyncListener =
                OnResultReadyListener { err ->
                    this.synchronizeContent(false, onSyncDataReadyListener)
                    this.deferredSyncListener = null
                }

            return true
        }

        // Outside gateway resolution, external calls reload solution data first and internal ones
        // continue directly. During gateway resolution, the state is changed quietly, the listener
        // is stored, and `stateChangedListener` is moved to the end of `stateListeners` to resume
        // at NO_DATA_SYNCHRONIZED.
        if (currentState != QuadaRixState.INITIALIZING_RESOLVING_GATEWAY && currentState != QuadaRixState.INITIALIZING_RESOLVING_GATEWAY_SYNCHRONIZING) {
            if (!isInternalCall) {
                loader.initSolutionData { err ->
                    this.continueSynchronizeContent(currentState, onSyncDataReadyListener)
                }
            } else {
                continueSynchronizeContent(currentState, onSyncDataReadyListener)
            }
        } else {
            // `notifyStateChanged` = false keeps this intermediate state hidden from listeners and
            // map controls.
            setState(QuadaRixState.INITIALIZING_RESOLVING_GATEWAY_SYNCHRONIZING, null, false)
            pendingSyncListener = onSyncDataReadyListener
            val listener = stateChangedListener
            // Remove-then-add leaves exactly one registration and places it last.
            if (null != listener) {
                removeOnInternalStateChangedListener(listener)
                addOnInternalStateChangedListener(listener)
            }
        }

        return true
    }

    @AnyThread
    internal fun continueSynchronizeContent(
        cState: QuadaRixState,
        onSyncDataReadyListener: OnSyncDataReadyListener?
    ) {
        MPDebugLog.LogI(this.TAG, "continueSynchronizeContent() state:$cState")

        // Dedup in `addOnSyncDataReadyListener` means a listener passed repeatedly is called once
        // per sync.
        if (onSyncDataReadyListener != null) {
            this.addOnSyncDataReadyListener(onSyncDataReadyListener)
        }

        stateFlags.clear(64)

        val mapControl: MapControl? = activeMapControlInstance
        if (mapControl != null) {
            // The deselect is posted to the UI thread, while `invalidate` on the next line runs on
            // the calling thread.
            ThreadPoolManager.runOnUiThread(Runnable { clearMapControlLocation(mapControl) })

            mapControl.getMapViewController().invalidate()
        }

        ThreadPoolManager.runOnInputOutputThread(
            Runnable {
                // Any sync result, error or null, goes to the ready listeners, which are then
                // cleared. `hasSyncStarted` is set after `syncData` returns, not after it
                // completes.
                loader.syncData { err -> invokeOnQuadaRixReadyListeners(err, true) }
                hasSyncStarted = true
                MPDebugLog.LogI(this.TAG, "continueSynchronizeContent() done")
            }
        )
    }

    private fun clearMapControlLocation(mapControl: MapControl) {
        mapControl.deSelectLocation()
    }

    /**
     * Completes a sync parked during gateway resolution. The `pendingSyncListener` field is read
     * but not reset here.
     */
    inner class InternalStateChangedListener :
        OnInternalStateChangedListener {
        override fun onStateChanged(newState: QuadaRixState) {
            val state = QuadaRixState.NO_DATA_SYNCHRONIZED
            if (newState === state) {
                continueSynchronizeContent(
                    state,
                    pendingSyncListener
                )
            }
        }
    }

    // endregion
    // region Location sources
    @AnyThread
    fun addLocationSources(
        locationSources: List<MPLocationSource>, onResultReadyListener: OnResultReadyListener?
    ) {
        // The union is compared by size. Example: existing [A,B] plus [B,C] gives {A,B,C}; 3 ≠ 2,
        // so it applies. Plus [A] gives size 2 and reports "NO SOURCES CHANGED". With no existing
        // sources it always applies, in the given order.
        if (!Preconditions.requireInitialized()) {
            onResultReadyListener?.onResultReady(MIError(MIErrorEnum.SDK_NOT_INITIALIZED))
            return
        }
        if (locationSources.isEmpty()) {
            onResultReadyListener?.onResultReady(MIError(MIErrorEnum.UNKNOWN_ERROR, "NO SOURCES GIVEN"))
            return
        }

        val existingSources: List<MPLocationSource>? = locationService?.getLocationSources()
        // A HashSet over existing sources does not keep their order in the merged list; only the
        // no-existing case uses LinkedHashSet.
        val uniqueComboSet: MutableSet<MPLocationSource> = if (existingSources != null) {
            HashSet(existingSources)
        } else {
            LinkedHashSet()
        }

        uniqueComboSet.addAll(locationSources)

        val uniqueArray: MutableList<MPLocationSource> = ArrayList(uniqueComboSet)

        if (existingSources == null || uniqueArray.size != existingSources.size) {
            this.setLocationSourcesInternal(
                uniqueArray, onResultReadyListener
            )
            return
        }
        onResultReadyListener?.onResultReady(MIError(MIErrorEnum.UNKNOWN_ERROR, "NO SOURCES CHANGED"))
    }

    @AnyThread
    fun removeLocationSources(
        locationSources: List<MPLocationSource>, onResultReadyListener: OnResultReadyListener?
    ) {
        // Example: existing [A,B,C] minus [B,D] gives [A,C]; 2 ≠ 3, so it applies. Minus [D]
        // leaves the size unchanged and reports "NO SOURCES CHANGED". With no existing sources, an
        // empty list is applied.
        if (!Preconditions.requireInitialized()) {
            onResultReadyListener?.onResultReady(MIError(MIErrorEnum.SDK_NOT_INITIALIZED))
            return
        }
        if (locationSources.isEmpty()) {
            onResultReadyListener?.onResultReady(MIError(MIErrorEnum.UNKNOWN_ERROR, "NO SOURCES GIVEN"))
            return
        }

        val existingSources: List<MPLocationSource>? = locationService?.getLocationSources()
        val remainingSources: MutableList<MPLocationSource> = if (existingSources != null) {
            ArrayList(existingSources)
        } else {
            ArrayList()
        }
        val toRemove = locationSources.toSet()
        remainingSources.removeAll(toRemove)

        if (existingSources == null || remainingSources.size != existingSources.size) {
            this.setLocationSourcesInternal(
                remainingSources, onResultReadyListener
            )
            return
        }
        onResultReadyListener?.onResultReady(MIError(MIErrorEnum.UNKNOWN_ERROR, "NO SOURCES CHANGED"))
    }

    @AnyThread
    fun setLocationSources(
        locationSources: List<MPLocationSource>, onResultReadyListener: OnResultReadyListener?
    ) {
        if (!Preconditions.requireInitialized()) {
            onResultReadyListener?.onResultReady(MIError(MIErrorEnum.SDK_NOT_INITIALIZED))
            return
        }

        // Unlike add and remove, there is no dedup or change check; the list is applied as given.
        this.setLocationSourcesInternal(
            locationSources, onResultReadyListener
        )
    }

    /**
     * Applies the location sources right away, or once the SDK has left its initializing states.
     */
    private fun setLocationSourcesInternal(
        locationSources: List<MPLocationSource>,
        onResultReadyListener: OnResultReadyListener?
    ) {
        // Captured now, because the result arrives on another thread. It decides whether the
        // caller's listener is posted with `runOnUiThread` or `runOnMainThread`.
        val wasInvokedFromUIThread = ThreadPoolManager.isMainThread()
        // While initializing, the request waits for a state change. The first change seen while
        // `pendingLocationSourcesListener` is set consumes it. If that state is ordered before
        // NO_DATA_SYNCHRONIZED, the sources are not applied.
        if (isInitializingState) {
            val listener = object : OnInternalStateChangedListener {
                override fun onStateChanged(newState: QuadaRixState) {
                    val pending = pendingLocationSourcesListener
                    if (pending != null) {
                        removeOnInternalStateChangedListener(pending)
                        pendingLocationSourcesListener = null
                        if (newState.compareTo(QuadaRixState.NO_DATA_SYNCHRONIZED) >= 0) {
                            addLocationSourcesInternal(wasInvokedFromUIThread, locationSources, onResultReadyListener)
                        }
                    }
                }
            }
            pendingLocationSourcesListener = listener
            addOnInternalStateChangedListener(listener)
            return
        }
        addLocationSourcesInternal(wasInvokedFromUIThread, locationSources, onResultReadyListener)
    }

    private fun addLocationSourcesInternal(
        wasInvokedFromUIThread: Boolean,
        locationSources: List<MPLocationSource>,
        onResultReadyListener: OnResultReadyListener?
    ) {
        // Every result from `loadLocationSources` is forwarded on the thread type captured in
        // `setLocationSourcesInternal`.
        loadLocationSources(locationSources) { err ->
            if (onResultReadyListener != null) {
                if (wasInvokedFromUIThread) {
                    ThreadPoolManager.runOnUiThread(Runnable { onResultReadyListener.onResultReady(err) })
                } else {
                    ThreadPoolManager.runOnMainThread(Runnable { onResultReadyListener.onResultReady(err) })
                }
            }
        }
    }

    /**
     * The observer is created once and keeps the listener from its first creation. Later calls
     * reuse it, so AVAILABLE and UNAVAILABLE results go to that first listener. On success, flags
     * 1 and 2 are recomputed. Example: [QuadaRix source, custom source] sets both.
     */
    private fun loadLocationSources(
        locationSources: List<MPLocationSource>?,
        onResultReadyListener: OnResultReadyListener?
    ) {
        if (locationService == null) {
            locationService = LocationDataManager()
        }
        if (locationsObserver == null) {
            val observer = InternalLocationsObserver(onResultReadyListener)
            locationsObserver = observer
            locationService?.setLocationsObserver(observer)
        }
        val service = locationService
        if (service != null) {
            val observer = locationsObserver
            if (observer != null) {
                service.setLocationSources(locationSources, observer, syncedVenueIds) { err ->
                    if (err == null) {
                        // Bits 1 and 2: QuadaRix / external location sources are in use
                        stateFlags.clear(3)
                        // Each source sets one flag: bit 1 for a QuadaRix source, bit 2 for any
                        // other type.
                        if (locationSources != null) {
                            for (source in locationSources) {
                                if (source is MPQuadaRixLocationSource) {
                                    stateFlags.set(1)
                                    continue
                                }
                                stateFlags.set(2)
                            }
                        } else {
                            // A null source list means the default QuadaRix source is used.
                            stateFlags.set(1)
                        }
                        val venueIds = syncedVenueIds
                        // With an explicitly empty venue set no venue data is awaited, so the
                        // caller is completed here with null.
                        if (venueIds != null && venueIds.isEmpty() && onResultReadyListener != null) {
                            onResultReadyListener.onResultReady(null)
                        }
                    }
                }
            }
        }
    }

    // endregion
    // region Generic Listeners methods
    @Synchronized
    fun addOnSyncDataReadyListener(onSyncDataReadyListener: OnSyncDataReadyListener) {
        // Remove-then-add drops duplicates and moves the listener to the end of the call order.
        syncDataListeners.remove(onSyncDataReadyListener)
        syncDataListeners.add(onSyncDataReadyListener)
    }

    @Synchronized
    fun removeOnSyncDataReadyListener(onSyncDataReadyListener: OnSyncDataReadyListener) {
        syncDataListeners.remove(onSyncDataReadyListener)
    }

    private fun clearSyncDataListeners() {
        syncDataListeners.clear()
    }

    /**
     * Holds a single listener; a new call replaces the old one. `onAllDataReady` fires it once on
     * the main thread and then nulls it.
     */
    fun iSetVenueAndBuildingDataReadyListener(onSyncDataReadyListener: OnSyncDataReadyListener?) {
        MPDebugLog.LogI(
            this.TAG,
            "Setting onSyncVenueAndBuildingDataReadyListener: $onSyncDataReadyListener"
        )
        venueBuildingReadyListener = onSyncDataReadyListener
    }

    fun invokeOnSyncDataReadyListener(error: MIError?) {
        // The list is taken and cleared later on the main thread, so listeners added before that
        // runs are fired too; they run outside the lock.
        ThreadPoolManager.runOnMainThread(
            Runnable {
                for (listener in synchronized(this) { ArrayList(syncDataListeners).also { syncDataListeners.clear() } }) {
                    listener.onSyncReady(error)
                }
            }
        )
    }

    /**
     * Afterwards, a sync requested during gateway resolution is stored but no listener resumes it.
     */
    @Synchronized
    fun clearOnInternalStateChangedListener() {
        stateListeners.clear()
        stateChangedListener = null
    }

    val isTerminating: Boolean
        // Bit 512: the SDK is terminating
        @Synchronized get() = stateFlags.get(512)

    @Synchronized
    fun setAsTerminating() {
        // Once set, the `isTerminating` guards make getters, location loading and `onAllDataReady`
        // return early.
        stateFlags.set(512)
    }

    @Synchronized
    fun addOnInternalStateChangedListener(listener: OnInternalStateChangedListener) {
        stateListeners.remove(listener)
        stateListeners.add(listener)
    }

    @Synchronized
    fun removeOnInternalStateChangedListener(listener: OnInternalStateChangedListener) {
        stateListeners.remove(listener)
    }

    fun invokeLocationsStatusChanged(status: MPLocationSourceStatus, sourceId: Int) {
        // Location listeners are told before the source status listeners; outside the lock, as below.
        for (listener in synchronized(this) { ArrayList(this.locationsUpdatedListeners) }) {
            listener.onStatusChanged(status, sourceId)
        }
        for (listener in synchronized(this) { ArrayList(this.locationSourceStatusListeners) }) {
            listener.onStatusChanged(status, sourceId)
        }
    }

    fun invokeLocationsUpdated(locations: List<MPLocation>, sourceId: Int) {
        // The listeners run outside the lock: a map's refresh waits on the UI thread, which may wait for the lock.
        for (listener in synchronized(this) { ArrayList(this.locationsUpdatedListeners) }) {
            listener.onLocationsAdded(locations, sourceId)
        }
    }

    fun invokeLocationsRemoved(locations: List<MPLocation>, sourceId: Int) {
        // The listeners run outside the lock: a map's refresh waits on the UI thread, which may wait for the lock.
        for (listener in synchronized(this) { ArrayList(this.locationsUpdatedListeners) }) {
            listener.onLocationsRemoved(locations, sourceId)
        }
    }

    // endregion
    // region LocationService methods
    fun addLocationsUpdatedListener(locationsUpdatedListener: LocationSourceListener) {
        // Remove-then-add keeps one entry per listener and moves it last.
        locationsUpdatedListeners.remove(locationsUpdatedListener)
        locationsUpdatedListeners.add(locationsUpdatedListener)
    }

    fun removeLocationsUpdatedListener(locationsUpdatedListener: LocationSourceListener?) {
        locationsUpdatedListeners.remove(locationsUpdatedListener)
    }

    private fun clearLocationsUpdatedListeners() {
        locationsUpdatedListeners.clear()
    }

    /**
     * Called after a language change: external sources are refreshed, then provider URLs are
     * rebuilt for the current language.
     */
    internal fun updateDataProviderUrls() {
        locationService?.refreshExternalSources()

        loader.updateDataProviderUrls(getLanguage())
    }

    fun addLocationSourceOnStatusChangedListener(listener: MPLocationSourceOnStatusChangedListener?) {
        // A null listener, or a call before initialization, is ignored without an error.
        if (listener != null && Preconditions.requireInitialized()) {
            locationSourceStatusListeners.remove(listener)
            locationSourceStatusListeners.add(listener)
        }
    }

    fun removeLocationSourceOnStatusChangedListener(listener: MPLocationSourceOnStatusChangedListener?) {
        if (listener == null) {
            return
        }
        locationSourceStatusListeners.remove(listener)
    }

    /**
     * Drops the SDK back to NOT_INITIALIZED and hands the error to the ready listeners, clearing
     * them so they fire once.
     */
    fun handleSyncError(error: MIError) {
        setState(QuadaRixState.NOT_INITIALIZED, error)
        invokeOnQuadaRixReadyListeners(error, true)
    }

    fun setPositionProvider(positionProvider: MPPositionProvider?) {
        if (!Preconditions.ensureInitialized { MPDebugLog.LogW(this.TAG, "setPositionProvider: QuadaRix not initialized") }) {
            return
        }

        // For a non-null provider, every registered position listener is re-attached and
        // immediately receives the latest position, if there is one. Listeners are first detached
        // from the previous provider.
        applyPositioning(false)
        // The first `applyPositioning(false)` runs against the old provider; this assignment then
        // switches the target. When null, the later `applyPositioning(false)` returns at once
        // because no provider is set.
        this.positionProvider = positionProvider

        // Bit 128: a position provider is set
        if (positionProvider != null) {
            applyPositioning(true)
            stateFlags.set(128)
            return
        }
        applyPositioning(false)
        stateFlags.clear(128)
    }

    fun getPositionProvider(): MPPositionProvider? {
        if (!Preconditions.requireInitialized()) {
            return null
        }
        return this.positionProvider
    }

    /**
     * With no provider, listeners are left alone. Each listener is removed before it is re-added,
     * so no listener is attached twice. The elvis `return` leaves the whole method, not just this
     * iteration, if the position reads null the second time.
     */
    private fun applyPositioning(doPositioning: Boolean) {
        if (this.positionProvider == null) {
            return
        }
        for (listener in positionUpdateListeners) {
            positionProvider?.removeOnPositionUpdateListener(listener)
            if (doPositioning) {
                positionProvider?.addOnPositionUpdateListener(listener)
                if (positionProvider?.latestPosition != null) {
                    val latestPosition = positionProvider?.latestPosition ?: return
                    listener.onPositionUpdate(latestPosition)
                }
            }
        }
    }

    fun getLocationById(id: String?): MPLocation? {
        if (!Preconditions.requireInitialized()) {
            return null
        }
        // A null or empty id returns null without querying the service.
        if (TextUtils.isEmpty(id)) {
            return null
        }
        return locationService?.getLocationById(id)
    }

    fun getLocationsByExternalIds(externalIds: List<String>): List<MPLocation> {
        if (!Preconditions.requireInitialized()) {
            return ArrayList()
        }
        // A null service throws in developer mode and otherwise yields an empty list.
        val locations = locationService?.getLocationsByExternalIds(externalIds)
        if (locations == null) {
            if (MPDebugLog.isDeveloperMode()) {
                throw QuadaRixException(
                    MPDebugLog.sGeneralTag + this.TAG + ".getLocationsByIds() - [internal] locationService is null"
                )
            }
            return emptyList()
        }
        return locations
    }

    /**
     * Requires `initializeServices` to have set `query`; otherwise `query!!` throws. Each call
     * replaces the shared `filter` field and includes locations that are not searchable.
     */
    @WorkerThread
    fun getLocationsOverlappingRect(
        mapExtend: MPMapExtend,
        floorIndex: Int
    ): List<MPLocation> {
        if (locationService == null) {
            if (MPDebugLog.isDeveloperMode()) {
                throw QuadaRixException(
                    MPDebugLog.sGeneralTag + this.TAG + ".getLocationsOverlappingRect() - locationService hasn't been setup yet"
                )
            }
            return ArrayList(0)
        }
        filter = MPFilter.Builder()
            .setMapExtend(mapExtend)
            .setFloorIndex(floorIndex)
            .setIgnoreLocationSearchableStatus(true)
            .build()
        val result = locationService?.queryLocations(query!!, filter!!)
        return result ?: emptyList()
    }

    /**
     * `applyPositioning(true)` walks all listeners, so each existing listener also receives the
     * latest position again.
     */
    fun addOnPositionUpdateListener(onPositionUpdateListener: OnPositionUpdateListener) {
        positionUpdateListeners.remove(onPositionUpdateListener)
        positionUpdateListeners.add(onPositionUpdateListener)
        applyPositioning(true)
    }

    fun removeOnPositionUpdateListener(onPositionUpdateListener: OnPositionUpdateListener?) {
        positionUpdateListeners.remove(onPositionUpdateListener)
        if (onPositionUpdateListener != null) {
            positionProvider?.removeOnPositionUpdateListener(onPositionUpdateListener)
        }
    }

    private fun clearPositionUpdateListeners() {
        positionUpdateListeners.clear()
    }

    /**
     * Returns the resolver's result. It returns false before initialization and before
     * `onLocationDataLoaded` has created a resolver.
     */
    fun addDisplayRuleForLocation(location: MPLocation, displayRule: MPDisplayRule): Boolean {
        if (Preconditions.requireInitialized() && displayRuleManager != null) {
            return displayRuleManager!!.setLocationRule(
                location,
                displayRule
            )
        }
        return false
    }

    fun removeDisplayRuleForLocation(location: MPLocation): Boolean {
        if (Preconditions.requireInitialized()) {
            displayRuleManager?.removeLocationRule(location)
        }
        return false
    }

    fun getDisplayRule(location: MPLocation): MPDisplayRule? {
        if (Preconditions.requireInitialized()) {
            // When the location uses its type rule, the type name goes to `findRule`, and the
            // location's own rule is not consulted.
            if (location.useTypeDisplayRule && location.type != null) {
                val type = location.type ?: return null
                return getDisplayRule(type)
            }
            if (displayRuleManager != null) {
                return displayRuleManager!!.getLocationRule(location)
            }
        }
        return null
    }

    fun getDisplayRule(name: String): MPDisplayRule? {
        if (Preconditions.requireInitialized() && displayRuleManager != null) {
            return displayRuleManager!!.findRule(name)
        }
        return null
    }

    fun getDisplayRule(solutionDisplayRule: MPSolutionDisplayRule): MPDisplayRule? {
        if (Preconditions.requireInitialized() && displayRuleManager != null) {
            return displayRuleManager!!.getSolutionRule(solutionDisplayRule)
        }
        return null
    }

    /**
     * A new WeakReference is built on each call, wrapping the current resolver, which may be null.
     */
    fun getDisplayRuleManager(): WeakReference<DisplayRuleResolver?> {
        return WeakReference(this.displayRuleManager)
    }

    fun isSpecificVenueLoaded(): Boolean {
        return specificVenueLoaded
    }

    /**
     * Does nothing, and never calls back, when the context is gone or termination has started.
     * Without sources it loads the default QuadaRix source (null list) and reports on the main
     * thread unless termination began meanwhile. Otherwise sources are re-initialised on the
     * location thread, and `resultReadyListener` is not passed on in that branch.
     */
    fun loadLocationData(resultReadyListener: OnResultReadyListener) {
        if (applicationContext == null || isTerminating) {
            return
        }
        if (locationService == null) {
            locationService = LocationDataManager()
        }

        val service = locationService
        if (service != null && !service.hasSources()) {
            loadLocationSources(null) { err ->
                ThreadPoolManager.runOnMainThread(
                    Runnable {
                        if (!isTerminating) {
                            resultReadyListener.onResultReady(err)
                        }
                    }
                )
            }
            return
        }
        ThreadPoolManager.runOnLocationThread(
            Runnable { locationService?.initSources(true) { } }
        )
    }

    /**
     * Any loader error triggers `retryLoadingData` and stops here. Otherwise routing data from all
     * venue handlers is merged into the directions service, the venue/building listener fires
     * once, and location data is loaded. `rebuildLocationGroups` runs at once, without waiting for
     * the location result.
     */
    fun onAllDataReady(errors: List<MIError>) {
        if (isTerminating || !isInitialized) {
            return
        }
        if (errors.isNotEmpty()) {
            loader.retryLoadingData()
            return
        }

        val venueHandlers = loader.getVenueHandlers().orEmpty()
        if (venueHandlers.isNotEmpty()) {
            val fcList: MutableList<GraphCollection> =
                ArrayList<GraphCollection>()
            val rbList: MutableList<RouteLayerCollection> =
                ArrayList<RouteLayerCollection>()
            for (venueHandler in venueHandlers) {
                fcList.add(venueHandler.floorplan)
                rbList.add(venueHandler.theme)
            }
            MPDirectionsService.setGraphData(GraphCollection.merge(fcList))
            MPDirectionsService.setDataSource(RouteLayerCollection.merge(rbList))
        }

        if (venueBuildingReadyListener != null) {
            ThreadPoolManager.runOnMainThread(
                Runnable {
                    venueBuildingReadyListener?.onSyncReady(null)
                    venueBuildingReadyListener = null
                }
            )
        }

        loadLocationData { err ->
            this.onLocationDataLoaded(errors, err)
        }
        rebuildLocationGroups()
    }

    /**
     * Reached from `onAllDataReady` with an empty `errors` list, since non-empty lists retry
     * instead. It reuses the resolver when it belongs to the current key. Otherwise it builds one
     * and applies the solution asynchronously. With no solution, error 1035 is added and
     * `loadAdditionalData` is not called.
     */
    private fun onLocationDataLoaded(errors: List<MIError>, error: MIError?) {
        val allErrors: MutableList<MIError> = ArrayList(errors)
        if (error != null) {
            allErrors.add(error)
        }

        val manager = displayRuleManager
        // `===` compares references, so only the same String instance counts as a match; otherwise
        // the resolver is rebuilt.
        if (manager != null && manager.getRulesetId() === QuadaRix.getAPIKey()) {
            // Errors are folded into one message with `joinToString`'s default ", " separator.
            // Example: [e1, e2] becomes MIError(1000, "e1, e2").
            val aggregateError = if (allErrors.isNotEmpty()) MIError(1000, allErrors.joinToString()) else null
            setState(QuadaRixState.READY, aggregateError)
            notifyMapControlsReady(aggregateError)
            invokeOnSyncDataReadyListener(aggregateError)
            loader.loadAdditionalData()
            return
        }

        displayRuleManager = DisplayRuleResolver(QuadaRix.getAPIKey())
        val solution = QuadaRix.getSolution()
        if (solution != null) {
            displayRuleManager?.applySolution(solution, QuadaRix.getLocations()) { err ->
                if (err != null) {
                    allErrors.add(err)
                }
                finishLoadWithErrors(allErrors)
                loader.loadAdditionalData()
            }
            return
        }
        allErrors.add(MIError(1035))
        finishLoadWithErrors(allErrors)
    }

    /**
     * Same aggregation as above; it sets READY, then notifies map controls and sync listeners with
     * the combined error or null.
     */
    private fun finishLoadWithErrors(errors: List<MIError>) {
        val error = if (errors.isNotEmpty()) MIError(1000, errors.joinToString()) else null
        setState(QuadaRixState.READY, error)
        notifyMapControlsReady(error)
        invokeOnSyncDataReadyListener(error)
    }

    private fun rebuildLocationGroups() {
        val venues = getVenues()
        val buildings = getBuildings()
        val categories = getCategories()
        // All three collections must be present; the lists are read on the calling thread and
        // grouped on the location thread.
        if (venues != null && buildings != null && categories != null) {
            val venueList = venues.getVenues()
            val buildingList = buildings.getBuildings()
            val categoryList = categories.getCategories()
            ThreadPoolManager.runOnLocationThread(
                Runnable {
                    val service = locationService
                    if (service != null) {
                        service.rebuildGroups(venueList, buildingList, categoryList)
                    } else {
                        MPDebugLog.LogW("MAPS:", "locationService is null")
                    }
                }
            )
        }
    }

    inner class InternalLanguageWillChangeListener :
        LanguageChangeListener {
        /**
         * Only raises the flag; sync requests now wait until the did-change listener clears it.
         */
        override fun onLanguageWillChange(currentLanguage: String?, newLanguage: String) {
            languageChanging = true
        }
    }

    inner class InternalLanguageDidChangeListener : LanguageListener {
        /**
         * Map controls always hear about the change. With no previous language, the method stops
         * after that, so `languageChanging` is not reset on that path.
         */
        override fun onLanguageDidChange(newLanguage: String, previousLanguage: String?) {
            if (previousLanguage != null && previousLanguage != newLanguage) {
                val logEvent =
                    LogEvent.create(
                        LogDomain.Configuration,
                        Event.LanguageChanged
                    )
                        .addParameter("language", newLanguage)
                Logger.getInstance().logEvent(logEvent)
            }
            for (mapControl in mapControls) {
                mapControl.onLanguageChanged(newLanguage, previousLanguage)
            }

            if (previousLanguage != null) {
                updateDataProviderUrls()
                clearDataProvidersCache()

                locationService?.onLanguageChanged()

                // Cleared before `synchronizeContent`, so that call is not itself deferred. Its
                // callback then replays a request parked during the switch.
                languageChanging = false

                synchronizeContent(OnSyncDataReadyListener { err ->
                    deferredSyncListener?.onResultReady(err)
                })
            }
        }
    }

    /**
     * Bound to the result listener present when `loadLocationSources` first created it.
     */
    inner class InternalLocationsObserver(private val resultListener: OnResultReadyListener?) : MPLocationsObserver {

        override fun onLocationsUpdated(locations: List<MPLocation>?, source: MPLocationSource) {
            if (locations != null) {
                invokeLocationsUpdated(
                    locations, source.sourceId
                )
            }
        }

        /**
         * Display rules for the deleted locations are dropped before the listeners are told.
         */
        override fun onLocationsDeleted(locations: List<MPLocation>?, source: MPLocationSource) {
            if (locations != null) {
                displayRuleManager?.removeLocationRules(locations)

                invokeLocationsRemoved(
                    locations, source.sourceId
                )
            }
        }

        /**
         * Status handling is moved to the main thread, so all status listeners and venue callbacks
         * run there.
         */
        override fun onStatusChanged(status: MPLocationSourceStatus, source: MPLocationSource) {
            val quadaRix = this@QuadaRixInternal
            ThreadPoolManager.runOnMainThread(
                Runnable { onSourceStatusChanged(quadaRix, status, source, this) }
            )
        }

        private fun onSourceStatusChanged(
            quadaRix: QuadaRixInternal,
            status: MPLocationSourceStatus,
            source: MPLocationSource,
            locationListener: InternalLocationsObserver
        ) {
            quadaRix.invokeLocationsStatusChanged(status, source.sourceId)
            // Only the QuadaRix location source drives the result listener, display rules and
            // venue status.
            if (source !is MPQuadaRixLocationSource) {
                return
            }

            // Repeats on every AVAILABLE event. Display rules are added only when a result
            // listener exists. Statuses other than AVAILABLE and UNAVAILABLE do not complete the
            // listener.
            if (status === MPLocationSourceStatus.AVAILABLE && locationListener.resultListener != null) {
                locationListener.resultListener.onResultReady(null)
                quadaRix.displayRuleManager?.addLocationRules(source.locations)
            } else if (status === MPLocationSourceStatus.UNAVAILABLE) {
                locationListener.resultListener?.onResultReady(
                    MIError(MIErrorEnum.DATALOADER_LOCATIONS_NETWORK_ERROR)
                )
            }

            // The emptiness check is made without the lock; iteration and the callbacks run while
            // `venueStatusLock` is held.
            if (quadaRix.venueStatusListeners.isNotEmpty()) {
                synchronized(quadaRix.venueStatusLock) {
                    for (listener in quadaRix.venueStatusListeners) {
                        if (status === MPLocationSourceStatus.AVAILABLE) {
                            listener.OnVenueStatusChanged(
                                source.venue,
                                MPVenueStatus.LOADED
                            )
                        } else if (status === MPLocationSourceStatus.UNAVAILABLE) {
                            listener.OnVenueStatusChanged(
                                source.venue,
                                MPVenueStatus.UNAVAILABLE
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs no initialization: it resolves the gateway for the given key and maps it to auth
     * details, or passes null on any error.
     */
    fun getAuthenticationDetails(apiKey: String, onAuthDetailsReadyListener: OnAuthDetailsReadyListener) {
        UrlClient.fetchGateway(
            apiKey
        ) { err ->
            if (err == null) {
                onAuthDetailsReadyListener.onAuthDetailsReady(UrlClient.getGateway().toAuthDetails())
            } else {
                onAuthDetailsReadyListener.onAuthDetailsReady(null)
            }
        }
    }

    fun checkOfflineDataAvailability(): Boolean {
        if (!Preconditions.ensureInitialized { MPDebugLog.LogW(this.TAG, "checkOfflineDataAvailability: QuadaRix not initialized") }) {
            return false
        }
        return loader.checkOfflineDataAvailability()
    }

    fun getSolution(): MPSolution? {
        // Returns null once termination has started, even if the loader still holds a solution.
        if (!Preconditions.requireInitialized() || isTerminating) return null
        return loader.solution
    }

    fun getAppConfig(): MPAppConfig? {
        if (!Preconditions.requireInitialized() || isTerminating) return null
        return loader.appConfig
    }

    /**
     * Unless forced, it refuses while syncing or initializing, logging and asserting instead. It
     * ends in NO_DATA_SYNCHRONIZED, which in `setState` may start `continueSynchronizeContent`.
     * Before initialization `getImageProvider` returns a no-op.
     */
    fun clearCachedData(force: Boolean) {

        if (!force) {
            val errorInfo: String? = when (this.state) {
                QuadaRixState.NO_DATA_SYNCHRONIZED, QuadaRixState.READY, QuadaRixState.NOT_INITIALIZED, QuadaRixState.DATA_SYNCHRONIZATION_ERROR -> null
                QuadaRixState.DATA_SYNCHRONIZING, QuadaRixState.APPUSERROLES_SYNCHRONIZING -> "clearCachedData: QuadaRix is still synchronizing"
                QuadaRixState.INITIALIZING, QuadaRixState.INITIALIZING_RESOLVING_GATEWAY, QuadaRixState.INITIALIZING_RESOLVING_GATEWAY_SYNCHRONIZING -> "clearCachedData: QuadaRix is still initializing"
            }

            if (errorInfo != null) {
                MPDebugLog.LogW(this.TAG, errorInfo)
                MPDebugLog.Assert(false, "" + errorInfo)
                return
            }
        }

        getImageProvider().clearCache()
        clearDataProvidersCache()
        setState(QuadaRixState.NO_DATA_SYNCHRONIZED, null)
    }

    fun clearDataProvidersCache() {
        locationService?.clearCaches()
        loader.clearDataProvidersCache()
    }

    fun setLanguage(language: String): Boolean {
        // An empty string is rejected before reaching LanguageManager; the return value is
        // LanguageManager's own result.
        if (!Preconditions.checkArgument(
                language.length > 0,
                "Given value cannot be null or an empty string"
            )
        ) {
            return false
        }

        return LanguageManager.getInstance().setLanguage(
            language
        )
    }

    fun getAvailableLanguages(): List<String>? {
        return LanguageManager.getInstance().getAvailableLanguages() as List<String>?
    }

    fun getLanguage(): String {
        return LanguageManager.getInstance().currentLanguage
    }

    fun getDefaultLanguage(): String? {
        return LanguageManager.getInstance().getDefaultLanguage()
    }

    fun getNetworkOptions(): MPNetworkOptions? {
        return UrlClient.getNetworkOptions()
    }

    fun setNetworkOptions(mpNetworkOptions: MPNetworkOptions) {
        UrlClient.setNetworkOptions(mpNetworkOptions)
    }

    fun disableEventLogging(disableLogging: Boolean) {
        // Each call installs a new config, so logging ends up enabled exactly when
        // `disableLogging` is false.
        val eventLoggingConfig = EventLoggingConfig()
        eventLoggingConfig.setEventLoggingEnabled(!disableLogging)
        Logger.getInstance().setLoggingConfig(eventLoggingConfig)
    }

    // endregion
    // region Offline data management
    /**
     * Check whether or not the SDK is in offline mode, which is
     * configured via [setOfflineMode].
     *
     * @return `true` if data is not allowed to be downloaded, or the SDK isn't initialized
     */
    val isOfflineMode: Boolean
        get() {
            // Reports offline (true) when not initialized.
            if (!Preconditions.ensureInitialized { MPDebugLog.LogW(this.TAG, "isAllowedToDownloadData: QuadaRix not initialized") }) {
                return true
            }
            return !NetworkStatus.isAllowedToDownload()
        }

    fun setOfflineMode(offlineMode: Boolean) {
        if (!Preconditions.requireInitialized()) {
            return
        }

        NetworkStatus.setAllowedToDownload(!offlineMode)
    }

    /**
     * True in both gateway states, including the one entered when a sync was requested
     * mid-resolution.
     */
    val isResolvingGateway: Boolean
        get() {
            if (!Preconditions.requireInitialized()) {
                return false
            }
            val currentState = this.state
            return currentState === QuadaRixState.INITIALIZING_RESOLVING_GATEWAY ||
                    currentState === QuadaRixState.INITIALIZING_RESOLVING_GATEWAY_SYNCHRONIZING
        }

    val isResolvingGatewayFromSync: Boolean
        get() {
            if (!Preconditions.requireInitialized()) {
                return false
            }
            val state = this.state
            return state === QuadaRixState.INITIALIZING_RESOLVING_GATEWAY_SYNCHRONIZING
        }

    val isSynchronizingContent: Boolean
        get() {
            if (!Preconditions.ensureInitialized { MPDebugLog.LogW(this.TAG, "isSynchronizingContent: QuadaRix not initialized") }) {
                return false
            }
            val currentState = this.state
            return currentState === QuadaRixState.DATA_SYNCHRONIZING
        }

    val isReady: Boolean
        get() {
            if (!Preconditions.ensureInitialized { MPDebugLog.LogW(this.TAG, "isReady: QuadaRix not initialized") }) {
                return false
            }

            return (this.state == QuadaRixState.READY)
        }

    val isInitialized: Boolean
        get() {
            return Preconditions.ensureInitialized { MPDebugLog.LogW(this.TAG, "isInitialized: QuadaRix not initialized") }
        }

    /**
     * Reads the state directly, without an initialization check.
     */
    fun hasInitializationFailed(): Boolean {
        return (this.state == QuadaRixState.DATA_SYNCHRONIZATION_ERROR)
    }

    fun hasSynchronizeContentBeenCalled(): Boolean {
        if (!Preconditions.ensureInitialized { MPDebugLog.LogW(this.TAG, "hasSynchronizeContentBeenCalled: QuadaRix not initialized") }) {
            return false
        }
        // NO_DATA_SYNCHRONIZED counts as not yet called; only the syncing states and READY count.
        return when (this.state) {
            QuadaRixState.NOT_INITIALIZED, QuadaRixState.INITIALIZING, QuadaRixState.INITIALIZING_RESOLVING_GATEWAY, QuadaRixState.INITIALIZING_RESOLVING_GATEWAY_SYNCHRONIZING, QuadaRixState.DATA_SYNCHRONIZATION_ERROR, QuadaRixState.NO_DATA_SYNCHRONIZED -> false
            QuadaRixState.DATA_SYNCHRONIZING, QuadaRixState.APPUSERROLES_SYNCHRONIZING, QuadaRixState.READY -> true
        }
    }

    /**
     * Subscribe to venues for synchronizing.
     * @param venueIds venue_ids to subscribe to.
     */
    fun addVenuesToSync(venueIds: List<String>) {
        // Union keeps the existing order, then the new ids. Example: {a,b} plus [b,c] gives
        // {a,b,c}. The logged count is the requested number, 2 here. Only ids without a handler
        // get a new MapDataLoader, whose completion calls `onSyncVenueReady`.
        specificVenueLoaded = true
        val temp: Collection<String> = syncedVenueIds?.union(venueIds) ?: venueIds
        syncedVenueIds = LinkedHashSet(temp)

        val logEvent =
            LogEvent.create(
                LogDomain.VenueSync,
                Event.VenuesAdded
            )
                .addParameter("venue_count", java.lang.String.valueOf(venueIds.size))

        Logger.getInstance().logEvent(logEvent)

        for (venueId: String in venueIds) {
            val handler = loader.getVenueHandler(venueId)
            if (handler == null) {
                loader.addVenueHandler(
                    venueId,
                    MapDataLoader(
                        venueId
                    )
                    { err ->
                        onSyncVenueReady(venueId, err)
                    }
                )
            }
        }
    }

    /**
     * After one venue finishes, groups are rebuilt, that venue's external source is refreshed, and
     * routing data is re-merged across all current handlers.
     */
    private fun onSyncVenueReady(venueId: String, err: MIError?) {
        rebuildLocationGroups()
        locationService?.updateExternalSources(listOf(venueId))

        val gcs: MutableList<GraphCollection> =
            ArrayList()
        for (venueHandler in loader.getVenueHandlers().orEmpty()) {
            gcs.add(venueHandler.floorplan)
        }
        val rbs: MutableList<RouteLayerCollection> =
            ArrayList()
        for (venueHandler in loader.getVenueHandlers().orEmpty()) {
            rbs.add(venueHandler.theme)
        }

        MPDirectionsService.setGraphData(GraphCollection.merge(gcs))
        MPDirectionsService.setDataSource(RouteLayerCollection.merge(rbs))
    }

    /**
     * The event is logged even when no venues are tracked; in that case the method returns before
     * anything is released. An emptied set becomes null, which means no venue restriction again.
     * Every requested id, tracked or not, is reported as NO_VENUE.
     */
    fun removeVenuesFromSync(venueIds: List<String>) {
        val logEvent =
            LogEvent.create(
                LogDomain.VenueSync,
                Event.VenuesRemoved
            )
                .addParameter("venue_count", java.lang.String.valueOf(venueIds.size))
        Logger.getInstance().logEvent(logEvent)

        val venues = syncedVenueIds ?: return

        venues.removeAll(venueIds.toSet())
        if (venues.isEmpty()) {
            syncedVenueIds = null
        }
        for (venueId: String in venueIds) {
            val handler = loader.getVenueHandler(venueId)

            if (handler != null) {
                handler.release()
                loader.removeVenueHandler(venueId)
            }
        }
        locationService?.removeExternalSources(venueIds)

        val gcs: MutableList<GraphCollection> =
            ArrayList()
        for (venueHandler in loader.getVenueHandlers().orEmpty()) {
            gcs.add(venueHandler.floorplan)
        }
        val rbs: MutableList<RouteLayerCollection> =
            ArrayList()
        for (venueHandler in loader.getVenueHandlers().orEmpty()) {
            rbs.add(venueHandler.theme)
        }

        MPDirectionsService.setGraphData(GraphCollection.merge(gcs))
        MPDirectionsService.setDataSource(RouteLayerCollection.merge(rbs))

        rebuildLocationGroups()

        for (venueId: String in venueIds) {
            synchronized(venueStatusLock) {
                for (listener in venueStatusListeners) {
                    listener.OnVenueStatusChanged(venueId, MPVenueStatus.NO_VENUE)
                }
            }
        }
    }

    /**
     * A copy, so callers cannot modify `syncedVenueIds`.
     */
    fun getSyncedVenues(): List<String> {
        return syncedVenueIds?.toList() ?: emptyList()
    }

    /**
     * Unlike the other add methods there is no dedup, so a listener added twice is called twice.
     */
    fun addOnVenueStatusChangedListener(venueStatusListener: MPVenueStatusListener) {
        synchronized(venueStatusLock) { venueStatusListeners.add(venueStatusListener) }
    }

    fun removeOnVenueStatusChangedListener(venueStatusListener: MPVenueStatusListener) {
        synchronized(venueStatusLock) { venueStatusListeners.remove(venueStatusListener) }
    }

    fun addOnQuadaRixReadyListener(listener: OnQuadaRixReadyListener) {
        synchronized(readyListeners) {
            readyListeners.remove(listener)
            readyListeners.add(listener)
        }
    }

    fun removeOnQuadaRixReadyListener(listener: OnQuadaRixReadyListener) {
        synchronized(readyListeners) {
            readyListeners.remove(listener)
        }
    }

    /**
     * Returns the authentication token.
     */
    fun getAuthToken(): String? {
        return authToken
    }

    /**
     * An empty token is ignored, and the previous token stays.
     */
    fun setAuthToken(authToken: String) {
        if (authToken.isNotEmpty()) {
            this.authToken = authToken
        }
    }

    fun setInternalOnQuadaRixReadyListener(listener: OnQuadaRixReadyListener) {
        this.internalReadyListener = listener
    }

    fun registerMapControlInstance(mapControlInstance: MapControl): Boolean {
        // ArrayList accepts duplicates, so the same control can be registered twice.
        if (!mapControls.add(mapControlInstance)) {
            return false
        }
        return true
    }

    fun unregisterMapControlInstance(mapControlInstance: MapControl) {
        if (mapControls.isEmpty()) {
            return
        }
        // Removes only the first occurrence of a control that was registered more than once.
        mapControls.remove(mapControlInstance)
    }

    /**
     * Get the [MPDataSetCache] instance currently used
     *
     * @return current used [MPDataSetCache] instance
     */
    fun getCurrentDataSetCache(): MPDataSetCache? {
        return currentDataSetCache
    }

    /**
     * Asserts when the key is unset and then returns an empty string instead of null.
     */
    @get:JvmName("getRequiredAPIKey")
    val aPIKey: String
        get() {
            val key = apiKey
            MPDebugLog.Assert(key != null && key.isNotEmpty(), ERROR_MSG_API_KEY_NOT_SET)
            if (key != null && key.isNotEmpty()) {
                return key
            }
            return ""
        }

    @AnyThread
    fun getLocationsAsync(
        query: MPQuery?,
        filter: MPFilter?,
        listener: OnLocationsReadyListener?
    ) {
        // The search event is logged even without a listener; the query itself runs only when a
        // listener is given.
        if (!Preconditions.requireInitialized()) return
        if (locationService == null) {
            locationService = LocationDataManager()
        }

        val logEvent =
            LogEvent.create(
                LogDomain.Search,
                if (NetworkStatus.isOnline()) Event.SearchPerformed else Event.OfflineSearchPerformed
            )
        if (filter != null && query != null) {
            logEvent.addParameter("parameters_used", buildParametersString(query, filter))
        } else if (query != null) {
            logEvent.addParameter("parameters_used", query.queryTypes)
        } else if (filter != null) {
            logEvent.addParameter("parameters_used", filter.describe())
        }

        Logger.getInstance().logEvent(logEvent)
        if (listener != null) {
            locationService?.queryLocationsAsync(
                query,
                filter,
                listener
            )
        }
    }

    /**
     * Example: filter "a" and query "b" give "a,b". If only one is non-empty, that one is used. If
     * both are empty, the empty query types are used.
     */
    private fun buildParametersString(mpQuery: MPQuery, mpFilter: MPFilter): String {
        val parameterBuilder = StringBuilder()
        val queryParameters = mpQuery.queryTypes
        val filterParameters = mpFilter.describe()
        if (filterParameters.isNotEmpty() && queryParameters.isNotEmpty()) {
            parameterBuilder.append("$filterParameters,$queryParameters")
            return parameterBuilder.toString()
        }
        if (filterParameters.isNotEmpty()) {
            parameterBuilder.append(filterParameters)
        } else {
            parameterBuilder.append(queryParameters)
        }
        return parameterBuilder.toString()
    }

    val locations: List<MPLocation>
        get() {
            if (!Preconditions.requireInitialized()) {
                return emptyList()
            }

            val locations = locationService?.getAllLocations()

            // A read-only view, so callers cannot modify the service's list through it.
            return Collections.unmodifiableList(locations ?: listOf())
        }

    val defaultDisplayRule: MPDisplayRule?
        get() {
            if (Preconditions.requireInitialized()) {
                if (displayRuleManager != null) {
                    return displayRuleManager!!.getDefaultRule()
                }
            }
            return null
        }

    fun getMainDisplayRule(): MPDisplayRule? {
        if (Preconditions.requireInitialized()) {
            if (displayRuleManager != null) {
                return displayRuleManager!!.getMainRule()
            }
        }
        return null
    }

    fun getLocationService(): LocationDataManager {
        // When no service exists, a fresh LocationDataManager is returned but not stored, so it is
        // not connected to the SDK's sources.
        return locationService ?: LocationDataManager()
    }

    fun getImageProvider(): MPImageProviderInterface {
        // Before initialization, a no-op provider is returned so that `clearCachedData` can still
        // call `clearCache`.
        if (!Preconditions.requireInitialized()) {
            return object : MPImageProviderInterface {
                override fun clearCache() {}
            }
        }
        if (imageProvider == null) {
            imageProvider = MPImageProvider()
        }
        return imageProvider!!
    }

    private fun destroyMapControl(mControl: MapControl) {
        mControl.onDestroy()
    }

    fun getQuadaRixLocationSource(): MPLocationSource? {
        if (!Preconditions.requireInitialized()) {
            return null
        }
        // Developer mode throws here if the state is NOT_INITIALIZED even though
        // `requireInitialized` passed.
        if (MPDebugLog.isDeveloperMode() && this.state === QuadaRixState.NOT_INITIALIZED) {
            throw QuadaRixException(
                MPDebugLog.sGeneralTag
                        + this.TAG + ".getQuadaRixLocationSource(): Must be called AFTER calling QuadaRix.initialize()"
            )
        }

        return locationService?.getLiveLocationSource()
    }

    fun getQuadaRixVenueLocationSources(): List<MPLocationSource> {
        if (!Preconditions.requireInitialized()) {
            return ArrayList()
        }
        if (MPDebugLog.isDeveloperMode() && this.state === QuadaRixState.NOT_INITIALIZED) {
            throw QuadaRixException(
                "MI_SDK_"
                        + this.TAG + ".getQuadaRixLocationSource(): Must be called AFTER calling QuadaRix.initialize()"
            )
        }

        val result = locationService?.getOrCreateExternalSources(syncedVenueIds)
        return result ?: emptyList()
    }

    fun resolveCurrentDataKeyNoLang(): String {
        val key = this.apiKey
        // Developer mode throws on a missing key; otherwise a null key makes `!!` throw, and an
        // empty key is returned as is.
        if ((key == null || key.isEmpty()) && MPDebugLog.isDeveloperMode()) {
            throw IllegalStateException("iResolveCurrentDataKeyNoLang(): The API Key hasn't been set yet!")
        }

        return this.apiKey!!
    }

    fun resolveCurrentDataKey(): String {
        // A pending language wins over the current one. Example: key "k" and pending "en" give
        // "k_en".
        var language = LanguageManager.getInstance().currentLanguage
        if (LanguageManager.getInstance().pendingLanguage != null) {
            language = LanguageManager.getInstance().pendingLanguage
        }

        if (MPDebugLog.isDeveloperMode()) {
            val effectiveApiKey: CharSequence = QuadaRix.getAPIKey() ?: ""
            val requiresApiKey = effectiveApiKey.length == 0
            val requiresLanguageTag = language.length == 0

            if (requiresApiKey && requiresLanguageTag) {
                throw IllegalStateException("iResolveCurrentDataKey(): API Key and language haven't been set yet!")
            }
            if (requiresApiKey) {
                throw IllegalStateException("iResolveCurrentDataKey(): The API Key hasn't been set yet!")
            }
            if (requiresLanguageTag) {
                throw IllegalStateException("iResolveCurrentDataKey(): The language hasn't been set yet!")
            }
        }

        return QuadaRix.getAPIKey() + "_" + language
    }

    val graphs: GraphCollection?
        get() {
            if (!Preconditions.requireInitialized() || isTerminating) return null
            return loader.graphs
        }

    fun reverseGeoCode(point: MPPoint, onGeoCodeResultReadyListener: OnGeoCodeResultReadyListener) {
        // Work moves to the location thread, so the listener is called there, not on the caller's
        // thread.
        ThreadPoolManager.runOnLocationThread(
            Runnable { resolveGeoCode(point, onGeoCodeResultReadyListener) }
        )
    }

    private fun resolveGeoCode(point: MPPoint, listener: OnGeoCodeResultReadyListener) {
        // A zero-size extent at the point, with floor index Int.MAX_VALUE, collects candidates;
        // each one is then checked against its geometry and floor below.
        val locationsOverlappingRect = getLocationsOverlappingRect(
            MPMapExtend(point.latLng, point.latLng),
            Int.MAX_VALUE
        )
        val result = MPGeoCodeResult()
        for (location in locationsOverlappingRect) {
            if (location.geometry != null) {
                val geometry = location.geometry
                if (geometry != null && geometry.isInside(point.latLng)) {
                    // Floor index Int.MAX_VALUE on the point matches any floor
                    when (location.baseType) {
                        MPLocationBaseType.AREA -> {
                            if (point.floorIndex == Int.MAX_VALUE || point.floorIndex == location.floorIndex) {
                                result.areas.add(location)
                            }
                        }
                        MPLocationBaseType.ROOM -> {
                            if (point.floorIndex == Int.MAX_VALUE || point.floorIndex == location.floorIndex) {
                                result.rooms.add(location)
                            }
                        }
                        MPLocationBaseType.FLOOR -> {
                            if (point.floorIndex == Int.MAX_VALUE || point.floorIndex == location.floorIndex) {
                                result.floors.add(location)
                            }
                        }
                        // Buildings and venues are accepted on any floor.
                        MPLocationBaseType.BUILDING -> result.buildings.add(location)
                        MPLocationBaseType.VENUE -> result.venues.add(location)
                        else -> {}
                    }
                }
            }
        }
        listener.onGeoCodeResultReady(result)
    }

    fun getBuildings(): MPBuildingCollection? {
        if (!Preconditions.requireInitialized() || isTerminating) {
            return null
        }

        return loader.buildings
    }

    fun getCategories(): MPCategoryCollection? {
        if (!Preconditions.requireInitialized() || isTerminating) return null

        return loader.categories
    }

    fun getVenues(): MPVenueCollection? {
        if (!Preconditions.requireInitialized() || isTerminating) return null

        return loader.venues
    }

    fun getUserRoles(): MPUserRoleCollection? {
        if (!Preconditions.requireInitialized() || isTerminating) return null

        return loader.userRoles
    }

    val derivedWalls: DerivedGeometryGroup?
        get() {
            if (!Preconditions.requireInitialized() || isTerminating) {
                return null
            }
            return loader.derivedWalls
        }

    val derivedFloorplans: DerivedGeometryGroup?
        get() {
            if (!Preconditions.requireInitialized() || isTerminating) {
                return null
            }
            return loader.derivedFloorplans
        }

    val derivedExtrusions: DerivedGeometryGroup?
        get() {
            if (!Preconditions.requireInitialized() || isTerminating) {
                return null
            }
            return loader.derivedExtrusions
        }

    val mapStyles: List<MPMapStyle>
        get() {
            // Styles come from the default venue only when READY; otherwise a new empty list is
            // returned.
            if (isReady) {
                val venueCollection = getVenues()
                if (venueCollection != null && venueCollection.defaultVenue != null) {
                    return venueCollection.defaultVenue!!.mapStyles
                }
            }
            return ArrayList(1)
        }

    val dataSet: MPDataSet?
        get() {
            if (!Preconditions.requireInitialized() || isTerminating) {
                return null
            }
            // Uses the key without a language suffix to look up the data set.
            return loader.getDataSet(resolveCurrentDataKeyNoLang())
        }

    fun getMemoryManager(): MemoryManager? {
        return this.memoryManager
    }

    fun getAppliedUserRoles(): List<MPUserRole>? {
        return SharedListHolder.getInstance().getItems() as List<MPUserRole>?
    }

    fun applyUserRoles(userRoles: List<MPUserRole>) {
        // Offline, the roles are not stored at all.
        if (!QuadaRix.hasNetworkAccess()) {
            MPDebugLog.LogE(this.TAG, "applyUserRoles is not available offline.")
            return
        }

        SharedListHolder.getInstance().setItems(userRoles)

        // When not syncing or already applying roles, it requires READY or throws. It then marks
        // APPUSERROLES_SYNCHRONIZING quietly and returns to READY asynchronously once the service
        // is not loading. That READY still runs the READY branch of `setState`, which logs and
        // fires ready listeners. If the service is loading, the state stays
        // APPUSERROLES_SYNCHRONIZING.
        if (!isSynchronizingContent) {
            val currentState = this.state
            if (currentState !== QuadaRixState.APPUSERROLES_SYNCHRONIZING) {
                if (this.state !== QuadaRixState.READY) {
                    throw QuadaRixException("QuadaRix is not ready yet. Use the onReadyListener on the QuadaRix to see and apply the user roles")
                }

                setState(QuadaRixState.APPUSERROLES_SYNCHRONIZING, null, false)

                ThreadPoolManager.executeAsync(
                    Runnable {
                        val mapControl = activeMapControlInstance
                        if (mapControl != null) {
                            ThreadPoolManager.runOnUiThread(Runnable { mapControl.deSelectLocation() })
                        }
                        val service = locationService
                        if (service != null && !service.isLoading()) {
                            setState(QuadaRixState.READY, null, false)
                        }
                    }
                )
                return
            }
        }

        // While syncing or already applying roles, the call is retried after synchronization, but
        // only if a sync has been requested.
        if (hasSynchronizeContentBeenCalled()) {
            QuadaRix.runWhenSynchronized { _ -> applyUserRoles(userRoles) }
        }
    }

    companion object {
        const val ERROR_MSG_CALLED_BEFORE_INITIALIZED: String = "Must be called AFTER calling QuadaRix.initialize()"

        const val ERROR_MSG_SDK_NOT_INITIALIZED: String = "QuadaRix not initialized"

        val TAG: String = QuadaRixInternal::class.java.simpleName

        /**
         * Runs when the class is initialized, so the native library is loaded before any instance
         * is used.
         */
        init {
            NativeLibraryLoader.loadDefaultLibrary()
        }

        /**
         * Built from `QuadaRix.LOG_PREFIX` when the companion is initialized.
         */
        val ERROR_MSG_API_KEY_NOT_SET: String = QuadaRix.LOG_PREFIX + " Error: QuadaRix API Key hasn't been set!"
    }
}
