package com.quadarix.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.quadarix.core.errors.MIError;
import com.quadarix.log.enums.Event;
import com.quadarix.log.enums.LogDomain;
import com.quadarix.log.model.LogEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Class for maintaining datasets, for offline caching
 * Use this class to add datasets that you want to download on demand, or as a part of caching all venues for the solution to local storage.<br>
 * <br> A solution's cache scope determines what data and how much of the data will be downloaded and cached.
 */
public final class MPDataSetCacheManager {

    private static final String TAG = MPDataSetCacheManager.class.getSimpleName();

    private static MPDataSetCacheManager instance;
    private static boolean initialized = false;
    /**
     * This map is static and holds every managed data set keyed by solution ID. It is filled from
     * storage when the instance is first created.
     */
    private static final HashMap dataSetsById = new HashMap();

    private final List cacheListeners = new ArrayList();
    private final List syncListeners = new ArrayList();


    /**
     * Get the MPDataSetCacheManager singleton
     * @return MPDataSetCacheManager singleton
     * @exception IllegalStateException MPDataSetCacheManager must be initialized before calling this method.
     */
    @NonNull
    public static MPDataSetCacheManager getInstance() throws IllegalStateException {
        // The instance is created lazily, only after initialize, and its constructor loads the
        // stored data sets. Creation is not synchronized.
        if (initialized) {
            if (instance == null) {
                instance = new MPDataSetCacheManager();
            }
            return instance;
        }

        throw new IllegalStateException("MPDataSetCacheManager must be initialized before calling getInstance()");
    }

    /**
     * Initialize MPDataSetCacheManager with an Android context.
     * @param ctx Android context for the cache manager instance.
     */
    public static void initialize(@NonNull Context ctx) {
        // FileStore is ready before the flag allows getInstance. Calling this again re-runs
        // FileStore.init but keeps any existing instance.
        FileStore.init(ctx);
        initialized = true;
    }

    /**
     * Check if this manager is initialized.
     * @return {@code true} is initialized. Otherwize {@code false}
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Add the specified dataset to this instance with a cache scope.
     *
     * @param solutionId Key for the data set.
     * @param scope Scope of data.
     * @return DataSetCache The {@link MPDataSetCache} instance.
     */
    @NonNull
    public MPDataSetCache addDataSetWithCachingScope(@NonNull String solutionId, @NonNull MPDataSetCacheScope scope) {
        return addDataSetWithCachingScope(solutionId, null, scope);
    }

    /**
     * Add the specified dataset to this instance with a cache scope.
     *
     * @param solutionId Key for the data set.
     * @param venueIds List of venue IDs.
     * @param scope Scope of data.
     * @return DataSetCache The {@link MPDataSetCache} instance.
     */
    @NonNull
    public MPDataSetCache addDataSetWithCachingScope(@NonNull String solutionId, @Nullable List<String> venueIds, @NonNull MPDataSetCacheScope scope) {

        // For a known ID the existing set is returned unchanged. The venueIds and scope arguments
        // are ignored, and nothing is logged or notified.
        MPDataSetCache set = (MPDataSetCache) dataSetsById.get(solutionId);
        if (set != null) {
            return set;
        }

        // Log it
        LogEvent event = LogEvent.create(LogDomain.DatasetManager, Event.DatasetAdded)
            .addParameter("sync_scope", toScopeString(scope));
        Logger.getInstance().logEvent(event);

        // The new set is not written to storage here; it is persisted on the next saveDataSets.
        // Cache listeners receive status 0 for an add.
        set = new MPDataSetCache(solutionId, venueIds, scope);
        dataSetsById.put(solutionId, set);
        notifyStatusChanged(set, 0);

        return set;
    }


    /**
     * Adds a new MPMPDataSetCacheListener listener.
     * @param listener Listener to add.
     */
    public void addMPDataSetCacheListener(@NonNull MPDataSetCacheListener listener) {
        // Duplicates are detected with equals and ignored.
        if (cacheListeners.contains(listener)) {
            return;
        }

        cacheListeners.add(listener);
    }

