package com.quadarix.core;

/** Told when a data set cache's status changes. */
public interface MPDataSetCacheListener {
    void onDataSetStatusChanged(MPDataSetCache dataSet, int status);
}
