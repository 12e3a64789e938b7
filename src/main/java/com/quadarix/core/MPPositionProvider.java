package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Tells the SDK where the device is (the blue dot). */
public interface MPPositionProvider {
    void addOnPositionUpdateListener(@NonNull OnPositionUpdateListener listener);

    void removeOnPositionUpdateListener(@NonNull OnPositionUpdateListener listener);

    @Nullable
    MPPositionResultInterface getLatestPosition();
}
