package com.quadarix.core;

import androidx.annotation.Nullable;
import com.quadarix.core.errors.MIError;

/** Gets the data a task produced, or the error. */
public interface OnResultAndDataReadyListener<T> {
    void onResult(@Nullable T data, @Nullable MIError error);
}
