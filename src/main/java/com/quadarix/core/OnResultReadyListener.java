package com.quadarix.core;

import androidx.annotation.Nullable;
import com.quadarix.core.errors.MIError;

/** Told once a task has finished: with the error, or null when it went well. */
public interface OnResultReadyListener {
    void onResultReady(@Nullable MIError error);
}
