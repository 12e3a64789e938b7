/*
 * Loads and caches the data the SDK runs on, through one lazily created CachedDataLoader per data
 * kind plus a pool of per-venue MapDataLoader handlers. syncData fetches the solution first. When
 * that succeeds, onSolutionSynced starts app config, venues, categories, user roles, the dataset
 * cache and either buildings or one handler per synced venue, waits on a CountDownLatch for them,
 * and hands the collected errors to onAllDataReady. Loader callbacks forward only an error, and
 * the getters later read the data, merging venue handlers when any exist and otherwise reading the
 * provider's cached value. Recorded failures can be reloaded with retryLoadingData, and
 * terminateDataProviders closes everything.
 */
package com.quadarix.core

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.WorkerThread
import com.quadarix.core.errors.MIError
import com.quadarix.core.errors.MIErrorEnum
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch

/**
 * Handles loading all necessary data for QuadaRix
 */

class QuadaRixLoader(mQuadaRix: QuadaRixInternal) {
    /**
     * Handlers keyed by venue id. onSolutionSynced fills the map when specific venues are loaded,
     * and terminateDataProviders sets it to null. While it is null, addVenueHandler and
     * removeVenueHandler do nothing, and the getters fall back to the providers until
     * onSolutionSynced builds a new map.
     */
    private var venueHandlers: HashMap<String, MapDataLoader>? = HashMap(1)

    /**
     * Errors from the current sync or retry round. onLoaderResult appends to it, syncData replaces
     * it with a fresh list, and retryLoadingData copies it and then clears it, so each round
     * reports only its own failures to onAllDataReady.
     */
    private var dataLoadersErrors = ArrayList<MIError>()
    private val quadaRix = mQuadaRix

    /**
     * Datasets keyed by the current data key without language. onDataSetLoaded writes them and
     * getDataSet reads them.
     */
    private var dataSets: HashMap<String, MPDataSet>? = null
    
    //: Instances of all the data providers the SDK needs
    private var appConfigProvider: CachedDataLoader? = null
    /**
     * Each provider stays null until its load method first runs and is set back to null by
     * terminateDataProviders. A getter whose provider is null returns null.
     */
    private var solutionProvider: CachedDataLoader? = null
    private var venuesProvider: CachedDataLoader? = null
    private var userRolesProvider: CachedDataLoader? = null
    private var categoriesProvider: CachedDataLoader? = null
    private var buildingsProvider: CachedDataLoader? = null
    private var floorplansProvider: CachedDataLoader? = null
    private var wallsProvider: CachedDataLoader? = null
    private var extrusionsProvider: CachedDataLoader? = null
    private var graphsProvider: CachedDataLoader? = null
    private var routeLayersProvider: CachedDataLoader? = null
    private var dataSetProvider: CachedDataLoader? = null

    //: Data set ready flag
    private var dataSetReady = false

    init {
        dataSets = HashMap(1)
    }
    
    //: Verify that all needed data and extra nonvital data is available
    fun checkOfflineDataAvailability(): Boolean {

        //: Is the solution available
        val solutionOfflineFilesRdy = solutionProvider?.fileExists() ?: false

        //: Is the SDK configuration available
        val appConfigOfflineFilesRdy = appConfigProvider?.fileExists() ?: false

        //: Core data, vital and needed
        val vitalDataOfflineFilesRdy = (categoriesProvider?.fileExists() ?: false
                && venuesProvider?.fileExists() ?: false
                && userRolesProvider?.fileExists() ?: false)

        //: Only need graph data offline where no specific venue is set
        val specificVenueLoaded = quadaRix.getSyncedVenues().isNotEmpty()
        // Example: with synced venues ["a"], specificVenueLoaded is true and this is true without
        // checking the buildings, graphs or route layers files, because venue handlers supply
        // those. With no synced venues, all three files must exist.
        val nonVitalDataOfflineFilesRdy =
            if (!specificVenueLoaded) {
                (buildingsProvider?.fileExists() ?: false
                        && graphsProvider?.fileExists() ?: false
                        && routeLayersProvider?.fileExists() ?: false)
            } else true

        // A provider that was never created counts as missing, so this is false until a sync has
        // created the solution, app config, category, venue and user role providers.
        return solutionOfflineFilesRdy && appConfigOfflineFilesRdy && vitalDataOfflineFilesRdy && nonVitalDataOfflineFilesRdy
    }
    
    /**
     * Only the in-memory copies are dropped here; the providers stay open and usable, unlike in
     * terminateDataProviders.
     */
    fun clearDataProvidersCache() {
        solutionProvider?.clearMemoryCache()
        appConfigProvider?.clearMemoryCache()
        venuesProvider?.clearMemoryCache()
        buildingsProvider?.clearMemoryCache()
        categoriesProvider?.clearMemoryCache()
        graphsProvider?.clearMemoryCache()
        routeLayersProvider?.clearMemoryCache()
        userRolesProvider?.clearMemoryCache()
        dataSetProvider?.clearMemoryCache()

        // Handlers are cancelled but kept in the pool, so the merging getters still include them.
        venueHandlers?.forEach{
            (_, handler) -> handler.cancel()
        }
    }
    
