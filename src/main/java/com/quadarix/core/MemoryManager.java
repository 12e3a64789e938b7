package com.quadarix.core;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * Registered with the application: when the system runs low on memory the SDK drops its in-memory
 * icons (the disk copies stay and are read back on the next use).
 */
public class MemoryManager implements ComponentCallbacks2 {
    private static final String TAG = MemoryManager.class.getSimpleName();

    /**
     * From TRIM_MEMORY_RUNNING_LOW (10) up the icon cache is released; milder levels keep it.
     */
    public void trimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            MPDebugLog.LogW(TAG, "Trimming memory, level " + level);
            IconCache.clearInstance();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        trimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }
}
