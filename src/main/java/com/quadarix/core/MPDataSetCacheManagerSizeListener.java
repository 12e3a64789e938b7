package com.quadarix.core;

/** Told the download sizes of data set caches, one by one, then that all are known. */
public interface MPDataSetCacheManagerSizeListener {
    void onGettingSyncSizesWillStart();

    void onDataSetCacheSizeReady(MPDataSetCache dataSet);

    void onDataSetCacheItemSizeReady(MPDataSetCacheItem cacheItem);

    void onGettingSyncSizesDone();
}
