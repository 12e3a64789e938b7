package com.quadarix.core;

import java.util.List;

/** Told of the locations the map is about to show; may change them before they are drawn. */
public interface OnWillUpdateLocationsOnMap {
    void willUpdateLocationsOnMap(List<MPLocation> locations);
}
