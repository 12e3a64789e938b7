package com.quadarix.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * This class encapsulates a data set and the cache configuration for that data set.
 */
public class MPDataSetCache {

    static final String LOG_TAG = MPDataSetCache.class.getSimpleName();

    @SerializedName("cacheItems")
    @NonNull
    private final MPDataSetCacheItem cacheItem;
    @SerializedName("fileCache")
    @NonNull
    private final FileNames fileCache;

    @SerializedName("scope")
    private MPDataSetCacheScope scope;
    @SerializedName("solutionId")
    @NonNull
    private final String solutionId;
    @SerializedName("venueIds")
    @Nullable
    private final Set<String> venueIds;
    @SerializedName("urlResourceCollection")
    @Nullable
    private UrlResourceManifest urlResourceCollection;
    private boolean collectionMissing = false;

    /**
     * Create a new MPDataSetCache object.
     *
     * @param dataSetKey QuadaRix SDK data set key.
     * @param venueIds List of venue IDs that the caller will work with.
     * @param scope Data cache scope of this data set.
     */
    public MPDataSetCache(@NonNull String dataSetKey, @Nullable List<String> venueIds, MPDataSetCacheScope scope) {
        fileCache = new FileNames(dataSetKey);
        solutionId = dataSetKey;
        if (venueIds != null) {
            // A LinkedHashSet drops duplicate venue IDs and keeps first-seen order. For example,
            // [a, b, a] becomes {a, b}. Null stays null.
            this.venueIds = new LinkedHashSet<>(venueIds);
        } else {
            this.venueIds = null;
        }
        this.scope = scope;
        // The cache item shares this object's FileNames instance and starting scope.
        cacheItem = new MPDataSetCacheItem(solutionId, fileCache, scope);
    }

    /**
     * Creates a FileDownloadTask from this DataSetCache object.
     * @return A new FileDownloadTask of the data set in this object.
     */
    @NonNull
    public FileDownloadTask createSyncTask()
    {
        // Every call builds a new download task for the data set manifest, saved into this data
        // set's cache directory. The manifest is parsed only when the task reports FINISHED.
        String dsUrl = SyncUrls.getDatasetUrl(solutionId, venueIds, null);
        String saveFile = FileNames.getFileName(dsUrl);
        String saveDir = fileCache.getCacheDirectory();

        FileDownloadTask task = new FileDownloadTask(dsUrl, saveFile, saveDir);
        task.addListener(state -> onSyncFinished(saveFile, saveDir, state));

        return task;
    }

    /**
     * Change the scope of caching. Smaller scope implies size reduction of the local files.
     * Data cache is also cleared when the scope changed.
     *
     * @param scope Requested version of cached data.
     * @deprecated The context argument is unnecessary. Use {@link #setScope(MPDataSetCacheScope)} instead.
     */
    @Deprecated(since = "4.1.0")
    public void setScope(@SuppressWarnings("unused") @NonNull Context context, @NonNull MPDataSetCacheScope scope)
    {
        setScope(scope);
    }

    /**
     * Change the scope of caching. Smaller scope implies size reduction of the local files.
     * Data cache is also cleared when the scope changed.
     *
     * @param scope Requested version of cached data.
     */
    public void setScope(@NonNull MPDataSetCacheScope scope) {
        // Order matters here. The cache item compares the new scope with its own old scope and
        // clears files on narrowing, and only then is everything persisted. This call throws
        // IllegalStateException if MPDataSetCacheManager was never initialized.
        this.scope = scope;
        cacheItem.updateScope(scope);
        MPDataSetCacheManager.getInstance().refreshStorage();
    }

    private void onSyncFinished(String fileName, String saveDirectory, TaskState state) {
        if (state == TaskState.FINISHED) {
            loadUrlResourceCollection(fileName, saveDirectory);
        }
    }


