package com.quadarix.core;

import androidx.annotation.NonNull;

/** A directions service for routes outside venues, given by the map provider. */
public interface MPDirectionsServiceExternalInterface {
    void query(@NonNull MPPoint origin, @NonNull MPPoint destination, @NonNull MPDirectionsConfig config,
               @NonNull OnRouteResultListener listener);
}
