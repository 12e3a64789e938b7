package com.quadarix.core;

import androidx.annotation.NonNull;

import java.util.List;

/** Gives the distances and travel times between origins and destinations. */
public interface MPDistanceMatrixServiceInterface {
    void getMatrix(@NonNull List<MPPoint> origins, @NonNull List<MPPoint> destinations, @NonNull List<String> avoids,
                   @NonNull List<String> excludes, boolean insideOut, @NonNull OnDistanceMatrixResultListener listener);
}