    private void loadUrlResourceCollection(String filename, String saveDirectory) {
        // A null result marks the load as failed. The manager's syncIfNeeded uses that flag to
        // start another sync.
        urlResourceCollection = (UrlResourceManifest) FileStore.readObject(filename, saveDirectory, UrlResourceManifest.class);
        boolean valid = urlResourceCollection != null;
        if (valid) {
            collectionMissing = false;
            // The JSON sync URLs are added as a TYPE_JSON group before the manifest reaches the
            // cache item, so they count toward its download requests and sizes.
            List<String> urls = SyncUrls.getSyncUrls(solutionId, venueIds);
            urlResourceCollection.addUrls(urls, MPUrlResourceGroupType.TYPE_JSON);
            // This also resets the item's stored sync size to the manifest's total.
            cacheItem.setCollection(urlResourceCollection);

            // Persists all managed data sets so the loaded manifest is written to storage.
            MPDataSetCacheManager.getInstance().refreshStorage();
        } else {
            MPDebugLog.LogE(LOG_TAG, "UrlResourceCollection is null");
            collectionMissing = true;
        }
    }

    /**
     * Gets list of tile file paths for the current data set.
     * @return The list of tile file paths.
     */
    public List getTileFilePaths() {
        // Returns an empty list when there is no manifest, the scope has no tiles, or the tile
        // group is missing or empty. Each path is cache directory / tiles directory / tile file
        // name.
        List files = new ArrayList(1);

        if (urlResourceCollection != null && hasDownloadableTiles()) {
            UrlResourceGroup tilesGroup = urlResourceCollection.getResourceGroup(MPUrlResourceGroupType.TYPE_TILES);
            if (tilesGroup != null) {
                String subPath = fileCache.getCacheDirectory() + File.separator + tilesGroup.getType().getDirectoryName();
                for (String tile : (List<String>) tilesGroup.getUrls()) {
                    files.add(subPath + File.separator + FileNames.getFileName(tile));
                }
            }
        }

        return files;
    }

    /**
     * If the data set has tiles that can be downloaded or not.
     * @return {@code true} if the data set has downloadable tiles. Otherwise {@code false}
     */
    public boolean hasDownloadableTiles() {
        // Tiles count only when all three hold: a manifest is loaded, the scope includes tiles,
        // and the tile group has at least one URL.
        if (urlResourceCollection == null) {
            return false;
        }
        boolean typeIncluded = scope.hasTiles();
        UrlResourceGroup tilesGroup = urlResourceCollection.getResourceGroup(MPUrlResourceGroupType.TYPE_TILES);
        return typeIncluded && tilesGroup != null && !tilesGroup.getUrls().isEmpty();
    }

    public UrlResourceManifest getUrlResourceCollection() {
        return urlResourceCollection;
    }

    /** True when the data set's manifest has been synchronized and loaded. */
    public boolean isCached() {
        return urlResourceCollection != null && !collectionMissing;
    }

    /**
     * Returns if loading the data set has failed or not.
     * @return {@code true} if loading has failed. Otherwise {@code false}.
     */
    public boolean isLoadFailed() {
        // This is false until a manifest load fails, and it resets to false on the next successful
        // load.
        return collectionMissing;
    }

    /**
     * Get the cache item.
     * @return Cache item associated with this data set.
     */
    @NonNull
    public MPDataSetCacheItem getCacheItem() {
        return cacheItem;
    }

    /**
     * Get data set ID.
     * @return Data set ID.
     */
    @NonNull
    public String getDataSetId() {
        return solutionId;
    }

    /**
     *  Gets standard file names and paths for this data set.
     * @return Standard file names and paths for this data set.
     */
    @NonNull
    public FileNames getFileCache() {
        return fileCache;
    }

    /**
     *  Gets the caching scope defined for this data set.
     * @return The caching scope defined for this data set.
     */
    @NonNull
    public MPDataSetCacheScope getScope() {
        return scope;
    }

    /**
     * Gets the solution ID for this data set.
     * @return The solution ID for this data set.
     */
    @NonNull
    public String getSolutionId() {
        return solutionId;
    }

    /**
     * Gets the venue IDs configured for this data set.
     * @return The venue IDs configured for this data set.
     */
    @NonNull
    public List<String> getVenueIds() {
        // Returns a new list on every call. Null venue IDs give an empty list, so callers cannot
        // tell null from empty.
        if (venueIds != null) {
            return new ArrayList<>(venueIds);
        }
        return new ArrayList<>();
    }
}
