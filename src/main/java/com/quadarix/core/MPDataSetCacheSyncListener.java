package com.quadarix.core;

/** Told when a data set cache's synchronization status changes. */
public interface MPDataSetCacheSyncListener {
    void onDataSetSyncStatusChanged(MPDataSetCache dataSetCache, int status);
}