    fun destroy() {
        // Providers are recreated by the next load call that needs them, and the handler map by
        // the next onSolutionSynced.
        terminateDataProviders()
    }
    
    val appConfig: MPAppConfig?
        get() {
            // The provider returns an untyped cached value; the cast gives null when nothing is
            // cached yet.
            return appConfigProvider?.let {
                it.getCachedValue() as MPAppConfig?
            }
        }
    
    val buildings: MPBuildingCollection?
        get() {
            // When the pool holds at least one handler, buildings come only from the handlers and
            // are merged with mergeAll, and buildingsProvider is ignored. Otherwise the provider's
            // cached collection is returned, or null if that provider was never created.
            return if (!venueHandlers.isNullOrEmpty()) {
                val groups = ArrayList<MPBuildingCollection?>()
                venueHandlers?.values?.forEach { vh ->
                    groups.add(vh.buildings)
                }
                // Each handler adds one entry, possibly null, and the merge is done on every read
                // of this property.
                MPBuildingCollection.mergeAll(groups)
            } else {
                buildingsProvider?.let {
                    it.getCachedValue() as MPBuildingCollection?
                }
            }
        }

    val categories: MPCategoryCollection?
        get() {
            return categoriesProvider?.let {
                it.getCachedValue() as MPCategoryCollection?
            }
        }
    

    fun getDataSet(key: String?): MPDataSet? {
        // The warning is only logged and the lookup still runs, so a caller can get null before
        // the remote dataset load has finished.
        if (!dataSetReady) {
            MPDebugLog.LogW(TAG, "DataSet is not ready yet")
        }

        // A null key gives null rather than a map lookup.
        return if (key == null || dataSets == null) null else dataSets?.get(key)
    }
    
    val derivedExtrusions: DerivedGeometryGroup?
        get() {
            // Same rule as buildings: each handler's extrusions are merged under the "extrusion"
            // name, else extrusionsProvider's cache is used.
            return if (!venueHandlers.isNullOrEmpty()) {
                val groups = ArrayList<DerivedGeometryGroup?>()
                venueHandlers?.values?.forEach { vh ->
                    groups.add(vh.extrusions)
                }
                DerivedGeometryGroup.mergeGroups(groups, "extrusion")
            } else {
                extrusionsProvider?.let {
                    it.getCachedValue() as DerivedGeometryGroup?
                }
            }
        }
    
    val derivedFloorplans: DerivedGeometryGroup?
        get() {
            // Handler floorplan geometry is merged under the "floorplan" name; with no handlers,
            // floorplansProvider's cache is used.
            return if (!venueHandlers.isNullOrEmpty()) {
                val groups = ArrayList<DerivedGeometryGroup?>()
                venueHandlers?.values?.forEach { vh ->
                    groups.add(vh.floorplanGeometry)
                }
                DerivedGeometryGroup.mergeGroups(groups, "floorplan")
            } else {
                floorplansProvider?.let {
                    it.getCachedValue() as DerivedGeometryGroup?
                }
            }
        }
    
    val derivedWalls: DerivedGeometryGroup?
        get() {
            // Handler wall geometry is merged under the "wall" name; with no handlers,
            // wallsProvider's cache is used.
            return if (!venueHandlers.isNullOrEmpty()) {
                val groups = ArrayList<DerivedGeometryGroup?>()
                venueHandlers?.values?.forEach { vh ->
                    groups.add(vh.wallGeometry)
                }
                DerivedGeometryGroup.mergeGroups(groups, "wall")
            } else {
                wallsProvider?.let {
                    it.getCachedValue() as DerivedGeometryGroup?
                }
            }
        }
    
    val graphs : GraphCollection?
        get() {
            // With handlers present, one value per handler is combined by GraphCollection.merge;
            // otherwise the graph provider's cache is returned.
            return if (!venueHandlers.isNullOrEmpty()) {
                val groups = ArrayList<GraphCollection?>()
                venueHandlers?.values?.forEach { vh ->
                    groups.add(vh.floorplan)
                }
                GraphCollection.merge(groups)
            } else {
                graphsProvider?.let {
                    it.getCachedValue() as GraphCollection?
                }
            }
        }

    val routeLayers : RouteLayerCollection?
        get() {
            // With handlers present, one value per handler is combined by
            // RouteLayerCollection.merge; otherwise the route layer provider's cache is returned.
            return if (!venueHandlers.isNullOrEmpty()) {
                val groups = ArrayList<RouteLayerCollection?>()
                venueHandlers?.values?.forEach { vh ->
                    groups.add(vh.theme)
                }
                RouteLayerCollection.merge(groups)
            } else {
                routeLayersProvider?.let {
                    it.getCachedValue() as RouteLayerCollection?
                }
            }
        }
    
    val solution : MPSolution?
        get() {
            return solutionProvider?.let {
                it.getCachedValue() as MPSolution?
            }
        }
    
    val userRoles: MPUserRoleCollection?
        get() {
            return userRolesProvider?.let {
                it.getCachedValue() as MPUserRoleCollection?
            }
        }
    