    /**
     * Adds a new MPDataSetCacheSyncListener listener.
     * @param listener Listener to add.
     */
    public void addMPDataSetCacheSyncListener(@NonNull MPDataSetCacheSyncListener listener) {
        if (syncListeners.contains(listener)) {
            return;
        }

        syncListeners.add(listener);
    }
    
    /**
     * Gets An MPDataSetCache by dataset ID.
     * @param dataSetId Dataset ID to find among the managed data sets
     * @return MPDataSetCache Found MPDataSetCache or {@code null}
     */
    @Nullable
    public MPDataSetCache getDataSetByID(@NonNull String dataSetId) {
        return (MPDataSetCache) dataSetsById.get(dataSetId);
    }

    /**
     * Get the list of managed datasets.
     *
     * @return List of managed datasets
     */
    @NonNull
    public List<MPDataSetCache> getManagedDataSets() {
        // Returns a snapshot list in HashMap iteration order, not insertion order.
        List<MPDataSetCache> dataSetList = new ArrayList<>();
        Iterator<Map.Entry> iterator = dataSetsById.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            MPDataSetCache ds = (MPDataSetCache) entry.getValue();
            dataSetList.add(ds);
        }
        return dataSetList;
    }

    private String getSyncScopeName(MPDataSetCache dataSet) {
        return toScopeString(dataSet.getScope());
    }

    private static void markSyncDone(MPDataSetCacheItem item) {
        item.setStatus(2);
    }

    /**
     * A task that does not finish reports nothing for its data set.
     */
    private static void notifySizeReady(MPDataSetCacheManagerSizeListener listener, MPDataSetCache dataSet, TaskState state) {
        if (state.isFinished()) {
            listener.onDataSetCacheSizeReady(dataSet);
            MPDataSetCacheItem cacheItem = dataSet.getCacheItem();
            listener.onDataSetCacheItemSizeReady(cacheItem);
        }
    }

    private static void notifySizesDone(MPDataSetCacheManagerSizeListener listener) {
        listener.onGettingSyncSizesDone();
    }

    /**
     * Calculate the total disk size of syncing the data currently defined for the specified datasets
     * using the scope of each dataset.
     * @param dataSets List of {@link MPDataSetCache} to get sync sizes for.
     * @param listener A {@link MPDataSetCacheManagerSizeListener} instance to report to.
     */
    public void getSyncSizesForDataSetCaches(@NonNull List<MPDataSetCache> dataSets, @NonNull MPDataSetCacheManagerSizeListener listener) {
        listener.onGettingSyncSizesWillStart();
        List<BaseTask> tasks = new ArrayList<>();

        for (MPDataSetCache dsCache : dataSets) {
            BaseTask task = dsCache.createSyncTask();
            // This listener is added after the one createSyncTask registers to load the manifest.
            task.addListener(state -> notifySizeReady(listener, dsCache, state));
            tasks.add(task);
        }

        // The done callback runs once, after the last task. With an empty list it runs at once.
        if (tasks.isEmpty()) {
            notifySizesDone(listener);
        }
        AtomicInteger remaining = new AtomicInteger(tasks.size());
        for (BaseTask task : tasks) {
            ((FileDownloadTask) task).execute(null, () -> {
                if (remaining.decrementAndGet() == 0) {
                    notifySizesDone(listener);
                }
            });
        }
    }

    private void handleScopingResult(TaskState state, MPDataSetCache dataSet, MPDataSetCacheItem cacheItem) {

        // A failed scoping task is only logged. Sync listeners keep the last status they were
        // sent, status 1.
        if (!state.isFinished()) {
            MPDebugLog.LogE(TAG, "Scoping task failed with status: " + state);
            return;
        }

        MPDebugLog.LogI(TAG, "Scoping task done");

        // Log it
        LogEvent event = LogEvent.create(LogDomain.DatasetManager, Event.DatasetSynchronized)
                .addParameter("sync_scope", getSyncScopeName(dataSet));
        Logger.getInstance().logEvent(event);

        new DataSetDownloadTask(cacheItem).execute(() -> markSyncDone(cacheItem), () -> runSync(dataSet, cacheItem));
    }

    private void loadDataSets() {
        List<MPDataSetCache> sets = readStoredDataSets();
        if (sets != null) {
            for (MPDataSetCache cache : sets) {
                dataSetsById.put(cache.getDataSetId(), cache);
            }
        }
    }

    /**
     * Get a list of data set caches and update the synchronization state of each cache.
     *
     * @param dataSets List of data set caches to synchronize
     */
    public void synchronizeDataSets(@NonNull List<MPDataSetCache> dataSets) {
        for (MPDataSetCache cache : dataSets) {
            syncDataSet(cache, true);
        }
    }

    private void onScopingDone(MPDataSetCache dataSet, MPDataSetCacheItem cacheItem, TaskState state) {
        handleScopingResult(state, dataSet, cacheItem);
    }

    private void onSyncComplete(MPDataSetCache dataSet, TaskState state) {
        // Status 2 is sent only when the tile task finished; a failure is only logged.
        if (!state.isFinished()) {
            MPDebugLog.LogE(TAG, "Tile sync task failed with status: " + state);
            return;
        }
        notifySyncStatus(dataSet, 2);
    }

    private void notifySyncStatus(MPDataSetCache dataSet, int status) {
        for (Object listener : syncListeners) {
            ((MPDataSetCacheSyncListener) listener).onDataSetSyncStatusChanged(dataSet, status);
        }
    }

    private void notifyStatusChanged(MPDataSetCache dataSet, int status) {
        for (Object listener : cacheListeners) {
            ((MPDataSetCacheListener) listener).onDataSetStatusChanged(dataSet, status);
        }
    }

    private void onSyncError(MIError error) {
        // Resynchronizes every managed data set, not only the one whose gateway fetch triggered
        // this call.
        synchronizeDataSets();
    }

    /**
     * Overwrites the stored "datasets" list with all managed data sets.
     */
    public void refreshStorage() {
        saveDataSets();
    }

    private List<MPDataSetCache> readStoredDataSets() {
        return FileStore.readList("datasets", null, MPDataSetCache.class);
    }

    /**
     * Remove a data set from the cache and delete all of its associated cache files.
     *  @param dataSet the {@link MPDataSetCache} instance to delete.
     */
    public void removeDataSetCache(@NonNull MPDataSetCache dataSet) {
        // Order: drop the set from memory, rewrite storage without it, delete its directory, then
        // send cache listeners status 1.
        String solutionId = dataSet.getSolutionId();
        dataSetsById.remove(solutionId);
        String scopeName = getSyncScopeName(dataSet);
        // Log it
        LogEvent event = LogEvent.create(LogDomain.DatasetManager, Event.DatasetRemoved)
                .addParameter("sync_scope", scopeName);
        Logger.getInstance().logEvent(event);

        removeFromStorage(dataSet);
        FileStore.deleteDirectory(dataSet.getDataSetId());
        notifyStatusChanged(dataSet, 1);
    }


    /**
     * Removes all listeners
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public void removeListeners(){
        cacheListeners.clear();
        syncListeners.clear();
    }

    private void removeFromStorage(MPDataSetCache dataSet) {
        // Rereads the stored list instead of using the in-memory map. A null result means nothing
        // is stored, so there is nothing to rewrite.
        List<MPDataSetCache> sets = readStoredDataSets();
        if (sets == null) {
            return;
        }

        String id = dataSet.getSolutionId();
        MPDataSetCache foundSet = null;
        // Only the search is synchronized; the read before it and the write after it are not. If
        // IDs repeat, the last match is removed.
        synchronized(this) {
            for (MPDataSetCache set : sets) {
                if (set.getSolutionId().equals(id)) {
                    foundSet = set;
                }
            }

            if (foundSet != null) {
                sets.remove(foundSet);
            }
        }
        FileStore.writeObject("datasets", null, sets);
    }

    /**
     * Remove a previously added DataSetCacheListener listener.
     *
     * @param listener Listener to remove
     */
    public void removeMPDataSetCacheListener(@NonNull MPDataSetCacheListener listener) {
        // Removes by index, so only the first equal listener goes.
        int oldId = cacheListeners.indexOf(listener);
        if (oldId >= 0) {
            cacheListeners.remove(oldId);
        }
    }

    /**
     * Remove a previously added DataSetCacheSyncListener listener.
     *
     * @param listener Listener to remove
     */
    public void removeMPDataSetCacheSyncListener(@NonNull MPDataSetCacheSyncListener listener) {
        int oldId = syncListeners.indexOf(listener);
        if (oldId >= 0) {
            syncListeners.remove(oldId);
        }
    }

    private void runSync(MPDataSetCache dataSet, MPDataSetCacheItem cacheItem) {
        performSync(dataSet, cacheItem);
    }

    /**
     * Start synchronizing all managed data sets.
     */
    public void synchronizeDataSets() {
        List sets = getManagedDataSets();
        synchronizeDataSets(sets);
    }

    /**
     * Synchronize a data set again if loading it has failed.
     *
     * @param dataSet MPDataSetCache to synchronize
     */
    private void syncIfNeeded(MPDataSetCache dataSet) {
        boolean failed = dataSet.isLoadFailed();

        if (failed) {
            syncDataSet(dataSet, false);
        }
    }

    /**
     * Offline sends sync status 3. Without a gateway this data set is not synced directly; it is
     * synced again when the fetchGateway callback finds a gateway. Otherwise status 1 is
     * sent and the manifest is downloaded.
     */
    private void syncDataSet(MPDataSetCache dataSet, boolean resync) {
        if (QuadaRix.isOnline()) {
            if (UrlClient.getGateway() == null) {
                UrlClient.fetchGateway(dataSet.getDataSetId(), error -> {
                    if (UrlClient.getGateway() != null) {
                        syncDataSet(dataSet, resync);
                    }
                });
            } else {
                notifySyncStatus(dataSet, 1);
                FileDownloadTask scopingTask = dataSet.createSyncTask();
                MPDataSetCacheItem cacheItem = dataSet.getCacheItem();
                scopingTask.addListener(state -> onScopingDone(dataSet, cacheItem, state));
                // After the task, a failed manifest load starts one more full sync, which does not
                // resync again.
                scopingTask.execute(null, resync ? () -> syncIfNeeded(dataSet) : null);
            }
        } else {
            notifySyncStatus(dataSet, 3);
        }
    }

    private void performSync(MPDataSetCache dataSet, MPDataSetCacheItem cacheItem) {
        // Status 3 and the timestamp are saved before any tile download starts.
        cacheItem.setStatus(3);
        cacheItem.setTimestamp(System.currentTimeMillis());
        saveDataSets();

        boolean tilesIncluded = dataSet.hasDownloadableTiles();
        // Tiles are synced only when the scope includes them and at least one path exists.
        // Otherwise sync listeners get status 2 at once.
        if (tilesIncluded && !dataSet.getTileFilePaths().isEmpty()) {
            TileSyncTask tileTask = new TileSyncTask(dataSet);
            tileTask.addListener(state -> onSyncComplete(dataSet, state));
            tileTask.start(null, null);
        } else {
            notifySyncStatus(dataSet, 2);
        }

        // This runs on both branches, right after the tile task has been started.
        cacheItem.clearCachedFiles(dataSet.getScope());
    }

    private void saveDataSets() {
        FileStore.writeObject("datasets", null, getManagedDataSets());
    }

    /**
     * A null scope throws NullPointerException in the switch. Any value not listed maps to
     * "no_scope".
     */
    private String toScopeString(MPDataSetCacheScope scope) {
        switch (scope) {
            case FULL:
                return "full";

            case DETAILED:
                return "detailed";

            case BASIC:
                return "basic";

            default:
                return "no_scope";
        }
    }

    private MPDataSetCacheManager() {
        LanguageManager.getInstance();
        // Fills the static map with the stored data sets on first instance creation.
        loadDataSets();
    }
}
