package com.quadarix.livedata;

import androidx.annotation.Nullable;

/**
 * Receives the data set's active live-data description, or null when it could not be had.
 */
public interface OnActiveLiveDataResultListener {
    void onDataReceived(@Nullable ActiveLiveDataModel model);
}
