package com.quadarix.core;

import androidx.annotation.Nullable;
import com.quadarix.core.errors.MIError;

/** Told when a content synchronization has finished. */
public interface OnSyncDataReadyListener {
    void onSyncReady(@Nullable MIError error);
}