    /**
     * Get MapDataLoader from the local handlers pool
     * for a given venue id
     */
    fun getVenueHandler(id: String?): MapDataLoader? {
        // Gives null for a null id, an unknown id or a released pool.
        return if (venueHandlers != null) {
            if (id == null) {
                return null
            }
            venueHandlers?.get(id)
        } else {
            null
        }
    }
    
    /**
     * Get list of all the active MapDataLoader instances
     */
    fun getVenueHandlers(): MutableList<MapDataLoader>? {
        // Returns a copy of the pool's values, so callers can change the list without touching the
        // pool. When the pool has been released, the list is empty.
        return if (venueHandlers != null) {
            ArrayList(venueHandlers!!.values)
        } else {
            ArrayList()
        }
    }
    
    val venues: MPVenueCollection?
        get() {
            return venuesProvider?.let {
                it.getCachedValue() as MPVenueCollection?
            }
        }
    
    /**
     * Retrieve the solution from QuadaRix.
     */
    fun initSolutionData(onResultReadyListener: OnResultReadyListener) {
        // The provider is created once and reused by later syncs. It is built from the application
        // context reference and the API key.
        if (solutionProvider == null) {
            val refCtx: WeakReference<Context> = quadaRix.getApplicationContextReference() ?: return
            val key = quadaRix.getAPIKey()
            solutionProvider = SolutionAsyncLoader(refCtx, key)
        }
        // Only the error reaches the listener; the solution itself is read later through the
        // solution getter.
        solutionProvider?.load { solution, miError -> 
            notifySolutionResult(onResultReadyListener, (solution as MPSolution?), miError)
        }
    }
    
    /**
     * Fetch all the non-vital (listed extra data that is not really needed unless some( or specific) MPDataVisualizer's are being used)
     * to make sure it is available when needed
     */
    fun loadAdditionalData() {
        //: Fetch Floor-plans
        loadFloorplans { miError -> 
            ignoreError(miError)
        }
        //: Fetch extrusions
        loadExtrusions { miError -> 
            ignoreError(miError)
        }
        //: Fetch walls
        loadWalls { miError -> 
            ignoreError(miError)
        }
        //: Fetch Graphs (if needed)
        loadGraphs { miError -> 
            ignoreError(miError)
        }
        //: Fetch Polylines (if needed)
        loadRouteLayers { miError -> 
            ignoreError(miError)
        }
    }

    /**
     * Adds [MapDataLoader] instance to the local pool
     */
    fun addVenueHandler(id: String?, handler: MapDataLoader?) {
        // A null id, a null handler or a released pool is ignored; an existing id is overwritten.
        if (venueHandlers != null && id != null && handler != null) {
            venueHandlers!![id] = handler
        }
    }

    /**
     * Removes [MapDataLoader] instance from the local pool
     */
    fun removeVenueHandler(id: String?) {
        // Removing an id only drops it from the pool and does not release or cancel the handler.
        if (venueHandlers != null && id != null) {
            venueHandlers!!.remove(id)
        }
    }

    //
    // -------------> Start DATA LOADING SEQUENCE
    //
    
    /**
     * Try reloading data if some errors occurred
     * Cached and synced values will be used when appropriate
     */
    @SuppressLint("SwitchIntDef")
    fun retryLoadingData() {
        // The latch gets one count per recorded error. Example: errors with codes 1003 and 9999
        // give a latch of 2. The 9999 error reaches the else branch and counts down at once, and
        // the 1003 error counts down when loadAppConfig reports.
        val latch = CountDownLatch(dataLoadersErrors.size)
        // The copy is taken before clearing because the callbacks below append new failures to
        // dataLoadersErrors, possibly while this loop is still running.
        val dataLoadersErrorsCopy: MutableList<MIError?> = ArrayList<MIError?>(dataLoadersErrors)
        dataLoadersErrors.clear()
        // Both timeouts are set to 100000 on quadaRix before any reload starts.
        val settings = MPNetworkOptions.Builder().setConnectionTimeout(100000).setReadTimeout(100000).build()
        quadaRix.setNetworkOptions(settings)

        //: Try loading previously failed data
        for (error in dataLoadersErrorsCopy) {
            val type = error!!.code
            // Each code picks one loader. Every branch's callback goes through onLoaderResult,
            // which counts down on success and on failure, so the latch reaches zero once every
            // reload has reported.
            when (type) {
                1003 -> {
                    loadAppConfig { miError -> 
                        retrySyncLoad(this, latch, miError)
                    }
                }
                1007 -> {
                    loadVenues { miError ->
                        retryVenueLoad(this, latch, miError)
                    }
                }
                1009 -> {
                    loadBuildings { miError ->
                        retryBuildingsLoad(this, latch, miError)
                    }
                }
                1011 -> {
                    loadCategories { miError -> 
                        retryCategoriesLoad(this, latch, miError)
                    }
                }
                1022 -> {
                    loadGraphs { miError ->
                        retryDataSetLoad(this, latch, miError)
                    }
                }
                1038 -> {
                    loadUserRoles { miError ->
                        retryExtrusionsLoad(this, latch, miError)
                    }
                }
                1041 -> {
                    loadRouteLayers { miError -> 
                        retryRouteLayersLoad(this, latch, miError)
                    }
                }
                1043 -> {
                    loadFloorplans { miError ->
                        retryFloorplansLoad(this, latch, miError)
                    }
                }
                1045 -> {
                    loadWalls { miError -> 
                        retryGraphsLoad(this, latch, miError)
                    }
                }
                1046 -> {
                    loadExtrusions { miError -> 
                        retryWallsLoad(this, latch, miError)
                    }
                }
                else -> {
                    // Errors with codes not listed above are not retried and do not appear in the
                    // new error list.
                    latch.countDown()
                }
            }
        }
        // Blocks the calling thread until all reloads have reported; onAllDataReady then receives
        // only this retry's failures.
        ThreadUtils.awaitLatch(latch)
        quadaRix.onAllDataReady(dataLoadersErrors)
    }

    
    /**
     * Sync all data from latest solution
     */
    @WorkerThread
    fun syncData(listener: OnQuadaRixReadyListener) {
        // No new sync starts while quadaRix is terminating.
        if (quadaRix.isTerminating) {
            return
        }
        
        quadaRix.setState(QuadaRixState.DATA_SYNCHRONIZING, null, false)        
        // A fresh list, so errors from an earlier round are not reported again.
        dataLoadersErrors = ArrayList<MIError>()
        
        // All further loading is chained from the solution result in onSolutionSynced, which ends
        // in a blocking latch wait.
        initSolutionData { miError -> 
            onSolutionSynced(listener, this, miError)
        }
    }
    
