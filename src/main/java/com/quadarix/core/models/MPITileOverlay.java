package com.quadarix.core.models;

/** A layer of map tiles laid over the base map. */
public interface MPITileOverlay {
    void clearTileCache();

    boolean isVisible();

    void remove();

    void setVisible(boolean visible);
}
