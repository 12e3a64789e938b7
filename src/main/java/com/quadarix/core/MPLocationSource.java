package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** Where locations come from: the content server's, live data's or an app's own. */
public interface MPLocationSource {
    @NonNull
    List<MPLocation> getLocations();

    void addLocationsObserver(@Nullable MPLocationsObserver observer);

    void removeLocationsObserver(@Nullable MPLocationsObserver observer);

    @NonNull
    MPLocationSourceStatus getStatus();

    int getSourceId();

    void clearCache();

    void terminate();
}