    /**
     * Release the data providers and the venue handlers
     */
    fun terminateDataProviders() {
        // Each provider is closed and then set to null, so the next load method builds a fresh
        // one.
        solutionProvider?.close()
        solutionProvider = null
        appConfigProvider?.close()
        appConfigProvider = null
        venuesProvider?.close()
        venuesProvider = null
        buildingsProvider?.close()
        buildingsProvider = null
        categoriesProvider?.close()
        categoriesProvider = null
        graphsProvider?.close()
        graphsProvider = null
        routeLayersProvider?.close()
        routeLayersProvider = null
        dataSetProvider?.close()
        dataSetProvider = null
        userRolesProvider?.close()
        userRolesProvider = null
        floorplansProvider?.close()
        floorplansProvider = null
        wallsProvider?.close()
        wallsProvider = null
        extrusionsProvider?.close()
        extrusionsProvider = null
        
        if (venueHandlers != null) {
            // Handlers are released before the map is cleared and dropped.
            venueHandlers?.values?.forEach { vh ->
                vh.release()
            }
            venueHandlers?.clear()
        }
        // With the pool null, the getters read the providers, which were also just set to null.
        venueHandlers = null
    }
    
    /**
     * Update all the data providers with the given language.
     * Use whenever the language has changed prior to re-sync of data.
     */
    fun updateDataProviderUrls(language: String?) {
        // Only providers that already exist get the new language; venue handlers get it through
        // setQuery.
        solutionProvider?.setLanguage(language)
        appConfigProvider?.setLanguage(language)
        venuesProvider?.setLanguage(language)
        buildingsProvider?.setLanguage(language)
        categoriesProvider?.setLanguage(language)
        graphsProvider?.setLanguage(language)
        routeLayersProvider?.setLanguage(language)
        userRolesProvider?.setLanguage(language)
        dataSetProvider?.setLanguage(language)
        
        if (venueHandlers != null) {
            venueHandlers?.forEach { (_, vh) ->
                vh.setQuery(language)
            }
        }
    }
    
    // Helper methods for handling / reporting errors and counting down latches
    private fun onLoaderResult(latch: CountDownLatch, error: MIError?, dataLoadersErrors: ArrayList<MIError>) {
        // A failure is reported to quadaRix and added to the list passed in, which the callers
        // read from the loader at callback time.
        if (error != null) {
            quadaRix.handleSyncError(error)
            dataLoadersErrors.add(error)
        }
        // Counts down on success and on failure alike, so a failing loader does not keep the
        // waiting thread blocked.
        latch.countDown()
    }
    
    private fun loadExtrusions(resultReadyListener: OnResultReadyListener) {
        if (extrusionsProvider == null) {
            val refCtx = quadaRix.getApplicationContextReference() ?: return
            val key = quadaRix.getAPIKey()
            // The provider is created once, with the "extrusion" name and the API key.
            extrusionsProvider = DerivedGeometryLoader(refCtx, "extrusion", key, null)
        }
        // Data is fetched only when the solution enables 3D extrusions. Otherwise success with no
        // error is reported at once, so a latch waiting on this call still counts down.
        if (solution != null && solution?.is3DExtrusionsEnabled() == true) {
            extrusionsProvider?.let {
                it.load { derivedCollection, miError -> 
                    notifyDerivedResult(resultReadyListener, (derivedCollection as DerivedGeometryGroup?), miError)
                }
            }
        } else {
            resultReadyListener.onResultReady(null)
        }
    }
    
