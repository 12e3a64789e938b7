package com.quadarix.livedata;

import androidx.annotation.Nullable;

import com.quadarix.core.errors.MIError;

import java.util.List;

/**
 * Receives the live updates of a state request, or the error that ended it.
 */
public interface LiveDataCallback {
    void onResult(@Nullable List<LiveUpdate> liveUpdates, @Nullable MIError error);
}
