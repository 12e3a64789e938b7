package com.quadarix.core;

import com.quadarix.core.errors.MIError;

/** Gets a loader's result, or the error. */
public interface ResultCallback extends ErrorCallback {
    void onResult(Object result, MIError error);

    @Override
    default void onError(Object sender, MIError error) {
        onResult(sender, error);
    }
}