    private fun loadFloorplans(resultReadyListener: OnResultReadyListener) {
        if (floorplansProvider == null) {
            val refCtx = quadaRix.getApplicationContextReference() ?: return
            val key = quadaRix.getAPIKey()
            floorplansProvider = DerivedGeometryLoader(refCtx, "floorplan", key, null)
        }
        // Floorplans follow the solution's 2D walls flag; when it is off, or no solution is
        // cached, success is reported immediately.
        if (solution != null && solution?.is2DWallsEnabled() == true) {
            floorplansProvider?.let {
                it.load { derivedCollection, miError -> 
                    notifyFloorplansResult(resultReadyListener, (derivedCollection as DerivedGeometryGroup?), miError)
                }
            }
        } else {
            resultReadyListener.onResultReady(null)
        }
    }
    
    private fun loadWalls(resultReadyListener: OnResultReadyListener) {
        if (wallsProvider == null) {
            val refCtx = quadaRix.getApplicationContextReference() ?: return
            val key = quadaRix.getAPIKey()
            wallsProvider = DerivedGeometryLoader(refCtx, "wall", key, null)
        }
        // Walls follow the solution's 3D walls flag and otherwise report success immediately.
        if (solution != null && solution?.is3DWallsEnabled() == true) {
            wallsProvider?.let {
                it.load { derivedCollection, miError ->
                    notifyWallsResult(resultReadyListener, (derivedCollection as DerivedGeometryGroup?), miError)
                }
            }
        } else {
            resultReadyListener.onResultReady(null)
        }
    }
    
    private fun loadGraphs(resultReadyListener: OnResultReadyListener) {
        if (graphsProvider == null) {
            val refCtx = quadaRix.getApplicationContextReference() ?: return
            val key = quadaRix.getAPIKey()
            val language = quadaRix.getLanguage()
            // The language at creation is handed to the provider; updateDataProviderUrls can
            // change it later.
            graphsProvider = GraphLoader(refCtx, key, language, null)
        }
        // Graphs load whatever the solution flags say, and the result passes through
        // onGraphsLoaded, which may push it into MPDirectionsService.
        graphsProvider?.let {
            it.load { graphCollection, miError ->
                onGraphsLoaded(this, resultReadyListener, (graphCollection as GraphCollection?), miError)
            }
        }
    }
    
    private fun loadRouteLayers(resultReadyListener: OnResultReadyListener) {
        if (routeLayersProvider == null) {
            val refCtx = quadaRix.getApplicationContextReference() ?: return
            val key = quadaRix.getAPIKey()
            val language = quadaRix.getLanguage()
            routeLayersProvider = RouteLayerLoader(refCtx, key, language, null)
        }
        // The result passes through onRouteLayersLoaded, which may set it as the directions data
        // source before the listener is told.
        routeLayersProvider?.let {
            it.load { routeLayerCollection, miError ->
                onRouteLayersLoaded(this, resultReadyListener, (routeLayerCollection as RouteLayerCollection?), miError)
            }
        }
    }
    
    private fun loadUserRoles(resultReadyListener: OnResultReadyListener) {
        if (userRolesProvider == null) {
            val refCtx = quadaRix.getApplicationContextReference() ?: return
            val key = quadaRix.getAPIKey()
            val language = quadaRix.getLanguage()
            userRolesProvider = UserRolesCache(refCtx, key, language)
        }
        userRolesProvider?.let {
            it.load { userRoles, miError ->
                notifyUserRolesResult(resultReadyListener, (userRoles as MPUserRoleCollection?), miError)
            }
        }
    }
    
    private fun loadVenues(resultReadyListener: OnResultReadyListener) {
        if (venuesProvider == null) {
            val refCtx = quadaRix.getApplicationContextReference() ?: return
            val key = quadaRix.getAPIKey()
            val language = quadaRix.getLanguage()
            venuesProvider = VenueCollectionCache(refCtx, key, language)
        }

        // Only the error reaches the listener; the venue collection is read through the venues
        // getter.
        venuesProvider?.let {
            it.load { venueCollection, miError ->
                notifyVenuesResult(resultReadyListener, (venueCollection as MPVenueCollection?), miError)
            }
        }
    }
    
    private fun loadBuildings(resultReadyListener: OnResultReadyListener) {
        if (buildingsProvider == null) {
            val refCtx = quadaRix.getApplicationContextReference()
            val key = quadaRix.getAPIKey()
            val language = quadaRix.getLanguage()
            buildingsProvider = BuildingCollectionCache(refCtx, key, language, null)
        }
        buildingsProvider?.let {
            it.load { building, miError ->
                notifyBuildingsResult(resultReadyListener, (building as MPBuildingCollection?), miError)
            }
        }
    }
    
    private fun loadCategories(resultReadyListener: OnResultReadyListener) {
        if (categoriesProvider == null) {
            //: Create cache provider if needed
            val refCtx: WeakReference<Context> = quadaRix.getApplicationContextReference() ?: return
            val key = quadaRix.getAPIKey()
            val language = quadaRix.getLanguage()
            categoriesProvider = CategoriesLoader(refCtx, key, language)
        }
        
        //: Retrieve
        categoriesProvider?.let {
            // Only the error reaches the listener; the category collection is read through the
            // categories getter.
            it.load { categoryCollection, miError ->
                notifyCategoriesResult(resultReadyListener, (categoryCollection as MPCategoryCollection?), miError)
            }
        }
    }
    
