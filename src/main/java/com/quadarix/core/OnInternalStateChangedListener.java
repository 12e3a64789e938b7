package com.quadarix.core;

/** Told of each change of the SDK's state. */
public interface OnInternalStateChangedListener {
    void onStateChanged(QuadaRixState newState);
}
