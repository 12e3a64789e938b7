package com.quadarix.core;

/** Told when something is ready. */
public interface MPReadyListener {
    void onResult();
}