    private fun loadDataSet(listener: OnResultReadyListener) {
        if (dataSetProvider == null) {
            //: Create cache provider if needed
            val refCtx: WeakReference<Context> = quadaRix.getApplicationContextReference() ?: return
            val key = quadaRix.getAPIKey()
            val language = quadaRix.getLanguage()
            // The synced venue list at creation time is handed to the provider together with key
            // and language.
            val syncedVenues = quadaRix.getSyncedVenues()
            dataSetProvider = DataSetLoader(refCtx, key, language, syncedVenues)
        }
        //: Retrieve and sync
        dataSetProvider?.let {
            // The result goes to onDataSetLoaded, which stores it in dataSets before notifying the
            // listener.
            it.load { dataSet, miError ->
                onDataSetLoaded(this, listener, (dataSet as MPDataSet?), miError)
            }
        }
    }

    /**
     * With resync true, a failed cache load allows one more round. onDataSetCacheChecked passes
     * false for that round, so at most two rounds run per call.
     */
    private fun loadFromDataSetCache(resync: Boolean = true, onResultReadyListener: OnResultReadyListener) {
        val dataSetCache = quadaRix.getCurrentDataSetCache()
        if (dataSetCache != null) {
            // The sync task runs with null input, and its completion checks the cache's failure
            // state in onDataSetCacheChecked.
            dataSetCache.createSyncTask().execute(null) {
                onDataSetCacheChecked(dataSetCache, this, onResultReadyListener, resync)
            }
            return
        }
        // A missing cache is reported to the listener as an UNKNOWN_ERROR. In onSolutionSynced,
        // that counts down the sync latch and records the error.
        onResultReadyListener.onResultReady(MIError(MIErrorEnum.UNKNOWN_ERROR, "Current dataset cache was unexpected null!"))

    }
    private fun loadAppConfig(resultReadyListener: OnResultReadyListener) {
        if (appConfigProvider == null) {
            //: Create cache provider if needed
            val refCtx = quadaRix.getApplicationContextReference() ?: return
            val key = quadaRix.getAPIKey()
            val language = quadaRix.getLanguage()
            appConfigProvider = AppConfigLoader(refCtx, key, language)
        }
        appConfigProvider?.let {
            // The loaded configuration's logging settings are applied in onAppConfigLoaded, not
            // here.
            it.load { appConfig, miError ->
                notifyAppConfigResult(resultReadyListener, (appConfig as MPAppConfig?), miError)
            }
        }
    }


    // Helper methods invoked by DataProviders once they finish and cascade into the next logic step
    private fun notifySolutionResult(listener: OnResultReadyListener, solution: MPSolution?, error: MIError?) {
        // The value parameter is unused because the data is read from provider caches through the
        // getters. This notify helper and the ones below forward only the error.
        listener.onResultReady(error)
    }
    
    private fun notifyAppConfigResult(listener: OnResultReadyListener, config: MPAppConfig?, error: MIError?) {
        listener.onResultReady(error)
    }
    
    private fun notifyDerivedResult(listener: OnResultReadyListener, derived: DerivedGeometryGroup?, error: MIError?) {
        listener.onResultReady(error)
    }
    
    private fun notifyBuildingsResult(listener: OnResultReadyListener, buildings: MPBuildingCollection?, error: MIError?) {
        listener.onResultReady(error)
    }
    
    private fun notifyVenuesResult(listener: OnResultReadyListener, venues: MPVenueCollection?, error: MIError?) {
        listener.onResultReady(error)
    }
    
    private fun notifyUserRolesResult(listener: OnResultReadyListener, userRoles: MPUserRoleCollection?, error: MIError?) {
        listener.onResultReady(error)
    }
    
    private fun notifyCategoriesResult(listener: OnResultReadyListener, categories: MPCategoryCollection?, error: MIError?) {
        listener.onResultReady(error)
    }

    private fun notifyFloorplansResult(listener: OnResultReadyListener, derived: DerivedGeometryGroup?, error: MIError?) {
        listener.onResultReady(error)
    }
    
    private fun notifyWallsResult(listener: OnResultReadyListener, derived: DerivedGeometryGroup?, error: MIError?) {
        listener.onResultReady(error)
    }
    
