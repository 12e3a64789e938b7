package com.quadarix.core;

import androidx.annotation.NonNull;

/** The SDK's own directions service (routes inside venues). */
public interface MPDirectionsServiceInterface {
    /** Asks for the route from one point to another; the result goes to the route listener. */
    void query(@NonNull MPPoint origin, @NonNull MPPoint destination);
}
