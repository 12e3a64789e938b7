package com.quadarix.core.models;

/** Told of each camera event. */
public interface MPCameraEventListener {
    void onCameraEvent(MPCameraEvent event);
}