    companion object {
        /**
         * Tag for the debug log messages written by this class.
         */
        val TAG = QuadaRixLoader::class.java.simpleName
        // Retry methods that handle specific cases of data loading errors
        private fun retryWallsLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            // This retry helper and the ones below share one body: they route the result into
            // onLoaderResult with the loader's current error list, counting down the given latch.
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun retryExtrusionsLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun retryRouteLayersLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun retryGraphsLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        /**
         * This consumes the result of an optional load.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun ignoreError(_e: MIError?) {
            // Do nothing - specific error case we can simply disregard
        }
        
        private fun retryFloorplansLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun retryVenuesLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun retryUserRolesLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun onSolutionSynced(listener: OnQuadaRixReadyListener, loader: QuadaRixLoader, error: MIError?) {
            //: If there's no Solution, report the error and set the state accordingly
            //: Forbidden access (403) is also MPOnQuadaRixReady.DATA_SYNCHRONIZATION_ERROR
            if (error != null) {
                // The listener hears the error before the state changes.
                listener.onQuadaRixReady(error)
                val synErr: Int = error.httpResponseCode
                when (synErr) {
                    // Codes 403 and any unlisted code both set DATA_SYNCHRONIZATION_ERROR with the
                    // HTTP code attached; 408 instead sets NO_DATA_SYNCHRONIZED with no error.
                    // Example: a 500 response takes the else branch.
                    403 -> {
                        loader.quadaRix.setState(QuadaRixState.DATA_SYNCHRONIZATION_ERROR, MIError(10, synErr))
                    }
                    408 -> {
                        loader.quadaRix.setState(QuadaRixState.NO_DATA_SYNCHRONIZED, null)
                    }
                    else -> {
                        loader.quadaRix.setState(QuadaRixState.DATA_SYNCHRONIZATION_ERROR, MIError(10, synErr))
                    }
                }
                // When the solution fails, nothing else loads and onAllDataReady is not called for
                // this round.
                return
            }
            
            //: Apply any pending language
            val languageManger = LanguageManager.getInstance()
            // The pending language is applied before any of the loaders below are started.
            languageManger.applyPendingLanguage()
            
            //: Sync remaining data and notify ready when all tasks finish
            // App config, venues, categories, user roles and dataset cache, plus either the buildings
            // or one task per synced venue when isSpecificVenueLoaded is true
            var nTasks = 6
            
            //: Handle use case of loading specific venues only
            if (loader.quadaRix.isSpecificVenueLoaded()) {
                val venues: List<String> = loader.quadaRix.getSyncedVenues()
                // Five shared tasks plus one per venue replace the buildings task. Example: 3
                // synced venues give 3 + 5 = 8 counts, while the non-venue path keeps 6.
                nTasks = venues.size + 5
            }
            
            // The remote dataset load below is not counted, so this latch can open before that
            // load ends; markDataSetReady records its end instead.
            val syncLatch: CountDownLatch? = CountDownLatch(nTasks)
            //: Fetch MPAppConfig
            loader.loadAppConfig { miError -> 
                onAppConfigLoaded(loader, syncLatch!!, miError)
            }
            
            //: Fetch Venues
            loader.loadVenues { miError -> 
                retrySolutionLoad(loader, syncLatch!!, miError)
            }
            
            //: Fetch Categories
            loader.loadCategories { miError -> 
                retryBuildingsSync(loader, syncLatch!!, miError)
            }
            
            //: Fetch UserRoles
            loader.loadUserRoles { miError -> 
                retryCategoriesSync(loader, syncLatch!!, miError)
            }
            
            // Fetch DataSet(Cache & File)
            loader.loadFromDataSetCache { miError ->
                retryDataSetSync(loader, syncLatch!!, miError)
            }

            //: Fetch DataSet(Remote)
            loader.loadDataSet { miError -> 
                markDataSetReady(loader, miError)
            }
            
            if (loader.quadaRix.isSpecificVenueLoaded()) {
                //: If we are loading specific venue we need to load additional data with the MapDataLoader.class
                //: Load VenueData if needed
                if (loader.venueHandlers == null) {
                    // A new map is created here when terminateDataProviders had set the pool to
                    // null.
                    loader.venueHandlers = java.util.HashMap()
                }
                
                //: Populate & Load eXtra data for each venue
                val venuesToSync: List<String> = loader.quadaRix.getSyncedVenues()
                for (id in venuesToSync) {
                    when (loader.venueHandlers) {
                        null -> {}
                        else -> {
                            // An existing handler is reloaded with loadAll. A new id gets a
                            // MapDataLoader that takes the callback in its constructor. Either
                            // path counts the latch down once through onLoaderResult.
                            if (loader.venueHandlers!!.containsKey(id)) {
                                val handler = loader.venueHandlers!![id]
                                handler?.loadAll { miError -> 
                                    retryUserRolesLoad(loader, syncLatch!!, miError)
                                }
                            } else {
                                loader.venueHandlers!![id] = MapDataLoader (id) { miError -> 
                                    retryVenuesLoad(loader, syncLatch!!, miError)
                                }
                            }
                        }
                    }
                }
            } else {
                //: Otherwise load the buildings with the BuildingCollectionCache.class
                loader.loadBuildings { miError -> 
                    retryAppConfigLoad(loader, syncLatch!!, miError)
                }
            }
            // Blocks until every counted task has reported through onLoaderResult or through the
            // dataset cache path.
            ThreadUtils.awaitLatch(syncLatch)
            
            // Errors from every counted task, including venue handlers, are passed on together.
            loader.quadaRix.onAllDataReady(loader.dataLoadersErrors)
        }
        
        private fun onGraphsLoaded(loader: QuadaRixLoader, resultReadyListener: OnResultReadyListener, loadedGraphs: GraphCollection?, error: MIError?) {
            val fetchFailed = error != null
            if (!fetchFailed) {
                //: If this is first time loading data or a retry has happened, we might also need to set graph data
                //: Set Graph data if none set yet
                var graphData = loadedGraphs
                // When the load returns no value, the provider's cached graphs are used instead.
                if (graphData == null) {
                    graphData = loader.graphsProvider?.getCachedValue() as GraphCollection?
                }
                // Graph data is pushed when a fresh collection came back or the directions service
                // has none yet. Example: a null result while the service already holds graphs
                // changes nothing.
                if (loadedGraphs != null || !MPDirectionsService.hasGraphData()) {
                    if (graphData != null) {
                        MPDirectionsService.setGraphData(graphData)
                    } else {
                        // Reached only when the service needs graph data and neither a fresh nor a
                        // cached collection exists.
                        MPDebugLog.Assert(false, "loadGraphData() --> No graph to be set")
                    }
                }
            }
            // The listener is told the error after any graph data has been set, whether the load
            // succeeded or failed.
            resultReadyListener.onResultReady(error)
        }
        
        private fun retrySyncLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun onRouteLayersLoaded(loader: QuadaRixLoader, resultReadyListener: OnResultReadyListener, loadedRouteLayers: RouteLayerCollection?, error: MIError?) {
            val fetchFailed = error != null
            if (!fetchFailed) {
                //: If this is first time loading data or a retry has happened, we might also need to set polyline data
                //: Set Routes data if none set yet
                var routeLayer = loadedRouteLayers
                // When the load returns no value, the provider's cached route layers are used
                // instead.
                if (routeLayer == null) {
                    routeLayer = loader.routeLayersProvider?.getCachedValue() as RouteLayerCollection?
                }
                // A fresh collection always replaces the data source; a cached one is used only
                // when the service has no data source yet.
                if (loadedRouteLayers != null || (!MPDirectionsService.hasDataSource() && routeLayer != null)) {
                    if (routeLayer == null) {
                        return
                    }
                    MPDirectionsService.setDataSource(routeLayer)
                }
            }
            resultReadyListener.onResultReady(error)
        }
        
        private fun retryBuildingsSync(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun retryCategoriesSync(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun retryDataSetSync(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun retryAppConfigLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }

        private fun retrySolutionLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun onAppConfigLoaded(loader: QuadaRixLoader, latch: CountDownLatch, error: MIError?) {
            //: Check for errors if retry is needed
            loader.onLoaderResult(latch, error, loader.dataLoadersErrors)
            
            //: Set the log-config as soon as the update of the configuration is done and was successful
            if (error == null) {
                // The latch has already been counted down above, and logging config is applied
                // only after a successful load that left a cached config.
                val _appCfgProvider: CachedDataLoader? = loader.appConfigProvider
                if (_appCfgProvider != null) {
                    val _appCfg: MPAppConfig? = _appCfgProvider.getCachedValue() as MPAppConfig?
                    if (_appCfg != null) {
                        val logDef: EventLoggingConfig? = _appCfg.getLogConfig()
                        if (logDef != null) {
                            // Applied only when the cached configuration carries a logging
                            // definition.
                            Logger.getInstance().setLoggingConfig(logDef)
                        }
                    }
                }
            }
        }
        
        private fun retryBuildingsLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun retryCategoriesLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        /**
         * A failed cache load starts one more sync round. The listener, and so the sync latch, is
         * notified once a round does not report failure, or after that one more round.
         */
        private fun onDataSetCacheChecked(cache: MPDataSetCache, loader: QuadaRixLoader, resultReadyListener: OnResultReadyListener, resync: Boolean) {
            if ( cache.isLoadFailed() && resync ) {
                loader.loadFromDataSetCache(false, resultReadyListener)
            } else {
                resultReadyListener.onResultReady(null)
            }
        }
        
        private fun retryDataSetLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun retryVenueLoad(loader: QuadaRixLoader, latch: CountDownLatch?, error: MIError?) {
            loader.onLoaderResult(latch!!, error, loader.dataLoadersErrors)
        }
        
        private fun onDataSetLoaded(loader: QuadaRixLoader, listener: OnResultReadyListener?, dataSet: MPDataSet?, error: MIError?) {
            if ( error == null ) {
                
                // The dataset is filed under the key without language, which getDataSet callers
                // must also use.
                val currentDataKey: String? = loader.quadaRix.resolveCurrentDataKeyNoLang()
                
                //: Set the DataSet instance for the current data key
                if ( dataSet != null ) {
                    if (loader.dataSets == null) return
                    // A fresh dataset replaces whatever was stored under the key.
                    loader.dataSets!![currentDataKey!!] = dataSet
                }
                else {
                    if (loader.dataSets == null) return
                    // With no fresh value, the provider's cached dataset fills the slot only when
                    // it is empty, so an existing entry is kept.
                    if ( loader.dataSets!![currentDataKey] == null ) {
                        val loadedDs = (loader.dataSetProvider?:return).getCachedValue() as MPDataSet?
                        if ( loadedDs != null ) {
                            if (loader.dataSets == null) return
                            loader.dataSets!![currentDataKey!!] = loadedDs
                        }
                    }
                }
            }


            // The listener is told the error after the dataset has been stored; on error nothing
            // is stored.
            listener?.onResultReady(error)
        }
        
        private fun markDataSetReady(loader: QuadaRixLoader, error: MIError?) {
            // Set on success and on failure alike, so dataSetReady means the remote dataset load
            // has finished, not that it succeeded.
            loader.dataSetReady = true
        }

    }
}
