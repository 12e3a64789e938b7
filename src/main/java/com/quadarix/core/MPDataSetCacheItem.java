package com.quadarix.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An instance of this class contains a data set's cache state.
 * It can be retrieved via {@link MPDataSetCache#getCacheItem()}.
 */
public class MPDataSetCacheItem {

    @SerializedName("id")
    private final String dataSetId;
    @SerializedName("scope")
    private MPDataSetCacheScope scope;
    @SerializedName("status")
    private int status = 0;
    @SerializedName("cachedTimestamp")
    private long cachedTimestamp;
    @SerializedName("fileCache")
    private final FileNames fileCache;
    @SerializedName("syncSize")
    private long syncSize;
    @SerializedName("urlResourceCollection")
    private UrlResourceManifest urlResourceCollection;

    /**
     * Create a list of requests for this cached item.
     * @return List of download requests.
     */
    public List createDownloadRequests() {
        // Requires a manifest set through setCollection first; otherwise urlResourceCollection is
        // null here. Only groups included in the current scope produce requests.
        List<ApiRequest> requests = new ArrayList<>();
        List<UrlResourceGroup> collection = urlResourceCollection.getResources();

        for (UrlResourceGroup urlResources : collection) {
            boolean typeIncluded = scope.typeIsIncluded(urlResources.getType());
            if (typeIncluded) {
                String subdirectory = urlResources.getType().getDirectoryName();
                // A group type without a directory name saves its files at the data set cache
                // root.
                String baseDir = (subdirectory != null) ? fileCache.getCacheDirectory() + File.separator + subdirectory : fileCache.getCacheDirectory();
                for (String url : (List<String>) urlResources.getUrls()) {
                    String fileInDirectory = FileNames.getFileName(url);
                    ApiRequest request = new ApiRequest.Builder(url)
                            .setCacheFileFromParts(fileInDirectory, baseDir)
                            .build();
                    requests.add(request);
                }
            }
        }

        return requests;
    }

    public MPDataSetCacheItem(String dataSetId, FileNames fileCache, MPDataSetCacheScope scope) {
        this.dataSetId = dataSetId;
        this.fileCache = fileCache;
        this.scope = scope;
    }

    /**
     * Paths are relative and start with the data set ID. DETAILED removes the tiles directory.
     * BASIC also removes each external image's file from the images directory and needs a loaded
     * manifest. Any other scope deletes nothing.
     */
    public void clearCachedFiles(MPDataSetCacheScope scope) {
        String dataSetId = getId();
        switch(scope) {
            case DETAILED:
                FileStore.deleteDirectory(dataSetId + File.separator + MPUrlResourceGroupType.TYPE_TILES.getDirectoryName());
                break;

            case BASIC:
                String separator = File.separator;
                UrlResourceGroup imagesList = urlResourceCollection.getResourceGroup(MPUrlResourceGroupType.TYPE_EXT_IMAGES);
                String images = MPUrlResourceGroupType.TYPE_IMAGES.getDirectoryName();
                if (imagesList != null) {
                    for (String url : (List<String>) imagesList.getUrls()) {
                        String fileName = FileNames.getFileName(url);
                        FileStore.deleteRootFile(dataSetId + separator + images + separator + fileName);
                    }
                }

                FileStore.deleteDirectory(dataSetId + separator + MPUrlResourceGroupType.TYPE_TILES.getDirectoryName());
                break;
        }
    }

    /** @deprecated The context argument is unnecessary. Use {@link #getCacheSize()} instead. */
    @Deprecated(since = "4.1.0")
    public long getCacheSize(@SuppressWarnings("unused") @NonNull Context context) {
        return getCacheSize();
    }

    /**
     * Recursive byte total. A plain file gives its own length, and a path that is neither a file
     * nor a directory gives 0.
     */
    private long getDirectorySize(File dir) {
        if (dir.isDirectory()) {
            long size = 0;
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    size += file.length();
                } else {
                    size += getDirectorySize(file);
                }
            }
            return size;
        } else if (dir.isFile()) {
            return dir.length();
        }

        return 0;
    }

    /**
     * @return Disk size cached for this data set.
     */
    public long getCacheSize() {
        // Returns 0 when fileCache is null. Nested directories are summed recursively through
        // getDirectorySize.
        long size = 0;

        if (fileCache != null) {
            File dataSetCache = FileStore.getOrCreateDir(fileCache.getCacheDirectory());
            if (dataSetCache.isDirectory()) {
                for (File file : dataSetCache.listFiles()) {
                    if (file.isFile()) {
                        size += file.length();
                    } else {
                        size += getDirectorySize(file);
                    }
                }
            } else if (dataSetCache.isFile()) {
                size = dataSetCache.length();
            }
        }

        return size;
    }


    /**
     * @return Identifier for this data set.
     */
    @NonNull
    public String getId() {
        return dataSetId;
    }

    /**
     * Calculates and returns the total data downloaded to disk for this data set.
     * @return Disk size needed for sync'ing this data set set using the current cache scope.
     */
    public long getSyncSize() {
        // With a manifest, this sums only the groups in the current scope, so the result changes
        // with setScope. Without one, it returns the stored unfiltered total from the last
        // setCollection.
        if (urlResourceCollection != null) {
            long newSize = 0;
            List<UrlResourceGroup> collection = urlResourceCollection.getResources();
            for (UrlResourceGroup resourceGroup : collection) {
                boolean typeIncluded = scope.typeIsIncluded(resourceGroup.getType());
                if (typeIncluded) {
                    newSize += resourceGroup.getEstimatedSize();
                }
            }

            return newSize;
        }

        return syncSize;
    }

    /**
     * @return Time the cache item was last updated.
     *  Time value as millis since January 1, 1970.
     */
    public long getTimestamp() {
        return cachedTimestamp;
    }

    public void setCollection(UrlResourceManifest collection) {
        this.urlResourceCollection = collection;
        // This is the manifest's total over all groups, whatever the scope.
        syncSize = collection.getTotalEstimatedSize();
    }


    /**
     * Sets the status of this item.
     *
     * @param status The status state to set.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Set the time of sync.
     * @param timestamp Time of sync.
     */
    public void setTimestamp(long timestamp) {
        this.cachedTimestamp = timestamp;
    }

    public void updateScope(MPDataSetCacheScope scope) {
        // Relies on MPDataSetCacheScope ordinals rising with scope size. Moving to a lower ordinal
        // clears what the new scope omits; moving up or staying the same clears nothing.
        // Reordering the enum constants changes this behaviour.
        if (scope.ordinal() < this.scope.ordinal()) {
            // Clear anything not included in the new scope.
            clearCachedFiles(scope);
        }
        this.scope = scope;
    }
}
