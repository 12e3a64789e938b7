package com.quadarix.core;

import androidx.annotation.Nullable;
import com.quadarix.core.errors.MIError;

/** Gets the distance matrix, or the error. */
public interface OnDistanceMatrixResultListener {
    void onDistanceMatrixResult(@Nullable MPDistanceMatrixResponse response, @Nullable MIError error);
}
